/*
 * Declares nine numeric attributes in the just_in_blacksmith namespace and attaches them to the
 * player entity type. Each is built lazily when the register runs, clamped to its range and synced
 * to clients. addAttributes, called on the mod event bus, adds all nine to players with their
 * default of 0.
 */
package net.mcreator.justinblacksmith.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class JustInBlacksmithModAttributes {
	/**
	 * Entries resolve only once this register is attached to the mod event bus; before that, get()
	 * on the holders below fails.
	 */
	public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.ATTRIBUTE, "just_in_blacksmith");
	/**
	 * Arguments are translation key, default 0, minimum 0 and maximum 100; out-of-range values are
	 * clamped, so 150 becomes 100. Syncable means the value is sent to clients.
	 */
	public static final DeferredHolder<Attribute, Attribute> CRITCHANCE = ATTRIBUTES.register("crit_chance",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.crit_chance", 0, 0, 100)).setSyncable(true));
	public static final DeferredHolder<Attribute, Attribute> CRITDAMAGE = ATTRIBUTES.register("crit_damage",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.crit_damage", 0, 0, 100)).setSyncable(true));
	public static final DeferredHolder<Attribute, Attribute> LIFESTEAL = ATTRIBUTES.register("life_steal",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.life_steal", 0, 0, 100)).setSyncable(true));
	public static final DeferredHolder<Attribute, Attribute> BREAKARMOR = ATTRIBUTES.register("break_armor",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.break_armor", 0, 0, 100)).setSyncable(true));
	public static final DeferredHolder<Attribute, Attribute> RANGEDAMAGE = ATTRIBUTES.register("range_damage",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.range_damage", 0, 0, 100)).setSyncable(true));
	public static final DeferredHolder<Attribute, Attribute> MAGICPOWER = ATTRIBUTES.register("magic_power",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.magic_power", 0, 0, 100)).setSyncable(true));
	public static final DeferredHolder<Attribute, Attribute> COOLDOWNREDUCTION = ATTRIBUTES.register("cooldown_reduction",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.cooldown_reduction", 0, 0, 100)).setSyncable(true));
	/**
	 * Draw speed and shoot power allow up to 1024 instead of 100, so a value of 150 is kept as is.
	 */
	public static final DeferredHolder<Attribute, Attribute> DRAWSPEED = ATTRIBUTES.register("draw_speed",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.draw_speed", 0, 0, 1024)).setSyncable(true));
	public static final DeferredHolder<Attribute, Attribute> SHOOTPOWER = ATTRIBUTES.register("shoot_power",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.shoot_power", 0, 0, 1024)).setSyncable(true));

	@SubscribeEvent
	public static void addAttributes(EntityAttributeModificationEvent event) {
		event.add(EntityType.PLAYER, CRITCHANCE);
		event.add(EntityType.PLAYER, CRITDAMAGE);
		event.add(EntityType.PLAYER, LIFESTEAL);
		event.add(EntityType.PLAYER, BREAKARMOR);
		event.add(EntityType.PLAYER, RANGEDAMAGE);
		event.add(EntityType.PLAYER, MAGICPOWER);
		event.add(EntityType.PLAYER, COOLDOWNREDUCTION);
		event.add(EntityType.PLAYER, DRAWSPEED);
		event.add(EntityType.PLAYER, SHOOTPOWER);
	}
}
