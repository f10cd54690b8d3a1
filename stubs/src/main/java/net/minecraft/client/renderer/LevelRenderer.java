// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.LevelRenderer, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.common.NeoForge;

public class LevelRenderer {
	private final Minecraft minecraft;

	public LevelRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	// Stub-only: the block outline step of the game's level rendering. Posts RenderHighlightEvent.Block; unless a listener
	// cancels it, draws the outline of the aimed block's shape. Returns whether that outline was drawn.
	public boolean renderHitOutline(Camera camera, BlockHitResult hit, PoseStack poseStack, MultiBufferSource bufferSource) {
		if (NeoForge.EVENT_BUS.post(new RenderHighlightEvent.Block(this, camera, hit, DeltaTracker.ZERO, poseStack, bufferSource)).isCanceled())
			return false;
		BlockPos pos = hit.getBlockPos();
		BlockState state = minecraft.level.getBlockState(pos);
		if (state.isAir())
			return false;
		VertexConsumer lines = bufferSource.getBuffer(RenderType.lines());
		Vec3 cam = camera.getPosition();
		float dx = (float) (pos.getX() - cam.x), dy = (float) (pos.getY() - cam.y), dz = (float) (pos.getZ() - cam.z);
		PoseStack.Pose pose = poseStack.last();
		state.getShape(minecraft.level, pos).forAllEdges((x0, y0, z0, x1, y1, z1) -> {
			float nx = (float) (x1 - x0), ny = (float) (y1 - y0), nz = (float) (z1 - z0);
			lines.addVertex(pose.pose(), dx + (float) x0, dy + (float) y0, dz + (float) z0).setColor(0, 0, 0, 0.4f).setNormal(pose, nx, ny, nz);
			lines.addVertex(pose.pose(), dx + (float) x1, dy + (float) y1, dz + (float) z1).setColor(0, 0, 0, 0.4f).setNormal(pose, nx, ny, nz);
		});
		return true;
	}
}
