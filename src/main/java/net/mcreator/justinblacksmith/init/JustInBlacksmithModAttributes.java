package net.mcreator.justinblacksmith.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class JustInBlacksmithModAttributes {
	public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "just_in_blacksmith");
	public static final RegistryObject<Attribute> CRITCHANCE = ATTRIBUTES.register("crit_chance",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.crit_chance", 0, 0, 0)).m_22084_(true));
	public static final RegistryObject<Attribute> CRITDAMAGE = ATTRIBUTES.register("crit_damage",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.crit_damage", 0, 0, 100)).m_22084_(true));
	public static final RegistryObject<Attribute> LIFESTEAL = ATTRIBUTES.register("life_steal",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.life_steal", 0, 0, 0)).m_22084_(true));
	public static final RegistryObject<Attribute> BREAKARMOR = ATTRIBUTES.register("break_armor",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.break_armor", 0, 0, 0)).m_22084_(true));
	public static final RegistryObject<Attribute> RANGEDAMAGE = ATTRIBUTES.register("range_damage",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.range_damage", 0, 0, 0)).m_22084_(true));
	public static final RegistryObject<Attribute> MAGICPOWER = ATTRIBUTES.register("magic_power",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.magic_power", 0, 0, 0)).m_22084_(true));
	public static final RegistryObject<Attribute> COOLDOWNREDUCTION = ATTRIBUTES.register("cooldown_reduction",
			() -> (new RangedAttribute("attribute.just_in_blacksmith.cooldown_reduction", 0, 0, 0)).m_22084_(true));

	@SubscribeEvent
	public static void register(FMLConstructModEvent event) {
		event.enqueueWork(() -> {
			ATTRIBUTES.register(FMLJavaModLoadingContext.get().getModEventBus());
		});
	}

	@SubscribeEvent
	public static void addAttributes(EntityAttributeModificationEvent event) {
	}
}
