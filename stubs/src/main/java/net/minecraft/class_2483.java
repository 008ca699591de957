// Stand-in for Minecraft's AbstractNbtList (class_2483): an NBT element that is a java.util list.
package net.minecraft;

import java.util.AbstractList;

public abstract class class_2483<T extends class_2520> extends AbstractList<T> implements class_2520 {
    public class_2520 method_10534(int index) {
        return get(index);
    }
}
