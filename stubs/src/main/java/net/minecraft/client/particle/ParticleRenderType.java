// Stand-in for Minecraft 1.21.1's net.minecraft.client.particle.ParticleRenderType, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.particle;

public final class ParticleRenderType {
	public static final ParticleRenderType PARTICLE_SHEET_OPAQUE = new ParticleRenderType("PARTICLE_SHEET_OPAQUE");
	private final String name;

	private ParticleRenderType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
