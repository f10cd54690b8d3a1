/*
 * Shows a client-side guide that pages through the forging materials in
 * BlacksmithDataManager.MATERIALS. Page 0 is a scrollable index of links, and each later page
 * lists one material's parts with their stat bonuses and affixes. buildPages runs on the first
 * init. It sorts materials by a tier taken from their id and then by the id itself, resolves icons
 * and a display name from each ingredient, and turns every part into a PartCell whose height is
 * fixed up front. Rendering, clicks and wheel scrolling are passed to the current Page. Each page
 * clamps its scroll during render and stores that limit for later scroll events.
 */
package net.mcreator.justinblacksmith.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.mcreator.justinblacksmith.BlacksmithDataManager;
import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The screen owns the page list and the current page index. Each Page keeps its own scroll offset,
 * so a page stays where it was scrolled when the reader returns to it.
 */
public class BlacksmithGuideScreen extends Screen {

    // ── Layout constants ─────────────────────────────────────────────
    private static final int GRID_MARGIN_X      = 24;
    private static final int GRID_COL_GAP       = 10;
    private static final int GRID_ROW_GAP       = 8;
    private static final int GRID_TOP_Y         = 66;
    /**
     * Upper bound on a part column's width, so very wide screens do not stretch the text.
     */
    private static final int GRID_COL_MAX_WIDTH = 380;
    /**
     * Part cells are drawn at this scale. Heights worked out in local units are multiplied by it,
     * and the wrap width is divided by it.
     */
    private static final float PART_TEXT_SCALE  = 0.75F;
    private static final float INDEX_TEXT_SCALE = 0.80F;
    /**
     * Each item of a tag ingredient stays in the page title for this many milliseconds before the
     * next one is shown.
     */
    private static final long ICON_CYCLE_MS     = 1000L;
    /**
     * Pixels moved per unit of wheel delta, so one notch of 1.0 scrolls 16 pixels.
     */
    private static final int SCROLL_SPEED       = 16;

    /**
     * Parts named here are listed first, in this order. Any other part key sorts after all of
     * them.
     */
    private static final List<String> PART_PRIORITY_ORDER = List.of(
            "head", "blade", "arm", "body", "guard", "binding",
            "handle", "gem_socket", "plating", "upgrade"
    );

    /**
     * Filled once by buildPartCell's caller, buildPages. Index 0 is always the index page, and
     * material pages follow in sorted order.
     */
    private final List<Page> pages = new ArrayList<>();
    private int currentPage = 0;

    public BlacksmithGuideScreen() {
        super(Component.literal("Forging Guide"));
    }

    @Override
    protected void init() {
        super.init();
        // init can run more than once for the same screen, so this guard keeps the built pages and
        // their scroll positions. It also means part descriptions keep the wrap width worked out
        // from the screen width at the first build.
        if (pages.isEmpty()) buildPages();

        int centerX = this.width / 2;
        // The navigation buttons sit 40 pixels above the bottom edge, and render draws the page
        // indicator between them at the same height.
        int navY = this.height - 40;

        // Going back stops at the index page instead of wrapping around.
        this.addRenderableWidget(Button.builder(Component.literal("<"), b -> {
            if (currentPage > 0) currentPage--;
        }).bounds(centerX - 110, navY, 20, 20).build());

        // Going forward stops at the last material page.
        this.addRenderableWidget(Button.builder(Component.literal(">"), b -> {
            if (currentPage < pages.size() - 1) currentPage++;
        }).bounds(centerX + 90, navY, 20, 20).build());

        // The house button always returns to the index page.
        this.addRenderableWidget(new HomeButton(centerX + 115, navY, 20, 20, b -> currentPage = 0));
    }

    // ── Page building ─────────────────────────────────────────────────

    private void buildPages() {
        pages.clear();
        List<Page> materialPages = new ArrayList<>();
        List<IndexPage.LinkEntry> indexLinks = new ArrayList<>();

        List<Map.Entry<String, BlacksmithDataManager.MaterialData>> sortedMaterials =
                new ArrayList<>(BlacksmithDataManager.MATERIALS.entrySet());
        // Materials sort by ascending tier, and ties sort by id alphabetically. For example, an id
        // containing "iron" (tier 5) comes before one containing "diamond" (tier 8).
        sortedMaterials.sort(Comparator
                .comparingInt((Map.Entry<String, BlacksmithDataManager.MaterialData> e) -> getMaterialTier(e.getKey()))
                .thenComparing(Map.Entry::getKey));

        int colWidth = computeColWidth(this.width);
        // Material page wrap width must leave room for the part cells' inner padding
        int wrapWidthLocal = (int) (colWidth / PART_TEXT_SCALE) - 10;

        for (Map.Entry<String, BlacksmithDataManager.MaterialData> entry : sortedMaterials) {
            String matId = entry.getKey();
            BlacksmithDataManager.MaterialData matData = entry.getValue();
            // A material without parts gets neither a page nor an index link.
            if (matData.parts == null || matData.parts.isEmpty()) continue;

            List<ItemStack> iconList = new ArrayList<>();
            Component matNameComponent = Component.literal(matId);

            if (matData.ingredient != null && !matData.ingredient.isEmpty()) {
                // A leading # marks an item tag. Every non-air item in the tag becomes a cycling
                // title icon. The name uses the key "material." plus the id with colons turned
                // into dots.
                if (matData.ingredient.startsWith("#")) {
                    try {
                        ResourceLocation tagLoc = ResourceLocation.tryParse(matData.ingredient.substring(1));
                        if (tagLoc != null) {
                            TagKey<Item> tagKey = TagKey.create(Registries.ITEM, tagLoc);
                            Optional<HolderSet.Named<Item>> tagItems = BuiltInRegistries.ITEM.getTag(tagKey);
                            if (tagItems.isPresent()) {
                                for (Holder<Item> holder : tagItems.get()) {
                                    Item it = holder.value();
                                    if (it != Items.AIR) iconList.add(new ItemStack(it));
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                    matNameComponent = Component.translatable("material." + matId.replace(":", "."));
                } else {
                    // A plain item id gives its icon and its description name. An unknown item
                    // gets a name key built from the id, and an unparsable id leaves the literal
                    // material id as the name.
                    ResourceLocation resLoc = ResourceLocation.tryParse(matData.ingredient);
                    if (resLoc != null) {
                        Optional<Item> optItem = BuiltInRegistries.ITEM.getOptional(resLoc);
                        if (optItem.isPresent() && optItem.get() != Items.AIR) {
                            iconList.add(new ItemStack(optItem.get()));
                            matNameComponent = Component.translatable(optItem.get().getDescriptionId());
                        } else {
                            matNameComponent = Component.translatable(Util.makeDescriptionId("item", resLoc));
                        }
                    }
                }
            } else {
                matNameComponent = Component.translatable("material." + matId.replace(":", "."));
            }

            // Sort parts by canonical priority
            List<Map.Entry<String, BlacksmithDataManager.PartStats>> sortedParts =
                    new ArrayList<>(matData.parts.entrySet());
            // Parts missing from PART_PRIORITY_ORDER all map to Integer.MAX_VALUE. Because
            // List.sort is stable, they keep the map's iteration order among themselves.
            sortedParts.sort(Comparator.comparingInt(e -> {
                int idx = PART_PRIORITY_ORDER.indexOf(e.getKey());
                return idx == -1 ? Integer.MAX_VALUE : idx;
            }));

            List<PartCell> cells = new ArrayList<>();
            for (Map.Entry<String, BlacksmithDataManager.PartStats> partEntry : sortedParts) {
                cells.add(buildPartCell(partEntry.getKey(), partEntry.getValue(), wrapWidthLocal));
            }

            if (cells.isEmpty()) continue;

            int startIndex = materialPages.size();
            materialPages.add(new MaterialPage(matNameComponent, iconList, cells));
            // The link targets startIndex + 1 because the index page takes slot 0 of pages. The
            // first material page is therefore page 1.
            indexLinks.add(new IndexPage.LinkEntry(matNameComponent.copy(), startIndex + 1));
        }

        IndexPage cover = new IndexPage(indexLinks);
        pages.add(cover);
        pages.addAll(materialPages);
    }

    /**
     * Splits the width left after two margins and two gaps into thirds, capped at
     * GRID_COL_MAX_WIDTH. For a width of 480: 480 - 48 = 432, (432 - 20) / 3 = 137. MaterialPage
     * draws one centered column of this width.
     */
    private static int computeColWidth(int screenWidth) {
        int totalWidth = screenWidth - (GRID_MARGIN_X * 2);
        int rawColWidth = (totalWidth - (GRID_COL_GAP * 2)) / 3;
        return Math.min(rawColWidth, GRID_COL_MAX_WIDTH);
    }

    /**
     * Checks run in order and the first match wins. So "redstone" gets 10 before the "stone"
     * check, and "smithstone" gets 100. An id matching nothing gets 99, which places it after
     * every named tier except smithstone.
     */
    private int getMaterialTier(String matId) {
        String id = matId.toLowerCase(Locale.ROOT);
        if (id.contains("smithstone")) return 100;
        if (id.contains("dust") || id.contains("redstone")) return 10;
        if (id.contains("netherite")) return 9;
        if (id.contains("diamond")) return 8;
        if (id.contains("lapis")) return 7;
        if (id.contains("gold")) return 6;
        if (id.contains("iron")) return 5;
        if (id.contains("copper")) return 4;
        if (id.contains("stone") || id.contains("cobble") || id.contains("deepslate") || id.contains("blackstone")) return 3;
        if (id.contains("log") || id.contains("stem") || id.contains("wood")) return 2;
        if (id.contains("plank")) return 1;
        return 99;
    }

    /**
     * Builds one part's header, its non-zero stat lines, its slot counts and its affixes with
     * wrapped descriptions. It also precomputes the cell's on-screen height for MaterialPage's
     * scroll math.
     */
    private PartCell buildPartCell(String partKey, BlacksmithDataManager.PartStats stats, int wrapWidthLocal) {
        Component header = Component.translatable("tooltip.just_in_blacksmith.part." + partKey)
                .withStyle(ChatFormatting.WHITE, ChatFormatting.UNDERLINE);

        List<Component> statLines = new ArrayList<>();
        addStat(statLines, "attribute.name.attack_damage", stats.bonus_damage);
        addStat(statLines, "attribute.name.attack_speed", stats.bonus_speed);
        addStat(statLines, "attribute.name.attack_knockback", stats.bonus_attack_knockback);
        // bonus_attack and bonus_attack_range are summed and shown as one range line, which is
        // hidden if the sum is 0.
        addStat(statLines, "attribute.just_in_blacksmith.bonus_attack_range", stats.bonus_attack + stats.bonus_attack_range);
        addStat(statLines, "attribute.just_in_blacksmith.crit_chance", stats.bonus_crit_chance);
        addStat(statLines, "attribute.just_in_blacksmith.crit_damage", stats.bonus_crit_damage);
        addStat(statLines, "attribute.just_in_blacksmith.life_steal", stats.bonus_life_steal);
        addStat(statLines, "attribute.just_in_blacksmith.draw_speed", stats.bonus_draw_speed);
        addStat(statLines, "attribute.just_in_blacksmith.shoot_power", stats.bonus_shoot_power);
        addStat(statLines, "just_in_blacksmith.stat.durability", stats.bonus_durability);

        // Gem and plating slot counts use gold for both the number and the label, and they are
        // skipped when zero.
        if (stats.gem_slots != 0) addStatRaw(statLines, "tooltip.just_in_blacksmith.part.gem_socket", stats.gem_slots, ChatFormatting.GOLD, ChatFormatting.GOLD);
        if (stats.plating_slots != 0) addStatRaw(statLines, "tooltip.just_in_blacksmith.part.plating", stats.plating_slots, ChatFormatting.GOLD, ChatFormatting.GOLD);

        List<AffixEntry> affixes = new ArrayList<>();
        if (stats.affixes != null && !stats.affixes.isEmpty()) {
            for (Map.Entry<String, ?> affix : stats.affixes.entrySet()) {
                String affId = affix.getKey();
                // parseAffixLevel accepts several value shapes and falls back to level 1.
                int affLvl = parseAffixLevel(affix.getValue());

                // Gives a grey "- " followed by the translated affix name and its Roman level in
                // purple. The key is "tooltip." plus the affix id with colons turned into dots.
                Component title = Component.literal("- ")
                        .withStyle(ChatFormatting.DARK_GRAY)
                        .append(Component.translatable("tooltip." + affId.replace(":", "."))
                                .append(Component.literal(" " + toRoman(affLvl)))
                                .withStyle(ChatFormatting.DARK_PURPLE));

                // wrapWidthLocal is in scaled-text units
                Component desc = Component.translatable("desc." + affId.replace(":", "."))
                        .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);

                // The description is wrapped at no less than 40 local units, so narrow screens
                // still get a few words per line.
                List<FormattedCharSequence> descLines = Minecraft.getInstance().font.split(desc, Math.max(wrapWidthLocal, 40));
                affixes.add(new AffixEntry(title, descLines));
            }
        }

        // Logical height (in scaled units), then converted to screen units
        int rawHeight = 12 + (statLines.size() * 10);
        for (AffixEntry a : affixes) rawHeight += 10 + (a.descLines.size() * 10);
        rawHeight += 6;

        int height = Math.round(rawHeight * PART_TEXT_SCALE);
        return new PartCell(header, statLines, affixes, height);
    }

    private void addStat(List<Component> list, String transKey, double value) {
        // Zero values are left out. Positive values get a green "+", and negative ones are red and
        // keep the minus sign from formatting.
        if (value == 0) return;
        ChatFormatting color = value > 0 ? ChatFormatting.DARK_GREEN : ChatFormatting.DARK_RED;
        String sign = value > 0 ? "+" : "";
        // Whole numbers print without decimals (2.0 gives "2"), and other values get one decimal
        // (1.5 gives "1.5"). The default locale decides the decimal separator.
        String valStr = value == (long) value ? String.format("%d", (long) value) : String.format("%.1f", value);
        Component valueComp = Component.literal(sign + valStr + " ").withStyle(color);
        Component labelComp = Component.translatable(transKey).withStyle(ChatFormatting.GRAY);
        list.add(valueComp.copy().append(labelComp));
    }

    /**
     * Like addStat, but for whole counts, with caller-chosen colors and a "+" added before the
     * number.
     */
    private void addStatRaw(List<Component> list, String transKey, int value, ChatFormatting valueColor, ChatFormatting labelColor) {
        if (value == 0) return;
        Component valueComp = Component.literal("+" + value + " ").withStyle(valueColor);
        Component labelComp = Component.translatable(transKey).withStyle(labelColor);
        list.add(valueComp.copy().append(labelComp));
    }

    // ── Rendering ─────────────────────────────────────────────────────

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(graphics, mouseX, mouseY, partialTick);
        // Adds a half-transparent black layer over the standard background so the page text stands
        // out.
        graphics.fill(0, 0, this.width, this.height, 0x80000000 /* dim */);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Draws nothing if the index is out of range, for example while pages is still empty.
        if (currentPage < 0 || currentPage >= pages.size()) return;

        pages.get(currentPage).render(graphics, this.width, this.height, this.font, mouseX, mouseY);

        String pageIndicator = (currentPage + 1) + " / " + pages.size();
        // Shows a one-based position such as "2 / 5".
        graphics.drawCenteredString(this.font, pageIndicator, this.width / 2, this.height - 38, 0xFFFFFFFF);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (currentPage >= 0 && currentPage < pages.size()) {
            // The page is asked first, so an index link wins over widgets under the cursor. A
            // return of -1, or any value outside the page range, falls through to the normal
            // widget handling.
            int target = pages.get(currentPage).mouseClicked(mouseX, mouseY);
            if (target >= 0 && target < pages.size()) {
                currentPage = target;
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (currentPage >= 0 && currentPage < pages.size()) {
            // Scrolling is always consumed while a page is shown, even on a page whose content
            // fits.
            pages.get(currentPage).mouseScrolled(mouseX, mouseY, scrollY, this.width, this.height);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean isPauseScreen() { return false; }

    /**
     * A button with an empty label that draws a small house shape instead of text.
     */
    private static class HomeButton extends Button {
        protected HomeButton(int x, int y, int width, int height, OnPress onPress) {
            super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
        }

        @Override
        public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            super.renderWidget(graphics, mouseX, mouseY, partialTick);
            int cx = this.getX() + this.getWidth() / 2;
            int cy = this.getY() + this.getHeight() / 2;
            drawHouseIcon(graphics, cx, cy);
        }

        /**
         * Draws the roof as 6 rows that widen by 2 pixels each, from 2 to 12 pixels wide, then a
         * 12 × 6 body, then a dark 3 × 4 door.
         */
        private static void drawHouseIcon(GuiGraphics graphics, int centerX, int centerY) {
            int color = 0xFFFFFFFF;
            int top = centerY - 6;
            for (int i = 0; i < 6; i++) graphics.fill(centerX - i - 1, top + i, centerX + i + 1, top + i + 1, color);
            graphics.fill(centerX - 6, top + 6, centerX + 6, top + 12, color);
            graphics.fill(centerX - 2, top + 8, centerX + 1, top + 12, 0xFF2B2B2B);
        }
    }

    // ── Page interface ────────────────────────────────────────────────

    private interface Page {
        void render(GuiGraphics graphics, int screenWidth, int screenHeight, Font font, int mouseX, int mouseY);
        /**
         * A page returns the page index to jump to, or -1 to leave the click to the screen.
         */
        default int mouseClicked(double mouseX, double mouseY) { return -1; }
        default void mouseScrolled(double mouseX, double mouseY, double scrollY, int screenWidth, int screenHeight) {}
    }

    // ── Index page ────────────────────────────────────────────────────

    private static class IndexPage implements Page {
        static class LinkEntry {
            final Component text;
            final int targetPage;
            /**
             * Hit box in screen pixels, rewritten on every render from the scaled row position and
             * the current scroll.
             */
            int x, y, w, h;
            LinkEntry(Component text, int targetPage) { this.text = text; this.targetPage = targetPage; }
        }

        private final List<LinkEntry> links;
        private int scrollOffset = 0;
        /**
         * Saved by render so mouseClicked and mouseScrolled between frames use the same viewport
         * and scroll limit.
         */
        private int lastMaxScroll = 0;
        private int lastViewportTop = 0;
        private int lastViewportBottom = 0;

        IndexPage(List<LinkEntry> links) { this.links = links; }

        @Override
        public void render(GuiGraphics graphics, int screenWidth, int screenHeight, Font font, int mouseX, int mouseY) {
            int centerX = screenWidth / 2;
            int y = 40;

            Component t1 = Component.literal("Justin Blacksmith").withStyle(ChatFormatting.BOLD, ChatFormatting.DARK_RED);
            Component t2 = Component.literal("Forging Guide").withStyle(ChatFormatting.DARK_GRAY);
            graphics.drawCenteredString(font, t1, centerX, y, 0xFFFFFFFF);
            y += 12;
            graphics.drawCenteredString(font, t2, centerX, y, 0xFFFFFFFF);
            y += 16;

            int viewportTop = y;
            int viewportBottom = screenHeight - 50;
            // Kept at least 1 so the thumb math never divides by zero on very small screens.
            int viewportHeight = Math.max(1, viewportBottom - viewportTop);
            int rowStepLocal = 10;
            // Rows are 10 local units apart, which is 8 screen pixels at 0.8 scale. For example,
            // 30 links take 240 pixels, and with a 200-pixel viewport the limit is 40.
            int rowStepScreen = Math.round(rowStepLocal * INDEX_TEXT_SCALE);
            int totalHeight = links.size() * rowStepScreen;
            int maxScroll = Math.max(0, totalHeight - viewportHeight);
            // Clamped on every frame because a resize can change the viewport and shrink the
            // scroll limit.
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
            lastMaxScroll = maxScroll;
            lastViewportTop = viewportTop;
            lastViewportBottom = viewportBottom;

            int colWidthScreen = 170;
            int colX = centerX - colWidthScreen / 2;

            // The scissor hides rows outside the viewport. Hidden rows still get hit boxes, which
            // is why mouseClicked checks the viewport first.
            graphics.enableScissor(0, viewportTop, screenWidth, viewportBottom);
            graphics.pose().pushPose();
            graphics.pose().translate(colX, viewportTop - scrollOffset, 0);
            graphics.pose().scale(INDEX_TEXT_SCALE, INDEX_TEXT_SCALE, 1.0F);

            // The mouse position is mapped into the scaled, scrolled local space. The hover test
            // then compares it with row positions in the same units as the drawn text.
            double localMouseX = (mouseX - colX) / INDEX_TEXT_SCALE;
            double localMouseY = (mouseY - (viewportTop - scrollOffset)) / INDEX_TEXT_SCALE;

            int row = 0;
            for (LinkEntry link : links) {
                int ly = row * rowStepLocal;
                // The hover area spans the column, about 202 local units wide, while a click only
                // hits the measured text width stored in link.w.
                boolean hovered = localMouseX >= 0 && localMouseX <= colWidthScreen / INDEX_TEXT_SCALE - 10
                        && localMouseY >= ly && localMouseY <= ly + font.lineHeight;
                Component styled = link.text.copy().withStyle(hovered ? ChatFormatting.YELLOW : ChatFormatting.GREEN, ChatFormatting.UNDERLINE);
                graphics.drawString(font, styled, 0, ly, 0xFFFFFFFF, false);
                link.x = colX;
                link.y = viewportTop - scrollOffset + Math.round(ly * INDEX_TEXT_SCALE);
                link.w = Math.round(font.width(styled) * INDEX_TEXT_SCALE);
                link.h = Math.round(font.lineHeight * INDEX_TEXT_SCALE);
                row++;
            }

            graphics.pose().popPose();
            graphics.disableScissor();

            if (maxScroll > 0) {
                int barX = colX + colWidthScreen + 10;
                graphics.fill(barX, viewportTop, barX + 4, viewportBottom, 0x55FFFFFF);
                // The thumb's share of the track equals the visible fraction of the content, with
                // a minimum of 20 pixels. Example: a 200 viewport over 240 content gives a thumb
                // of 166, which travels 34 pixels as the offset goes from 0 to 40.
                int thumbHeight = Math.max(20, (viewportHeight * viewportHeight) / Math.max(1, totalHeight));
                int thumbY = viewportTop + (int) ((viewportHeight - thumbHeight) * (scrollOffset / (double) maxScroll));
                graphics.fill(barX, thumbY, barX + 4, thumbY + thumbHeight, 0xFFFFFFFF);
            }
        }

        @Override
        public int mouseClicked(double mouseX, double mouseY) {
            // Clicks above or below the viewport are ignored, so hit boxes of rows scrolled out of
            // view cannot be triggered.
            if (mouseY < lastViewportTop || mouseY > lastViewportBottom) return -1;
            for (LinkEntry link : links) {
                if (mouseX >= link.x && mouseX <= link.x + link.w && mouseY >= link.y && mouseY <= link.y + link.h)
                    return link.targetPage;
            }
            return -1;
        }

        @Override
        public void mouseScrolled(double mouseX, double mouseY, double scrollY, int screenWidth, int screenHeight) {
            // Uses the limit from the last render. A page whose links fit without scrolling
            // ignores the wheel.
            if (lastMaxScroll <= 0) return;
            // A positive scrollY (wheel up) lowers the offset and moves the content back toward
            // its top.
            scrollOffset -= (int) Math.round(scrollY * SCROLL_SPEED);
            scrollOffset = Math.max(0, Math.min(scrollOffset, lastMaxScroll));
        }
    }

    // ── Material page ─────────────────────────────────────────────────

    private static class MaterialPage implements Page {
        private final Component title;
        private final List<ItemStack> icons;
        private final List<PartCell> cells;
        private int scrollOffset = 0;
        private int lastMaxScroll = 0;
        private int lastViewportTop = 0;
        private int lastViewportBottom = 0;

        MaterialPage(Component matName, List<ItemStack> icons, List<PartCell> cells) {
            this.title = matName.copy().withStyle(ChatFormatting.DARK_GREEN, ChatFormatting.UNDERLINE, ChatFormatting.BOLD);
            this.icons = icons;
            this.cells = cells;
        }

        @Override
        public void render(GuiGraphics graphics, int screenWidth, int screenHeight, Font font, int mouseX, int mouseY) {
            int centerX = screenWidth / 2;
            int titleY = 40;

            // 1. Determine which icon to show based on time
            ItemStack currentIcon = net.minecraft.world.item.ItemStack.EMPTY;
            if (!icons.isEmpty()) {
                // Wall-clock time picks the icon. With 3 icons at 7500 ms, 7500 / 1000 = 7 and 7 %
                // 3 = 1, so the second icon is shown.
                int idx = (int) ((System.currentTimeMillis() / ICON_CYCLE_MS) % icons.size());
                currentIcon = icons.get(idx);
            }

            // 2. Calculate total width (Icon 16px + 4px padding + Text Width)
            int iconW = currentIcon.isEmpty() ? 0 : 20;
            int textW = font.width(title);
            int startX = centerX - (iconW + textW) / 2;

            // 3. Render Icon then Text
            if (!currentIcon.isEmpty()) {
                // The icon is lifted 4 pixels so the 16-pixel item lines up with the text beside
                // it.
                graphics.renderFakeItem(currentIcon, startX, titleY - 4);
                graphics.drawString(font, title, startX + 20, titleY, 0xFFFFFFFF, false);
            } else {
                graphics.drawString(font, title, startX, titleY, 0xFFFFFFFF, false);
            }

            int colWidth = computeColWidth(screenWidth);
            int colX = centerX - colWidth / 2;
            int viewportTop = GRID_TOP_Y;
            int viewportBottom = screenHeight - 50;
            int viewportHeight = Math.max(1, viewportBottom - viewportTop);

            int totalHeight = 0;
            // Sums each cell plus one gap, then removes the gap after the last cell.
            for (PartCell cell : cells) totalHeight += cell.height + GRID_ROW_GAP;
            if (!cells.isEmpty()) totalHeight -= GRID_ROW_GAP;

            int maxScroll = Math.max(0, totalHeight - viewportHeight);
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
            lastMaxScroll = maxScroll;
            lastViewportTop = viewportTop;
            lastViewportBottom = viewportBottom;

            // Clipping is limited to the column, so cells partly out of view are cut at the
            // viewport edges.
            graphics.enableScissor(colX, viewportTop, colX + colWidth, viewportBottom);
            int y = viewportTop - scrollOffset;
            for (PartCell cell : cells) {
                // Cells wholly above or below the viewport are skipped, but y still advances past
                // them.
                if (y + cell.height >= viewportTop && y <= viewportBottom) cell.render(graphics, colX, y, font);
                y += cell.height + GRID_ROW_GAP;
            }
            graphics.disableScissor();

            if (maxScroll > 0) {
                int barX = colX + colWidth + 8;
                graphics.fill(barX, viewportTop, barX + 4, viewportBottom, 0x55FFFFFF);
                int thumbHeight = Math.max(20, (viewportHeight * viewportHeight) / Math.max(1, totalHeight));
                int thumbY = viewportTop + (int) ((viewportHeight - thumbHeight) * (scrollOffset / (double) maxScroll));
                graphics.fill(barX, thumbY, barX + 4, thumbY + thumbHeight, 0xFFFFFFFF);
            }
        }

        @Override
        public void mouseScrolled(double mouseX, double mouseY, double scrollY, int screenWidth, int screenHeight) {
            // Same rule as the index page: the limit comes from the last render, and the offset
            // stays within 0 and that limit.
            if (lastMaxScroll <= 0) return;
            scrollOffset -= (int) Math.round(scrollY * SCROLL_SPEED);
            scrollOffset = Math.max(0, Math.min(scrollOffset, lastMaxScroll));
        }
    }

    // ── Part cell ─────────────────────────────────────────────────────

    private static class PartCell {
        final Component header;
        final List<Component> statLines;
        final List<AffixEntry> affixes;
        /**
         * Height in screen pixels, already scaled in buildPartCell, and used by MaterialPage for
         * layout and scrolling.
         */
        final int height;

        PartCell(Component header, List<Component> statLines, List<AffixEntry> affixes, int height) {
            this.header = header;
            this.statLines = statLines;
            this.affixes = affixes;
            this.height = height;
        }

        /**
         * Draws in scaled local units: the header at 0, stat and affix titles indented 4,
         * description lines indented 8. The step sizes must stay in line with the height formula
         * in buildPartCell.
         */
        void render(GuiGraphics graphics, int x, int y, Font font) {
            graphics.pose().pushPose();
            graphics.pose().translate(x, y, 0);
            graphics.pose().scale(PART_TEXT_SCALE, PART_TEXT_SCALE, 1.0F);

            int cy = 0;
            graphics.drawString(font, header, 0, cy, 0xFFFFFFFF, false);
            cy += 12;

            for (Component stat : statLines) {
                graphics.drawString(font, stat, 4, cy, 0xFFFFFFFF, false);
                cy += 10;
            }

            for (AffixEntry aff : affixes) {
                graphics.drawString(font, aff.title, 4, cy, 0xFFFFFFFF, false);
                cy += 10;
                for (FormattedCharSequence line : aff.descLines) {
                    graphics.drawString(font, line, 8, cy, 0xFFFFFFFF, false);
                    cy += 10;
                }
            }

            graphics.pose().popPose();
        }
    }

    private static class AffixEntry {
        final Component title;
        final List<FormattedCharSequence> descLines;
        AffixEntry(Component title, List<FormattedCharSequence> descLines) {
            this.title = title;
            this.descLines = descLines;
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────

    private String toRoman(int num) {
        // Level 0 or below prints nothing and values above 100 print as digits. Otherwise greedy
        // subtraction is used, so 14 becomes "X" plus "IV", giving "XIV".
        if (num <= 0) return "";
        if (num > 100) return String.valueOf(num);
        int[] values = {100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] romanLetters = {"C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder roman = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            while (num >= values[i]) { num -= values[i]; roman.append(romanLetters[i]); }
        }
        return roman.toString();
    }

    /**
     * Tries the shapes in turn: AffixData's level, any Number truncated, a map's "level", "Level"
     * or "value" entry, and finally the text form. Any case that cannot be read gives level 1.
     */
    private int parseAffixLevel(Object affixValue) {
        if (affixValue instanceof BlacksmithDataManager.AffixData data) return data.level;
        if (affixValue instanceof Number number) return number.intValue();
        if (affixValue instanceof Map<?, ?> map) {
            Object lvl = map.get("level");
            if (lvl == null) lvl = map.get("Level");
            if (lvl == null) lvl = map.get("value");
            if (lvl instanceof Number levelNumber) return levelNumber.intValue();
            if (lvl != null) {
                // Quotes and braces are stripped before parsing, so a stored "3" or {3} still
                // reads as 3, and "2.7" truncates to 2.
                String s = String.valueOf(lvl).replaceAll("[\"'{}]", "").trim();
                try { return (int) Double.parseDouble(s); }
                catch (Exception ignored) {}
            }
            return 1;
        }
        // Non-map values go through their text form, so a plain number string is read directly.
        String str = String.valueOf(affixValue).trim().replaceAll("[\"'{}]", "");
        try { return (int) Double.parseDouble(str); } catch (Exception ignored) {}
        try {
            // Fallback for text such as "level: 3" or "Level=4", where the first number after the
            // word "level" is taken.
            Matcher m = Pattern.compile("level\\s*[:=]\\s*([0-9]+)", Pattern.CASE_INSENSITIVE).matcher(str);
            if (m.find()) return Integer.parseInt(m.group(1));
        } catch (Exception ignored) {}
        return 1;
    }
}
