/*
 * Supplies the client-side tint color for one layer of a modular item, chosen by the part key this
 * record holds. It reads the JIB_Parts compound from the stack's custom data and checks rules in a
 * fixed order. A mutated blade stays untinted, and gem socket or plating/upgrade layers use a
 * stored dye color when one is present. Any other part takes its material's color from
 * BlacksmithDataManager.MATERIALS, falling back to white.
 */
package net.mcreator.justinblacksmith;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public record ModularTintSource(String partKey) implements ItemTintSource {
    /**
     * Lets a model definition supply the part key through a part_key string field.
     */
    public static final MapCodec<ModularTintSource> MAP_CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(Codec.STRING.fieldOf("part_key").forGetter(ModularTintSource::partKey)).apply(instance, ModularTintSource::new)
    );

    @Override
    public int calculate(ItemStack stack, @org.jetbrains.annotations.Nullable ClientLevel level, @org.jetbrains.annotations.Nullable LivingEntity entity) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag toolData = customData.copyTag().getCompound("JIB_Parts").orElse(new CompoundTag());
        // Stacks with no part data render untinted.
        if (toolData.isEmpty()) return 0xFFFFFFFF;

        if (toolData.getBoolean("is_mutated").orElse(false) && "blade".equals(this.partKey)) {
            return 0xFFFFFFFF; // Pure white leaves the texture untinted
        }

        // Matching uses contains, so a key naming both a gem socket and plating takes the gem dye
        // first.
        if (this.partKey.contains("gem_socket") && toolData.contains("gem_dye_color")) {
            int dyeColor = toolData.getInt("gem_dye_color").orElse(16777215);
            // ORing in 0xFF000000 forces full alpha so the dye draws opaque; a missing value
            // defaults to 0xFFFFFF, white.
            return 0xFF000000 | dyeColor;
        }

        if ((this.partKey.contains("plating") || this.partKey.contains("upgrade")) && toolData.contains("upgrade_dye_color")) {
            int dyeColor = toolData.getInt("upgrade_dye_color").orElse(16777215);
            return 0xFF000000 | dyeColor;
        }

        String materialId = toolData.getString(this.partKey).orElse("");
        if (!materialId.isEmpty()) {
            BlacksmithDataManager.MaterialData matData = BlacksmithDataManager.MATERIALS.get(materialId);
            if (matData != null) {
                return 0xFF000000 | matData.color_int;
            }
        }

        return 0xFFFFFFFF; // Safe fallback
    }

    @Override
    public MapCodec<? extends ItemTintSource> type() {
        return MAP_CODEC;
    }
}
