package net.mcreator.justinblacksmith.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class JustInBlacksmithModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "just_in_blacksmith");
	public static final RegistryObject<CreativeModeTab> JUST_IN_BLACKSMITH = REGISTRY.register("just_in_blacksmith",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.just_in_blacksmith.just_in_blacksmith")).m_257737_(() -> new ItemStack(JustInBlacksmithModBlocks.WEAPON_SMITHING_TABLE.get()))
					.m_257501_((parameters, tabData) -> {
						tabData.m_246326_(JustInBlacksmithModBlocks.WEAPON_SMITHING_TABLE.get().m_5456_());
						tabData.m_246326_(JustInBlacksmithModItems.SMITHING_STONE_ATTACK_DAMAGE.get());
						tabData.m_246326_(JustInBlacksmithModItems.SMITHING_STONE_MAGIC_POWER.get());
						tabData.m_246326_(JustInBlacksmithModItems.SMITHING_STONE_RANGE_DAMAGE.get());
						tabData.m_246326_(JustInBlacksmithModItems.SMITHING_STONE_ATTACK_SPEED.get());
						tabData.m_246326_(JustInBlacksmithModItems.SMITHING_STONE_CRIT_CHANCE.get());
						tabData.m_246326_(JustInBlacksmithModItems.SMITHING_STONE_CRIT_DAMAGE.get());
						tabData.m_246326_(JustInBlacksmithModItems.SMITHING_STONE_LIFE_STEAL.get());
						tabData.m_246326_(JustInBlacksmithModItems.SMITHING_STONE_ATTACK_KNOCKBACK.get());
						tabData.m_246326_(JustInBlacksmithModItems.SMITHING_STONE_MOVEMENT_SPEED.get());
						tabData.m_246326_(JustInBlacksmithModItems.SMITHING_STONE_ARMOR.get());
						tabData.m_246326_(JustInBlacksmithModItems.SMITHING_STONE_MAX_HEALTH.get());
					}).m_257652_());
}
