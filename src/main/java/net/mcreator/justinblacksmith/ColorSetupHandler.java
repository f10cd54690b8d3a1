/*
 * On the client, this registers one tint function for every item in the mod's namespace that is a
 * ModularToolItem, ModularBowItem or ModularCrossbowItem. Each texture layer is coloured after the
 * material stored in the stack's JIB_Parts data. First the tint index maps to a logical part,
 * which depends on whether the item is a crossbow, a bow or something else. Next findActualKey
 * maps that part to a real key in the part data. Finally the key's value becomes a colour, either
 * from a "#RRGGBB" literal or from BlacksmithDataManager.MATERIALS. Returning -1 leaves a layer
 * untinted, while 0 makes it fully transparent.
 */
package net.mcreator.justinblacksmith;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.justinblacksmith.item.ModularBowItem;
import net.mcreator.justinblacksmith.item.ModularCrossbowItem;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

@EventBusSubscriber(modid = "just_in_blacksmith", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ColorSetupHandler {

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        ItemColor modularColor = (stack, tintIndex) -> {

            CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag rootTag = customData.copyTag();

            // Stacks without part data keep their plain textures on every layer.
            if (!rootTag.contains("JIB_Parts")) return -1;
            CompoundTag toolData = rootTag.getCompound("JIB_Parts");
            if (toolData.isEmpty()) return -1;

            String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
            String logicalPart = "";

            // =========================================================
            // 💡 将染色层索引映射为逻辑部件
            // =========================================================
            if (itemId.contains("crossbow")) {
                if (tintIndex == 0) logicalPart = "handle";
                else if (tintIndex == 1) logicalPart = "blade";
                else if (tintIndex == 2) logicalPart = "string";
                else if (tintIndex == 3) logicalPart = "upgrade"; // 镀层
                else if (tintIndex == 4) logicalPart = "gem";     // 宝石
            }
            else if (itemId.contains("bow")) {
                if (tintIndex == 0) logicalPart = "handle";
                else if (tintIndex == 1) logicalPart = "blade";
                else if (tintIndex == 2) logicalPart = "guard";
                else if (tintIndex == 3) logicalPart = "upgrade"; // 镀层
                else if (tintIndex == 4) logicalPart = "gem";     // 宝石
            }
            else {
                if (tintIndex == 0) logicalPart = "handle";
                else if (tintIndex == 1) logicalPart = "guard";
                else if (tintIndex == 2) logicalPart = "blade";
                else if (tintIndex == 3) logicalPart = "upgrade";
                else if (tintIndex == 4) logicalPart = "gem";
            }

            // Tint indices outside 0 to 4 map to no part and stay untinted.
            if (logicalPart.isEmpty()) return -1;

            // 🔥 变异后的刀身层不染色
            if (toolData.getBoolean("is_mutated") && logicalPart.equals("blade")) {
                // A mutated item's blade layer keeps its own texture colours.
                return -1;
            }

            String actualKey = "";
            if (logicalPart.equals("handle")) actualKey = findActualKey(toolData, "handle", "body", "grip");
            else if (logicalPart.equals("guard")) actualKey = findActualKey(toolData, "guard", "binding");
            else if (logicalPart.equals("blade")) actualKey = findActualKey(toolData, "blade", "head", "arm");
            else if (logicalPart.equals("upgrade")) actualKey = findActualKey(toolData, "plating", "upgrade");
            else if (logicalPart.equals("gem")) actualKey = findActualKey(toolData, "gem_socket", "gem");
            else if (logicalPart.equals("string")) actualKey = findActualKey(toolData, "string");

            String materialId = "";

            if (logicalPart.equals("gem")) {
                // OR-ing with 0xFF000000 sets full alpha so the layer stays visible. For example,
                // a stored 0x3366CC is returned as 0xFF3366CC.
                if (toolData.contains("gem_dye_color")) return toolData.getInt("gem_dye_color") | 0xFF000000;

                if (!actualKey.isEmpty()) materialId = toolData.getString(actualKey);
                // When no socket key holds a material, the visual_gem_socket value is used
                // instead.
                if (materialId.isEmpty() && toolData.contains("visual_gem_socket")) materialId = toolData.getString("visual_gem_socket");

            } else if (logicalPart.equals("upgrade")) {
                if (toolData.contains("upgrade_dye_color")) return toolData.getInt("upgrade_dye_color") | 0xFF000000;

                if (!actualKey.isEmpty()) materialId = toolData.getString(actualKey);
                if (materialId.isEmpty()) {
                    // visual_plating takes precedence over visual_upgrade when both are present.
                    if (toolData.contains("visual_plating")) materialId = toolData.getString("visual_plating");
                    else if (toolData.contains("visual_upgrade")) materialId = toolData.getString("visual_upgrade");
                }

            } else if (logicalPart.equals("string")) {
                // 🎸 弦只有找到材料才上色，否则保持原贴图颜色
                if (!actualKey.isEmpty()) materialId = toolData.getString(actualKey);
                // Unlike the plating and gem layers, a string layer with no material keeps its
                // texture colour instead of being hidden.
                if (materialId.isEmpty()) return -1;

            } else {
                if (!actualKey.isEmpty()) materialId = toolData.getString(actualKey);
            }

            if (!materialId.isEmpty()) {
                if (materialId.startsWith("#")) {
                    // Values starting with "#" are literal colours. A malformed one leaves the
                    // layer untinted rather than throwing out of rendering.
                    try { return Integer.parseInt(materialId.replace("#", ""), 16) | 0xFF000000; }
                    catch (Exception e) { return -1; }
                }

                if (BlacksmithDataManager.MATERIALS.containsKey(materialId)) {
                    return BlacksmithDataManager.MATERIALS.get(materialId).color_int | 0xFF000000;
                }
            }

            // Only a missing material hides these layers. A material id that is present but not in
            // MATERIALS falls through to -1 and stays untinted.
            if ((logicalPart.equals("upgrade") || logicalPart.equals("gem")) && materialId.isEmpty()) {
                return 0; // 💡 透明色，隐藏该层贴图
            }

            return -1;
        };

        List<Item> modularItemsToRegister = new ArrayList<>();
        // The whole item registry is scanned once, at registration. Items from other namespaces or
        // of other classes keep default colouring.
        for (Item item : BuiltInRegistries.ITEM) {
            ResourceLocation registryName = BuiltInRegistries.ITEM.getKey(item);
            if (registryName != null && registryName.getNamespace().equals("just_in_blacksmith")) {
                if (item instanceof ModularToolItem || item instanceof ModularBowItem || item instanceof ModularCrossbowItem) {
                    modularItemsToRegister.add(item);
                }
            }
        }
        if (!modularItemsToRegister.isEmpty()) {
            event.register(modularColor, modularItemsToRegister.toArray(new Item[0]));
        }
    }

    /**
     * First tries each keyword as an exact key, in the order given. Then it takes the first key in
     * the tag's iteration order that contains any keyword, skipping bookkeeping keys. Example:
     * with "blade", "head", "arm" and no exact match, a key "axe_head" is returned. It returns an
     * empty string when nothing matches.
     */
    private static String findActualKey(CompoundTag toolData, String... keywords) {
        for (String kw : keywords) { if (toolData.contains(kw)) return kw; }
        for (String key : toolData.getAllKeys()) {
            // These filters stop keys such as "blade_count" or "visual_plating" from being read as
            // a part's material key.
            if (!key.contains("count") && !key.contains("slots") && !key.contains("visual_")
                    && !key.contains("dye") && !key.contains("hash") && !key.contains("broken") && !key.equals("is_mutated")) {
                for (String kw : keywords) { if (key.contains(kw)) return key; }
            }
        }
        return "";
    }
}
