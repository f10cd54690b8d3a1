// Stand-in for NeoForge 21.1's net.neoforged.neoforge.client.event.RenderHighlightEvent, written from Just In Blacksmith's calls; not NeoForge's code.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Fired before the outline of the looked-at block is drawn; canceled, the outline is not drawn. */
public abstract class RenderHighlightEvent extends Event implements ICancellableEvent {
	private final Camera camera;
	private final HitResult target;
	private final PoseStack poseStack;
	private final MultiBufferSource multiBufferSource;

	/**
	 * levelRenderer and deltaTracker are dropped in this stub, so it has no getLevelRenderer or
	 * getDeltaTracker, unlike NeoForge's event, which keeps and returns both.
	 */
	protected RenderHighlightEvent(LevelRenderer levelRenderer, Camera camera, HitResult target, DeltaTracker deltaTracker, PoseStack poseStack, MultiBufferSource multiBufferSource) {
		this.camera = camera;
		this.target = target;
		this.poseStack = poseStack;
		this.multiBufferSource = multiBufferSource;
	}

	public Camera getCamera() {
		return camera;
	}

	public HitResult getTarget() {
		return target;
	}

	public PoseStack getPoseStack() {
		return poseStack;
	}

	public MultiBufferSource getMultiBufferSource() {
		return multiBufferSource;
	}

	public static class Block extends RenderHighlightEvent {
		public Block(LevelRenderer levelRenderer, Camera camera, BlockHitResult target, DeltaTracker deltaTracker, PoseStack poseStack, MultiBufferSource multiBufferSource) {
			super(levelRenderer, camera, target, deltaTracker, poseStack, multiBufferSource);
		}

		@Override
		public BlockHitResult getTarget() {
			return (BlockHitResult) super.getTarget();
		}
	}
}
