// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.CrossbowItem, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.level.Level;

public class CrossbowItem extends ProjectileWeaponItem {
	public CrossbowItem(Properties properties) {
		super(properties);
	}

	public static boolean isCharged(ItemStack stack) {
		return !stack.getOrDefault(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY).isEmpty();
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (isCharged(stack)) {
			// The speed is fixed at 3.15 here, while the game uses 1.6 when a firework rocket is
			// loaded.
			performShooting(level, player, hand, stack, 3.15F, 1.0F, null);
			return InteractionResultHolder.consume(stack);
		}
		if (player.getProjectile(stack).isEmpty())
			return InteractionResultHolder.fail(stack);
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(stack);
	}

	public void performShooting(Level level, LivingEntity shooter, InteractionHand hand, ItemStack weapon, float velocity, float inaccuracy, LivingEntity target) {
		// The game also fires the crossbow advancement trigger and a use statistic for players.
		ChargedProjectiles loaded = weapon.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY);
		if (loaded == null || loaded.isEmpty() || !(level instanceof ServerLevel serverLevel))
			return;
		shoot(serverLevel, shooter, hand, weapon, loaded.getItems(), velocity, inaccuracy, shooter instanceof Player, target);
		level.playSound(null, shooter.getX(), shooter.getY(), shooter.getZ(), SoundEvents.CROSSBOW_SHOOT, SoundSource.PLAYERS, 1.0F, 1.0F);
	}

	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		float power = (getUseDuration(stack, entity) - timeLeft) / (float) getChargeDuration(stack, entity);
		if (power >= 1.0F && !isCharged(stack)) {
			List<ItemStack> drawn = draw(stack, entity.getProjectile(stack), entity);
			if (!drawn.isEmpty()) {
				stack.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.of(drawn));
				level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.CROSSBOW_LOADING_END, SoundSource.PLAYERS, 1.0F, 1.0F);
			}
		}
	}

	/**
	 * This is always 25 ticks here, while the game shortens it with Quick Charge.
	 */
	public static int getChargeDuration(ItemStack stack, LivingEntity shooter) {
		return 25;
	}

	@Override
	public Predicate<ItemStack> getAllSupportedProjectiles() {
		return ARROW_ONLY;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return getChargeDuration(stack, entity) + 3;
	}
}
