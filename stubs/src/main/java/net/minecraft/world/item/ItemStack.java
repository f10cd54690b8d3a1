// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.ItemStack (NeoForge 21.1 routes damage and tool checks through the item), written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack implements DataComponentHolder {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

	private final Item item;
	private int count;
	private final PatchedDataComponentMap components;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
		this.components = new PatchedDataComponentMap(this.item == null ? DataComponentMap.EMPTY : this.item.components());
	}

	public ItemStack(Holder<Item> item) {
		this(item.value(), 1);
	}

	private ItemStack(Item item, int count, PatchedDataComponentMap components) {
		this.item = item;
		this.count = count;
		this.components = components;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int amount) {
		setCount(count + amount);
	}

	public void shrink(int amount) {
		grow(-amount);
	}

	public void limitSize(int max) {
		if (!isEmpty() && count > max)
			setCount(max);
	}

	public ItemStack split(int amount) {
		int taken = Math.min(amount, getCount());
		ItemStack part = copyWithCount(taken);
		shrink(taken);
		return part;
	}

	public ItemStack copy() {
		return isEmpty() ? EMPTY : new ItemStack(item, count, components.copy());
	}

	public ItemStack copyWithCount(int count) {
		if (isEmpty())
			return EMPTY;
		ItemStack copy = copy();
		copy.setCount(count);
		return copy;
	}

	public int getMaxStackSize() {
		return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	public boolean isStackable() {
		return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged());
	}

	// components

	@Override
	public DataComponentMap getComponents() {
		return components;
	}

	/** Sets a component of this stack (EMPTY, shared by all, keeps none). */
	public <T> T set(DataComponentType<? super T> type, T value) {
		return this == EMPTY ? null : components.set(type, value);
	}

	public <T> T remove(DataComponentType<? extends T> type) {
		return this == EMPTY ? null : components.remove(type);
	}

	public <T> T update(DataComponentType<T> type, T fallback, UnaryOperator<T> updater) {
		return set(type, updater.apply(getOrDefault(type, fallback)));
	}

	// identity

	public boolean is(Item other) {
		return getItem() == other;
	}

	public boolean is(TagKey<Item> tag) {
		return !isEmpty() && BuiltInRegistries.ITEM.wrapAsHolder(item).is(tag);
	}

	public boolean is(Holder<Item> holder) {
		return getItem() == holder.value();
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem();
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		if (a.getItem() != b.getItem())
			return false;
		return a.isEmpty() && b.isEmpty() || a.components.equals(b.components);
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	// damage

	public boolean isDamageableItem() {
		// Ignores the unbreakable component in this stub; in Minecraft a stack carrying it is not
		// damageable.
		return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
	}

	public boolean isDamaged() {
		return isDamageableItem() && getDamageValue() > 0;
	}

	public int getMaxDamage() {
		return isEmpty() ? 0 : item.getMaxDamage(this);
	}

	public int getDamageValue() {
		return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage()));
	}

	public void setDamageValue(int damage) {
		set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
	}

	/** NeoForge's form: the entity may be any LivingEntity (or null); a player with infinite materials wears nothing out. */
	public void hurtAndBreak(int amount, ServerLevel level, LivingEntity entity, Consumer<Item> onBreak) {
		// Unlike Minecraft, this stub skips the enchantment step (such as Unbreaking) that can
		// lower the damage, fires no durability advancement trigger, and ignores negative amounts,
		// which Minecraft applies as repair.
		if (!isDamageableItem() || amount <= 0 || entity instanceof Player player && player.hasInfiniteMaterials())
			return;
		int damage = getDamageValue() + amount;
		setDamageValue(damage);
		if (damage >= getMaxDamage()) {
			Item broken = getItem();
			shrink(1);
			onBreak.accept(broken);
		}
	}

	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		if (entity.level() instanceof ServerLevel serverLevel)
			hurtAndBreak(amount, serverLevel, entity, broken -> entity.onEquippedItemBroken(broken, slot));
	}

	// what the item does

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return getItem().use(level, player, hand);
	}

	public InteractionResult useOn(UseOnContext context) {
		return getItem().useOn(context);
	}

	public void onUseTick(Level level, LivingEntity entity, int remainingUseDuration) {
		getItem().onUseTick(level, entity, this, remainingUseDuration);
	}

	public void releaseUsing(Level level, LivingEntity entity, int timeLeft) {
		getItem().releaseUsing(this, level, entity, timeLeft);
	}

	public ItemStack finishUsingItem(Level level, LivingEntity entity) {
		return getItem().finishUsingItem(this, level, entity);
	}

	public boolean useOnRelease() {
		return getItem().useOnRelease(this);
	}

	public int getUseDuration(LivingEntity entity) {
		return getItem().getUseDuration(this, entity);
	}

	public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
		if (!isEmpty())
			item.inventoryTick(this, level, entity, slot, selected);
	}

	public boolean hurtEnemy(LivingEntity target, Player attacker) {
		return getItem().hurtEnemy(this, target, attacker);
	}

	public void postHurtEnemy(LivingEntity target, Player attacker) {
		getItem().postHurtEnemy(this, target, attacker);
	}

	public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
		// The result is dropped here; Minecraft awards the item-used statistic when it is true, as
		// it does for hurtEnemy.
		getItem().mineBlock(this, level, state, pos, player);
	}

	public boolean isCorrectToolForDrops(BlockState state) {
		return getItem().isCorrectToolForDrops(this, state);
	}

	public float getDestroySpeed(BlockState state) {
		return getItem().getDestroySpeed(this, state);
	}

	// text

	public Component getHoverName() {
		// Ignores a custom name component in this stub; Minecraft shows that name in place of the
		// item's own.
		return getItem().getName(this);
	}

	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		// Holds only the name and the item's own lines in this stub; Minecraft also adds
		// enchantments, attribute modifiers, lore, rarity colour and, for advanced tooltips, the
		// item id and durability.
		List<Component> lines = new ArrayList<>();
		lines.add(getHoverName());
		getItem().appendHoverText(this, context, lines, flag);
		return lines;
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem();
	}
}
