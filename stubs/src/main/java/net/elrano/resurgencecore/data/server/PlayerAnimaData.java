// Stand-in for Resurgence Core's PlayerAnimaData: each player's anima (current, max, regen per second), regained each second up to the max.
package net.elrano.resurgencecore.data.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

public final class PlayerAnimaData {
    public static final int DEFAULT_MAX = 100;
    public static final int DEFAULT_REGEN = 2;

    private static final Map<UUID, Anima> DATA = new ConcurrentHashMap<>();

    // Each second every online player regains anima by its regen rate, up to the maximum.
    static {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571())
                if (player.field_6012 % 20 == 0) addAnima(player, getRegenRate(player));
        });
    }

    private PlayerAnimaData() {
    }

    private static final class Anima {
        int current = DEFAULT_MAX;
        int max = DEFAULT_MAX;
        int regen = DEFAULT_REGEN;
    }

    private static Anima of(class_3222 player) {
        return DATA.computeIfAbsent(player.method_5667(), id -> new Anima());
    }

    public static int getCurrentAnima(class_3222 player) {
        return of(player).current;
    }

    public static int getMaxAnima(class_3222 player) {
        return of(player).max;
    }

    public static int getRegenRate(class_3222 player) {
        return of(player).regen;
    }

    public static void setAnima(class_3222 player, int amount) {
        Anima a = of(player);
        a.current = Math.max(0, Math.min(a.max, amount));
    }

    public static void addAnima(class_3222 player, int amount) {
        setAnima(player, of(player).current + amount);
    }

    // Takes the amount only if the player has that much; returns whether it did.
    public static boolean consumeAnima(class_3222 player, int amount) {
        Anima a = of(player);
        if (amount < 0 || a.current < amount) {
            return false;
        }
        a.current -= amount;
        return true;
    }
}
