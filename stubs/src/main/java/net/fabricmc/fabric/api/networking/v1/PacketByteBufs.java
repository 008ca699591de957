// Stand-in for Fabric API's PacketByteBufs: new and copied packet buffers.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.class_2540;

public final class PacketByteBufs {
    private PacketByteBufs() {
    }

    public static class_2540 create() {
        return new class_2540(Unpooled.buffer());
    }

    /** A copy of the readable bytes of buf; buf's indices are left as they were. */
    public static class_2540 copy(ByteBuf buf) {
        return new class_2540(buf.copy());
    }
}
