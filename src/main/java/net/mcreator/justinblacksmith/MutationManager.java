package net.mcreator.justinblacksmith;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

/**
 * Holds mutation rules loaded from a JSON array. Each rule turns base_tool into result_tool when
 * every entry in required_parts matches.
 */
public class MutationManager {

    public static class MutationRule {
        public String base_tool;
        public Map<String, String> required_parts = new HashMap<>();
        public String result_tool;
    }

    public static final List<MutationRule> MUTATIONS = new ArrayList<>();

    public static void loadFromJson(String jsonString) {
        // The list is cleared before parsing. A failure partway through leaves only the rules read
        // before it, and the error is printed, not rethrown.
        MUTATIONS.clear();
        try {
            Gson gson = new Gson();
            JsonArray array = gson.fromJson(jsonString, JsonArray.class);

            for (JsonElement elem : array) {
                JsonObject obj = elem.getAsJsonObject();
                MutationRule rule = new MutationRule();
                // A rule missing base_tool, result_tool or required_parts throws here, which ends
                // the whole load.
                rule.base_tool = obj.get("base_tool").getAsString();
                rule.result_tool = obj.get("result_tool").getAsString();

                JsonObject partsObj = obj.getAsJsonObject("required_parts");
                for (Map.Entry<String, JsonElement> entry : partsObj.entrySet()) {
                    rule.required_parts.put(entry.getKey(), entry.getValue().getAsString());
                }
                MUTATIONS.add(rule);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Compares the player's assembled parts against the loaded mutation rules
    public static String checkMutation(String baseToolId, CompoundTag assembledParts) {
        if (MUTATIONS.isEmpty()) return baseToolId;

        // Rules are checked in file order, and the first full match wins.
        for (MutationRule rule : MUTATIONS) {
            if (!rule.base_tool.equals(baseToolId)) continue;

            boolean isMatch = true;
            // A rule with an empty required_parts matches any assembly of its base tool.
            for (Map.Entry<String, String> req : rule.required_parts.entrySet()) {
                String partType = req.getKey();
                String requiredCondition = req.getValue();

                // A part missing from the tag reads as an empty string.
                String playerMatId = assembledParts.getString(partType); // e.g. "iron"

                // Grab the ingredient (like "diamond" or "nether_star") from our Blacksmith Materials register!
                String playerIngredient = "";
                if (!playerMatId.isEmpty() && BlacksmithDataManager.MATERIALS.containsKey(playerMatId)) {
                    playerIngredient = BlacksmithDataManager.MATERIALS.get(playerMatId).ingredient;
                }

                // Does the player have this exact material OR this ingredient?
                if (!playerMatId.equals(requiredCondition) && !playerIngredient.equals(requiredCondition)) {
                    // Every requirement must match, either by the material id itself or by that
                    // material's ingredient.
                    isMatch = false;
                    break;
                }
            }

            if (isMatch) return rule.result_tool;
        }

        // With no matching rule, the tool id is returned unchanged.
        return baseToolId;
    }
}
