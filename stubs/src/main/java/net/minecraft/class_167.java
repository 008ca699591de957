// Stand-in for Minecraft's AdvancementProgress (class_167): whether a player has completed an advancement.
package net.minecraft;

public class class_167 implements Comparable<class_167> {
    private boolean done;

    public boolean method_740() { return done; }
    void grant() { done = true; }

    @Override public int compareTo(class_167 o) { return Boolean.compare(done, o.done); }
}
