// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.GuiGraphics, written from Just In Blacksmith's calls; not Mojang's code.
// Draws with Java2D into a BufferedImage, so that a screen can be saved as a PNG.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class GuiGraphics {
	private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
	private static boolean noFonts;
	private final Minecraft minecraft = Minecraft.getInstance();
	private final BufferedImage image;
	private final Graphics2D g;
	private final AffineTransform base;
	private final PoseStack pose = new PoseStack();
	private final Deque<Rectangle> scissors = new ArrayDeque<>();

	// Stub-only: draws in GUI pixels into the image, each GUI pixel scale image pixels wide.
	public GuiGraphics(BufferedImage image, int scale) {
		this.image = image;
		this.g = image.createGraphics();
		this.base = AffineTransform.getScaleInstance(scale, scale);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g.setComposite(AlphaComposite.SrcOver);
	}

	public int guiWidth() {
		return (int) (image.getWidth() / base.getScaleX());
	}

	public int guiHeight() {
		return (int) (image.getHeight() / base.getScaleY());
	}

	public PoseStack pose() {
		return pose;
	}

	private Graphics2D prepare() {
		g.setTransform(base);
		g.setClip(scissors.peek());
		Matrix4f m = pose.last().pose();
		g.transform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
		return g;
	}

	public void enableScissor(int minX, int minY, int maxX, int maxY) {
		Rectangle r = new Rectangle(minX, minY, Math.max(0, maxX - minX), Math.max(0, maxY - minY));
		scissors.push(scissors.isEmpty() ? r : r.intersection(scissors.peek()));
	}

	public void disableScissor() {
		scissors.poll();
	}

	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		Graphics2D gr = prepare();
		gr.setColor(new Color(color, true));
		gr.fillRect(Math.min(minX, maxX), Math.min(minY, maxY), Math.abs(maxX - minX), Math.abs(maxY - minY));
	}

	public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
		BufferedImage tex = texture(texture.getNamespace(), texture.getPath());
		double sx = tex.getWidth() / (double) textureWidth, sy = tex.getHeight() / (double) textureHeight;
		int u0 = (int) Math.round(uOffset * sx), v0 = (int) Math.round(vOffset * sy);
		int u1 = Math.min(tex.getWidth(), (int) Math.round((uOffset + width) * sx));
		int v1 = Math.min(tex.getHeight(), (int) Math.round((vOffset + height) * sy));
		if (u1 > u0 && v1 > v0)
			prepare().drawImage(tex, x, y, x + width, y + height, u0, v0, u1, v1, null);
	}

	private static BufferedImage texture(String namespace, String path) {
		return TEXTURES.computeIfAbsent(ResourceLocation.fromNamespaceAndPath(namespace, path), k -> {
			try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/" + path)) {
				BufferedImage read = in == null ? null : ImageIO.read(in);
				if (read != null) {
					BufferedImage argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
					argb.createGraphics().drawImage(read, 0, 0, null);
					return argb;
				}
			} catch (Exception e) {
				// falls through to the missing texture
			}
			BufferedImage missing = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
			for (int i = 0; i < 16; i++)
				for (int j = 0; j < 16; j++)
					missing.setRGB(i, j, (i < 8) == (j < 8) ? 0xFFF800F8 : 0xFF000000);
			return missing;
		});
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		return text == null ? 0 : draw(Font.glyphs(Font.chars(text)), x, y, color, dropShadow);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return draw(Font.glyphs(Font.chars(text)), x, y, color, dropShadow);
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
		return draw(Font.glyphs(Font.chars(text)), x, y, color, dropShadow);
	}

	public void drawCenteredString(Font font, String text, int x, int y, int color) {
		drawString(font, text, x - font.width(text) / 2, y, color, true);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawString(font, text, x - font.width(text) / 2, y, color, true);
	}

	private int draw(List<Font.Glyph> glyphs, int x, int y, int color, boolean dropShadow) {
		if ((color & 0xFC000000) == 0)
			color |= 0xFF000000;
		if (dropShadow)
			drawRun(glyphs, x + 1, y + 1, color, true);
		return drawRun(glyphs, x, y, color, false) + (dropShadow ? 1 : 0);
	}

	private int drawRun(List<Font.Glyph> glyphs, int x, int y, int color, boolean shadow) {
		Graphics2D gr = prepare();
		int cx = x;
		for (Font.Glyph glyph : glyphs) {
			if (glyph.hidden())
				continue;
			int argb = glyph.color() < 0 ? color : (color & 0xFF000000) | glyph.color();
			if (shadow)
				argb = (argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2;
			gr.setColor(new Color(argb, true));
			int adv = glyph.advance();
			for (int pass = 0; pass < (glyph.bold() ? 2 : 1); pass++)
				drawGlyph(gr, glyph, cx + pass, y, adv - (glyph.bold() ? 1 : 0));
			if (glyph.underlined())
				gr.fillRect(cx - 1, y + 8, adv + 1, 1);
			if (glyph.strikethrough())
				gr.fillRect(cx - 1, y + 3, adv + 1, 1);
			cx += adv;
		}
		return cx;
	}

	// Each glyph is centred in its cell and narrowed where the system font draws it wider than the game's font.
	private static void drawGlyph(Graphics2D gr, Font.Glyph glyph, int x, int y, int advance) {
		if (glyph.codePoint() == ' ')
			return;
		if (!noFonts) {
			try {
				gr.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, glyph.italic() ? java.awt.Font.ITALIC : java.awt.Font.PLAIN, 9));
				String s = new String(Character.toChars(glyph.codePoint()));
				double w = gr.getFontMetrics().getStringBounds(s, gr).getWidth();
				double sx = w > advance - 0.5 ? (advance - 0.5) / w : 1;
				AffineTransform saved = gr.getTransform();
				gr.translate(x + (advance - 1 - w * sx) / 2, y + 7.5);
				gr.scale(sx, 1);
				gr.drawString(s, 0, 0);
				gr.setTransform(saved);
				return;
			} catch (Throwable noFontSystem) {
				noFonts = true;
			}
		}
		// Once a system-font draw throws, this glyph and every later one become filled bars, not
		// letters as in the game.
		gr.fillRect(x, y + 1, Math.max(1, advance - 1), 6);
	}

	/**
	 * Draws a square in the item's first tint (or a colour hashed from its id) with the id's first
	 * letter, where Minecraft renders the item's model.
	 */
	public void renderItem(ItemStack stack, int x, int y) {
		if (stack.isEmpty())
			return;
		Item item = stack.getItem();
		int tint = minecraft.getItemColors().getColor(stack, 0);
		int color = tint != -1 && (tint & 0xFF000000) != 0 ? tint : BuiltInRegistries.ITEM.getKey(item).hashCode() | 0xFF404040;
		fill(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | (color & 0xFEFEFE) >> 1);
		fill(x + 2, y + 2, x + 14, y + 14, 0xFF000000 | color);
		String letter = BuiltInRegistries.ITEM.getKey(item).getPath().substring(0, 1).toUpperCase();
		drawString(minecraft.font, letter, x + 5, y + 4, 0xFFFFFFFF, true);
	}

	public void renderFakeItem(ItemStack stack, int x, int y) {
		renderItem(stack, x, y);
	}

	/**
	 * Only the count is drawn; the game also draws the damage bar and the cooldown overlay.
	 */
	public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
		if (stack.isEmpty() || stack.getCount() == 1)
			return;
		String count = String.valueOf(stack.getCount());
		drawString(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 0xFFFFFFFF, true);
	}

	public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
		List<Component> lines = stack.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player, TooltipFlag.NORMAL);
		if (lines.isEmpty())
			return;
		List<List<Font.Glyph>> glyphLines = new ArrayList<>();
		int w = 0;
		for (Component line : lines) {
			List<Font.Glyph> glyphs = Font.glyphs(Font.chars(line));
			glyphLines.add(glyphs);
			w = Math.max(w, Font.width(glyphs));
		}
		int h = lines.size() == 1 ? 8 : 10 + (lines.size() - 1) * 10;
		int x = mouseX + 12, y = mouseY - 12;
		if (x + w + 4 > guiWidth())
			x = Math.max(4, mouseX - 16 - w);
		y = Math.max(4, Math.min(y, guiHeight() - h - 4));
		fill(x - 3, y - 4, x + w + 3, y + h + 4, 0xF0100010);
		fill(x - 4, y - 3, x + w + 4, y + h + 3, 0xF0100010);
		// The border is one flat colour here; the game shades it from this colour to a darker one
		// at the bottom.
		fill(x - 3, y - 3, x + w + 3, y + h + 3, 0x505000FF);
		fill(x - 2, y - 2, x + w + 2, y + h + 2, 0xF0100010);
		int ly = y;
		for (int i = 0; i < glyphLines.size(); i++) {
			draw(glyphLines.get(i), x, ly, 0xFFFFFFFF, true);
			ly += i == 0 ? 12 : 10;
		}
	}
}
