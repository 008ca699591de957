package net.elrano.resurgenceaffinities.prayer;

/**
 * Source of a prayer bonus value.
 */
public interface PrayerBonusProvider {

    /**
     * Implementations return a whole-number bonus; no range is enforced here.
     */
    int getPrayerBonus();
}
