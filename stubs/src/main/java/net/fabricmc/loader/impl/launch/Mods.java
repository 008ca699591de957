// Stand-in for Fabric Loader's loader instance: reads every fabric.mod.json on the class path.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;

public final class Mods implements FabricLoader {
    private static Mods instance;
    private final ClassLoader loader;
    private final List<JsonObject> mods = new ArrayList<>();

    private Mods(ClassLoader loader) {
        this.loader = loader;
        try {
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(in).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json files", e);
        }
    }

    public static synchronized Mods get() {
        if (instance == null) instance = new Mods(Mods.class.getClassLoader());
        return instance;
    }

    public List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (JsonObject mod : mods) ids.add(mod.get("id").getAsString());
        return ids;
    }

    /** The mixin config names listed by every mod. */
    public List<String> mixinConfigs() {
        return strings(mods, "mixins", null);
    }

    @Override
    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", "config"));
    }

    @Override
    public boolean isModLoaded(String id) {
        // Only ids read from fabric.mod.json files count here, so built-in ids such as "minecraft"
        // or "java" give false unless a file lists them; Fabric Loader reports those as loaded.
        return ids().contains(id);
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (String name : strings(mods, "entrypoints", key)) {
            try {
                // Each entry must be a plain class name with a no-argument constructor, and every
                // call makes new instances; Fabric Loader also accepts "Class::member" references
                // and adapters.
                result.add(type.cast(Class.forName(name, true, loader).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name + " (" + key + ")", e);
            }
        }
        return result;
    }

    /** The strings of the array at mod[field] (or mod[field][key]) across all mods. */
    private static List<String> strings(List<JsonObject> mods, String field, String key) {
        List<String> out = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonElement e = mod.get(field);
            if (e != null && key != null) e = e.isJsonObject() ? e.getAsJsonObject().get(key) : null;
            if (e == null || !e.isJsonArray()) continue;
            for (JsonElement item : e.getAsJsonArray()) out.add(item.getAsString());
        }
        return out;
    }
}
