/*
 * Adds a callback to Fabric's command registration event that puts five commands on the dispatcher
 * each time the event fires.
 */
package net.elrano.resurgenceaffinities.registry;

import net.elrano.resurgenceaffinities.command.AffinitiesCommand;
import net.elrano.resurgenceaffinities.command.BlessingsCommand;
import net.elrano.resurgenceaffinities.command.ClearRepCommand;
import net.elrano.resurgenceaffinities.command.PledgeCommand;
import net.elrano.resurgenceaffinities.command.RepCommand;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class CommandRegistry {
    public static void register() {
        // Only the dispatcher is passed on, so registry access and environment play no part in
        // which commands are added.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            AffinitiesCommand.register(dispatcher);
            RepCommand.register(dispatcher);
            PledgeCommand.register(dispatcher);
            BlessingsCommand.register(dispatcher);
            ClearRepCommand.register(dispatcher);
        });
    }
}
