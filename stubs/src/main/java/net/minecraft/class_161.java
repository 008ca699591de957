// Stand-in for Minecraft's Advancement (class_161): an advancement known by its id.
package net.minecraft;

public class class_161 {
    private final class_2960 id;

    public class_161(class_2960 id) {
        this.id = id;
    }

    @Override public String toString() { return "Advancement{" + id + "}"; }
}
