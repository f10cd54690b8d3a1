/*
 * Container screen for SmithingTableMenu. It copies the world, block position and player from the
 * menu, and every procedure call and button message uses them. Each frame it draws a background
 * and three icons. While CanSmithingProcedure passes, it shows a hammer button over the hammer
 * icon and shows the value from SmithingTableValueProcedure when the cursor is near the hammer.
 * Pressing the button sends action 0 to the server and runs the same handler locally.
 */
package net.mcreator.justinblacksmith.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.justinblacksmith.JustInBlacksmithMod;
import net.mcreator.justinblacksmith.network.SmithingTableButtonMessage;
import net.mcreator.justinblacksmith.procedures.CanSmithingProcedure;
import net.mcreator.justinblacksmith.procedures.SmithingTableTitleProcedure;
import net.mcreator.justinblacksmith.procedures.SmithingTableValueProcedure;
import net.mcreator.justinblacksmith.world.inventory.SmithingTableMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SmithingTableScreen extends AbstractContainerScreen<SmithingTableMenu> {
	/**
	 * Same map object as SmithingTableMenu.guistate and static, so the button stored here in
	 * m_7856_ is visible through the menu class and stays referenced after this screen instance is
	 * gone.
	 */
	private static final HashMap<String, Object> guistate = SmithingTableMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	/**
	 * The 176 and 166 set below are also the width and height that m_7286_ uses to draw the
	 * background texture, so changing them changes that draw too.
	 */
	public SmithingTableScreen(SmithingTableMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("just_in_blacksmith:textures/screens/smithing_table.png");

	/**
	 * Calls run in this order: m_280273_, super's pass, m_280072_, then the hover text, so the
	 * text is drawn over the rest. The bounds are strict, so with f_97735_ at 100 the text shows
	 * for mouseX 176 to 198. That box is 4 pixels wider on each side than the 16-pixel hammer at
	 * +79,+38.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
		// Show the smithing value while hovering the hammer area
		if (CanSmithingProcedure.execute(world, entity)) {
			if (mouseX > f_97735_ + 75 && mouseX < f_97735_ + 99 && mouseY > f_97736_ + 34 && mouseY < f_97736_ + 58)
				guiGraphics.m_280557_(f_96547_, Component.m_237113_(SmithingTableValueProcedure.execute(entity)), mouseX, mouseY);
		}
	}

	/**
	 * The hammer drawn here at +79,+38 and 16 by 16 matches the button built in m_7856_, so the
	 * button covers it exactly when visible. Blending is turned off again at the end, so drawing
	 * after this does not inherit it.
	 */
	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		guiGraphics.m_280163_(new ResourceLocation("just_in_blacksmith:textures/screens/hammer.png"), this.f_97735_ + 79, this.f_97736_ + 38, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(new ResourceLocation("just_in_blacksmith:textures/screens/armor_smithstone.png"), this.f_97735_ + 53, this.f_97736_ + 38, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(new ResourceLocation("just_in_blacksmith:textures/screens/sord_icon.png"), this.f_97735_ + 106, this.f_97736_ + 38, 0, 0, 16, 16, 16, 16);

		RenderSystem.disableBlend();
	}

	/**
	 * Key code 256 is consumed here and returns true, so super never sees it; every other key
	 * falls through to super.
	 */
	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
	}

	/**
	 * Super's version is not called, so the text from SmithingTableTitleProcedure at 9,9 in colour
	 * -12829636 is the only label drawn in this pass.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280056_(this.f_96547_, SmithingTableTitleProcedure.execute(), 9, 9, -12829636, false);
	}

	/**
	 * The button's atlas is 16 by 32, holding two 16-pixel frames stacked; the 16 passed before
	 * the location is the step down to the second frame.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();
		imagebutton_hammer_icon = new ImageButton(this.f_97735_ + 79, this.f_97736_ + 38, 16, 16, 0, 0, 16,
				new ResourceLocation("just_in_blacksmith:textures/screens/atlas/imagebutton_hammer_icon.png"), 16, 32, e -> {
					// The check is repeated here because the override below only skips drawing,
					// and the button stays in the widget list where it can still take clicks while
					// smithing is not possible.
					if (CanSmithingProcedure.execute(world, entity)) {
						// Action id 0 with the table's position goes to the server, and the same
						// handler then runs on this client with identical arguments.
						JustInBlacksmithMod.PACKET_HANDLER.sendToServer(new SmithingTableButtonMessage(0, x, y, z));
						SmithingTableButtonMessage.handleButtonAction(entity, 0, x, y, z);
					}
				}) {
			// Only drawn while smithing is possible
			@Override
			public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
				if (CanSmithingProcedure.execute(world, entity))
					super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
			}
		};
		// Each m_7856_ call replaces the entry under this key with the newly built button.
		guistate.put("button:imagebutton_hammer_icon", imagebutton_hammer_icon);
		this.m_142416_(imagebutton_hammer_icon);

	}

	/**
	 * Null until m_7856_ first runs; reassigned each time it runs.
	 */
	ImageButton imagebutton_hammer_icon;
}
