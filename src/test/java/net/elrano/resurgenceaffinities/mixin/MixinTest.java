/*
 * Checks, on one host shared by the whole class, how ithren affinity levels change what Herder
 * gains from eating and how a cow spawned nearby behaves, that TrinketsCompat returns an empty
 * spell-book stack, and that FoodEventHandler scales food only for a player holding ITHREN_TIER3.
 * Levels are set one step either side of each threshold.
 */
package net.elrano.resurgenceaffinities.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.elrano.resurgenceaffinities.ability.TierAbilityRegistry;
import net.elrano.resurgenceaffinities.event.FoodEventHandler;
import net.elrano.resurgenceaffinities.registry.EffectRegistry;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1430;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4174;
import net.spell_engine.compat.TrinketsCompat;
import org.junit.jupiter.api.Test;

/** J28: the ithren mixins (animals, eating) and the Trinkets compat; J30's FoodEventHandler. */
class MixinTest {
    static final Host host = Host.boot("Herder");
    static final class_3218 world = host.server.method_30002();
    /**
     * Its food values 6 and 0.6 drive the expected sums below: 6 × 0.6 = 3.6 per bread.
     */
    static final class_1792 BREAD = new class_1792(new class_1792.class_1793().method_19265(new class_4174(6, 0.6f)));

    /**
     * Each reading starts from the value set by method_7581(5f), so earlier meals never carry over
     * into the next result.
     */
    float saturationAfterEating(int count) {
        host.player.method_7344().method_7581(5f);
        host.eat(new class_1799(BREAD, count));
        return host.player.method_7344().method_7589();
    }

    @Test
    void ithrenFollowersEatBetterAndAscendantsLeadTheAnimals() {
        host.run("affinities pledge ithren");
        host.run("affinities admin set Herder ithren 1199");
        assertEquals(12.2f, saturationAfterEating(4), 1e-4); // tier 2: 5 + 6 * 0.6 * 2
        host.run("affinities admin set Herder ithren 1200");
        assertEquals(12.92f, saturationAfterEating(4), 1e-4); // tier 3: 20 % of 3.6 more
        assertEquals(12.92f, saturationAfterEating(1), 1e-4); // the last of the stack too

        class_1430 cow = class_1299.field_6085.method_5883(world);
        cow.method_20620(10, 0, 0);
        world.method_8649(cow);
        // One below 11000: for 60 ticks the cow must not move and the ascendant effect must be
        // absent.
        host.run("affinities admin set Herder ithren 10999");
        host.tick(60);
        assertEquals(10.0, cow.method_23317()); // below tier 7 the cow stays
        assertFalse(host.player.method_6059(EffectRegistry.ASCENDANT_ITHREN));

        host.run("affinities admin set Herder ithren 11000");
        assertTrue(host.player.method_6059(EffectRegistry.ASCENDANT_ITHREN));
        host.tick(100);
        // The 100 ticks give the cow time to come within the 9.0 bound of the player.
        assertTrue(cow.method_5858(host.player) <= 9.0, "cow at " + cow.method_23317());

        class_1642 zombie = class_1299.field_6051.method_5883(world);
        zombie.method_20620(-4, 0, 0);
        world.method_8649(zombie);
        // The zombie is made the source of 2 damage to the player; one tick later the cow's
        // method_5968 must return that same zombie.
        host.player.method_5643(world.method_48963().mobAttack(zombie), 2f);
        host.tick(1);
        assertSame(zombie, cow.method_5968());
    }

    @Test
    void trinketsWithoutGetStackGiveAnEmptySpellBook() {
        // Calling method_7960 on the result also proves it is not null.
        assertTrue(TrinketsCompat.getSpellBookStack(host.player).method_7960());
    }

    @Test
    void foodEventHandlerScalesFoodForIthrenTier3() {
        // Fresh players are used, so only the effect applied next separates them.
        class_3222 eater = host.connect("HerderEater"), plain = host.connect("HerderPlain");
        eater.method_6092(new class_1293(TierAbilityRegistry.ITHREN_TIER3, 100, 0));
        plain.method_6092(new class_1293(TierAbilityRegistry.ITHREN_TIER2, 100, 0));
        class_1799 bread = new class_1799(BREAD);
        // Tier 3 gives 8 × 1.2 = 9.6, and hunger 6 to 7 fits 7.2 made an int; the ITHREN_TIER2
        // player gets both values back unchanged.
        assertEquals(9.6f, FoodEventHandler.modifyFoodSaturation(eater, bread, 8f), 1e-4);
        assertEquals(7, FoodEventHandler.modifyFoodHunger(eater, bread, 6));
        assertEquals(8f, FoodEventHandler.modifyFoodSaturation(plain, bread, 8f));
        assertEquals(6, FoodEventHandler.modifyFoodHunger(plain, bread, 6));
    }
}
