// Stand-in for Minecraft's BlockEntityRendererFactories (class_5616): the renderer factory per block entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();

    public static <E extends class_2586> void method_32144(class_2591<? extends E> type, class_5614<E> factory) {
        FACTORIES.put(type, factory);
    }

    public static class_5614<?> getFactory(class_2591<?> type) {
        return FACTORIES.get(type);
    }
}
