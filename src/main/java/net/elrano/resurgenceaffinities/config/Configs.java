/*
 * Holds shared config singletons in nested classes, so callers reach them as
 * Configs.Reputation.CONFIG and Configs.Blessings.CONFIG; Client holds nothing.
 */
package net.elrano.resurgenceaffinities.config;

import net.elrano.resurgenceaffinities.config.blessings.BlessingsConfig;
import net.elrano.resurgenceaffinities.config.reputation.ReputationConfig;

public class Configs {
    public class Client {

    }
    public class Reputation {
        public static ReputationConfig CONFIG = ReputationConfig.INSTANCE;
    }

    public class Blessings {
        public static BlessingsConfig CONFIG = BlessingsConfig.INSTANCE;
    }
}
