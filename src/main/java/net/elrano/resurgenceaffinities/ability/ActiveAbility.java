package net.elrano.resurgenceaffinities.ability;

import net.minecraft.class_3222;

/**
 * Represents an active ability that a player can trigger.
 */
public interface ActiveAbility {

    /**
     * Activates this ability for the given player.
     *
     * @param player The player activating the ability
     * @return true if ability was successfully activated, false otherwise
     */
    boolean activate(class_3222 player);

    /**
     * Checks if this ability is currently on cooldown for the player.
     *
     * @param player The player to check
     * @return true if on cooldown, false otherwise
     */
    boolean isOnCooldown(class_3222 player);

    /**
     * Gets the remaining cooldown time.
     *
     * @param player The player to check
     * @return Remaining cooldown
     */
    int getRemainingCooldown(class_3222 player);

    /**
     * Gets the cooldown duration for this ability.
     *
     * @return Cooldown duration
     */
    int getCooldownDuration();

    /**
     * Gets the display name of this ability.
     *
     * @return Ability name for UI display
     */
    String getAbilityName();
}
