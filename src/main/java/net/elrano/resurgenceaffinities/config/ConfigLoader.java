/*
 * Loads each config class listed in CONFIGS from its JSON5 file into that class's static field
 * marked @SlimesConfig, first writing a missing file from a default-constructed instance. init
 * does this once and turns any failure into an IllegalStateException naming the class, so startup
 * stops. initDatapack can register a listener that reads the files again after every data-pack
 * reload and logs failures instead. A reload keeps the existing objects and copies the new values
 * into them, so references held elsewhere see the edit.
 */
package net.elrano.resurgenceaffinities.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import net.elrano.resurgenceaffinities.ResurgenceAffinities;
import net.elrano.resurgenceaffinities.config.blessings.BlessingsConfig;
import net.elrano.resurgenceaffinities.config.prayer.PrayerConfig;
import net.elrano.resurgenceaffinities.config.reputation.ReputationConfig;
import net.elrano.slimesapi.config.SlimesConfig;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Loads the three JSON5 configs into their {@code @SlimesConfig} INSTANCE fields. A missing file is
 * written from the class's defaults first.
 */
public class ConfigLoader {

    private static final Class<?>[] CONFIGS = {ReputationConfig.class, BlessingsConfig.class, PrayerConfig.class};
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void init() {
        for (Class<?> type : CONFIGS) {
            try {
                instanceField(type).set(null, load(type));
            } catch (ReflectiveOperationException | IOException e) {
                // The first failure ends the loop, so configs later in CONFIGS are not loaded; a
                // malformed file arrives here as load's IOException, kept as the cause.
                throw new IllegalStateException("Could not load config " + type.getSimpleName(), e);
            }
        }
    }

    /** The path of {@code file} inside {@code folder} of this mod's config folder. */
    public static String getNestedFile(String file, String folder) {
        // For example ("blessings.json5", "blessings") gives <config
        // dir>/<MOD_ID>/blessings/blessings.json5; callers wrap the returned string in Path.of.
        return FabricLoader.getInstance().getConfigDir()
                .resolve(ResurgenceAffinities.MOD_ID).resolve(folder).resolve(file).toString();
    }

    /**
     * When enabled, every data-pack reload reads the files again into the existing config objects,
     * which other classes hold in static finals.
     */
    public static void initDatapack(boolean reloadWithDatapacks) {
        if (!reloadWithDatapacks) return;
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            for (Class<?> type : CONFIGS) {
                try {
                    // Each class has its own try, so one bad file leaves that object with its old
                    // values while the others still reload.
                    copyInto(load(type), instanceField(type).get(null));
                } catch (ReflectiveOperationException | IOException e) {
                    ResurgenceAffinities.LOGGER.error("Could not reload config {}", type.getSimpleName(), e);
                }
            }
        });
    }

    /**
     * Returns the first declared field carrying the annotation; only the class's own fields are
     * searched, not inherited ones.
     */
    private static Field instanceField(Class<?> type) throws NoSuchFieldException {
        for (Field field : type.getDeclaredFields())
            if (field.isAnnotationPresent(SlimesConfig.class)) return field;
        throw new NoSuchFieldException("@SlimesConfig in " + type.getName());
    }

    private static Object load(Class<?> type) throws ReflectiveOperationException, IOException {
        // getFile must be a public static method returning a String, since it is looked up with
        // getMethod and invoked with no target.
        Path path = Path.of((String) type.getMethod("getFile").invoke(null));
        if (Files.notExists(path)) {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(type.getConstructor().newInstance(), writer);
            }
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            JsonReader json = new JsonReader(reader);
            json.setLenient(true);
            // Fields absent from the file keep the values set by the public no-arg constructor.
            Object config = GSON.fromJson(json, type);
            // An empty file reads as the defaults.
            return config != null ? config : type.getConstructor().newInstance();
        } catch (JsonParseException e) {
            // The path in the message lets the startup failure name the bad file.
            throw new IOException("Malformed config file " + path, e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void copyInto(Object from, Object to) throws IllegalAccessException {
        for (Field field : to.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            Object value = field.get(from), current = field.get(to);
            // Maps are cleared and refilled in place, so holders of the map see the new entries
            // and keys dropped from the file disappear.
            if (current instanceof Map map && value instanceof Map) {
                map.clear();
                map.putAll((Map) value);
            } else if (current != null && value != null
                    && current.getClass().getName().startsWith(ConfigLoader.class.getPackageName())) {
                // Nested objects whose class name starts with this package's name are copied into
                // recursively, which keeps their identity.
                copyInto(value, current);
            } else {
                // Anything else, including a null on either side, is replaced outright by the new
                // value.
                field.set(to, value);
            }
        }
    }
}
