// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.BowItem (with NeoForge 21.1's ArrowLooseEvent), written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;

public class BowItem extends ProjectileWeaponItem {
	public BowItem(Properties properties) {
		super(properties);
	}

	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (!(entity instanceof Player player))
			return;
		ItemStack ammo = player.getProjectile(stack);
		if (ammo.isEmpty())
			return;
		ArrowLooseEvent event = NeoForge.EVENT_BUS.post(new ArrowLooseEvent(player, stack, level, getUseDuration(stack, entity) - timeLeft, true));
		if (event.isCanceled() || event.getCharge() < 0)
			return;
		float power = getPowerForTime(event.getCharge());
		if (power < 0.1F)
			return;
		List<ItemStack> projectiles = draw(stack, ammo, player);
		if (level instanceof ServerLevel serverLevel && !projectiles.isEmpty())
			shoot(serverLevel, player, player.getUsedItemHand(), stack, projectiles, power * 3.0F, 1.0F, power == 1.0F, null);
		// The game also awards a use statistic here.
		level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS, 1.0F, 1.0F / (level.getRandom().nextFloat() * 0.4F + 1.2F) + power * 0.5F);
	}

	public static float getPowerForTime(int charge) {
		float f = charge / 20.0F;
		f = (f * f + f * 2.0F) / 3.0F;
		return Math.min(f, 1.0F);
	}

	@Override
	public Predicate<ItemStack> getAllSupportedProjectiles() {
		return ARROW_ONLY;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// No ArrowNockEvent is posted here, while with NeoForge a listener to it can decide the
		// outcome before these checks.
		if (!player.hasInfiniteMaterials() && player.getProjectile(stack).isEmpty())
			return InteractionResultHolder.fail(stack);
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(stack);
	}
}
