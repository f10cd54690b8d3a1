/*
 * On every data reload, this rebuilds three tables from JSON arrays in data packs: materials from
 * jib_materials, tool templates from jib_tools and mutation rules from jib_mutations, which go
 * into MutationManager.MUTATIONS. Each file must hold a top-level array, and entries missing their
 * identifying fields are skipped. A file that fails to open or parse prints a stack trace and is
 * skipped without stopping the rest. Other classes read these static maps directly; for example,
 * the item tint handler reads color_int from MATERIALS.
 */
package net.mcreator.justinblacksmith;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

@EventBusSubscriber(modid = "just_in_blacksmith")
public class BlacksmithDataManager {
    /**
     * Pretty printing and HTML escaping affect only JSON output, and this class only parses.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    public static final Map<String, MaterialData> MATERIALS = new HashMap<>();
    public static final Map<String, ToolTemplateData> TOOLS = new HashMap<>();

    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new SimplePreparableReloadListener<Void>() {
            @Override
            protected Void prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
                // Nothing is gathered in the prepare stage, so all file reading happens in apply.
                return null;
            }

            @Override
            protected void apply(Void object, ResourceManager resourceManager, ProfilerFiller profiler) {
                // All three tables are emptied before loading, so entries from deleted files do
                // not survive a reload. The tables stay empty or partly filled until apply
                // finishes.
                MATERIALS.clear();
                TOOLS.clear();
                MutationManager.MUTATIONS.clear();

                // 💡 1. 加载所有材料
                for (Map.Entry<ResourceLocation, Resource> entry : resourceManager.listResources("jib_materials", path -> path.getPath().endsWith(".json")).entrySet()) {
                    try (Reader reader = entry.getValue().openAsReader()) {
                        MaterialData[] dataArray = GSON.fromJson(reader, MaterialData[].class);
                        if (dataArray != null) {
                            for (MaterialData data : dataArray) {
                                if (data != null && data.material_id != null) {
                                    if (data.color != null && !data.color.isEmpty()) {
                                        try {
                                            // Example: "#FF8800" becomes 0xFF8800. A string that
                                            // fails to parse falls back to white, 0xFFFFFF, which
                                            // is also the value kept when color is absent.
                                            data.color_int = Integer.parseInt(data.color.replace("#", ""), 16);
                                        } catch (NumberFormatException e) {
                                            data.color_int = 0xFFFFFF;
                                        }
                                    }
                                    // A material id seen again in a later entry or file is merged,
                                    // not replaced. Its part stats overwrite earlier ones key by
                                    // key, while ingredient and color keep the first non-null
                                    // value loaded.
                                    if (MATERIALS.containsKey(data.material_id)) {
                                        MaterialData existingData = MATERIALS.get(data.material_id);
                                        if (existingData.parts == null) existingData.parts = new HashMap<>();
                                        if (data.parts != null) existingData.parts.putAll(data.parts);
                                        if (existingData.ingredient == null && data.ingredient != null) existingData.ingredient = data.ingredient;
                                        if (existingData.color == null && data.color != null) {
                                            existingData.color = data.color;
                                            existingData.color_int = data.color_int;
                                        }
                                    } else {
                                        // Parts is made non-null on first insert, so later merges
                                        // can call putAll on it without a null check.
                                        if (data.parts == null) data.parts = new HashMap<>();
                                        MATERIALS.put(data.material_id, data);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 💡 2. 加载所有工具模板
                for (Map.Entry<ResourceLocation, Resource> entry : resourceManager.listResources("jib_tools", path -> path.getPath().endsWith(".json")).entrySet()) {
                    try (Reader reader = entry.getValue().openAsReader()) {
                        ToolTemplateData[] dataArray = GSON.fromJson(reader, ToolTemplateData[].class);
                        if (dataArray != null) {
                            for (ToolTemplateData data : dataArray) {
                                if (data != null && data.tool_id != null) {
                                    // Templates are not merged: a repeated tool_id replaces the
                                    // earlier template as a whole.
                                    TOOLS.put(data.tool_id, data);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 💡 3. 加载所有工具变异规则
                for (Map.Entry<ResourceLocation, Resource> entry : resourceManager.listResources("jib_mutations", path -> path.getPath().endsWith(".json")).entrySet()) {
                    try (Reader reader = entry.getValue().openAsReader()) {
                        MutationManager.MutationRule[] dataArray = GSON.fromJson(reader, MutationManager.MutationRule[].class);
                        if (dataArray != null) {
                            for (MutationManager.MutationRule rule : dataArray) {
                                // A rule missing base_tool or result_tool is dropped.
                                if (rule != null && rule.base_tool != null && rule.result_tool != null) {
                                    MutationManager.MUTATIONS.add(rule);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static class MaterialData {
        /**
         * color_int is transient, so Gson neither reads nor writes it. It is filled from color
         * during loading and stays white when color is absent or empty.
         */
        public String material_id; public String ingredient; public String color; public transient int color_int = 0xFFFFFF; public Map<String, PartStats> parts;
    }
    public static class PartStats {
        /**
         * Gson builds these through their no-argument constructor, so any stat a part's JSON
         * leaves out keeps the initializer value shown here.
         */
        public double bonus_damage = 0.0; public double bonus_speed = 0.0; public double bonus_attack = 0.0;
        public double bonus_attack_range = 0.0;
        public double bonus_attack_knockback = 0.0; public double bonus_crit_chance = 0.0;
        public double bonus_crit_damage = 0.0; public double bonus_life_steal = 0.0; public int bonus_durability = 0;
        public Map<String, AffixData> affixes;
        public float bonus_mining_speed = 0.0f; public int mining_tier = 0;
        public int gem_slots = 0; public int plating_slots = 0;
        public float bonus_draw_speed = 0.0f; public float bonus_shoot_power = 0.0f;
    }
    public static class AffixData { public int level; }
    public static class ToolTemplateData {
        /**
         * Any of these maps stays null when the JSON omits it.
         */
        public String tool_id; public Map<String, String> slots; public Map<String, Integer> amounts; public Map<String, String> optional_slots;
    }
}
