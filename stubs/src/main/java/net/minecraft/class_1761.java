// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab whose display stacks are its own entries plus Fabric's additions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private final class_5321<class_1761> key;
    private final Consumer<class_7704> entryCollector;

    public class_1761(class_5321<class_1761> key, Consumer<class_7704> entryCollector) {
        this.key = key;
        this.entryCollector = entryCollector;
    }

    /**
     * Rebuilds the list on every call, whereas Minecraft caches the display stacks and refreshes
     * them only when entries are updated.
     */
    public List<class_1799> method_47313() {
        List<class_1799> stacks = new ArrayList<>();
        FabricItemGroupEntries entries = new FabricItemGroupEntries(stacks);
        entryCollector.accept(entries);
        ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries);
        return stacks;
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }
}
