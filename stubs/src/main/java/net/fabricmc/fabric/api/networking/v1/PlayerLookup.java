// Stand-in for Fabric API's PlayerLookup: players near a block entity of a server world.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private static final double RANGE = 64;

    private PlayerLookup() {
    }

    /** The players of the block entity's server world within 64 blocks (horizontally) of it. */
    public static Collection<class_3222> tracking(class_2586 blockEntity) {
        class_1937 world = blockEntity.method_10997();
        if (!(world instanceof class_3218 serverWorld)) {
            throw new IllegalArgumentException("Only block entities of a server world can be tracked");
        }
        class_2338 pos = blockEntity.method_11016();
        double x = pos.method_10263() + 0.5, z = pos.method_10260() + 0.5;
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : serverWorld.method_8503().method_3760().method_14571()) {
            double dx = player.method_23317() - x, dz = player.method_23321() - z;
            if (player.method_37908() == serverWorld && dx * dx + dz * dz <= RANGE * RANGE) players.add(player);
        }
        return players;
    }
}
