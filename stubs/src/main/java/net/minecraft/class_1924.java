// Stand-in for Minecraft's EntityView (class_1924): finding entities in a world.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public interface class_1924 {
    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);

    // The stand-in has no spectators, so every living entity in the box counts.
    default <T extends class_1309> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> true);
    }
}
