// Stand-in for Minecraft 1.21.1's net.minecraft.client.multiplayer.ClientLevel, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

// The client's copy of a level. Its blocks are read from the server level it mirrors, as if every chunk update had arrived.
public class ClientLevel extends Level {
	private final ServerLevel mirrored;

	public ClientLevel(ServerLevel mirrored) {
		super(mirrored.dimension(), true);
		this.mirrored = mirrored;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return mirrored.getBlockState(pos);
	}

	@Override
	public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		// Every particle is created here, with no distance or particle-setting culling, unlike the
		// game's level.
		Minecraft.getInstance().particleEngine.createParticle(particle, x, y, z, xSpeed, ySpeed, zSpeed);
	}
}
