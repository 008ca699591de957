// Stand-in for Trinkets' TrinketInventory: a player's trinket inventory, without Inventory.getStack (method_5438).
package dev.emi.trinkets.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1657;

public class TrinketInventory {
    private static final Map<UUID, TrinketInventory> BY_PLAYER = new ConcurrentHashMap<>();

    public static TrinketInventory of(class_1657 player) {
        return BY_PLAYER.computeIfAbsent(player.method_5667(), id -> new TrinketInventory());
    }
}
