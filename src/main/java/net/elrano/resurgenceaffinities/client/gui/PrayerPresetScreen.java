/*
 * Lets the player fill preset slots with prayers from the pledged god's pool, in two phases chosen
 * by the phase field. After every state change (phase switch, toggle, scroll, Clear, save) the
 * screen calls its own init again, which clears all widgets and rebuilds the slot list or the
 * editor from phase, editingSlot, selectedPrayers and editorScroll. Presets are read from
 * ClientPresetData, and the pool comes from PrayerRegistry for the god in ClientRepData. Saving
 * sends the preset to the server and writes it into the local cache at once. Closing returns to
 * the parent screen.
 */
package net.elrano.resurgenceaffinities.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgenceaffinities.client.data.ClientPresetData;
import net.elrano.resurgenceaffinities.client.data.ClientRepData;
import net.elrano.resurgenceaffinities.config.prayer.PrayerConfig;
import net.elrano.resurgenceaffinities.data.PlayerPresetData;
import net.elrano.resurgenceaffinities.network.PresetNetworkHandler;
import net.elrano.resurgenceaffinities.prayer.PrayerType;
import net.elrano.resurgenceaffinities.presets.PrayerPreset;
import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The Preset Manager screen.
 *
 * <p>Phase 1 – Slot picker: shows 5 preset slots with name + abbreviated prayer list.
 * Click any slot to enter Phase 2.
 *
 * <p>Phase 2 – Editor: edit the chosen slot, pick up to 3 prayers from the pledged god's
 * pool. The player names the preset, then saves or goes back.
 */
public class PrayerPresetScreen extends class_437 {

    // ── Layout ────────────────────────────────────────────────────────────────
    private static final int W            = 260;
    /**
     * Pixel heights; editorVisibleRows subtracts header, name area, footer and 8 px of padding
     * from H to size the prayer list.
     */
    private static final int H            = 220;
    private static final int SLOT_ROW_H   = 24;
    private static final int EDIT_ROW_H   = 20;
    private static final int HEADER_H     = 30;
    private static final int FOOTER_H     = 28;
    private static final int NAME_H       = 22;

    /**
     * Top-left corner of the centred panel, recomputed on each init so a resize recentres it; e.g.
     * a 480 px wide screen gives px = (480 - 260) / 2 = 110.
     */
    private int px, py;

    // ── State ─────────────────────────────────────────────────────────────────
    private enum Phase { SLOT_PICKER, EDITOR }
    /**
     * Kept across rebuilds because init reads it to decide which widgets to build; the screen
     * starts on the slot list.
     */
    private Phase phase = Phase.SLOT_PICKER;

    /** The slot we're currently editing (1–5). */
    private int editingSlot = 0;

    /** Prayer IDs selected in the editor. */
    private final List<String> selectedPrayers = new ArrayList<>();

    /** All prayers available for the pledged god. */
    private List<Prayer> availablePrayers = new ArrayList<>();

    /** Scroll offset into availablePrayers list (editor phase). */
    private int editorScroll = 0;
    /**
     * Largest valid editorScroll, recomputed in init from the pool size and the visible row count.
     */
    private int editorMaxScroll = 0;

    /** Name text field widget. */
    private class_342 nameField;

    /**
     * Screen restored by method_25419 when this one closes.
     */
    private final class_437 parent;

    public PrayerPresetScreen(class_437 parent) {
        super(class_2561.method_43470("Prayer Presets"));
        this.parent = parent;
    }

    // ── Init ──────────────────────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        px = (this.field_22789 - W) / 2;
        py = (this.field_22790 - H) / 2;

        // Load available prayers for the player's pledged god
        String pledged = ClientRepData.getPledgedGod();
        // With no pledged god the previous pool is kept, which starts as an empty list, so the
        // editor then lists no prayers.
        if (pledged != null && !pledged.isEmpty()) {
            availablePrayers = PrayerRegistry.getPrayersForGod(pledged);
        }

        // Compute max scroll for editor
        int visibleInEditor = editorVisibleRows();
        // Worked: 6 visible rows and 10 prayers give a max of 4; the clamp below keeps an old
        // offset valid if the pool shrank.
        editorMaxScroll = Math.max(0, availablePrayers.size() - visibleInEditor);
        editorScroll = Math.min(editorScroll, editorMaxScroll);

        // Drops every widget before rebuilding; since init runs again after each change, skipping
        // this would stack duplicate buttons.
        method_37067();
        if (phase == Phase.SLOT_PICKER) {
            buildSlotPicker();
        } else {
            buildEditor();
        }
    }

    // ── Phase 1: Slot picker ──────────────────────────────────────────────────

    private void buildSlotPicker() {
        int bx = px + 12;
        int by = py + HEADER_H;

        // Slots are 1-based and each button sits 27 px below the previous one (24 px row plus 3 px
        // gap), so slot 3 starts at py + 30 + 54.
        for (int slot = 1; slot <= PlayerPresetData.MAX_PRESETS; slot++) {
            // Copied into an effectively final local so each button's lambda opens its own slot.
            final int s = slot;
            PrayerPreset existing = ClientPresetData.get(slot);
            String label = buildSlotLabel(slot, existing);
            method_37063(class_4185.method_46430(
                    class_2561.method_43470(label),
                    b -> openEditor(s)
            ).method_46434(bx, by + (slot - 1) * (SLOT_ROW_H + 3), W - 24, SLOT_ROW_H).method_46431());
        }

        // Back button
        method_37063(class_4185.method_46430(
                class_2561.method_43470("← Back"),
                b -> method_25419()
        ).method_46434(px + 12, py + H - 24, 80, 20).method_46431());
    }

    private String buildSlotLabel(int slot, PrayerPreset preset) {
        // A missing or empty preset shows as a grey Empty label; the § pairs are Minecraft colour
        // codes.
        if (preset == null || preset.isEmpty()) {
            return "§8[" + slot + "] §7Empty";
        }
        StringBuilder sb = new StringBuilder("§6[").append(slot).append("] §e")
                .append(preset.getName())
                .append(" §8— §7");
        List<String> ids = preset.getPrayerIds();
        // Example: preset Dawn in slot 2 with prayers A and B yields §6[2] §eDawn §8— §7A§8, §7B;
        // an ID PrayerRegistry does not know is shown raw.
        for (int i = 0; i < ids.size(); i++) {
            Prayer p = PrayerRegistry.get(ids.get(i));
            sb.append(p != null ? p.getDisplayName() : ids.get(i));
            if (i < ids.size() - 1) sb.append("§8, §7");
        }
        return sb.toString();
    }

    /**
     * Resets the scroll to the top and discards the old name field. selectedPrayers is refilled
     * from the cached preset's IDs into its own list, so toggles leave the cached preset untouched
     * until saved.
     */
    private void openEditor(int slot) {
        editingSlot = slot;
        editorScroll = 0;
        nameField = null;
        selectedPrayers.clear();
        PrayerPreset existing = ClientPresetData.get(slot);
        if (existing != null) selectedPrayers.addAll(existing.getPrayerIds());
        phase = Phase.EDITOR;
        // Rebuild the widgets for the editor phase
        method_25426();
    }

    // ── Phase 2: Editor ───────────────────────────────────────────────────────

    private int editorVisibleRows() {
        // rows that fit between name field and footer
        int usableH = H - HEADER_H - NAME_H - FOOTER_H - 8;
        // With the current constants: 220 - 30 - 22 - 28 - 8 = 132 px, and 132 / 22 px per row = 6
        // rows.
        return usableH / (EDIT_ROW_H + 2);
    }

    private void buildEditor() {
        int bx     = px + 12;
        int nameY  = py + HEADER_H;
        // The list begins 4 px below the 22 px name area, i.e. at py + 56.
        int listY  = nameY + NAME_H + 4;
        int visRows = editorVisibleRows();

        // Preset name field
        PrayerPreset existing = ClientPresetData.get(editingSlot);
        // A new field is made on every rebuild. It keeps the name typed before a toggle, scroll or
        // Clear; openEditor drops the old field, so a slot opens with its cached name.
        String typed = nameField != null ? nameField.method_1882() : null;
        nameField = new class_342(field_22793, bx, nameY, W - 24, 20,
                class_2561.method_43470("Preset name"));
        // Caps the name at 32 characters.
        nameField.method_1880(32);
        // Initial text priority: whatever was typed before this rebuild, then the cached preset's
        // name, then Preset N.
        nameField.method_1852(typed != null ? typed : existing != null ? existing.getName() : "Preset " + editingSlot);
        method_37063(nameField);

        // Prayer checkboxes
        int from = editorScroll;
        // Only the window from editorScroll to editorScroll + visRows gets buttons; e.g. offset 2
        // with 6 rows over 10 prayers shows indexes 2 to 7.
        int to   = Math.min(availablePrayers.size(), editorScroll + visRows);
        for (int i = from; i < to; i++) {
            Prayer prayer = availablePrayers.get(i);
            boolean checked = selectedPrayers.contains(prayer.getId());
            boolean isCurse = prayer.getType() == PrayerType.CURSE;

            String checkMark = checked ? "§a✔ " : "§8○ ";
            String color     = isCurse ? "§5" : "§b";
            String label     = checkMark + color + prayer.getDisplayName();

            // Show tier requirement
            PrayerConfig.PrayerRules rules = PrayerConfig.INSTANCE.getRules(prayer.getId());
            // Appends the required tier from the prayer's config rules, e.g. [T2].
            label += " §8[T" + rules.tier_required + "]";

            // Disable button if already 3 selected and this one is not selected
            boolean canSelect = checked || selectedPrayers.size() < PrayerPreset.MAX_PRAYERS;
            // Once MAX_PRAYERS are chosen, unchecked rows are greyed and marked full; checked rows
            // stay usable so they can be unticked.
            if (!canSelect) label = "§8○ §8" + prayer.getDisplayName() + " §8[full]";

            // Row position is relative to the window, so the first visible prayer always sits at
            // listY.
            int fy = listY + (i - from) * (EDIT_ROW_H + 2);
            class_4185 btn = class_4185.method_46430(
                    class_2561.method_43470(label),
                    b -> togglePrayer(prayer)
            ).method_46434(bx, fy, W - 24, EDIT_ROW_H).method_46431();
            // Inactive buttons ignore clicks, which keeps the selection within the cap from the
            // UI.
            btn.field_22763 = canSelect || checked;
            method_37063(btn);
        }

        // Scroll arrows
        if (editorScroll > 0) {
            // The up arrow appears only when rows are hidden above; each click moves one row and
            // rebuilds.
            method_37063(class_4185.method_46430(class_2561.method_43470("▲"),
                    b -> { editorScroll = Math.max(0, editorScroll - 1); method_25426(); }
            ).method_46434(px + W - 18, listY, 14, 14).method_46431());
        }
        if (editorScroll < editorMaxScroll) {
            // The down arrow is aligned to the bottom of the last visible row: listY + 6 × 22 - 14
            // = listY + 118.
            method_37063(class_4185.method_46430(class_2561.method_43470("▼"),
                    b -> { editorScroll = Math.min(editorMaxScroll, editorScroll + 1); method_25426(); }
            ).method_46434(px + W - 18, listY + visRows * (EDIT_ROW_H + 2) - 14, 14, 14).method_46431());
        }

        // Footer: Save / Clear / Back
        int footerY = py + H - FOOTER_H + 4;
        // The footer row sits at py + 196; the three buttons span bx to bx + 226, inside the
        // panel.
        method_37063(class_4185.method_46430(
                class_2561.method_43470("§aSave"),
                b -> savePreset()
        ).method_46434(bx, footerY, 78, 20).method_46431());

        // Clear empties only the selection; the typed name survives the rebuild.
        method_37063(class_4185.method_46430(
                class_2561.method_43470("§cClear"),
                b -> { selectedPrayers.clear(); method_25426(); }
        ).method_46434(bx + 84, footerY, 58, 20).method_46431());

        // Back leaves unsaved selections behind; openEditor reloads from the cache the next time a
        // slot is opened.
        method_37063(class_4185.method_46430(
                class_2561.method_43470("← Back"),
                b -> { phase = Phase.SLOT_PICKER; method_25426(); }
        ).method_46434(bx + 148, footerY, 78, 20).method_46431());
    }

    /**
     * Adding past MAX_PRAYERS is ignored here too; the rebuild afterwards refreshes every
     * checkmark and full label.
     */
    private void togglePrayer(Prayer prayer) {
        String id = prayer.getId();
        if (selectedPrayers.contains(id)) {
            selectedPrayers.remove(id);
        } else if (selectedPrayers.size() < PrayerPreset.MAX_PRAYERS) {
            selectedPrayers.add(id);
        }
        method_25426();
    }

    private void savePreset() {
        // A blank or whitespace-only name becomes Preset N, e.g. Preset 3 for slot 3.
        String name = nameField != null ? nameField.method_1882().trim() : "";
        if (name.isEmpty()) name = "Preset " + editingSlot;

        // Takes its own copy of the selection, so later edits to selectedPrayers do not change the
        // preset being sent.
        PrayerPreset preset = new PrayerPreset(editingSlot, name,
                new ArrayList<>(selectedPrayers));

        // Send to server
        ClientPlayNetworking.send(PresetNetworkHandler.PRESET_SAVE,
                PresetNetworkHandler.buildSaveBuf(preset));

        // Update local cache immediately
        List<PrayerPreset> all = new ArrayList<>(ClientPresetData.getAll());
        // Replaces this slot's entry in a copy of the cache; an empty preset is left out, so the
        // slot reads as Empty without waiting for the server.
        all.removeIf(p -> p.getSlot() == editingSlot);
        if (!preset.isEmpty()) all.add(preset);
        ClientPresetData.update(all);

        // Back to slot picker
        phase = Phase.SLOT_PICKER;
        method_25426();
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Background first, then the panel fill and 1 px border, the title and divider, and child
        // widgets last so they draw on top.
        method_25420(ctx);

        // Main panel
        ctx.method_25294(px, py, px + W, py + H, 0xD0101010);
        ctx.method_49601(px, py, W, H, 0xFF2A2A2A);

        // Header title
        String title = phase == Phase.SLOT_PICKER ? "§6✦ §ePreset Manager"
                : "§6Slot " + editingSlot + " §7" + "§8(" + selectedPrayers.size() + "/3 selected)";
        ctx.method_51439(field_22793, class_2561.method_43470(title), px + 10, py + 10, 0xFFFFFF, false);

        // Divider under header
        ctx.method_25294(px, py + HEADER_H - 2, px + W, py + HEADER_H - 1, 0xFF2A2A2A);

        // Render all child widgets
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25401(double mx, double my, double amount) {
        if (phase == Phase.EDITOR) {
            // Wheel up gives a positive amount and lowers the offset, e.g. offset 2 scrolled by 1
            // becomes 1, clamped to 0..editorMaxScroll; the slot list passes the event on.
            editorScroll = (int) Math.max(0, Math.min(editorMaxScroll, editorScroll - amount));
            method_25426();
            return true;
        }
        return super.method_25401(mx, my, amount);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Don't let the inventory key close the screen while typing in the name field
        if (nameField != null && nameField.method_25370()) {
            // The focused field handles the key first, and the screen's own handling runs only if
            // the field declines it, so the close check below is skipped.
            return nameField.method_25404(keyCode, scanCode, modifiers)
                    || super.method_25404(keyCode, scanCode, modifiers);
        }
        // Outside the name field, the inventory key closes the screen.
        if (field_22787 != null && field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // Returns to the parent screen instead of leaving the screen stack.
        if (field_22787 != null) field_22787.method_1507(parent);
    }

    /**
     * Returning false keeps the game running while this screen is open.
     */
    @Override
    public boolean method_25421() { return false; }
}
