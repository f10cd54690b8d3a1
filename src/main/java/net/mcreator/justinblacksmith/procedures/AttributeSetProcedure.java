/*
 * Turns numeric stats stored on an item stack into attribute modifiers whenever Forge gathers
 * modifiers for that stack in the main-hand slot. For each known key present on the stack, one
 * modifier is added with the stored value as a flat addition, a constant UUID for that stat and a
 * display label. The mod's own attributes and the game's built-in ones are handled the same way.
 * The keys are independent, so a stack can carry any subset of them.
 */
package net.mcreator.justinblacksmith.procedures;

import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.justinblacksmith.init.JustInBlacksmithModAttributes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AttributeSetProcedure {
	/**
	 * Forge calls this for each stack and slot being evaluated, and the event's own stack is
	 * passed on.
	 */
	@SubscribeEvent
	public static void addAttributeModifier(ItemAttributeModifierEvent event) {
		execute(event, event.getItemStack());
	}

	/**
	 * Without an event the type test in execute fails, so this call adds nothing.
	 */
	public static void execute(ItemStack itemstack) {
		execute(null, itemstack);
	}

	private static void execute(@Nullable Event event, ItemStack itemstack) {
		if (event instanceof ItemAttributeModifierEvent _event) {
			// Only the main-hand slot qualifies, so the stats apply while the item is held there
			// and not from the off hand or armor slots. The stack must also pass a further test on
			// its own state.
			if (_event.getSlotType() == EquipmentSlot.MAINHAND && (!itemstack.m_41753_() || itemstack.m_41763_())) {
				// An absent key adds no modifier. With ADDITION the value is added as is, so
				// crit_chance 15 raises the crit chance attribute by 15. The attack procedure
				// reads the same key from the stack and divides it by 100.
				if (itemstack.m_41784_().m_128441_("crit_chance")) {
					// Each stat keeps its own fixed UUID, so its modifier has the same identity
					// every time the event fires for this stack.
					_event.addModifier(JustInBlacksmithModAttributes.CRITCHANCE.get(), new AttributeModifier(UUID.fromString("97e4fe6a-1fbd-4e3b-bc0e-7110301ea3d7"), "% Crit Chance",
							itemstack.m_41784_().m_128459_("crit_chance"), AttributeModifier.Operation.ADDITION));
				}
				if (itemstack.m_41784_().m_128441_("crit_damage")) {
					_event.addModifier(JustInBlacksmithModAttributes.CRITDAMAGE.get(), new AttributeModifier(UUID.fromString("53752502-74c2-4d87-8555-02e00673d49e"), "% Crit Damage",
							itemstack.m_41784_().m_128459_("crit_damage"), AttributeModifier.Operation.ADDITION));
				}
				if (itemstack.m_41784_().m_128441_("life_steal")) {
					_event.addModifier(JustInBlacksmithModAttributes.LIFESTEAL.get(), new AttributeModifier(UUID.fromString("2ee9ad82-7fc1-4d89-acba-a7e39fadef6d"), "% Life Steal",
							itemstack.m_41784_().m_128459_("life_steal"), AttributeModifier.Operation.ADDITION));
				}
				if (itemstack.m_41784_().m_128441_("attack_damage")) {
					// From here on, the keys feed the game's built-in attributes rather than the
					// mod's registered ones.
					_event.addModifier(Attributes.f_22281_, new AttributeModifier(UUID.fromString("7f202c11-7b53-437a-bf96-be8fd26514cb"), "Attack Damage",
							itemstack.m_41784_().m_128459_("attack_damage"), AttributeModifier.Operation.ADDITION));
				}
				if (itemstack.m_41784_().m_128441_("attack_knockback")) {
					_event.addModifier(Attributes.f_22282_, new AttributeModifier(UUID.fromString("feeeb9b9-de80-442d-b66e-1a657b68addd"), "Attack Knockback",
							itemstack.m_41784_().m_128459_("attack_knockback"), AttributeModifier.Operation.ADDITION));
				}
				if (itemstack.m_41784_().m_128441_("attack_speed")) {
					_event.addModifier(Attributes.f_22283_, new AttributeModifier(UUID.fromString("79302642-63ce-4eb7-a750-c496ff862ed5"), "Attack Speed",
							itemstack.m_41784_().m_128459_("attack_speed"), AttributeModifier.Operation.ADDITION));
				}
				if (itemstack.m_41784_().m_128441_("max_health")) {
					_event.addModifier(Attributes.f_22276_, new AttributeModifier(UUID.fromString("2f6d5a28-200a-4494-8143-cf832ffd0448"), "Max Health",
							itemstack.m_41784_().m_128459_("max_health"), AttributeModifier.Operation.ADDITION));
				}
				if (itemstack.m_41784_().m_128441_("movement_speed")) {
					_event.addModifier(Attributes.f_22279_, new AttributeModifier(UUID.fromString("134c06d5-07c6-4f2e-ac02-119f43cc4e8a"), "Movement Speed",
							itemstack.m_41784_().m_128459_("movement_speed"), AttributeModifier.Operation.ADDITION));
				}
				// break_armor is stored as a percentage, and the attack procedure uses it as a 1 +
				// value/100 damage multiplier.
				if (itemstack.m_41784_().m_128441_("break_armor")) {
					_event.addModifier(JustInBlacksmithModAttributes.BREAKARMOR.get(), new AttributeModifier(UUID.fromString("ea248e1f-71f2-426b-ab9f-e7ee22d288d2"), "%Break Armor",
							itemstack.m_41784_().m_128459_("break_armor"), AttributeModifier.Operation.ADDITION));
				}
				if (itemstack.m_41784_().m_128441_("range_damage")) {
					_event.addModifier(JustInBlacksmithModAttributes.RANGEDAMAGE.get(), new AttributeModifier(UUID.fromString("a027419b-c0a5-4f81-a614-30e9286d97cc"), "Range Damage",
							itemstack.m_41784_().m_128459_("range_damage"), AttributeModifier.Operation.ADDITION));
				}
				if (itemstack.m_41784_().m_128441_("magic_power")) {
					_event.addModifier(JustInBlacksmithModAttributes.MAGICPOWER.get(), new AttributeModifier(UUID.fromString("86db0d6c-f7a6-485e-bbdd-4f5b2ed805ab"), "Magic Power",
							itemstack.m_41784_().m_128459_("magic_power"), AttributeModifier.Operation.ADDITION));
				}
				if (itemstack.m_41784_().m_128441_("cooldown_reduction")) {
					_event.addModifier(JustInBlacksmithModAttributes.COOLDOWNREDUCTION.get(), new AttributeModifier(UUID.fromString("807088f9-fe94-4342-bf59-9d06e85568d5"), "Cooldown Reduction",
							itemstack.m_41784_().m_128459_("cooldown_reduction"), AttributeModifier.Operation.ADDITION));
				}
			}
		}
	}
}
