// Stand-in for Minecraft's AbstractBlock (class_4970): block settings, the overridable block callbacks, and block states.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public static class class_2251 {
        ToIntFunction<class_2680> luminance = state -> 0;
        boolean opaque = true;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /**
         * Copies only luminance and opacity here; Minecraft's copy also carries the block's other
         * settings, such as hardness and sound.
         */
        public static class_2251 method_9630(class_4970 block) {
            class_2251 copy = new class_2251();
            copy.luminance = block.field_23155.luminance;
            copy.opaque = block.field_23155.opaque;
            return copy;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }
    }

    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 method_26204() {
            return block;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return class_3481.contains(tag, block);
        }

        public boolean method_26215() {
            return block == class_2246.field_10124;
        }
    }
}
