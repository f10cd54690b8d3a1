// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int titleLabelX;
	protected int titleLabelY;
	protected int inventoryLabelX;
	protected int inventoryLabelY;
	protected final T menu;
	protected final Component playerInventoryTitle;
	protected Slot hoveredSlot;
	protected int leftPos;
	protected int topPos;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = Component.translatable("container.inventory");
		this.titleLabelX = 8;
		this.titleLabelY = 6;
		this.inventoryLabelX = 8;
		this.inventoryLabelY = imageHeight - 94;
	}

	@Override
	public T getMenu() {
		return menu;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	// Order as in the game: dimmed background and renderBg, widgets, slots, labels, the carried stack.
	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.pose().pushPose();
		guiGraphics.pose().translate(leftPos, topPos, 0);
		hoveredSlot = null;
		for (Slot slot : menu.slots) {
			renderSlot(guiGraphics, slot);
			if (isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)) {
				hoveredSlot = slot;
				guiGraphics.fill(slot.x, slot.y, slot.x + 16, slot.y + 16, 0x80FFFFFF);
			}
		}
		renderLabels(guiGraphics, mouseX, mouseY);
		ItemStack carried = menu.getCarried();
		if (!carried.isEmpty()) {
			guiGraphics.renderItem(carried, mouseX - leftPos - 8, mouseY - topPos - 8);
			guiGraphics.renderItemDecorations(font, carried, mouseX - leftPos - 8, mouseY - topPos - 8);
		}
		guiGraphics.pose().popPose();
	}

	@Override
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		renderBg(guiGraphics, partialTick, mouseX, mouseY);
	}

	protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
		guiGraphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0x404040, false);
	}

	protected void renderSlot(GuiGraphics guiGraphics, Slot slot) {
		ItemStack stack = slot.getItem();
		guiGraphics.renderItem(stack, slot.x, slot.y);
		guiGraphics.renderItemDecorations(font, stack, slot.x, slot.y);
	}

	protected void renderTooltip(GuiGraphics guiGraphics, int x, int y) {
		if (menu.getCarried().isEmpty() && hoveredSlot != null && !hoveredSlot.getItem().isEmpty())
			guiGraphics.renderTooltip(font, hoveredSlot.getItem(), x, y);
	}

	protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
		double mx = mouseX - leftPos, my = mouseY - topPos;
		return mx >= x - 1 && mx < x + width + 1 && my >= y - 1 && my < y + height + 1;
	}

	/**
	 * The game also handles drag-splitting, double-click collecting and clicks outside the panel,
	 * which throw the carried stack; this stub only clicks the slot under the mouse, with
	 * QUICK_MOVE when shift is held and PICKUP otherwise, and returns false anywhere else.
	 */
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (super.mouseClicked(mouseX, mouseY, button))
			return true;
		for (int i = 0; i < menu.slots.size(); i++) {
			Slot slot = menu.slots.get(i);
			if (isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)) {
				slotClicked(slot, i, button, hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
				return true;
			}
		}
		return false;
	}

	protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
		minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slotId, mouseButton, type, minecraft.player);
	}

	@Override
	public void tick() {
		if (minecraft.player != null && minecraft.player.isAlive() && !minecraft.player.isRemoved())
			containerTick();
		else if (minecraft.player != null)
			minecraft.player.closeContainer();
	}

	protected void containerTick() {
	}

	@Override
	public void removed() {
		if (minecraft.player != null)
			menu.removed(minecraft.player);
	}

	@Override
	public void onClose() {
		minecraft.player.closeContainer();
		super.onClose();
	}
}
