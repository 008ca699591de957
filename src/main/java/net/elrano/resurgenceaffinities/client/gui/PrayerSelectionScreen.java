/*
 * Builds a centered 260×220 panel that lists the prayers of the god ClientRepData reports as
 * pledged, one button per row inside a scrolling window. Toggles go to the server as packets;
 * ClientPrayerData is never changed here. Init sets the panel origin, loads the prayer list from
 * PrayerRegistry and then builds the buttons. Scrolling, and any change to the active set seen on
 * tick, rebuild the buttons. Lock state comes from comparing client-side rep with PrayerConfig
 * tiers. Rendering draws the frame and text first, then the widgets, then a hover tooltip that
 * repeats the button layout math.
 */
package net.elrano.resurgenceaffinities.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.elrano.resurgenceaffinities.client.data.ClientPrayerData;
import net.elrano.resurgenceaffinities.client.data.ClientRepData;
import net.elrano.resurgenceaffinities.config.blessings.BlessingsConfig;
import net.elrano.resurgenceaffinities.config.prayer.PrayerConfig;
import net.elrano.resurgenceaffinities.network.PrayerToggleC2SPacket;
import net.elrano.resurgenceaffinities.prayer.PrayerType;
import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Lists the pledged god's prayers as toggle buttons, seven rows at a time, and sends each toggle
 * to the server as a PrayerToggleC2SPacket. Rows show the state ClientPrayerData held when the
 * buttons were last built; a prayer_sync that changes it rebuilds them.
 */
public class PrayerSelectionScreen extends class_437 {

    // ── Layout constants ──────────────────────────────────────────────────────
    private static final int PANEL_W       = 260;
    /**
     * Panel size in pixels. The list area between header and footer is 220 - 32 - 26 = 162 px
     * tall, which fits 7 rows of 22 px.
     */
    private static final int PANEL_H       = 220;
    private static final int BUTTON_H      = 20;
    private static final int BUTTON_W      = 218;
    /**
     * Gap below each button, so a row is BUTTON_H + BUTTON_MARGIN = 22 px; both rebuildButtons and
     * renderTooltips place rows from this.
     */
    private static final int BUTTON_MARGIN = 2;
    private static final int HEADER_H      = 32;
    private static final int FOOTER_H      = 26;

    // ── State ─────────────────────────────────────────────────────────────────
    private int panelX, panelY;
    /**
     * Index of the first prayer shown, kept within 0..maxScroll. maxScroll is recomputed on every
     * rebuild as prayers.size() - 7, floored at 0; for example, 10 prayers give 3.
     */
    private int scrollOffset = 0;
    private int maxScroll    = 0;

    /**
     * Prayers of the pledged god, in the order PrayerRegistry returns them. The list is reloaded
     * only when init runs, not on scroll or sync rebuilds.
     */
    private final List<Prayer> prayers = new ArrayList<>();

    /** The active prayers the rows were built with. */
    private Set<String> builtActive = Set.of();

    public PrayerSelectionScreen() {
        super(class_2561.method_43470("Prayers"));
    }

    // ── Init ──────────────────────────────────────────────────────────────────
    @Override
    protected void method_25426() {
        // Centers the panel; for example, a 480×270 scaled window gives panelX = 110 and panelY =
        // 25. This must run before rebuildButtons, which positions every button from these values.
        panelX = (this.field_22789 - PANEL_W) / 2;
        panelY = (this.field_22790 - PANEL_H) / 2;

        // Prayers load before the buttons so that maxScroll is computed from the current list.
        refreshPrayers();
        rebuildButtons();
    }

    private void refreshPrayers() {
        prayers.clear();
        String pledged = ClientRepData.getPledgedGod();
        // With no pledge the list stays empty, so no prayer rows are built and only the footer
        // buttons appear.
        if (pledged == null || pledged.isEmpty()) return;
        prayers.addAll(PrayerRegistry.getPrayersForGod(pledged));
    }

    /** Tier level of the pledged god, read from client-side rep data. */
    private int clientTierLevel() {
        String pledged = ClientRepData.getPledgedGod();
        // No pledge counts as tier 0, which unlocks only prayers whose effective requirement is 0.
        if (pledged == null || pledged.isEmpty()) return 0;
        int rep = ClientRepData.getRep(pledged);

        BlessingsConfig.GodBlessingRules rules =
                BlessingsConfig.INSTANCE.getRulesForGod(pledged);

        // Thresholds are tested from tier 7 down and the first one reached wins. For example, rep
        // 1200 with tier2 at 1000 and tier3 at 2500 gives 2. This mirrors
        // ReputationScreen.getCurrentTier.
        if (rep >= rules.tier7_threshold) return 7;
        if (rep >= rules.tier6_threshold) return 6;
        if (rep >= rules.tier5_threshold) return 5;
        if (rep >= rules.tier4_threshold) return 4;
        if (rep >= rules.tier3_threshold) return 3;
        if (rep >= rules.tier2_threshold) return 2;
        if (rep >= rules.tier1_threshold) return 1;
        return 0;
    }

    private boolean isUnlocked(Prayer prayer) {
        PrayerConfig.PrayerRules rules = PrayerConfig.INSTANCE.getRules(prayer.getId());
        // The global modifier shifts every requirement and the result is floored at 0. For
        // example, tier_required 3 with modifier -1 needs tier 2, and with modifier -5 it needs
        // tier 0, so the prayer is unlocked at any rep.
        int effective = Math.max(0, rules.tier_required + PrayerConfig.INSTANCE.global.tier_requirement_modifier);
        return clientTierLevel() >= effective;
    }

    private void rebuildButtons() {
        // Removes every existing child widget first, so repeated rebuilds replace the buttons
        // instead of stacking them.
        this.method_37067();
        // Snapshot of the active set that the tick check compares against. It is a copy, so later
        // changes in ClientPrayerData show up as a difference instead of being seen through this
        // field.
        builtActive = Set.copyOf(ClientPrayerData.getActivePrayers());

        int visibleH = PANEL_H - HEADER_H - FOOTER_H;
        int rowH     = BUTTON_H + BUTTON_MARGIN;
        // 162 / 22 = 7 rows by integer division, leaving 8 px unused.
        int visible  = visibleH / rowH;

        maxScroll    = Math.max(0, prayers.size() - visible);
        // Clamps an offset left over from a longer list or an earlier scroll, so the loop below
        // never starts past the end.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        int bx = panelX + 12;
        int by = panelY + HEADER_H;

        // Only the visible slice is built; for example, offset 3 with 10 prayers builds indices 3
        // through 9 into rows 0 through 6.
        for (int i = scrollOffset; i < Math.min(prayers.size(), scrollOffset + visible); i++) {
            Prayer prayer   = prayers.get(i);
            // Read from ClientPrayerData at build time, which is why the tick check must rebuild
            // whenever the set changes.
            boolean active  = ClientPrayerData.isPrayerActive(prayer.getId());
            boolean locked  = !isUnlocked(prayer);
            int fy          = by + (i - scrollOffset) * rowH;

            PrayerConfig.PrayerRules cfgRules = PrayerConfig.INSTANCE.getRules(prayer.getId());

            // The rules are fetched here only for the tier and drain text in the label.
            String label = buildLabel(prayer, active, locked, cfgRules);

            // A click sends the inverse of the state read at build time. Buttons are rebuilt on
            // init, scroll and when the server's sync changes the active prayers.
            Prayer clicked   = prayer;
            boolean wasActive = active;

            class_4185 btn = class_4185.method_46430(
                            class_2561.method_43470(label), b -> onPrayerClick(clicked, wasActive))
                    .method_46434(bx, fy, BUTTON_W, BUTTON_H)
                    .method_46431();
            // Locked prayers are still listed but their buttons cannot be clicked.
            btn.field_22763 = !locked;
            method_37063(btn);
        }

        // Scroll arrows
        if (scrollOffset > 0) {
            // The up arrow exists only when rows are hidden above. Each click moves one row and
            // rebuilds, and at offset 0 the rebuild drops the arrow.
            method_37063(class_4185.method_46430(class_2561.method_43470("▲"), b -> {
                        scrollOffset = Math.max(0, scrollOffset - 1);
                        rebuildButtons();
                    })
                    .method_46434(panelX + PANEL_W - 26, panelY + HEADER_H, 16, 16)
                    .method_46431());
        }

        // The down arrow sits at the bottom of the list area, at panelY + 178, and shows only
        // while more rows remain below.
        if (scrollOffset < maxScroll) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▼"), b -> {
                        scrollOffset = Math.min(maxScroll, scrollOffset + 1);
                        rebuildButtons();
                    })
                    .method_46434(panelX + PANEL_W - 26, panelY + PANEL_H - FOOTER_H - 16, 16, 16)
                    .method_46431());
        }

        // Footer buttons
        int footerY = panelY + PANEL_H - FOOTER_H + 2;

        // Nothing changes locally here; the row marks update once the server's sync alters the
        // active set and the tick check rebuilds.
        method_37063(class_4185.method_46430(
                        class_2561.method_43470("✕ All off"),
                        b -> ClientPlayNetworking.send(
                                PrayerToggleC2SPacket.ID,
                                PrayerToggleC2SPacket.buildBuf("__all__", false)))
                .method_46434(bx, footerY, 90, 18).method_46431());

        // Switches the client to the preset screen, passing this screen in.
        method_37063(class_4185.method_46430(
                        class_2561.method_43470("§6⚙ Presets"),
                        b -> this.field_22787.method_1507(new PrayerPresetScreen(this)))
                .method_46434(bx + 96, footerY, 90, 18).method_46431());
    }

    private String buildLabel(Prayer prayer, boolean active,
                                       boolean locked, PrayerConfig.PrayerRules rules) {
        // Active takes priority over locked for the mark, so an active prayer shows a check even
        // if the player's tier has since dropped.
        String mark  = active ? "§a✔ " : locked ? "§4🔒 " : "§7○ ";
        // Curses always use the §5 color code whether active or not. Other prayers turn green when
        // active and gray otherwise.
        String color = prayer.getType() == PrayerType.CURSE ? "§5" : active ? "§a" : "§7";
        // The tier shown is the configured tier_required, without the global modifier that
        // isUnlocked adds.
        return mark + color + prayer.getDisplayName()
                + " §8[T" + rules.tier_required + " | " + rules.drain_rate + "/m]";
    }

    @Override
    public void method_25393() {
        // Runs each tick and rebuilds only when the set's contents differ from the snapshot, so an
        // unchanged sync costs one comparison.
        if (!ClientPrayerData.getActivePrayers().equals(builtActive)) rebuildButtons();
    }

    // ── Toggle ────────────────────────────────────────────────────────────────
    private void onPrayerClick(Prayer prayer, boolean currentlyActive) {
        // Sends the opposite of the state captured when the button was built, not a fresh read of
        // ClientPrayerData.
        ClientPlayNetworking.send(
                PrayerToggleC2SPacket.ID,
                PrayerToggleC2SPacket.buildBuf(prayer.getId(), !currentlyActive));
    }

    // ── Render ────────────────────────────────────────────────────────────────
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Drawing order is: background, panel fill and border, header and footer text, divider
        // lines, widgets via super, and the tooltip last so it sits above the buttons.
        this.method_25420(ctx);

        // Panel background + border
        ctx.method_25294(panelX, panelY, panelX + PANEL_W, panelY + PANEL_H, 0xD0101010);
        ctx.method_49601(panelX, panelY, PANEL_W, PANEL_H, 0xFF2A2A2A);

        // Header
        String pledged = ClientRepData.getPledgedGod();
        // The raw pledged id is capitalized for display; with no pledge the header reads No
        // Pledge.
        String godName = (pledged != null && !pledged.isEmpty()) ? pledged : "No Pledge";
        ctx.method_51439(field_22793,
                class_2561.method_43470("§6✦ Prayers§r §7— §e" + capitalize(godName)),
                panelX + 10, panelY + 8, 0xFFFFFF, false);

        // Footer drain summary
        float drain = ClientPrayerData.getTotalDrainPerSec();
        // A total of zero or less shows the no-prayers text; for example, a drain of 1.5 renders
        // as 1.50/sec.
        String drainText = drain > 0
                ? String.format("§7Drain: §c%.2f§7/sec", drain)
                : "§7No active prayers";
        ctx.method_51439(field_22793, class_2561.method_43470(drainText),
                panelX + 10, panelY + PANEL_H - FOOTER_H + 6, 0xFFFFFF, false);

        // Divider lines
        ctx.method_25294(panelX, panelY + HEADER_H - 2,
                panelX + PANEL_W, panelY + HEADER_H - 1, 0xFF2A2A2A);
        // There are two 1 px dividers: one at panelY + 30 under the header, and this one at panelY
        // + 194 where the footer begins.
        ctx.method_25294(panelX, panelY + PANEL_H - FOOTER_H,
                panelX + PANEL_W, panelY + PANEL_H - FOOTER_H + 1, 0xFF2A2A2A);

        super.method_25394(ctx, mouseX, mouseY, delta);

        renderTooltips(ctx, mouseX, mouseY);
    }

    private void renderTooltips(class_332 ctx, int mouseX, int mouseY) {
        int bx = panelX + 12;
        int by = panelY + HEADER_H;
        int rowH = BUTTON_H + BUTTON_MARGIN;
        // Repeats the layout math from rebuildButtons; if one changes, the other must change with
        // it or tooltips will not line up with their buttons.
        int vis  = (PANEL_H - HEADER_H - FOOTER_H) / rowH;

        for (int i = scrollOffset; i < Math.min(prayers.size(), scrollOffset + vis); i++) {
            int fy = by + (i - scrollOffset) * rowH;
            // Edges are inclusive, so a pointer at x = bx + 218, just past the button's last
            // pixel, still counts as over it.
            if (mouseX < bx || mouseX > bx + BUTTON_W) continue;
            if (mouseY < fy  || mouseY > fy + BUTTON_H) continue;

            Prayer prayer = prayers.get(i);
            List<class_2561> lines = new ArrayList<>();
            lines.add(class_2561.method_43470(prayer.getDisplayName())
                    .method_27692(prayer.getType() == PrayerType.CURSE
                            ? class_124.field_1064 : class_124.field_1075));
            lines.add(class_2561.method_43470(prayer.getDescription()).method_27692(class_124.field_1080));
            lines.add(class_2561.method_43470(" "));
            PrayerConfig.PrayerRules r = PrayerConfig.INSTANCE.getRules(prayer.getId());
            // Drain is shown per minute here, while the footer shows a per-second total.
            lines.add(class_2561.method_43470("Tier: " + r.tier_required
                    + "  |  Drain: " + r.drain_rate + " anima/min")
                    .method_27692(class_124.field_1054));
            ctx.method_51434(field_22793, lines, mouseX, mouseY);
            // Only the first hovered row gets a tooltip.
            break;
        }
    }

    // ── Input ─────────────────────────────────────────────────────────────────
    @Override
    public boolean method_25401(double mx, double my, double amount) {
        // A wheel turn with positive amount moves toward the top. The result is clamped to
        // 0..maxScroll and then truncated; for example, offset 2 with amount 1.0 becomes 1, and
        // amount 0.5 gives 1.5, which truncates to 1.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - amount));
        rebuildButtons();
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // A key matching the game-options binding checked here closes the screen; any other key
        // gets the default handling.
        if (field_22787 != null && field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Returning false keeps the game running while the screen is open.
     */
    @Override
    public boolean method_25421() { return false; }

    private static String capitalize(String s) {
        // Uppercases only the first character; the empty check avoids calling charAt(0) on an
        // empty string.
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
