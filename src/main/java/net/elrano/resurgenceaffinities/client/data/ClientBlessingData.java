/*
 * Holds the client's blessing IDs in one shared static set, replaced whole by setBlessings or
 * edited one ID at a time; BlessingHudRenderer reads it each frame.
 */
package net.elrano.resurgenceaffinities.client.data;

import java.util.HashSet;
import java.util.Set;

public class ClientBlessingData {
    private static final Set<String> blessings = new HashSet<>();

    public static void setBlessings(Set<String> newBlessings) {
        blessings.clear();
        blessings.addAll(newBlessings);
    }

    public static Set<String> getBlessings() {
        return blessings;
    }

    public static void addBlessing(String blessingId) {
        blessings.add(blessingId);
    }

    public static void removeBlessing(String blessingId) {
        blessings.remove(blessingId);
    }
}
