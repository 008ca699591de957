/*
 * Draws a textured 250×215 panel with one reputation progress bar per God.values() entry, each 29
 * px below the last, starting at y + 45. For each god, ClientRepData supplies the rep and
 * BlessingsConfig supplies seven tier thresholds. getCurrentTier, getNextThreshold and
 * getPreviousThreshold turn those into the tier name, the bar fill and the percentage between the
 * surrounding thresholds. A header shows the pledged god when its id resolves. Hovering a bar
 * draws a tooltip with current and total rep and, below the top tier, what the next tier needs.
 */
package net.elrano.resurgenceaffinities.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgenceaffinities.client.data.ClientRepData;
import net.elrano.resurgenceaffinities.config.blessings.BlessingsConfig;
import net.elrano.resurgenceaffinities.system.God;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ReputationScreen extends class_437 {

    public static final class_2960 BACKGROUND_TEXTURE =
            new class_2960("resurgence-affinities", "textures/gui/reputation_background.png");

    private static final int BAR_WIDTH  = 120;
    private static final int BAR_HEIGHT = 10;
    /**
     * Vertical distance between bars; each god's label sits 12 px above its bar, inside this gap.
     */
    private static final int SPACING    = 29;
    private static final int MAX_REP    = 15000;

    /**
     * Panel size; init sets x and y from it to center the panel.
     */
    private int backgroundWidth  = 250;
    private int backgroundHeight = 215;
    private int x;
    private int y;

    public ReputationScreen(String title) {
        super(class_2561.method_43471("screen.affinities.reputation.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // For example, a 480 px wide window gives x = 115. Render positions everything from x and
        // y, so init must run first.
        x = (this.field_22789 - backgroundWidth)  / 2;
        y = (this.field_22790 - backgroundHeight) / 2;
    }

    /**
     * Returning false keeps the game running while the screen is open.
     */
    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        // Draws the 250×215 region from the top-left corner of a texture treated as 256×256.
        context.method_25290(BACKGROUND_TEXTURE, x, y, 0.0F, 0.0F, backgroundWidth, backgroundHeight, 256, 256);

        context.method_51439(this.field_22793,
                class_2561.method_43469("screen.affinities.reputation.title", this.field_22785)
                        .method_27695(class_124.field_1067, class_124.field_1080),
                x + 10, y + 15, 0xFFFFFF, false);

        String pledgedGod = ClientRepData.getPledgedGod();
        // With no pledge, or with an id that God.fromId does not resolve, the pledge line is
        // skipped.
        if (pledgedGod != null && !pledgedGod.isEmpty()) {
            God god = God.fromId(pledgedGod);
            if (god != null) {
                // Centered at width / 2 + 15, to the right of the title.
                context.method_27534(this.field_22793,
                        class_2561.method_43470("Pledged to: ")
                                .method_27692(class_124.field_1080)
                                .method_10852(class_2561.method_43470(god.displayName())
                                        .method_27692(class_124.field_1054)),
                        this.field_22789 / 2 + 15, y + 15, 0xFFFFFF);
            }
        }

        int barY = y + 45;
        // Bars follow the order of God.values().
        for (God god : God.values()) {
            renderGodBar(context, god, barY, mouseX, mouseY);
            barY += SPACING;
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void renderGodBar(class_332 context, God god, int barY, int mouseX, int mouseY) {
        int rep = ClientRepData.getRep(god.id());

        BlessingsConfig.GodBlessingRules rules =
                BlessingsConfig.INSTANCE.getRulesForGod(god.id());

        int currentTier   = getCurrentTier(rep, rules);
        int nextThreshold = getNextThreshold(rep, rules);
        // The previous and next thresholds bracket rep; at tier 0 the lower bound is 0.
        int previousThreshold = getPreviousThreshold(rep, rules);

        int fill;
        // nextThreshold is -1 at the top tier, which this test catches, and the bar is then drawn
        // full.
        if (nextThreshold > 0) {
            int range    = nextThreshold - previousThreshold;
            int progress = rep - previousThreshold;
            // Fill is the share of the current tier's span times the bar width, capped at 120. For
            // example, thresholds 1000 and 2500 with rep 1750 give 750 * 120 / 1500 = 60 px.
            fill = Math.min((progress * BAR_WIDTH) / range, BAR_WIDTH);
        } else {
            fill = BAR_WIDTH;
        }

        int baseColor = god.barColor();
        // Keeps the bar color's RGB and sets alpha to 0xAA, so 0xFF3366CC becomes 0xAA3366CC. It
        // is drawn over the top 5 px of the fill.
        int highlightColor = (baseColor & 0x00FFFFFF) | 0xAA000000;

        int barX    = x + 35;
        int labelX  = x + 15;
        // The rep number sits 8 px right of the bar's end, at x + 163.
        int repX    = barX + BAR_WIDTH + 8;

        String tierName   = getTierName(currentTier);
        class_124 tierColor = getTierColor(currentTier);
        // The title line is the icon, then the name in the god's bar color, then the tier name in
        // that tier's formatting.
        class_2561 godTitle = class_2561.method_43470(god.icon()).method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(" " + god.displayName())
                        .method_10862(class_2583.field_24360.method_36139(god.barColor()))
                        .method_10852(class_2561.method_43470(" [" + tierName + "]").method_27692(tierColor)));
        context.method_51439(this.field_22793, godTitle, labelX, barY - 12, 0xFFFFFF, false);

        // Order matters: the dark track first, then the fill, then the highlight over its upper
        // half, then a 1 px border drawn just outside the bar.
        context.method_25294(barX, barY, barX + BAR_WIDTH, barY + BAR_HEIGHT, 0xFF333333);
        context.method_25294(barX, barY, barX + fill,      barY + BAR_HEIGHT, baseColor);
        context.method_25294(barX, barY, barX + fill,      barY + 5,          highlightColor);
        context.method_49601(barX - 1, barY - 1, BAR_WIDTH + 2, BAR_HEIGHT + 2, 0xFF000000);

        class_2561 repText = class_2561.method_43470(String.valueOf(rep)).method_27692(class_124.field_1054);
        context.method_51439(this.field_22793, repText, repX, barY + 2, 0xFFFFFF, false);

        class_2561 centerText;
        if (nextThreshold > 0) {
            // Uses the same span as the fill but in floating point; for example, rep 1750 between
            // 1000 and 2500 shows 50.00%.
            double percentage = (rep - previousThreshold) * 100.0 / (nextThreshold - previousThreshold);
            String displayText = String.format("%.2f%%", percentage);
            centerText = class_2561.method_43470(displayText).method_27692(class_124.field_1074);
        } else {
            centerText = class_2561.method_43470("MAX").method_27695(class_124.field_1074, class_124.field_1067);
        }

        int textWidth = this.field_22793.method_27525(centerText);
        // Centers the text inside the bar using its measured width.
        int textX = barX + (BAR_WIDTH - textWidth) / 2;
        context.method_51439(this.field_22793, centerText, textX, barY + 1, 0xFFFFFF, false);

        // The hit test includes the bar's edges.
        if (mouseX >= barX && mouseX <= barX + BAR_WIDTH
                && mouseY >= barY && mouseY <= barY + BAR_HEIGHT) {

            // Read from a separate ClientRepData stat, not derived from the current rep.
            int totalGained = ClientRepData.getTotalRepStat(god.id());
            List<class_2561> tooltipLines = new ArrayList<>();
            tooltipLines.add(
                    class_2561.method_43470(god.icon()).method_27692(class_124.field_1068)
                            .method_10852(class_2561.method_43470(" "))
                            .method_10852(class_2561.method_43470(god.displayName())
                                    .method_10862(class_2583.field_24360
                                            .method_36139(god.barColor())
                                            .method_10982(true))));
            tooltipLines.add(class_2561.method_43470(" "));
            tooltipLines.add(class_2561.method_43470("Current: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(String.valueOf(rep)).method_27692(class_124.field_1054)));
            tooltipLines.add(class_2561.method_43470("Total Gained: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(String.valueOf(totalGained)).method_27692(class_124.field_1060)));

            // Next-tier lines appear only below the top tier, so currentTier + 1 here is at most 7
            // when thresholds rise from tier 1 to tier 7.
            if (nextThreshold > 0) {
                tooltipLines.add(class_2561.method_43470(""));
                tooltipLines.add(class_2561.method_43470("Next Tier: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(getTierName(currentTier + 1))
                                .method_27692(getTierColor(currentTier + 1))));
                tooltipLines.add(class_2561.method_43470("Required: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.valueOf(nextThreshold)).method_27692(class_124.field_1075)));
                tooltipLines.add(class_2561.method_43470("Remaining: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.valueOf(nextThreshold - rep)).method_27692(class_124.field_1061)));
            }

            // The tooltip is drawn inside the bar loop, before the widgets render.
            context.method_51434(this.field_22793, tooltipLines, mouseX, mouseY);
        }
    }

    /**
     * Checks from tier 7 down and returns the first threshold reached, matching the tier
     * calculation in PrayerSelectionScreen.
     */
    private int getCurrentTier(int rep, BlessingsConfig.GodBlessingRules rules) {
        if (rep >= rules.tier7_threshold) return 7;
        if (rep >= rules.tier6_threshold) return 6;
        if (rep >= rules.tier5_threshold) return 5;
        if (rep >= rules.tier4_threshold) return 4;
        if (rep >= rules.tier3_threshold) return 3;
        if (rep >= rules.tier2_threshold) return 2;
        if (rep >= rules.tier1_threshold) return 1;
        return 0;
    }

    /**
     * Returns the lowest threshold above rep, checking upward from tier 1, or -1 once every
     * threshold is reached. It agrees with getCurrentTier only when the thresholds ascend.
     */
    private int getNextThreshold(int rep, BlessingsConfig.GodBlessingRules rules) {
        if (rep < rules.tier1_threshold) return rules.tier1_threshold;
        if (rep < rules.tier2_threshold) return rules.tier2_threshold;
        if (rep < rules.tier3_threshold) return rules.tier3_threshold;
        if (rep < rules.tier4_threshold) return rules.tier4_threshold;
        if (rep < rules.tier5_threshold) return rules.tier5_threshold;
        if (rep < rules.tier6_threshold) return rules.tier6_threshold;
        if (rep < rules.tier7_threshold) return rules.tier7_threshold;
        return -1;
    }

    /**
     * At tier n of 1 and up this returns the tier n threshold; at tier 0 it returns 0.
     * Bar fill and percentage both measure from this value.
     */
    private int getPreviousThreshold(int rep, BlessingsConfig.GodBlessingRules rules) {
        if (rep >= rules.tier7_threshold) return rules.tier7_threshold;
        if (rep >= rules.tier6_threshold) return rules.tier6_threshold;
        if (rep >= rules.tier5_threshold) return rules.tier5_threshold;
        if (rep >= rules.tier4_threshold) return rules.tier4_threshold;
        if (rep >= rules.tier3_threshold) return rules.tier3_threshold;
        if (rep >= rules.tier2_threshold) return rules.tier2_threshold;
        if (rep >= rules.tier1_threshold) return rules.tier1_threshold;
        return 0;
    }

    /**
     * Tiers outside 0..7 give Unknown; callers pass 0..7, and pass currentTier + 1 only when a
     * next tier exists.
     */
    private String getTierName(int tier) {
        return switch (tier) {
            case 0 -> "Stranger";
            case 1 -> "Initiate";
            case 2 -> "Devoted";
            case 3 -> "Faithful";
            case 4 -> "Exalted";
            case 5 -> "Champion";
            case 6 -> "Chosen";
            case 7 -> "Ascendant";
            default -> "Unknown";
        };
    }

    /**
     * Tier 0 and out-of-range tiers share the same formatting.
     */
    private class_124 getTierColor(int tier) {
        return switch (tier) {
            case 0 -> class_124.field_1080;
            case 1 -> class_124.field_1077;
            case 2 -> class_124.field_1078;
            case 3 -> class_124.field_1076;
            case 4 -> class_124.field_1064;
            case 5 -> class_124.field_1065;
            case 6 -> class_124.field_1061;
            case 7 -> class_124.field_1079;
            default -> class_124.field_1080;
        };
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // A key matching the game-options binding checked here closes the screen; any other key
        // goes to the default handling.
        if (this.field_22787 != null &&
                this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
