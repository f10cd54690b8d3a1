// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.ProjectileWeaponItem, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public abstract class ProjectileWeaponItem extends Item {
	public static final Predicate<ItemStack> ARROW_ONLY = stack -> stack.getItem() instanceof ArrowItem;

	public ProjectileWeaponItem(Properties properties) {
		super(properties);
	}

	public abstract Predicate<ItemStack> getAllSupportedProjectiles();

	public Predicate<ItemStack> getSupportedHeldProjectiles() {
		return getAllSupportedProjectiles();
	}

	/** Takes one projectile from the ammo stack (none from a player with infinite materials). */
	protected static List<ItemStack> draw(ItemStack weapon, ItemStack ammo, LivingEntity shooter) {
		// Multishot adds no extra copies in this stub, unlike Minecraft, so at most one stack is
		// drawn.
		List<ItemStack> drawn = new ArrayList<>();
		if (ammo.isEmpty())
			return drawn;
		drawn.add(ammo.copyWithCount(1));
		if (!(shooter instanceof net.minecraft.world.entity.player.Player player && player.hasInfiniteMaterials()))
			ammo.shrink(1);
		return drawn;
	}

	protected void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack weapon, List<ItemStack> projectiles, float velocity,
			float inaccuracy, boolean isCrit, LivingEntity target) {
		for (int i = 0; i < projectiles.size(); i++) {
			Projectile projectile = createProjectile(level, shooter, weapon, projectiles.get(i), isCrit);
			// Fixed 10-degree spacing and one durability point per shot in this stub; in Minecraft
			// enchantments can change the spread and the cost depends on the projectile.
			float angle = (i - (projectiles.size() - 1) / 2.0F) * 10.0F;
			projectile.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot() + angle, 0.0F, velocity, inaccuracy);
			level.addFreshEntity(projectile);
			weapon.hurtAndBreak(1, shooter, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
			if (weapon.isEmpty())
				break;
		}
	}

	protected Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon, ItemStack ammo, boolean isCrit) {
		ArrowItem arrowItem = ammo.getItem() instanceof ArrowItem a ? a : (ArrowItem) Items.ARROW;
		AbstractArrow arrow = arrowItem.createArrow(level, ammo, shooter, weapon);
		if (isCrit)
			arrow.setCritArrow(true);
		return arrow;
	}
}
