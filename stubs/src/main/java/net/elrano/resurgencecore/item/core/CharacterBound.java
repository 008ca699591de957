// Stand-in for Resurgence Core's CharacterBound: items bound to the player who made them (owner kept in the stack NBT).
package net.elrano.resurgencecore.item.core;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

public interface CharacterBound {
    String OWNER_KEY = "BoundOwner";
    String OWNER_NAME_KEY = "BoundOwnerName";

    // Binds the stack to the player unless it is already bound to someone.
    static void bind(class_1799 stack, class_1937 world, class_1657 player) {
        class_2487 nbt = stack.method_7948();
        if (!nbt.method_25928(OWNER_KEY)) {
            nbt.method_25927(OWNER_KEY, player.method_5667());
            nbt.method_10582(OWNER_NAME_KEY, player.method_5477().getString());
        }
    }
}
