/*
 * Draws the area-mining outline for a modular hammer on the client. When the local player is not
 * crouching and aims at a block with an unbroken hammer in the main hand, it outlines the
 * qualifying blocks in a 3x3 plane around the target. It cancels the default outline only if at
 * least one block was drawn. The plane lies flat against the face that was hit, and each block in
 * it must pass the same checks before its shape is rendered.
 */
package net.mcreator.justinblacksmith.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShapeRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;

@EventBusSubscriber(modid = "just_in_blacksmith", value = Dist.CLIENT)
public class HammerRenderEvents {

    @SubscribeEvent
    public static void onBlockHighlight(RenderHighlightEvent.Block event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        ItemStack stack = ((Player) player).getMainHandItem();
        if (!(stack.getItem() instanceof ModularHammerItem)) return;

        // Crouching leaves only the default single-block outline.
        if (((Player) player).isCrouching()) return;

        // A broken hammer gets no area highlight
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        if (customData.copyTag().getCompound("JIB_Parts").orElse(new CompoundTag()).getBoolean("is_broken").orElse(false)) {
            return; // Keep the default single-block highlight
        }

        BlockHitResult hit = event.getTarget();
        Direction sideHit = hit.getDirection();

        BlockPos originPos = hit.getBlockPos();
        Level level = ((Player) player).level();

        // The axis along the hit face's normal gets range 0 and the other two get 1; hitting the
        // top face (step Y 1) gives xRange 1, yRange 0, zRange 1, a horizontal 3x3.
        int xRange = sideHit.getStepX() == 0 ? 1 : 0;
        int yRange = sideHit.getStepY() == 0 ? 1 : 0;
        int zRange = sideHit.getStepZ() == 0 ? 1 : 0;

        PoseStack poseStack = event.getPoseStack();
        VertexConsumer vertexConsumer = event.getMultiBufferSource().getBuffer(RenderType.lines());
        // Shapes are drawn relative to the camera, so each block's offset below subtracts the
        // camera position.
        Vec3 camPos = event.getCamera().getPosition();

        // Black lines; only the alpha byte is set.
        int outlineColor = 0x66000000; // 0x66 = ~40% opacity

        boolean drewAny = false;

        for (int x = -xRange; x <= xRange; x++) {
            for (int y = -yRange; y <= yRange; y++) {
                for (int z = -zRange; z <= zRange; z++) {

                    BlockPos targetPos = originPos.offset(x, y, z);
                    BlockState targetState = level.getBlockState(targetPos);

                    // A negative destroy speed marks an unbreakable block, and
                    // hasCorrectToolForDrops limits the outline to blocks the held tool can
                    // harvest; beyond that, only plain stone is drawn.
                    if (!targetState.isAir() && targetState.getDestroySpeed(level, targetPos) >= 0 && ((Player) player).hasCorrectToolForDrops(targetState)) {
                        if (targetState.is(Blocks.STONE)) {
                            VoxelShape shape = targetState.getShape(level, targetPos);

                            if (!shape.isEmpty()) {
                                double offsetX = targetPos.getX() - camPos.x;
                                double offsetY = targetPos.getY() - camPos.y;
                                double offsetZ = targetPos.getZ() - camPos.z;

                                ShapeRenderer.renderShape(poseStack, vertexConsumer, shape, offsetX, offsetY, offsetZ, outlineColor);
                                drewAny = true;
                            }
                        }
                    }
                }
            }
        }

        // Cancelling only after a shape was drawn keeps the vanilla outline when nothing
        // qualifies, such as when aiming at a non-stone block with no stone around it.
        if (drewAny) {
            event.setCanceled(true);
        }
    }
}
