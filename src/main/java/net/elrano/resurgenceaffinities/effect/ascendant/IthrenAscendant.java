/*
 * A tier-7 status effect for the "ithren" god that acts when it is applied and removed. Applying
 * it to a class_3222 spawns a particle burst and grants an Aqua bonus of 10.0 through
 * AttributeManager, and removing it takes that bonus away.
 */
package net.elrano.resurgenceaffinities.effect.ascendant;

import net.elrano.resurgenceaffinities.ability.TierStatusEffect;
import net.elrano.resurgenceaffinities.config.blessings.BlessingsConfig;
import net.elrano.resurgenceaffinities.manager.AttributeManager;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5131;

public class IthrenAscendant extends TierStatusEffect {
    public IthrenAscendant() {
        super(0x00FF7F);
    }

    /**
     * Replaces the inherited method_5572 without calling super; for a class_3222 it only reads the
     * "ithren" rules and their power multiplier.
     */
    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            player.method_37908();
            
            BlessingsConfig.GodBlessingRules rules = BlessingsConfig.INSTANCE.getRulesForGod("ithren");
            double powerMultiplier = rules.blessing_power_multiplier;
        }
    }

    @Override
    protected void onTick(class_1309 entity, int amplifier) {
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        // super runs first, so the base apply step comes before the particles and the bonus.
        super.method_5555(entity, attributes, amplifier);
        if (!(entity instanceof class_3222 player)) return;
        
        if (player.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_28803,
                player.method_23317(), player.method_23318() + 1, player.method_23321(), 30, 0.5, 1, 0.5, 0.1);
        }
        
        // Grant Aqua bonus
        AttributeManager.grantAquaBonus(player, 10.0);
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        // Only class_3222 entities get the bonus in method_5555, so only they have it removed.
        if (!(entity instanceof class_3222 player)) return;
        
        // Remove Aqua bonus
        AttributeManager.removeAquaBonus(player);
    }

    @Override
    public int getTier() {
        return 7;
    }

    @Override
    public String getGodId() {
        // The same id is used for the rules lookup in method_5572.
        return "ithren";
    }
}
