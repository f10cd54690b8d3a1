/*
 * This reads an item's affix level from its custom data under JIB_Parts.calculated_affixes. It
 * returns 0 for a null or empty stack, a stack with no or empty part data, a stack flagged
 * is_broken, or an absent affix key. The affix handlers in this document all rely on it.
 */
package net.mcreator.justinblacksmith;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class AffixHelper {

    /**
     * 安全获取物品身上铸造时赋予的词缀等级。
     *
     * @param stack 物品堆栈
     * @param affixId 词缀 ID (如 "just_in_blacksmith:blazing")
     * @return 等级，如果没有则返回 0
     */
    public static int getAffixLevel(ItemStack stack, String affixId) {
        if (stack == null || stack.isEmpty()) return 0;

        // 1. 获取物品内置的自定义 NBT 数据
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // Reading works on a copy of the tag, so the stack is never changed. The cost is a full
        // tag copy on every call, and the damage and per-tick handlers call this often.
        CompoundTag rootTag = customData.copyTag();

        // 2. 提取装备部件的专属数据节点
        CompoundTag toolData = rootTag.contains("JIB_Parts") ? rootTag.getCompound("JIB_Parts") : new CompoundTag();
        if (toolData.isEmpty()) return 0;

        // 3. 如果物品已经断裂了，直接判定为 0 等级
        if (toolData.getBoolean("is_broken")) return 0;

        // 4. 查找并返回词缀等级
        if (toolData.contains("calculated_affixes")) {
            CompoundTag affixes = toolData.getCompound("calculated_affixes");
            if (affixes.contains(affixId)) {
                return affixes.getInt(affixId);
            }
        }

        return 0;
    }
}
