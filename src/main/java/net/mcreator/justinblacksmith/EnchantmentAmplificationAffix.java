/*
 * Raises every enchantment on the player's main-hand item by that item's enchantment_amplification
 * affix level, checked once every 20 ticks on the server. The item's custom data stores the last
 * affix level applied, each enchantment's base level and a signature of the boosted enchantments.
 * A later pass can then strip the old boost before adding the new one, instead of stacking boosts.
 * When the stored level and signature both match the current ones, nothing is changed.
 */
package net.mcreator.justinblacksmith;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class EnchantmentAmplificationAffix {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Server only, and only when tickCount is a multiple of 20.
        if (player.level().isClientSide() || player.tickCount % 20 != 0) return;

        ItemStack stack = player.getMainHandItem();
        if (stack == null || stack.isEmpty()) return;

        int affixLevel = AffixHelper.getAffixLevel(stack, "just_in_blacksmith:enchantment_amplification");

        // copyTag gives an editable copy, which is written back through CustomData.of at the end.
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        // A missing key reads as 0, so an item never boosted has lastAffixLevel 0.
        int lastAffixLevel = tag.getInt("JIB_LastAffix");
        String lastSignature = tag.getString("JIB_BoostedSignature");

        ItemEnchantments enchants = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        // Nothing to raise: the record stays, so enchantments a broken tool keeps aside come back at their raised level
        if (enchants.isEmpty()) return;

        // The signature lists each enchantment's registry id (or the holder's hash when there is
        // no key) with its current level, e.g. minecraft:sharpness_5;.
        StringBuilder sigBuilder = new StringBuilder();
        for (Holder<Enchantment> ench : enchants.keySet()) {
            String enchId = String.valueOf(ench.hashCode());
            if (ench.unwrapKey().isPresent()) {
                enchId = ench.unwrapKey().get().location().toString();
            }
            sigBuilder.append(enchId).append("_").append(enchants.getLevel(ench)).append(";");
        }
        String currentSignature = sigBuilder.toString();

        // Returns early only if the affix level and the enchantments are exactly as last written.
        // Any change, including an enchantment changed some other way, forces a recompute.
        if (affixLevel == lastAffixLevel && currentSignature.equals(lastSignature)) return;

        CompoundTag oldBaseEnchants = tag.contains("JIB_BaseEnchants") ? tag.getCompound("JIB_BaseEnchants") : new CompoundTag();
        CompoundTag newBaseEnchants = new CompoundTag();

        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(enchants);

        StringBuilder newSigBuilder = new StringBuilder();
        for (Holder<Enchantment> ench : enchants.keySet()) {
            String enchId = String.valueOf(ench.hashCode());
            if (ench.unwrapKey().isPresent()) {
                enchId = ench.unwrapKey().get().location().toString();
            }

            int currentLevel = enchants.getLevel(ench);

            // Basis-Level wiederherstellen, falls der aktuelle Level noch dem letzten Boost entspricht
            int baseLevel = currentLevel;
            // If the current level still equals stored base plus the last boost, the base is
            // restored: base 3, last affix 2, current 5 gives base 3. A level changed in any other
            // way becomes the new base.
            if (oldBaseEnchants.contains(enchId)) {
                int storedBase = oldBaseEnchants.getInt(enchId);
                int expectedBoostedLevel = storedBase + lastAffixLevel;
                if (currentLevel == expectedBoostedLevel) {
                    baseLevel = storedBase;
                }
            }

            newBaseEnchants.putInt(enchId, baseLevel);

            // Example: base 3 with affix 1 gives 4; with affix 0 the original 3 returns.
            int finalLevel = baseLevel + affixLevel;

            if (finalLevel > 0) {
                mutable.set(ench, finalLevel);
                newSigBuilder.append(enchId).append("_").append(finalLevel).append(";");
            } else {
                // A level of 0 removes the enchantment from the set, and it is also left out of
                // the stored signature.
                mutable.set(ench, 0);
            }
        }

        // Enchantments and records are written together, so later passes compare against this
        // boost.
        stack.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
        tag.putInt("JIB_LastAffix", affixLevel);
        tag.putString("JIB_BoostedSignature", newSigBuilder.toString());
        tag.put("JIB_BaseEnchants", newBaseEnchants);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
}
