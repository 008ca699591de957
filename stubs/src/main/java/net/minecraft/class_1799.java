// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and optional NBT.
package net.minecraft;

public final class class_1799 {
    // What an empty stack reports as its item (vanilla's air item); never registered.
    private static final class_1792 NONE = new class_1792(new class_1792.class_1793());
    public static final class_1799 field_8037 = new class_1799(null, 0);

    static {
        class_1802.field_8229.getClass(); // make sure the vanilla items are registered
    }

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? NONE : item;
    }

    public boolean method_7960() {
        return item == null || item == NONE || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10707();
        return copy;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
