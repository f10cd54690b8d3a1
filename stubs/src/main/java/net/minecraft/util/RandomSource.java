// Stand-in for Minecraft 1.21.1's net.minecraft.util.RandomSource, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.util;

import java.util.Random;

// Randomness; create(seed) gives a repeatable sequence.
public interface RandomSource {
	static RandomSource create() {
		return create(System.nanoTime() ^ 0x5DEECE66DL);
	}

	static RandomSource create(long seed) {
		Random random = new Random(seed);
		return new RandomSource() {
			@Override
			public void setSeed(long newSeed) {
				random.setSeed(newSeed);
			}

			@Override
			public int nextInt(int bound) {
				return random.nextInt(bound);
			}

			@Override
			public float nextFloat() {
				return random.nextFloat();
			}

			@Override
			public double nextDouble() {
				return random.nextDouble();
			}
		};
	}

	void setSeed(long seed);

	int nextInt(int bound);

	float nextFloat();

	double nextDouble();
}
