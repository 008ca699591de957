// Stand-in for Minecraft's World (class_1937): block states, block entities with their tickers, entities, light and time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps block states, block entities with their tickers, and entities in plain maps and a list,
 * with one light level everywhere. Nothing moves unless tick is called.
 */
public abstract class class_1937 implements class_1936, AutoCloseable {
    public static final class_5321<class_1937> field_25179 = key("overworld");

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_5321<class_1937> registryKey;
    private final MinecraftServer server;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Map<class_2338, Runnable> tickers = new LinkedHashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    // The light everywhere in this world; tests lower it to make the world dark.
    public int lightLevel = 15;
    private long time;

    protected class_1937(class_5321<class_1937> registryKey, MinecraftServer server, boolean isClient) {
        this.registryKey = registryKey;
        this.server = server;
        this.field_9236 = isClient;
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", path));
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_8109 method_48963() {
        return class_8109.of(this);
    }

    // ---- blocks ----

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    // Stores the state; a block entity block gets a fresh block entity (and its ticker) unless the block is unchanged.
    @Override
    public boolean method_8501(class_2338 pos, class_2680 state) {
        // Unlike the game, placing here sends no neighbor updates and runs no onBlockAdded or
        // onStateReplaced callbacks. It returns false only when this exact state is already
        // stored.
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) states.remove(pos);
        else states.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            tickers.remove(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 be = provider.method_10123(pos, state);
                if (be != null) {
                    be.method_31662(this);
                    blockEntities.put(pos, be);
                    addTicker(provider, state, be);
                }
            }
        }
        return true;
    }

    // The block entities of this world, in no order.
    public java.util.Collection<class_2586> blockEntities() {
        return blockEntities.values();
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void addTicker(class_2343 provider, class_2680 state, T be) {
        class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) be.method_11017());
        if (ticker != null) {
            class_2338 pos = be.method_11016();
            tickers.put(pos, () -> ticker.tick(this, pos, method_8320(pos), be));
        }
    }

    @Override
    public int method_22339(class_2338 pos) {
        // Gives one value for every position, where the game works out light per position.
        return lightLevel;
    }

    // ---- entities ----

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (!e.method_31481() && type.isInstance(e) && box.method_994(e.method_5829())) {
                T t = type.cast(e);
                if (predicate.test(t)) found.add(t);
            }
        }
        return found;
    }

    // ---- time, effects ----

    public long method_8510() {
        return time;
    }

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    @Override
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    // One world tick: entities, then block entity tickers, then the clock.
    public void tick() {
        for (class_1297 e : new ArrayList<>(entities)) if (!e.method_31481()) e.method_5773();
        entities.removeIf(class_1297::method_31481);
        for (Runnable ticker : new ArrayList<>(tickers.values())) ticker.run();
        time++;
    }

    @Override
    public void close() {
    }
}
