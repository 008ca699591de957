// Stand-in for Spell Engine's TrinketsCompat: reads the spell book via Inventory.getStack (method_5438) of the trinkets.
package net.spell_engine.compat;

import dev.emi.trinkets.api.TrinketInventory;
import java.lang.reflect.Method;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class TrinketsCompat {
    public static class_1799 getSpellBookStack(class_1657 player) {
        TrinketInventory inventory = TrinketInventory.of(player);
        try {
            Method getStack = TrinketInventory.class.getMethod("method_5438", int.class);
            return (class_1799) getStack.invoke(inventory, 0);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("dev.emi.trinkets.api.TrinketInventory.method_5438(I)");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
