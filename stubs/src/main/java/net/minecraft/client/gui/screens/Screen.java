// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.screens.Screen, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.gui.screens;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable, GuiEventListener {
	private static boolean shiftDown;
	private static boolean controlDown;
	protected final Component title;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;

	protected Screen(Component title) {
		this.title = title;
	}

	public static boolean hasShiftDown() {
		return shiftDown;
	}

	public static boolean hasControlDown() {
		return controlDown;
	}

	// Stub-only: the keyboard's modifier state, as tests press it.
	public static void setShiftDown(boolean down) {
		shiftDown = down;
	}

	public static void setControlDown(boolean down) {
		controlDown = down;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		children.clear();
		renderables.clear();
		init();
	}

	protected void init() {
	}

	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	public List<? extends GuiEventListener> children() {
		return children;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		for (Renderable renderable : List.copyOf(renderables))
			renderable.render(guiGraphics, mouseX, mouseY, partialTick);
	}

	// With a world loaded the game dims it; without one it shows a dark backdrop.
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.fill(0, 0, width, height, minecraft != null && minecraft.level != null ? 0xC0101010 : 0xFF202020);
	}

	public void tick() {
	}

	public void removed() {
	}

	public boolean isPauseScreen() {
		return true;
	}

	public void onClose() {
		minecraft.setScreen(null);
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// The game lets shouldCloseOnEsc veto the Escape key (256) and sends other keys only to
		// the focused child; this stub always closes on Escape and offers a key to each child in
		// turn.
		if (keyCode == 256) {
			onClose();
			return true;
		}
		for (GuiEventListener child : List.copyOf(children))
			if (child.keyPressed(keyCode, scanCode, modifiers))
				return true;
		return false;
	}

	/**
	 * As in the game, the first child that takes the click ends the loop, but this stub does not
	 * make it the focused child or start dragging.
	 */
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : List.copyOf(children))
			if (child.mouseClicked(mouseX, mouseY, button))
				return true;
		return false;
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		for (GuiEventListener child : List.copyOf(children))
			if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY))
				return true;
		return false;
	}

	// Stub-only: renders the screen as the game would show it, two image pixels per GUI pixel.
	public BufferedImage renderToImage(int mouseX, int mouseY) {
		BufferedImage image = new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_ARGB);
		GuiGraphics guiGraphics = new GuiGraphics(image, 2);
		guiGraphics.fill(0, 0, width, height, 0xFF000000);
		render(guiGraphics, mouseX, mouseY, 0);
		return image;
	}

	// Stub-only: saves renderToImage(-1, -1) as a PNG file.
	public void saveAsPng(Path file) throws IOException {
		if (file.getParent() != null)
			Files.createDirectories(file.getParent());
		ImageIO.write(renderToImage(-1, -1), "png", file.toFile());
	}
}
