package net.elrano.resurgenceaffinities.ability;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

/**
 * Base class for all tier-based status effects (abilities).
 * Each tier of each religion should extend this class.
 */
public abstract class TierStatusEffect extends class_1291 {

    /**
     * Every tier effect shares the same class_4081 category; only the colour differs between
     * subclasses.
     */
    protected TierStatusEffect(int color) {
        super(class_4081.field_18271, color);
    }

    /**
     * Called every tick while the effect is active on an entity.
     *
     * @param entity    The entity with this effect
     * @param amplifier The effect amplifier
     */
    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // The vanilla per-tick hook is routed to onTick so subclasses implement only their own
        // behaviour.
        onTick(entity, amplifier);
    }

    /**
     * Because this returns true for any duration and amplifier, onTick runs every tick, so it
     * should stay cheap.
     */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Apply every tick
        return true;
    }

    /**
     * Override this in your tier abilities to implement the passive effect.
     *
     * @param entity    The entity with this effect
     * @param amplifier The effect amplifier
     */
    protected abstract void onTick(class_1309 entity, int amplifier);

    /**
     * Gets the tier level of this ability.
     *
     * @return Tier level
     */
    public abstract int getTier();

    /**
     * Gets the god ID this ability belongs to.
     *
     * @return God ID (ithren, aureon, etc.)
     */
    public abstract String getGodId();

    /**
     * The bonus depends only on tier and god ID. Tier 5 xalzyra gives 15.0, tier 6 vaelmir 22.0
     * and tier 7 ithren 150.0. Tiers below 5 or above 7, and unlisted god IDs, give 0.0. A null
     * god ID throws NullPointerException, but only for tiers 5-7, where the inner switch runs.
     */
    protected double getHealthBonus() {
        String godId = this.getGodId();
        int tier = this.getTier();
        double bonus = 0.0;

        switch (tier) {
            case 5:
                switch (godId) {
                    case "ithren":
                    case "malzith":
                    case "aureon":
                        bonus = 10.0;
                        break;
                    case "vaelmir":
                    case "orveth":
                        bonus = 12.0;
                        break;
                    case "xalzyra":
                        bonus = 15.0;
                        break;
                }
                break;
            case 6:
                switch (godId) {
                    case "ithren":
                    case "aureon":
                        bonus = 12.0;
                        break;
                    case "vaelmir":
                        bonus = 22.0;
                        break;
                    case "xalzyra":
                        bonus = 25.0;
                        break;
                    case "malzith":
                    case "orveth":
                        bonus = 20.0;
                        break;
                }
                break;
            case 7:
                switch (godId) {
                    case "vaelmir":
                    case "malzith":
                        bonus = 25.0;
                        break;
                    case "ithren":
                        bonus = 150.0;
                        break;
                    case "xalzyra":
                        bonus = 30.0;
                        break;
                    case "aureon":
                    case "orveth":
                        bonus = 22.0;
                        break;
                }
        }
        return bonus;
    }
}
