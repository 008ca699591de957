// Stand-in for Minecraft's NbtList (class_2499): a list of NBT elements that all share one type.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2499 extends class_2483<class_2520> {
    private final List<class_2520> items = new ArrayList<>();
    private byte heldType;

    public class_2499() {
    }

    @Override public int size() { return items.size(); }
    @Override public class_2520 get(int i) { return items.get(i); }

    @Override
    public class_2520 set(int i, class_2520 e) {
        check(e, items.size() == 1);
        return items.set(i, e);
    }

    @Override
    public void add(int i, class_2520 e) {
        check(e, items.isEmpty());
        items.add(i, e);
    }

    @Override
    public class_2520 remove(int i) {
        class_2520 old = items.remove(i);
        if (items.isEmpty()) heldType = 0;
        return old;
    }

    private void check(class_2520 e, boolean onlyElement) {
        if (e == null) throw new NullPointerException();
        if (heldType == 0 || onlyElement) heldType = e.method_10711();
        else if (e.method_10711() != heldType) {
            throw new UnsupportedOperationException("Trying to add tag of type " + e.method_10711() + " to list of " + heldType);
        }
    }

    /** Type id of the elements (0 while empty). */
    public byte method_10601() { return heldType; }

    public String method_10608(int i) {
        return i >= 0 && i < items.size() && items.get(i) instanceof class_2519 s ? s.method_10714() : "";
    }

    public class_2487 method_10602(int i) {
        return i >= 0 && i < items.size() && items.get(i) instanceof class_2487 c ? c : new class_2487();
    }

    @Override public byte method_10711() { return 9; }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : items) copy.add(e.method_10707());
        return copy;
    }

    @Override public String method_10714() { return toString(); }
    /**
     * Uses java.util list text, with a comma and a space between items, whereas the game's SNBT
     * text joins items with a bare comma.
     */
    @Override public String toString() { return items.toString(); }
}
