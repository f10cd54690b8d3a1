/*
 * Sets up the sword smithing screen when it opens and shows the tool at the saved carousel
 * position without moving it. After the slot 0 resync, it selects the modular sword and empties
 * the output slot when the menu exposes a slot map. It then rebuilds the tool list from
 * jib_carousel_tools JSON resources exactly as the two switch buttons do and reads their shared
 * JIB_CarouselIndex. Finally it puts a ForgingLogic preview, or an iron-tagged fallback, into slot
 * 4.
 */
package net.mcreator.justinblacksmith.procedures;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.mcreator.justinblacksmith.ForgingLogic;
import net.mcreator.justinblacksmith.init.JustInBlacksmithModMenus;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class SwordSmithThisGUIIsOpenedProcedure {
   public static void execute(Entity entity) {
      if (entity == null) return;

      // Server-side, MenuAccessor menus only: the slot 0 stack receives a zero-damage request and
      // is written back and broadcast.
      if (entity instanceof Player _player) {
         if (_player.level() instanceof ServerLevel _level) {
            AbstractContainerMenu _menu = _player.containerMenu;
            if (_menu instanceof JustInBlacksmithModMenus.MenuAccessor _accessor) {
               Slot _slot = _accessor.getSlots().get(0);
               ItemStack _itemstack = _slot.getItem();
               if (_itemstack != null && !_itemstack.isEmpty()) {
                  _itemstack.hurtAndBreak(0, _level, null, _brk -> {});
                  _slot.set(_itemstack);
                  _slot.setChanged();
                  _menu.broadcastChanges();
               }
            }
         }
      }

      // Applies only when the menu is a Supplier whose value is a Map; key 3 of that map must hold
      // a Slot, which is the output preview being emptied.
      if (entity instanceof Player _player) {
         AbstractContainerMenu _menu = _player.containerMenu;
         if (_menu instanceof Supplier _s && _s.get() instanceof Map _slots) {
            entity.getPersistentData().putString("JIB_SelectedTool", "just_in_blacksmith:modular_sword");
            ((Slot) _slots.get(3)).set(ItemStack.EMPTY);
            _player.containerMenu.broadcastChanges();
         }
      }

      // Carousel display slot, used both as a slot-map key and as a menu index.
      final int SLOT_ID = 4;

      if (entity instanceof ServerPlayer serverPlayer) {
         List<String> toolList = new ArrayList<>();

         // Scan for tool lists
         try {
            // Same scan as the buttons, so list order and a stored index agree between them; any
            // exception leaves the list empty.
            ResourceManager rm = ServerLifecycleHooks.getCurrentServer().getResourceManager();
            Map<ResourceLocation, Resource> resources = rm.listResources(
                  "jib_carousel_tools",
                  loc -> loc.getPath().contains("tools_list") && loc.getPath().endsWith(".json")
            );

            Gson gson = new Gson();
            for (Map.Entry<ResourceLocation, Resource> entry : resources.entrySet()) {
               // Each file is read as an array of string-to-string objects, and only toolId values
               // are kept; a file that fails to parse adds nothing.
               try (Reader reader = entry.getValue().openAsReader()) {
                  List<Map<String, String>> data = gson.fromJson(reader, new TypeToken<List<Map<String, String>>>(){}.getType());
                  if (data != null) {
                     for (Map<String, String> item : data) {
                        if (item.containsKey("toolId")) toolList.add(item.get("toolId"));
                     }
                  }
               } catch (Exception ignored) {}
            }
         } catch (Exception ignored) {}

         // Guarantees at least one entry, so toolList.get(0) after clamping always succeeds.
         if (toolList.isEmpty()) toolList.add("minecraft:apple");

         int currentIndex = serverPlayer.getPersistentData().getInt("JIB_CarouselIndex");

         // Safety Clamp
         if (currentIndex < 0 || currentIndex >= toolList.size()) {
            // Example: a stored index of 5 with a two-entry list shows entry 0, but 5 stays
            // stored, so the next right press gives (5 + 1) % 2 = 0.
            currentIndex = 0;
         }

         // Note: We don't increment here, we just show whatever index we are currently on
         // (On reload, this retains your selection)

         String currentTool = toolList.get(currentIndex);

         // A malformed id throws into the outer catch, and an unregistered id fails isPresent; in
         // both cases slot 4 is not written.
         try {
            ResourceLocation loc = ResourceLocation.parse(currentTool);
            Optional<Item> itemOpt = BuiltInRegistries.ITEM.getOptional(loc);

            if (itemOpt.isPresent()) {
               ItemStack finalItem = ItemStack.EMPTY;
               // One 64-iron stack fills all three inputs, so the preview is an all-iron build in
               // forge mode.
               ItemStack ironStack = new ItemStack(Items.IRON_INGOT, 64);
               ItemStack[] dummyInputs = {ironStack, ironStack, ironStack};

               try {
                  finalItem = ForgingLogic.previewCrafting("forge", currentTool, dummyInputs);
               } catch (Exception ignored) {}

               // Used when previewCrafting throws or returns null or empty; the custom data
               // records three iron parts, no gems and no plating.
               if (finalItem == null || finalItem.isEmpty()) {
                  finalItem = new ItemStack(itemOpt.get());
                  try {
                     CompoundTag tag = new CompoundTag();
                     tag.putString("slot_1", "iron");
                     tag.putString("slot_2", "iron");
                     tag.putString("slot_3", "iron");
                     tag.putInt("gem_count", 0);
                     tag.putInt("plating_count", 0);
                     finalItem.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
                  } catch (Exception e2) {}
               }

               // The supplier's slot map is tried first, looking up the boxed Integer 4.
               boolean success = false;
               if (serverPlayer.containerMenu instanceof Supplier) {
                  Object maps = ((Supplier<?>) serverPlayer.containerMenu).get();
                  if (maps instanceof Map) {
                     Object s = ((Map<?, ?>) maps).get(SLOT_ID);
                     if (s instanceof Slot) { ((Slot) s).set(finalItem); success = true; }
                  }
               }
               // Falls back to menu index 4; fewer than five slots makes getSlot throw into the
               // outer catch.
               if (!success) {
                  Slot slot = serverPlayer.containerMenu.getSlot(SLOT_ID);
                  if (slot != null) { slot.set(finalItem); success = true; }
               }
               // Sync only after a write.
               if (success) serverPlayer.containerMenu.broadcastChanges();
            }
         } catch (Exception ignored) {}
      }
   }
}
