package net.elrano.resurgenceaffinities.prayer;

/**
 * Groups of prayers that cannot be active simultaneously.
 */
public enum ConflictGroup {
    /** Attack-boost prayers */
    ATTACK_BOOST,
    /** Strength-boost prayers */
    STRENGTH_BOOST,
    /** Defence-boost prayers */
    DEFENCE_BOOST,
    /** Overhead prayers */
    OVERHEAD,
    /** Speed bonus prayers */
    SPEED_BOOST,
    /** Regen/heal prayers */
    REGEN_BOOST
}
