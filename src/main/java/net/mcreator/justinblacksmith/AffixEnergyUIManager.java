/*
 * This tracks held items that carry the ender_pearl or ender_eye affix and, after every server
 * player tick, draws their stored energy as dot bars in the action bar. Each item is linked to its
 * record in EnderPearlAffix.energyMap or EnderEyeAffix.energyMap by a UUID string kept in the
 * stack's custom data. getOrAssignUUID creates that UUID on first lookup. A bar is drawn only for
 * records already present in those maps, and nothing is sent when neither record exists.
 */
package net.mcreator.justinblacksmith;

import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class AffixEnergyUIManager {

    // 🛡️ 核心ID分配器：为物品分配稳定的 UUID，用于关联全局能量数据
    public static UUID getOrAssignUUID(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();

        if (!tag.contains("JustinAffixID")) {
            UUID newId = UUID.randomUUID();
            tag.putString("JustinAffixID", newId.toString());
            // The edited tag is a copy, so it must be written back with set for the ID to stick.
            // Because the tick handler calls this on held items, any affixed item a player holds
            // gets an ID stored on it the first time it is checked.
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            return newId;
        }

        // A stored value that is not a well-formed UUID makes UUID.fromString throw here.
        return UUID.fromString(tag.getString("JustinAffixID"));
    }

    // 🎯 探测玩家双手：身上是否挂载了指定的计数附魔
    private static UUID getActiveAffixUUID(ServerPlayer player, String affixId) {
        // The main hand is checked first, so when both hands carry the affix the main-hand item's
        // ID is used. Null means neither hand has it.
        ItemStack main = player.getMainHandItem();
        if (AffixHelper.getAffixLevel(main, affixId) > 0) return getOrAssignUUID(main);

        ItemStack off = player.getOffhandItem();
        if (AffixHelper.getAffixLevel(off, affixId) > 0) return getOrAssignUUID(off);

        return null;
    }

    // 📊 每 tick 在动作栏显示能量
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {

            UUID pearlId = getActiveAffixUUID(player, "just_in_blacksmith:ender_pearl");
            UUID eyeId = getActiveAffixUUID(player, "just_in_blacksmith:ender_eye");

            // 如果身上既没珍珠也没眼睛，为节省服务器资源，直接跳过UI渲染
            if (pearlId == null && eyeId == null) return;

            StringBuilder uiText = new StringBuilder();

            // An item that has the affix but no energy record yet is treated as absent, so no bar
            // and no separator are drawn for it.
            boolean hasPearl = pearlId != null && EnderPearlAffix.energyMap.containsKey(pearlId);
            boolean hasEye = eyeId != null && EnderEyeAffix.energyMap.containsKey(eyeId);

            // 1. 渲染珍珠能量 (紫色)
            if (hasPearl) {
                EnderPearlAffix.EnergyData pData = EnderPearlAffix.energyMap.get(pearlId);
                // Math.max keeps the repeat count from going negative, which would throw. Example:
                // energy 3 with maxEnergy 5 gives three filled dots followed by two hollow ones.
                String filled = "●".repeat(Math.max(0, pData.energy));
                String empty = "○".repeat(Math.max(0, pData.maxEnergy - pData.energy));
                uiText.append("§d").append(filled).append("§8").append(empty);
            }

            // 2. 只有当两者同时拥有时，才插入灰色分隔符
            if (hasPearl && hasEye) {
                uiText.append("   §7|   ");
            }

            // 3. 渲染眼睛能量 (绿色)
            if (hasEye) {
                EnderEyeAffix.EnergyData eData = EnderEyeAffix.energyMap.get(eyeId);
                String filled = "●".repeat(Math.max(0, eData.energy));
                String empty = "○".repeat(Math.max(0, eData.maxEnergy - eData.energy));
                uiText.append("§a").append(filled).append("§8").append(empty);
            }

            // 4. 只要有任何一个能量存在，就显示在动作栏
            if (hasPearl || hasEye) {
                // Passing true routes the text to the action bar instead of chat. It is resent
                // every tick, so it stays on screen only while a record exists.
                player.displayClientMessage(Component.literal(uiText.toString()), true);
            }
        }
    }


}
