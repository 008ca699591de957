// Stand-in for Minecraft's BlockTags (class_3481): block tag keys with the blocks each tag holds.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class class_3481 {
    private static final Map<class_6862<class_2248>, Set<class_2248>> MEMBERS = new HashMap<>();

    public static final class_6862<class_2248> field_29822 = of("dirt", class_2246.field_10566, class_2246.field_10219);

    private static class_6862<class_2248> of(String name, class_2248... blocks) {
        class_6862<class_2248> tag = class_6862.method_40092(class_7924.field_41254, new class_2960("minecraft", name));
        // Members are fixed in this stub, unlike Minecraft, where data packs fill tags on load.
        MEMBERS.put(tag, Set.of(blocks));
        return tag;
    }

    static boolean contains(class_6862<class_2248> tag, class_2248 block) {
        return MEMBERS.getOrDefault(tag, Set.of()).contains(block);
    }
}
