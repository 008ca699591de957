/*
 * Calls ReputationUtils and TierBonusManager directly to check their figures. Each test boots its
 * own host under its own name, so the two tests do not share reputation.
 */
package net.elrano.resurgenceaffinities.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import org.junit.jupiter.api.Test;

/** J30: ReputationUtils and TierBonusManager, which no place calls, work when called. */
class OfferedCallsTest {

    @Test
    void reputationUtilsReadsTheReputationAsItStands() {
        Host host = Host.boot("OfferedUtils");
        host.run("affinities pledge vaelmir");
        host.run("affinities admin set OfferedUtils vaelmir 500");
        String report = ReputationUtils.getFullReputationReport(host.player);
        // 500 is the very start of Devoted, so progress to the next tier reads 0.0%.
        assertTrue(report.contains("Pledged to: vaelmir\n") && report.contains("Vaelmir: 500 [Devoted] - 0.0% to next"),
                report);
        // Returns false for orveth while the player is pledged to vaelmir at 500.
        assertFalse(ReputationUtils.canPledgeToGod(host.player, "orveth"));
        // Devoted runs from 500 to 1200, leaving 700 to gain; at 10 per tick that is 70 ticks.
        assertEquals(70, ReputationUtils.getTicksToNextTier(host.player, "vaelmir", 10));
        // 5% per tier (Devoted is 2), and half again in the god's own dimension.
        assertEquals(11, ReputationUtils.applyMultiplier(10, host.player, "vaelmir"));
        host.travel(host.player, "deeperdarker:otherside");
        // 10 × 1.10 × 1.5 = 16.5, which comes back as 16.
        assertEquals(16, ReputationUtils.applyMultiplier(10, host.player, "vaelmir"));
    }

    @Test
    void tierBonusManagerGivesTheGodsMultipliers() {
        Host host = Host.boot("OfferedBonus");
        // Both entities are only created and never spawned, which is enough for these calls.
        class_1309 cow = class_1299.field_6085.method_5883(host.player.method_37908());
        class_1308 zombie = class_1299.field_6051.method_5883(host.player.method_37908());
        assertEquals(1.5f, TierBonusManager.getDamageMultiplier(host.player, zombie, "aureon", 6));
        // Aureon's bonus at tier 6 applies to the zombie (1.5) but not to the cow (1.0).
        assertEquals(1.0f, TierBonusManager.getDamageMultiplier(host.player, cow, "aureon", 6));
        assertEquals(1.20f, TierBonusManager.getDamageMultiplier(host.player, zombie, "malzith", 3));
        assertEquals(1.0f, TierBonusManager.getDamageMultiplier(host.player, zombie, "orveth", 4));
        zombie.method_5980(host.player);
        // After method_5980 is called on the zombie with the player, orveth's tier-4 figure rises
        // from 1.0 to 1.25.
        assertEquals(1.25f, TierBonusManager.getDamageMultiplier(host.player, zombie, "orveth", 4));
        assertEquals(1.3f, TierBonusManager.getCropGrowthBonus("ithren", 4));
        assertEquals(0.2f, TierBonusManager.getFoodSaturationBonus("ithren", 3));
        assertEquals(0.0f, TierBonusManager.getFoodSaturationBonus("aureon", 7));
    }
}
