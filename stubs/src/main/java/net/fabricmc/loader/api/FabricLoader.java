// Stand-in for Fabric Loader's FabricLoader: config folder, loaded mods and entrypoints from fabric.mod.json.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.impl.launch.Mods;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Mods.get();
    }

    Path getConfigDir();

    boolean isModLoaded(String id);

    <T> List<T> getEntrypoints(String key, Class<T> type);
}
