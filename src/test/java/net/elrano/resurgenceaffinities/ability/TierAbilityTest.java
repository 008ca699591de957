/*
 * Checks, one test per god, that each tier effect held by a player grants its status effects,
 * healing or attribute bonuses while it ticks, in a shared server world whose light level the
 * tests set directly. Helpers connect one player per tier, read effect amplifiers and spawn
 * entities. The last two tests call AbilityHelper and TierAbilityHelper directly.
 */
package net.elrano.resurgenceaffinities.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.more_rpg_classes.custom.MoreSpellSchools;
import net.spell_power.api.SpellSchools;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J25: each tier effect acts while it ticks on a player, one method per god; J30's two ability helpers. */
class TierAbilityTest {
    static final Host host = Host.boot("TierHolder");
    static final class_3218 world = host.server.method_30002();

    /** Players indexed by tier, each holding only that tier's effect of the god. */
    static class_3222[] holders(String god, int... tiers) {
        // Seven slots let a tier index the array directly, and tiers not requested stay null; for
        // example holders("vaelmir", 1) connects Tiervaelmir1 holding vaelmir_tier1 for 1000 ticks
        // at amplifier 0.
        class_3222[] players = new class_3222[7];
        for (int tier : tiers) {
            players[tier] = host.connect("Tier" + god + tier);
            players[tier].method_6092(new class_1293(effect(god + "_tier" + tier), 1000, 0));
        }
        return players;
    }

    static class_1291 effect(String id) {
        return class_7923.field_41174.method_10223(new class_2960("resurgence-affinities", id));
    }

    /**
     * Returns -1 when the effect is absent, so an amplifier of 0 still means the effect is present
     * at its first level.
     */
    static int amplifier(class_1309 entity, class_1291 effect) {
        class_1293 instance = entity.method_6112(effect);
        return instance == null ? -1 : instance.method_5578();
    }

    /**
     * Places the entity at (x, 0, 0), so spawn positions in the tests differ only along x.
     */
    static <T extends class_1297> T spawn(class_1299<T> type, double x) {
        T entity = type.method_5883(world);
        entity.method_5814(x, 0, 0);
        world.method_8649(entity);
        return entity;
    }

    /**
     * The world is static and shared by every test, so the light a test changes is reset to 15
     * before the next one runs.
     */
    @AfterEach
    void light() {
        world.lightLevel = 15;
    }

    @Test
    void vaelmirTiers() {
        class_3222[] p = holders("vaelmir", 1, 2, 3, 4, 5);
        // Two hundred ticks at light 15 show which effects are withheld in the light.
        host.tick(200);
        assertFalse(p[1].method_6059(class_1294.field_5925)); // no night vision in the light
        assertFalse(p[3].method_6059(class_1294.field_5904));
        world.lightLevel = 3;
        // Health is set to 10 so that the healing in the dark can be measured.
        p[3].method_6033(10f);
        host.tick(200);
        assertEquals(0, amplifier(p[1], class_1294.field_5925));
        assertEquals(0, amplifier(p[2], class_1294.field_5907));
        assertEquals(0, amplifier(p[3], class_1294.field_5904));
        // 200 ticks divided by 40 gives 5 heals on top of the 10 set above.
        assertEquals(15f, p[3].method_6032()); // healed 1 every 40 ticks in the dark
        // Tier 4 grants the same effect as tier 2, one amplifier level higher.
        assertEquals(1, amplifier(p[4], class_1294.field_5907));
        assertEquals(0, amplifier(p[5], class_1294.field_5912));
    }

    @Test
    void orvethTiers() {
        class_3222[] p = holders("orveth", 1, 2, 4, 5);
        host.tick(200);
        assertEquals(0, amplifier(p[1], class_1294.field_5907));
        assertEquals(0, amplifier(p[2], class_1294.field_5907));
        assertEquals(0, amplifier(p[4], class_1294.field_5898));
        assertEquals(1, amplifier(p[5], class_1294.field_5907));
    }

    @Test
    void aureonTiers() {
        class_3222[] p = holders("aureon", 1, 2, 5);
        // Light 7 sits just below the threshold and 8 just at it, which pins the boundary for tier
        // 1.
        world.lightLevel = 7;
        host.tick(200);
        assertFalse(p[1].method_6059(class_1294.field_5925)); // only above light 7
        world.lightLevel = 8;
        host.tick(100);
        assertEquals(0, amplifier(p[1], class_1294.field_5925));
        assertEquals(0, amplifier(p[2], class_1294.field_5907));
        assertEquals(1, amplifier(p[5], class_1294.field_5907));
    }

    @Test
    void xalzyraTiers() {
        class_3222[] p = holders("xalzyra", 1, 4, 5);
        // A separate player holds tier 2 for only 50 ticks, so the test can see its bonus both
        // applied and removed.
        class_3222 arcane = host.connect("Tierxalzyra2");
        double base = arcane.method_26825(SpellSchools.ARCANE.attribute);
        arcane.method_6092(new class_1293(effect("xalzyra_tier2"), 50, 0));
        host.tick(1);
        // One tick after the effect starts, the arcane attribute is exactly 2 above its base.
        assertEquals(base + 2.0, arcane.method_26825(SpellSchools.ARCANE.attribute));
        host.tick(100);
        assertFalse(p[4].method_6059(class_1294.field_5910)); // strength only in the dark
        assertEquals(base, arcane.method_26825(SpellSchools.ARCANE.attribute)); // removed when it ended
        world.lightLevel = 0;
        host.tick(100);
        assertEquals(0, amplifier(p[1], class_1294.field_5925));
        assertEquals(0, amplifier(p[4], class_1294.field_5910));
        assertEquals(1, amplifier(p[5], class_1294.field_5910));
    }

    @Test
    void malzithTiers() {
        class_3222[] p = holders("malzith", 1, 2, 4, 5);
        host.tick(100);
        assertEquals(0, amplifier(p[1], class_1294.field_5918));
        assertEquals(1, amplifier(p[2], class_1294.field_5918));
        assertEquals(0, amplifier(p[2], class_1294.field_5917));
        assertEquals(0, amplifier(p[4], class_1294.field_5910));
        assertEquals(1, amplifier(p[5], class_1294.field_5910));
    }

    @Test
    void ithrenTiers() {
        class_3222[] p = holders("ithren", 1, 2, 4, 5, 6);
        while (p[1].field_6012 % 100 != 50) host.tick(1);
        var cow = spawn(class_1299.field_6085, 3);
        p[1].method_7324(cow); // the cow now holds a grudge against its attacker
        assertSame(p[1], cow.method_6065());
        p[2].method_6092(new class_1293(class_1294.field_5899, 600, 0));
        // Two mobs at x 15 and x 30 test the glow's reach: only the nearer one is lit.
        var near = spawn(class_1299.field_6051, 15);
        var far = spawn(class_1299.field_6051, 30);
        world.method_8501(new class_2338(2, -1, -3), class_2246.field_10566.method_9564());
        // The loop above left the player's age 50 past a multiple of 100, so these 51 ticks are
        // sure to pass the next multiple, where grudges are cleared.
        host.tick(51);
        assertNull(cow.method_6065()); // forgotten at the player's next 100th tick
        assertFalse(p[2].method_6059(class_1294.field_5899));
        assertTrue(near.method_6059(class_1294.field_5912));
        assertFalse(far.method_6059(class_1294.field_5912));
        assertFalse(cow.method_6059(class_1294.field_5912)); // only monsters glow
        assertEquals(1, amplifier(p[5], class_1294.field_5898)); // dirt below: absorption
        assertEquals(22.0, p[5].method_6063()); // +10 % of 20 health
        // Tier 5 and tier 6 trade the same 10 points between the air and earth schools.
        assertEquals(10.0, p[5].method_26825(MoreSpellSchools.AIR.attribute)
                - p[6].method_26825(MoreSpellSchools.AIR.attribute));
        double earth = p[6].method_26825(MoreSpellSchools.EARTH.attribute);
        assertEquals(10.0, earth - p[5].method_26825(MoreSpellSchools.EARTH.attribute));
        p[6].method_6016(effect("ithren_tier6"));
        // Removing tier 6 takes its earth bonus away at once.
        assertEquals(earth - 10.0, p[6].method_26825(MoreSpellSchools.EARTH.attribute));
        assertEquals(22.4, p[6].method_26825(class_5134.field_23716), 1e-9); // the health bonus it leaves behind
    }

    @Test
    void abilityHelperBuffsHealsAndTells() {
        class_3222 p = host.connect("TierHelped");
        // applyBuff applies the given instance as it is and reports the name on the action bar, as
        // the final assertion shows.
        AbilityHelper.applyBuff(p, new class_1293(class_1294.field_5907, 100, 1), "Stoneskin");
        assertEquals(1, amplifier(p, class_1294.field_5907));
        p.method_6033(10f);
        // heal adds to current health: 10 plus 4 gives 14.
        AbilityHelper.heal(p, 4f);
        assertEquals(14f, p.method_6032());
        // For a freshly connected player 20 is the largest amount that passes.
        assertTrue(AbilityHelper.hasEnoughHunger(p, 20));
        assertFalse(AbilityHelper.hasEnoughHunger(p, 21));
        AbilityHelper.consumeHunger(p, 3);
        // Here consuming 3 leaves an exhaustion of 6.
        assertEquals(6f, p.method_7344().getExhaustion());
        AbilityHelper.sendCooldownMessage(p, "Stoneskin", 5);
        assertEquals(List.of("Stoneskin activated", "Stoneskin on cooldown: 5s"),
                p.actionBar.stream().map(t -> t.getString()).toList());
    }

    @Test
    void tierAbilityHelperFindsTheActiveTier() {
        class_3222 p = host.connect("TierChecked");
        p.method_6092(new class_1293(TierAbilityRegistry.ORVETH_TIER5, 100, 0));
        // hasTier needs the exact tier's effect: holding tier 5 does not count as tier 4, and an
        // unknown god gives false.
        assertTrue(TierAbilityHelper.hasTier(p, "orveth", 5));
        assertFalse(TierAbilityHelper.hasTier(p, "orveth", 4));
        assertFalse(TierAbilityHelper.hasTier(p, "nobody", 5));
        assertSame(TierAbilityRegistry.ITHREN_TIER2, TierAbilityHelper.getTierEffect("ithren", 2));
    }
}
