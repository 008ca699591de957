// Stand-in for Slimes API's ResourceIdentifier: builds a Minecraft Identifier (class_2960).
package net.elrano.slimesapi.api.resource.v1;

import net.minecraft.class_2960;

public final class ResourceIdentifier {
    private ResourceIdentifier() {
    }

    public static class_2960 of(String namespace, String path) {
        return new class_2960(namespace, path);
    }
}
