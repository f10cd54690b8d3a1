/*
 * Replaces the block outline for a player holding an unbroken ModularHammerItem with an outline of
 * a 3x3 area around the targeted block, on the client only. The handler reads the is_broken flag
 * from the JIB_Parts tag in custom data, lays out a square in the plane of the hit face, draws the
 * edges of each qualifying stone block into the line buffer relative to the camera, and cancels
 * the vanilla outline only when at least one block was drawn, so other targets keep the normal
 * highlight.
 */
package net.mcreator.justinblacksmith;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.justinblacksmith.item.ModularHammerItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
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
        Minecraft mc = Minecraft.getInstance(); LocalPlayer player = mc.player;
        if (player == null) return;

        ItemStack stack = player.getMainHandItem();
        if (!(stack.getItem() instanceof ModularHammerItem)) return;
        if (player.isCrouching()) return; // Disable AOE render when sneaking

        // Read the tool data from the custom data component
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag rootTag = customData.copyTag();
        // A missing JIB_Parts tag yields an empty compound, whose getBoolean reads false, so
        // hammers without part data are treated as unbroken.
        CompoundTag toolData = rootTag.contains("JIB_Parts") ? rootTag.getCompound("JIB_Parts") : new CompoundTag();
        if (toolData.getBoolean("is_broken")) return;

        BlockHitResult hit = event.getTarget();
        Direction sideHit = hit.getDirection();
        BlockPos originPos = hit.getBlockPos();
        Level level = player.level();

        // The range is 1 on each axis the hit face does not point along and 0 on the one it does;
        // hitting the top face gives x=1, y=0, z=1, so the loops cover a flat 3x3 square of nine
        // blocks.
        int xRange = sideHit.getStepX() == 0 ? 1 : 0;
        int yRange = sideHit.getStepY() == 0 ? 1 : 0;
        int zRange = sideHit.getStepZ() == 0 ? 1 : 0;

        PoseStack poseStack = event.getPoseStack();
        VertexConsumer vertexConsumer = event.getMultiBufferSource().getBuffer(RenderType.lines());
        Vec3 camPos = event.getCamera().getPosition();

        boolean drewAny = false;

        for (int x = -xRange; x <= xRange; x++) {
            for (int y = -yRange; y <= yRange; y++) {
                for (int z = -zRange; z <= zRange; z++) {
                    BlockPos targetPos = originPos.offset(x, y, z);
                    BlockState targetState = level.getBlockState(targetPos);

                    // Air, unbreakable blocks (destroy speed below zero) and blocks the held item
                    // cannot harvest are skipped before the stone check.
                    if (!targetState.isAir() && targetState.getDestroySpeed(level, targetPos) >= 0.0F && player.hasCorrectToolForDrops(targetState)) {

                        // Only stone is highlighted
                        if (!targetState.is(Blocks.STONE)) {
                            continue;
                        }

                        VoxelShape shape = targetState.getShape(level, targetPos);
                        if (shape.isEmpty()) continue;

                        // Block coordinates are turned into camera-relative offsets, and each
                        // shape edge's local coordinates are added to them when emitting vertices.
                        double offsetX = targetPos.getX() - camPos.x;
                        double offsetY = targetPos.getY() - camPos.y;
                        double offsetZ = targetPos.getZ() - camPos.z;

                        float alpha = 0.4f;
                        float r = 0.0f;
                        float g = 0.0f;
                        float b = 0.0f;

                        PoseStack.Pose pose = poseStack.last();

                        // Each edge becomes one line segment of two vertices in black at 0.4
                        // alpha; the same upward normal is passed for every vertex.
                        shape.forAllEdges((minX, minY, minZ, maxX, maxY, maxZ) -> {
                            vertexConsumer.addVertex(pose.pose(), (float) (offsetX + minX), (float) (offsetY + minY), (float) (offsetZ + minZ))
                                    .setColor(r, g, b, alpha)
                                    .setNormal(pose, 0.0f, 1.0f, 0.0f);
                            vertexConsumer.addVertex(pose.pose(), (float) (offsetX + maxX), (float) (offsetY + maxY), (float) (offsetZ + maxZ))
                                    .setColor(r, g, b, alpha)
                                    .setNormal(pose, 0.0f, 1.0f, 0.0f);
                        });

                        drewAny = true;
                    }
                }
            }
        }

        // We ONLY cancel the vanilla event if we successfully drew at least one valid block
        if (drewAny) {
            event.setCanceled(true);
        }
    }
}
