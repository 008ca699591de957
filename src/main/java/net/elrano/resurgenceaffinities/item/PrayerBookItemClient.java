/*
 * Client-only helpers for the prayer book: opening its screen and filling its tooltip from
 * client-side prayer and reputation data. The basic tooltip shows a description, the pledged god
 * and a shift hint. The detailed tooltip lists active prayers and their total anima drain. Unknown
 * ids are handled per section: an unknown god id is shown raw, while unknown prayer ids are left
 * out.
 */
package net.elrano.resurgenceaffinities.item;

import java.util.List;
import java.util.Set;

import net.elrano.resurgenceaffinities.client.data.ClientPrayerData;
import net.elrano.resurgenceaffinities.client.data.ClientRepData;
import net.elrano.resurgenceaffinities.client.gui.PrayerSelectionScreen;
import net.elrano.resurgenceaffinities.prayer.PrayerType;
import net.elrano.resurgenceaffinities.registry.PrayerRegistry;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.resurgenceaffinities.system.Prayer;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class PrayerBookItemClient {

    private PrayerBookItemClient() {}

    // ─── Screen ───────────────────────────────────────────────────────────────

    public static void openPrayerScreen() {
        class_310 client = class_310.method_1551();
        // The screen is opened through client.execute, which schedules it as a task on the client
        // thread.
        client.execute(() -> client.method_1507(new PrayerSelectionScreen()));
    }

    // ─── Tooltip ──────────────────────────────────────────────────────────────

    public static boolean isShiftDown() {
        return class_437.method_25442();
    }

    public static void appendDetailedTooltip(List<class_2561> tooltip) {
        appendActivePrayers(tooltip);
    }

    public static void appendBasicTooltip(List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("Harness the power of the gods.")
            .method_27692(class_124.field_1080));

        appendPledgedGod(tooltip);

        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("Press ").method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470("[").method_27692(class_124.field_1063)
            .method_10852(class_2561.method_43470("SHIFT").method_27692(class_124.field_1054)
            .method_10852(class_2561.method_43470("]").method_27692(class_124.field_1063)
            .method_10852(class_2561.method_43470(" for more info.").method_27692(class_124.field_1080))))));
    }

    private static void appendPledgedGod(List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("Pledged to: ")
            .method_27692(class_124.field_1080)
            .method_10852(buildGodText(ClientRepData.getPledgedGod())));
    }

    private static class_2561 buildGodText(String pledgedId) {
        // A missing or empty pledge shows "None" instead of an id.
        if (pledgedId == null || pledgedId.isEmpty())
            return class_2561.method_43470("None").method_27692(class_124.field_1063);

        God god = God.fromId(pledgedId);
        // An id that God does not recognise is still shown, as the raw id in gray.
        if (god == null)
            return class_2561.method_43470(pledgedId).method_27692(class_124.field_1080);

        // The mask keeps only the RGB part of the bar color, for example 0xFF55AAFF becomes
        // 0x55AAFF, because the text color has no alpha.
        int color = god.barColor() & 0x00FFFFFF;
        return class_2561.method_43470(god.icon() + " ")
            .method_10852(class_2561.method_43470(god.displayName())
                .method_10862(class_2583.field_24360.method_36139(color)));
    }

    private static void appendActivePrayers(List<class_2561> tooltip) {
        Set<String> active = ClientPrayerData.getActivePrayers();
        // With no active prayers, the tooltip points to the book instead of showing a header and
        // drain line.
        if (active.isEmpty()) {
            tooltip.add(class_2561.method_43470("No active prayers").method_27692(class_124.field_1063));
            tooltip.add(class_2561.method_43473());
            tooltip.add(class_2561.method_43470("Right-click to open the Prayer Book.")
                .method_27692(class_124.field_1054));
            return;
        }

        tooltip.add(class_2561.method_43470("Active Prayers:").method_27692(class_124.field_1065));

        for (String id : active) {
            Prayer prayer = PrayerRegistry.get(id);
            // Ids missing from the registry are skipped without a line.
            if (prayer == null) continue;
            boolean isCurse = prayer.getType() == PrayerType.CURSE;
            class_124 nameColor = isCurse ? class_124.field_1064 : class_124.field_1075;
            // The bullets color themselves with section-sign format codes, purple for curses and
            // aqua otherwise, matching the name colors above.
            String bullet = isCurse ? "§5⬡ " : "§b✦ ";
            tooltip.add(class_2561.method_43470(bullet)
                .method_10852(class_2561.method_43470(prayer.getDisplayName()).method_27692(nameColor)));
        }

        tooltip.add(class_2561.method_43473());
        float drain = ClientPrayerData.getTotalDrainPerSec();
        // The drain line appears only when the total is positive. A drain of 1.5 prints "1.50
        // anima/sec", and the decimal separator follows the default locale.
        if (drain > 0f) {
            tooltip.add(class_2561.method_43470("Drain:").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.format("%.2f anima/sec", drain))
                    .method_27692(class_124.field_1061)));
        }
    }
}
