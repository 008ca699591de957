/*
 * Hooks into the Fabric data generation entrypoint but adds no providers, so a data generation run
 * produces nothing from here.
 */
package net.elrano.resurgenceaffinities;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class ResurgenceAffinitiesDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
    }
}
