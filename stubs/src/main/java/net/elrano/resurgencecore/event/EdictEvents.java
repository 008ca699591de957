// Stand-in for Resurgence Core's EdictEvents: listeners told when a player first unlocks an edict combination.
package net.elrano.resurgencecore.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_3222;

public final class EdictEvents {
    private static final List<CombinationFirstUnlock> FIRST_UNLOCK = new CopyOnWriteArrayList<>();

    private EdictEvents() {
    }

    public interface CombinationFirstUnlock {
        void onUnlock(class_3222 player, String comboKey);
    }

    public static void onCombinationFirstUnlock(CombinationFirstUnlock listener) {
        FIRST_UNLOCK.add(listener);
    }

    public static void fireCombinationFirstUnlock(class_3222 player, String comboKey) {
        for (CombinationFirstUnlock listener : FIRST_UNLOCK) {
            listener.onUnlock(player, comboKey);
        }
    }
}
