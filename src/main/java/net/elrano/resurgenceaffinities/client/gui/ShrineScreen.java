/*
 * Builds a three-tab shrine screen: pledging to a god, editing numbered prayer presets, and
 * tithing anima for reputation. Every click changes fields on the screen and then calls
 * method_25426, which clears the widgets and rebuilds them from those fields. The fields therefore
 * carry the state from one rebuild to the next: tab, preset phase, edited slot, scroll offset,
 * selected prayer ids and typed name. Pledge, tithe and close send packets holding the shrine
 * position, and preset save sends the preset itself. Pledge and save also update the client caches
 * straight away, so the rebuilt view shows the change without waiting for the server. Rendering
 * draws the panel and the header text for the current tab, then lets the superclass draw the
 * widgets on top.
 */
package net.elrano.resurgenceaffinities.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgenceaffinities.client.data.ClientPresetData;
import net.elrano.resurgenceaffinities.client.data.ClientRepData;
import net.elrano.resurgenceaffinities.client.data.ClientShrineData;
import net.elrano.resurgenceaffinities.config.prayer.PrayerConfig;
import net.elrano.resurgenceaffinities.data.PlayerPresetData;
import net.elrano.resurgenceaffinities.network.PresetNetworkHandler;
import net.elrano.resurgenceaffinities.network.ShrineNetworkHandler;
import net.elrano.resurgenceaffinities.prayer.PrayerType;
import net.elrano.resurgenceaffinities.presets.PrayerPreset;
import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The god shrine screen.
 * Three tabs:
 *   1. Pledge     — choose a god to pledge to
 *   2. Presets    — edit up to 5 prayer-load slots for your pledged god
 *   3. Tithe      — tithe anima to increase reputation with the pledged god
 *
 * Communicates with the server via Fabric networking packets.
 */
public class ShrineScreen extends class_437 {

    // ── Texture ───────────────────────────────────────────────────────────
    private static final class_2960 BACKGROUND_TEXTURE =
            new class_2960("resurgence-affinities", "textures/gui/shrine_bg.png");

    // ── GUI dimensions ────────────────────────────────────────────────────
    private static final int W  = 260;
    /**
     * Panel size in pixels; the background texture is drawn at exactly this size and px/py centre
     * it, e.g. a 427-wide window gives px = (427 - 260) / 2 = 83.
     */
    private static final int H  = 220;

    // ── Tab definitions ───────────────────────────────────────────────────
    private enum Tab { PLEDGE, PRESETS, TITHE }
    /**
     * Survives rebuilds; clicking any tab also resets the preset phase to the slot picker and the
     * scroll to 0.
     */
    private Tab currentTab = Tab.PLEDGE;

    // ── Presets tab state ─────────────────────────────────────────────────
    private enum PresetPhase { SLOT_PICKER, EDITOR }
    private PresetPhase presetPhase = PresetPhase.SLOT_PICKER;
    /**
     * 1-based slot being edited, matching the slot loop in buildPresetSlotPicker; set only by
     * openPresetEditor.
     */
    private int editingSlot = 0;
    /**
     * Working copy of the chosen prayer ids in toggle order; savePreset copies it into the preset,
     * so nothing reaches the cache or server until Save.
     */
    private final List<String> selectedPrayers = new ArrayList<>();
    /** All prayers of the player's pledged god. */
    private List<Prayer> availablePrayers = new ArrayList<>();
    /** 0-based index of first visible prayer in the scrolled list. */
    private int editorScroll = 0;
    /**
     * Recomputed on each editor build as prayer count minus visible rows, floored at 0; wheel and
     * arrow handlers clamp the scroll against it.
     */
    private int editorMaxScroll = 0;
    /**
     * Nulled by openPresetEditor so the next build starts from the stored name rather than text
     * typed for another slot; key handling checks for null because it stays null outside the
     * editor.
     */
    private class_342 nameField;

    // ── Shrine block position (sent back to server with packets) ──────────
    private final class_2338 shrinePos;
    /**
     * Top-left corner of the centred panel, recomputed on every rebuild so a resize re-centres it;
     * every widget position is an offset from these.
     */
    private int px, py;

    /**
     * The shrine position is written into the pledge, tithe and close packets.
     */
    public ShrineScreen(class_2338 shrinePos) {
        super(class_2561.method_43471("block.resurgence-core.god_shrine"));
        this.shrinePos = shrinePos;
    }

    /**
     * Single rebuild entry point, run on open and again by every handler. The order matters: px/py
     * first because the builders read them, prayers refreshed before the editor reads them, and
     * widgets cleared before adding so old buttons don't stack.
     */
    @Override
    protected void method_25426() {
        px = (field_22789  - W) / 2;
        py = (field_22790 - H) / 2;

        // Refresh available prayers from registry for this player's pledged god
        String pledged = ClientRepData.getPledgedGod();
        // With no pledge the list is empty, so the editor shows no prayer rows and editorMaxScroll
        // becomes 0.
        if (pledged != null && !pledged.isEmpty()) {
            availablePrayers = PrayerRegistry.getPrayersForGod(pledged);
        } else {
            availablePrayers = new ArrayList<>();
        }

        method_37067();
        buildTabs();

        // Build tab content
        switch (currentTab) {
            case PLEDGE  -> buildPledgeTab();
            case PRESETS -> buildPresetsTab();
            case TITHE   -> buildTitheTab();
        }
    }

    // ── Tab buttons ───────────────────────────────────────────────────────

    private void buildTabs() {
        // Tabs are 80 wide with a 2 px gap, so they start at px+10, px+92 and px+174.
        int tabW = 80;
        int ty   = py + 6;
        int tx   = px + 10;

        for (Tab tab : Tab.values()) {
            String label = switch (tab) {
                case PLEDGE  -> "§f\ue060 Pledge";
                case PRESETS -> "§f\uf978 Presets";
                case TITHE   -> "§f\ue062 Tithe";
            };
            // Highlight the active tab
            if (tab == currentTab) label = label.replace("§f", "§f§l");

            // The handler resets phase and scroll, so returning to Presets always lands on the
            // slot picker at the top.
            method_37063(class_4185.method_46430(class_2561.method_43470(label), b -> {
                        currentTab = tab;
                        presetPhase = PresetPhase.SLOT_PICKER;
                        editorScroll = 0;
                        method_25426(); // rebuild
                    })
                    .method_46434(tx + tab.ordinal() * (tabW + 2), ty, tabW, 22)
                    .method_46431());
        }
    }

    // ── PLEDGE tab ────────────────────────────────────────────────────────

    private void buildPledgeTab() {
        int bx = px + 20;
        // First god button sits at py+64, and each following god is 26 px lower.
        int by = py + 32 + 22 + 10; // below header + tabs

        String pledged = ClientRepData.getPledgedGod();

        for (God god : God.values()) {
            // When nothing is pledged, pledged is null and equals returns false, so no god shows
            // as pledged.
            boolean isPledged  = god.id().equals(pledged);
            boolean isUnlocked = ClientShrineData.isUnlocked(god.id());
            int rep            = ClientRepData.getRep(god.id());

            String label;
            if (!isUnlocked) {
                label = "§8\uD83D\uDD12 " + god.displayName() + " §7(Locked)";
            } else if (isPledged) {
                label = "§a✔ §f" + god.icon() + " " + god.displayName() + " §7(pledged)";
            } else {
                label = "§7" + god.icon() + " " + god.displayName();
            }
            // Append rep badge
            if (isUnlocked) label += "  §8[§e" + rep + "§8]";

            // The buffer holds the god id string and then the shrine position; a reader of this
            // buffer must take them in the same order.
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(label), b -> {
                        // Send "we want to pledge" to server
                        class_2540 buf = PacketByteBufs.create();
                        buf.method_10814(god.id());
                        buf.method_10807(shrinePos);
                        ClientPlayNetworking.send(ShrineNetworkHandler.SHRINE_PLEDGE, buf);
                        // Optimistic local update
                        ClientRepData.setPledgedGod(god.id());
                        method_25426(); // rebuild to show updated state
                    })
                    .method_46434(bx, by, 220, 22)
                    .method_46431();
            // Only unlocked gods other than the current one are clickable; locked gods and the
            // pledged god stay listed but inactive.
            btn.field_22763 = isUnlocked && !isPledged;
            method_37063(btn);
            by += 26;
        }
    }

    // ── PRESETS tab ───────────────────────────────────────────────────────

    private void buildPresetsTab() {
        if (presetPhase == PresetPhase.SLOT_PICKER) {
            buildPresetSlotPicker();
        } else {
            buildPresetEditor();
        }
    }

    // -- Slot picker ----------------------------------------------------------

    private void buildPresetSlotPicker() {
        int bx = px + 12;
        int by = py + 32 + 22 + 8; // below header + tabs
        // Slots run from 1 to MAX_PRESETS inclusive, 27 px apart (24-high buttons with a 3 px
        // gap); s is a final copy so the lambda can capture it.
        for (int slot = 1; slot <= PlayerPresetData.MAX_PRESETS; slot++) {
            final int s = slot;
            PrayerPreset existing = ClientPresetData.get(slot);
            String label = buildSlotLabel(slot, existing);
            method_37063(class_4185.method_46430(class_2561.method_43470(label), b -> openPresetEditor(s))
                    .method_46434(bx, by + (slot - 1) * 27, 236, 24)
                    .method_46431());
        }
    }

    /**
     * A null or empty preset shows as a grey "Empty". Otherwise the label gives the slot, the name
     * and the comma-separated prayer names, falling back to the raw id when the registry has no
     * match. For example, slot 2 named Hunt with two known ids gives "[2] Hunt — A, B".
     */
    private String buildSlotLabel(int slot, PrayerPreset preset) {
        if (preset == null || preset.isEmpty()) {
            return "§8[" + slot + "] §7Empty";
        }
        StringBuilder sb = new StringBuilder("§6[").append(slot).append("] §e")
                .append(preset.getName()).append(" §8— §7");
        List<String> ids = preset.getPrayerIds();
        for (int i = 0; i < ids.size(); i++) {
            Prayer p = PrayerRegistry.get(ids.get(i));
            sb.append(p != null ? p.getDisplayName() : ids.get(i));
            if (i < ids.size() - 1) sb.append("§8, §7");
        }
        return sb.toString();
    }

    // -- Preset editor --------------------------------------------------------

    private void openPresetEditor(int slot) {
        // Resets scroll and name field, loads the slot's stored prayer ids into the working list,
        // switches to the editor and rebuilds.
        editingSlot = slot;
        editorScroll = 0;
        nameField = null;
        selectedPrayers.clear();
        PrayerPreset existing = ClientPresetData.get(slot);
        if (existing != null) selectedPrayers.addAll(existing.getPrayerIds());
        presetPhase = PresetPhase.EDITOR;
        method_25426();
    }

    /** Number of prayer rows that fit in the editor. */
    private int editorVisibleRows() {
        // Integer division gives 104 / 22 = 4 rows, one per 22 px button row.
        int usableH = 104; // height of the list area between name field and footer
        return usableH / 22;
    }

    private void buildPresetEditor() {
        int bx        = px + 12;
        int nameY     = py + 32 + 22 + 6;
        int listStartY = nameY + 24;
        int visRows   = editorVisibleRows();
        // Example: with 7 prayers and 4 rows, the max scroll is 3; the current scroll is clamped
        // in case the prayer list shrank since the last build.
        editorMaxScroll = Math.max(0, availablePrayers.size() - visRows);
        editorScroll    = Math.min(editorScroll, editorMaxScroll);

        PrayerPreset existing = ClientPresetData.get(editingSlot);

        // --- Name field -------------------------------------------------------
        // A rebuild keeps the name typed so far; openPresetEditor drops the old field.
        String typed = nameField != null ? nameField.method_1882() : null;
        nameField = new class_342(field_22793, bx, nameY, 236, 20,
                class_2561.method_43470("Preset name"));
        nameField.method_1880(32);
        // Name priority is the text typed before this rebuild, then the stored preset name, then
        // "Preset N"; input is capped at 32 characters.
        nameField.method_1852(typed != null ? typed : existing != null ? existing.getName() : "Preset " + editingSlot);
        method_37063(nameField);

        // --- Prayer toggle buttons -------------------------------------------
        int from = editorScroll;
        // Only indices from editorScroll up to min(size, scroll + rows) get buttons, e.g. scroll 3
        // with 7 prayers shows indices 3 to 6.
        int to   = Math.min(availablePrayers.size(), editorScroll + visRows);
        for (int i = from; i < to; i++) {
            Prayer prayer    = availablePrayers.get(i);
            boolean checked  = selectedPrayers.contains(prayer.getId());
            boolean isCurse  = prayer.getType() == PrayerType.CURSE;
            String checkMark = checked ? "§a✔ " : "§8○ ";
            String color     = isCurse ? "§5" : "§b";
            String label     = checkMark + color + prayer.getDisplayName();

            PrayerConfig.PrayerRules rules = PrayerConfig.INSTANCE.getRules(prayer.getId());
            label += " §8[T" + rules.tier_required + "]";

            // A row can be toggled only if it is already checked or fewer than MAX_PRAYERS ids are
            // chosen; once full, the other rows turn grey with "[full]" and are inactive.
            boolean canSelect = checked || selectedPrayers.size() < PrayerPreset.MAX_PRAYERS;
            if (!canSelect) label = "§8○ §8" + prayer.getDisplayName() + " §8[full]";

            int fy = listStartY + (i - from) * 22;
            // The handler checks the limit again against the current list before adding, and a
            // second click on a checked row removes it.
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(label), b -> {
                String id = prayer.getId();
                if (selectedPrayers.contains(id)) {
                    selectedPrayers.remove(id);
                } else if (selectedPrayers.size() < PrayerPreset.MAX_PRAYERS) {
                    selectedPrayers.add(id);
                }
                method_25426(); // rebuild to show toggled state
            }).method_46434(bx, fy, 236, 20).method_46431();
            btn.field_22763 = canSelect || checked;
            method_37063(btn);
        }

        // --- Scroll arrows (only when list overflows) -------------------------
        if (editorScroll > 0) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▲"), b -> {
                editorScroll = Math.max(0, editorScroll - 1);
                method_25426();
            }).method_46434(px + W - 18, listStartY, 14, 14).method_46431());
        }
        if (editorScroll < editorMaxScroll) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▼"), b -> {
                editorScroll = Math.min(editorMaxScroll, editorScroll + 1);
                method_25426();
            }).method_46434(px + W - 18, listStartY + visRows * 22 - 14, 14, 14).method_46431());
        }

        // --- Footer buttons ---------------------------------------------------
        int footerY = py + H - 28;
        method_37063(class_4185.method_46430(class_2561.method_43470("§aSave"), b -> savePreset())
                .method_46434(bx, footerY, 78, 20).method_46431());
        // Clears only the working selection; the name field is kept and nothing is sent until
        // Save.
        method_37063(class_4185.method_46430(class_2561.method_43470("§cClear"), b -> {
            selectedPrayers.clear();
            method_25426();
        }).method_46434(bx + 84, footerY, 58, 20).method_46431());
        // Back leaves the cache untouched; the unsaved selection is discarded the next time
        // openPresetEditor runs.
        method_37063(class_4185.method_46430(class_2561.method_43470("← Back"), b -> {
            presetPhase = PresetPhase.SLOT_PICKER;
            method_25426();
        }).method_46434(bx + 148, footerY, 78, 20).method_46431());
    }

    // -- Save ----------------------------------------------------------------

    private void savePreset() {
        // A blank or whitespace-only name falls back to "Preset N".
        String name = nameField != null ? nameField.method_1882().trim() : "";
        if (name.isEmpty()) name = "Preset " + editingSlot;
        // The selection is copied so later toggles don't change the preset that was sent and
        // cached.
        PrayerPreset preset = new PrayerPreset(editingSlot, name, new ArrayList<>(selectedPrayers));
        // Send to server
        ClientPlayNetworking.send(PresetNetworkHandler.PRESET_SAVE,
                PresetNetworkHandler.buildSaveBuf(preset));
        // Optimistically update local cache
        List<PrayerPreset> all = new ArrayList<>(ClientPresetData.getAll());
        // The cache is rebuilt by dropping this slot's entry and adding the new preset unless it
        // is empty, so an empty save makes the slot picker show "Empty".
        all.removeIf(p -> p.getSlot() == editingSlot);
        if (!preset.isEmpty()) all.add(preset);
        ClientPresetData.update(all);
        // Returns to the slot picker, whose labels now read the updated cache.
        presetPhase = PresetPhase.SLOT_PICKER;
        method_25426();
    }

    // ── TITHE tab ─────────────────────────────────────────────────────────

    private void buildTitheTab() {
        int bx = px + 20;
        int by = py + 32 + 22 + 10;

        String pledged = ClientRepData.getPledgedGod();
        // Without a pledge no button is added; the render pass shows the warning text instead.
        if (pledged == null || pledged.isEmpty()) return;

        // Single tithe button — sends the shrine position to the server
        method_37063(class_4185.method_46430(class_2561.method_43470("§f\ue062 Tithe Held Anima"), b -> {
            class_2540 buf = PacketByteBufs.create();
            buf.method_10807(shrinePos);
            ClientPlayNetworking.send(ShrineNetworkHandler.SHRINE_TITHE, buf);
        }).method_46434(bx, by, 220, 24).method_46431());
    }

    // ── Rendering ─────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Draw order is dimmed backdrop, panel texture, header text, and then the widgets via
        // super, so buttons appear above the text.
        method_25420(ctx);
        ctx.method_25290(BACKGROUND_TEXTURE, px, py, 0.0F, 0.0F, W, H, W, H);

        // Tab content area label
        int headerY = py + 32 + 22 - 8;
        switch (currentTab) {
            case PLEDGE -> ctx.method_51439(field_22793,
                    class_2561.method_43470("§6Choose a god to pledge your devotion."),
                    px + 12, headerY, 0xFFFFFF, false);
            case PRESETS -> {
                if (presetPhase == PresetPhase.SLOT_PICKER) {
                    ctx.method_51439(field_22793,
                            class_2561.method_43470("§3Select a preset slot to edit."),
                            px + 12, headerY, 0xFFFFFF, false);
                } else {
                    String sel = "§8(" + selectedPrayers.size() + "/3)";
                    ctx.method_51439(field_22793,
                            class_2561.method_43470("§3Slot " + editingSlot + " §7" + sel),
                            px + 12, headerY, 0xFFFFFF, false);
                }
            }
            case TITHE -> {
                String pledged = ClientRepData.getPledgedGod();
                if (pledged != null && !pledged.isEmpty()) {
                    // If fromId finds no god, the raw id is shown as the name.
                    God god = God.fromId(pledged);
                    String godName = god != null ? god.displayName() : pledged;
                    ctx.method_51439(field_22793,
                            class_2561.method_43470("§2Tithe anima to gain §e" + godName + " §2reputation."),
                            px + 12, headerY, 0xFFFFFF, false);
                    // Show conversion rates
                    int ty = py + 32 + 22 + 42;
                    ctx.method_51439(field_22793,
                            class_2561.method_43470("§7Conversion Rates:"),
                            px + 20, ty, 0xFFFFFF, false);
                    ty += 14;
                    // labels and values are parallel arrays read by the same index; the table is
                    // for display only, starting at py+110 and 12 px per line.
                    String[] labels = {
                        "Raw Anima", "Anima Shard", "Anima Ingot",
                        "Minor Crystal", "Moderate Crystal",
                        "Major Crystal", "Chaotic Crystal",
                        "Superior Crystal", "Pristine Crystal"
                    };
                    int[] values = {1, 5, 15, 25, 40, 60, 85, 120, 200};
                    for (int i = 0; i < labels.length; i++) {
                        ctx.method_51439(field_22793,
                                class_2561.method_43470("§8• §7" + labels[i] + " §8→ §a+" + values[i] + " rep"),
                                px + 24, ty, 0xFFFFFF, false);
                        ty += 12;
                    }
                } else {
                    ctx.method_51439(field_22793,
                            class_2561.method_43470("§cYou must pledge to a god first!"),
                            px + 12, headerY, 0xFFFFFF, false);
                }
            }
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    // ── Input ──────────────────────────────────────────────────────────────

    @Override
    public boolean method_25401(double mx, double my, double amount) {
        // In the editor, a positive wheel amount lowers the offset, clamped to 0..editorMaxScroll.
        // The cast truncates, e.g. 2 - 0.5 = 1.5 becomes 1. Returning true consumes the event;
        // other tabs defer to the superclass.
        if (currentTab == Tab.PRESETS && presetPhase == PresetPhase.EDITOR) {
            editorScroll = (int) Math.max(0, Math.min(editorMaxScroll, editorScroll - amount));
            method_25426();
            return true;
        }
        return super.method_25401(mx, my, amount);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // A focused name field sees every key first, and the screen handles the key only when the
        // field returns false.
        if (nameField != null && nameField.method_25370()) {
            // Let the text field consume all keys while focused.
            // Only fall through to the screen if the field itself has no use for the key.
            return nameField.method_25404(keyCode, scanCode, modifiers)
                    || super.method_25404(keyCode, scanCode, modifiers);
        }
        // A key matching this binding from the game options closes the screen and is consumed. It
        // is checked after the text field, so typing that key into the name doesn't close the
        // screen.
        if (field_22787 != null && field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    // ── Cleanup ────────────────────────────────────────────────────────────

    @Override
    public void method_25432() {
        // The close packet is sent each time the screen is removed, carrying the same shrine
        // position as the other packets.
        super.method_25432();
        // Tell the server the player left the shrine
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(shrinePos);
        ClientPlayNetworking.send(ShrineNetworkHandler.SHRINE_CLOSE, buf);
    }

    @Override
    public boolean method_25421() {
        return false; // Shrine is not a pause menu — game keeps ticking
    }
}
