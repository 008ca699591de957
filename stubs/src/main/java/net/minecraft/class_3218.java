// Stand-in for Minecraft's ServerWorld (class_3218): a server dimension that mirrors block changes into the local client's world.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, server, false);
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entities) if (!e.method_31481() && e.method_5667().equals(uuid)) return e;
        return null;
    }

    // Particles are not drawn; the count asked for is what the caller gets back.
    public int method_14199(class_2394 particle, double x, double y, double z, int count,
            double deltaX, double deltaY, double deltaZ, double speed) {
        return count;
    }

    @Override
    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (!super.method_8501(pos, state)) return false;
        class_638 client = clientMirror();
        if (client != null) {
            client.method_8501(pos, state);
            class_2586 be = method_8321(pos), clientBe = client.method_8321(pos);
            if (be != null && clientBe != null) clientBe.method_11014(be.method_16887());
        }
        return true;
    }

    // The local client's world when it shows this dimension.
    private class_638 clientMirror() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1687 == null) return null;
        return client.field_1687.method_27983().equals(method_27983()) ? client.field_1687 : null;
    }
}
