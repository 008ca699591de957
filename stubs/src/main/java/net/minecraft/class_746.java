// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player on the client, with its own stat handler.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    private final class_3469 statHandler = new class_3469();

    public class_746(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    public class_3469 method_3143() { return statHandler; }
}
