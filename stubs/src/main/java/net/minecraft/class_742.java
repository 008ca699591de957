// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player as the client sees it.
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
    }
}
