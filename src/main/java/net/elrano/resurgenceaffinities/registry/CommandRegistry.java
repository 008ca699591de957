package net.elrano.resurgenceaffinities.registry;

import net.elrano.resurgenceaffinities.command.AffinitiesCommand;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class CommandRegistry {
    public static void register() {
        // Only hooks the callback; commands are added when Fabric fires it.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            AffinitiesCommand.register(dispatcher);
        });
    }
}
