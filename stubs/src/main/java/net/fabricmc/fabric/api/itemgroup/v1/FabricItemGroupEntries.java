// Stand-in for Fabric API's FabricItemGroupEntries: edits the display stacks of an item group.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

public class FabricItemGroupEntries implements class_1761.class_7704 {
    private final List<class_1799> stacks;

    /** Edits the given list in place. */
    public FabricItemGroupEntries(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    @Override
    public void method_45421(class_1935 item) {
        stacks.add(new class_1799(item));
    }

    /** Inserts the stacks after the last stack of the item after, or at the end if there is none. */
    public void addAfter(class_1935 after, class_1799... newStacks) {
        class_1792 anchor = new class_1799(after).method_7909();
        int index = stacks.size();
        for (int i = stacks.size() - 1; i >= 0; i--) {
            if (stacks.get(i).method_7909() == anchor) {
                index = i + 1;
                break;
            }
        }
        stacks.addAll(index, List.of(newStacks));
    }
}
