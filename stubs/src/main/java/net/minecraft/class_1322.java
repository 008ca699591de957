// Stand-in for Minecraft's EntityAttributeModifier (class_1322): a UUID-keyed change to an attribute.
package net.minecraft;

import java.util.UUID;

public class class_1322 {
    // Operation
    public enum class_1323 {
        field_6328, // ADDITION
        field_6330, // MULTIPLY_BASE
        field_6331  // MULTIPLY_TOTAL
    }

    private final UUID id;
    private final String name;
    private final double value;
    private final class_1323 operation;

    public class_1322(UUID id, String name, double value, class_1323 operation) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    public UUID method_6189() { return id; }
    public double method_6186() { return value; }
    public class_1323 method_6182() { return operation; }

    @Override public boolean equals(Object o) { return o instanceof class_1322 m && m.id.equals(id); }
    @Override public int hashCode() { return id.hashCode(); }
    /**
     * This text differs from Minecraft's, which labels the amount, operation, name and id.
     */
    @Override public String toString() { return "AttributeModifier{" + name + ", " + operation + " " + value + ", " + id + "}"; }
}
