// Stand-in for Minecraft's MinecraftServer: the one server, with its worlds by dimension, players, commands and tick loop.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_4093;
import net.minecraft.class_5321;

public class MinecraftServer extends class_4093<Runnable> {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2989 advancementLoader = new class_2989();
    private final class_2170 commandManager = new class_2170(class_2170.class_5364.field_25421);

    public class_3218 addWorld(class_5321<class_1937> key) {
        class_3218 world = new class_3218(this, key);
        worlds.put(key, world);
        return world;
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    public class_2989 method_3851() {
        return advancementLoader;
    }

    // One server tick: queued tasks, every world with its end-of-tick event, then the server's.
    public void tick() {
        // Only end-of-tick events fire here; on a Fabric server START_SERVER_TICK also fires
        // before the tick and START_WORLD_TICK before each world's tick.
        runTasks();
        for (class_3218 world : worlds.values().toArray(new class_3218[0])) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
