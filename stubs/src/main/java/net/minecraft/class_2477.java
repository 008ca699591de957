// Stand-in for Minecraft's Language (class_2477): the en_us translations of every mod on the class path, loaded once.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations;

    private class_2477(Map<String, String> translations) {
        this.translations = translations;
    }

    /**
     * Filled on first call from every matching language file on the class path, whereas vanilla's
     * default instance reads only the minecraft namespace's file and the game can replace it with
     * another instance.
     */
    public static synchronized class_2477 method_10517() {
        if (instance == null) instance = new class_2477(load());
        return instance;
    }

    /** The translation of key, or the key itself when there is none. */
    public String method_4679(String key) {
        return translations.getOrDefault(key, key);
    }

    public boolean method_4678(String key) {
        return translations.containsKey(key);
    }

    /** Reads assets/NS/lang/en_us.json for "minecraft", "resurgence-core" and the id of every fabric.mod.json found. */
    private static Map<String, String> load() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = class_2477.class.getClassLoader();
        Map<String, String> map = new HashMap<>();
        try {
            Set<String> namespaces = new LinkedHashSet<>(java.util.List.of("minecraft", "resurgence-core"));
            for (URL url : Collections.list(cl.getResources("fabric.mod.json"))) {
                JsonObject json = read(url);
                if (json != null && json.has("id")) namespaces.add(json.get("id").getAsString());
            }
            for (String ns : namespaces) {
                for (URL url : Collections.list(cl.getResources("assets/" + ns + "/lang/en_us.json"))) {
                    JsonObject json = read(url);
                    if (json == null) continue;
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) map.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException("Could not list language files", e);
        }
        return map;
    }

    private static JsonObject read(URL url) {
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonElement el = JsonParser.parseReader(r);
            return el.isJsonObject() ? el.getAsJsonObject() : null;
        } catch (IOException | RuntimeException e) {
            System.err.println("Skipping unreadable " + url + ": " + e);
            return null;
        }
    }
}
