package net.mcreator.justinblacksmith;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Keeps at most one light block per player, following them every 4 ticks and removing it when the
 * affix is gone, on logout, on respawn and on dimension change.
 */
@EventBusSubscriber(modid = "just_in_blacksmith")
public class RadianceAffix {

    // We use a WeakHashMap so discarded player objects don't leak memory
    private static final Map<Player, BlockPos> lastLightPosMap = new WeakHashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        if (player.level() instanceof ServerLevel serverLevel) {
            // Update light every 4 ticks (0.2 seconds) to follow movement smoothly
            if (serverLevel.getGameTime() % 4 != 0) return;

            ItemStack mainHand = player.getMainHandItem();
            ItemStack offHand = player.getOffhandItem();

            int mainLevel = AffixHelper.getAffixLevel(mainHand, "just_in_blacksmith:radiance");
            int offLevel = AffixHelper.getAffixLevel(offHand, "just_in_blacksmith:radiance");
            int affixLevel = Math.max(mainLevel, offLevel);

            // Target position is 1.5 blocks above the player's feet
            BlockPos currentPos = BlockPos.containing(player.getX(), player.getY() + 1.5, player.getZ());

            // The stronger hand sets the level, and levels in both hands do not add up.
            if (affixLevel > 0) {
                // Level 1 = 9, Level 2 = 12, Level 3 and above = 15.
                int lightLevel = Math.min(15, 6 + (affixLevel * 3));

                // While the player stays in the same block nothing is redone, so a level change
                // takes effect on the next move.
                BlockPos lastPos = lastLightPosMap.get(player);

                // Only update if the player has moved to a new block
                if (lastPos == null || !lastPos.equals(currentPos)) {

                    // Remove old light block if it exists
                    if (lastPos != null) {
                        // The old light is removed before the new one is placed, so moving never
                        // leaves a trail behind.
                        removeLight(serverLevel, lastPos);
                    }

                    // Try to place the new light
                    if (placeLight(serverLevel, currentPos, lightLevel)) {
                        lastLightPosMap.put(player, currentPos);
                    } else {
                        // If there's no room at chest height, try feet height
                        BlockPos footPos = player.blockPosition();
                        // The feet position is only tried when the chest position is occupied.
                        if (placeLight(serverLevel, footPos, lightLevel)) {
                            lastLightPosMap.put(player, footPos);
                        } else {
                            // The old light is already gone at this point, so the player carries
                            // no light until a spot frees up.
                            lastLightPosMap.remove(player); // Blocked completely
                        }
                    }
                }
            } else {
                // Player no longer has the item equipped, clean up the light
                BlockPos lastPos = lastLightPosMap.get(player);
                if (lastPos != null) {
                    removeLight(serverLevel, lastPos);
                    lastLightPosMap.remove(player);
                }
            }
        }
    }

    // Prevent floating light blocks from staying if the player leaves!
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        cleanUpPlayerLight(event.getEntity());
    }

    // A respawned player is a new player object: clear the old one's light
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Clears the light of the original player object, not the new one.
        cleanUpPlayerLight(event.getOriginal());
    }

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        BlockPos lastPos = lastLightPosMap.remove(event.getEntity());
        // After the change, the entity's level is the new dimension, so the old light is removed
        // in the level named by getFrom.
        if (lastPos != null && event.getEntity().level().getServer() != null) removeLight(event.getEntity().level().getServer().getLevel(event.getFrom()), lastPos);
    }

    private static void cleanUpPlayerLight(Player player) {
        BlockPos lastPos = lastLightPosMap.remove(player);
        // removeLight only clears a block that is still a light, so a block placed there since is
        // left alone.
        if (lastPos != null && player.level() instanceof ServerLevel serverLevel) {
            removeLight(serverLevel, lastPos);
        }
    }

    // Safely places a Light Block
    private static boolean placeLight(ServerLevel level, BlockPos pos, int lightValue) {
        BlockState currentState = level.getBlockState(pos);
        // Only air, or a plain water source block, is replaced. Flowing water and other
        // waterlogged blocks are left alone.
        boolean isWater = currentState.getFluidState().is(Fluids.WATER);

        // Only place if it's currently Air or a Source Block of Water
        if (currentState.isAir() || (isWater && currentState.is(Blocks.WATER) && currentState.getFluidState().isSource())) {
            // LEVEL accepts 0 to 15, which the cap of 15 on lightLevel keeps within range.
            // WATERLOGGED keeps the water source inside the light block.
            BlockState lightState = Blocks.LIGHT.defaultBlockState()
                    .setValue(BlockStateProperties.LEVEL, lightValue)
                    .setValue(BlockStateProperties.WATERLOGGED, isWater);

            level.setBlock(pos, lightState, Block.UPDATE_ALL);
            return true;
        }
        return false;
    }

    // Safely removes a Light Block and restores water if it was underwater
    private static void removeLight(ServerLevel level, BlockPos pos) {
        BlockState currentState = level.getBlockState(pos);
        if (currentState.is(Blocks.LIGHT)) {
            boolean isWaterlogged = currentState.getValue(BlockStateProperties.WATERLOGGED);

            // A waterlogged light is turned back into a default water source. Otherwise it becomes
            // air.
            if (isWaterlogged) {
                level.setBlock(pos, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
            } else {
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
    }
}
