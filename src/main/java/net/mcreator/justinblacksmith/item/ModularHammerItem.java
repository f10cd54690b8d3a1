/*
 * Hammer form of ModularToolItem that breaks a 3x3 plane of blocks around the mined block, facing
 * the side the player is looking at. Broken state lives in a "JIB_Parts" compound inside the
 * stack's custom data. Each block broken on the server costs one durability. Once damage reaches
 * one below the maximum, the hammer is marked broken, and it stops breaking extra blocks or taking
 * damage.
 */
package net.mcreator.justinblacksmith.item;

import net.mcreator.justinblacksmith.ModularToolItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class ModularHammerItem extends ModularToolItem {
    public ModularHammerItem() {
        super(new Item.Properties(), "just_in_blacksmith:hammer");
    }

    @Override
    public int getEnchantmentValue() {
        return 15;
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entityLiving) {
        // The custom data is copied, so edits to rootTag or toolData reach the stack only when
        // checkBroken writes them back with stack.set.
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag rootTag = customData.copyTag();
        CompoundTag toolData = rootTag.contains("JIB_Parts")
                ? rootTag.getCompound("JIB_Parts")
                : new CompoundTag();

        // A hammer already marked broken does no mining work and takes no damage.
        if (toolData.getBoolean("is_broken"))
            return false;

        // Blocks with zero destroy speed break instantly and cost no durability.
        if (!level.isClientSide() && state.getDestroySpeed(level, pos) != 0.0f) {
            stack.hurtAndBreak(1, entityLiving, EquipmentSlot.MAINHAND);
            if (checkBroken(stack, toolData))
                return true;
        }

        // Crouching, or running on the client, limits the hammer to the single block.
        if (level.isClientSide() || entityLiving.isCrouching())
            return true;

        if (entityLiving instanceof Player player) {
            HitResult hitResult = getPlayerPOVHitResult(level, player, ClipContext.Fluid.NONE);
            if (hitResult.getType() == HitResult.Type.BLOCK) {
                Direction sideHit = ((BlockHitResult) hitResult).getDirection();

                // The axis along the face normal gets range 0 and the other two get range 1. For a
                // hit on the top face (stepY 1), xRange=1, yRange=0 and zRange=1, which gives a
                // flat 3x3 layer of 8 neighbors.
                int xRange = sideHit.getStepX() == 0 ? 1 : 0;
                int yRange = sideHit.getStepY() == 0 ? 1 : 0;
                int zRange = sideHit.getStepZ() == 0 ? 1 : 0;

                for (int x = -xRange; x <= xRange; x++) {
                    for (int y = -yRange; y <= yRange; y++) {
                        for (int z = -zRange; z <= zRange; z++) {
                            if (x != 0 || y != 0 || z != 0) {
                                BlockPos targetPos = pos.offset(x, y, z);
                                BlockState targetState = level.getBlockState(targetPos);
                                // A negative destroy speed marks an unbreakable block, so such
                                // blocks are skipped. Blocks the hammer cannot harvest are skipped
                                // too.
                                if (targetState.getDestroySpeed(level, targetPos) >= 0.0f
                                        && stack.isCorrectToolForDrops(targetState)) {
                                    if (level instanceof ServerLevel serverLevel) {
                                        BlockEntity blockEntity = targetState.hasBlockEntity()
                                                ? serverLevel.getBlockEntity(targetPos) : null;
                                        Block.dropResources(targetState, serverLevel, targetPos, blockEntity, entityLiving, stack);
                                        // Drops are created before the block is removed, while the
                                        // block entity can still be read.
                                        serverLevel.removeBlock(targetPos, false);
                                        serverLevel.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, targetPos, Block.getId(targetState));
                                        stack.hurtAndBreak(1, entityLiving, EquipmentSlot.MAINHAND);
                                        // Breaking stops at the first neighbor that pushes the
                                        // hammer to its broken threshold.
                                        if (checkBroken(stack, toolData))
                                            return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    private boolean checkBroken(ItemStack stack, CompoundTag toolData) {
        // The threshold is one below the maximum. With a max damage of 250, damage 249 marks the
        // tool broken.
        if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
            toolData.putBoolean("is_broken", true);
            // The current custom data is read again, so other entries are kept and only
            // "JIB_Parts" is replaced.
            CompoundTag baseTag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            baseTag.put("JIB_Parts", toolData);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(baseTag));
            updateAttributes(stack);
            return true;
        }
        return false;
    }
}
