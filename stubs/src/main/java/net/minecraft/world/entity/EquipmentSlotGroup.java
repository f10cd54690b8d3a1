// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.EquipmentSlotGroup, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity;

import java.util.function.Predicate;

/**
 * The game's BODY group is missing from this stub.
 */
public enum EquipmentSlotGroup {
	ANY("any", slot -> true),
	MAINHAND("mainhand", slot -> slot == EquipmentSlot.MAINHAND),
	OFFHAND("offhand", slot -> slot == EquipmentSlot.OFFHAND),
	HAND("hand", slot -> slot.getType() == EquipmentSlot.Type.HAND),
	FEET("feet", slot -> slot == EquipmentSlot.FEET),
	LEGS("legs", slot -> slot == EquipmentSlot.LEGS),
	CHEST("chest", slot -> slot == EquipmentSlot.CHEST),
	HEAD("head", slot -> slot == EquipmentSlot.HEAD),
	ARMOR("armor", EquipmentSlot::isArmor);

	private final String name;
	private final Predicate<EquipmentSlot> predicate;

	EquipmentSlotGroup(String name, Predicate<EquipmentSlot> predicate) {
		this.name = name;
		this.predicate = predicate;
	}

	public boolean test(EquipmentSlot slot) {
		return predicate.test(slot);
	}
}
