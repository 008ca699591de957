// Stand-in for Minecraft's MinecraftClient (class_310): the one local client, driven by the host.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 extends class_4093<Runnable> {
    private static class_310 instance;
    private final MinecraftServer server;
    private final class_634 networkHandler = new class_634();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** Scaled window size handed to screens, and the mouse position used by render(). */
    public int scaledWidth = 427, scaledHeight = 240;
    public int mouseX, mouseY;
    public class_332 lastFrame;
    private final java.util.Map<class_2591<?>, class_827<?>> blockEntityRenderers = new java.util.HashMap<>();

    public class_310(MinecraftServer integratedServer) {
        this.server = integratedServer;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public MinecraftServer method_1576() {
        return server;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old != null && old != screen) old.method_25432();
        // A null screen with no world stays null in this stub, unlike Minecraft, which opens the
        // title screen instead.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, scaledWidth, scaledHeight);
    }

    public void tick() {
        runTasks();
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_332 render() {
        class_332 ctx = new class_332();
        if (field_1687 != null) renderBlockEntities();
        if (field_1687 != null) HudRenderCallback.EVENT.invoker().onHudRender(ctx, 1.0f);
        if (field_1755 != null) field_1755.method_25394(ctx, mouseX, mouseY, 1.0f);
        lastFrame = ctx;
        return ctx;
    }

    // Draws each block entity of the world with the renderer its type's factory makes (one per type).
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderBlockEntities() {
        for (class_2586 be : new java.util.ArrayList<>(field_1687.blockEntities())) {
            // Renderers are made lazily on a type's first draw in this stub, unlike Minecraft,
            // which builds them all when resources reload.
            class_827 renderer = blockEntityRenderers.computeIfAbsent(be.method_11017(), type -> {
                class_5614<?> factory = class_5616.getFactory(type);
                return factory == null ? null : factory.create(new class_5614.class_5615());
            });
            if (renderer != null) renderer.render(be, 1.0f);
        }
    }
}
