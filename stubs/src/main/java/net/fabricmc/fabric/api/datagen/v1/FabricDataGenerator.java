// Stand-in for Fabric API's FabricDataGenerator: handed to the datagen entrypoint, which adds no providers.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
