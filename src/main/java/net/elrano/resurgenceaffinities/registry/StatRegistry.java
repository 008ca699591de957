/*
 * Delegates entirely to RepStats.register and holds no state itself.
 */
package net.elrano.resurgenceaffinities.registry;

import net.elrano.resurgenceaffinities.stats.RepStats;

public class StatRegistry {

    public static void register() {
        RepStats.register();
    }
}
