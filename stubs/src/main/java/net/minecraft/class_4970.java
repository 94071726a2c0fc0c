// Stand-in for Minecraft 1.21.1's AbstractBlock (class_4970), not the game's code.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class class_4970 {
    /**
     * The settings are dropped; the game's block keeps them.
     */
    protected class_4970(class_2251 settings) {
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return new MapCodec<>();
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.PASS;
    }

    protected boolean method_9498(class_2680 state) {
        return false;
    }

    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return 0;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 16.0);
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) {
            world.method_8544(pos);
        }
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    protected boolean method_9506(class_2680 state) {
        return false;
    }

    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    public static class class_2251 {
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /**
         * Hardness and resistance are ignored; the game's settings store them.
         */
        public class_2251 method_9629(float hardness, float resistance) {
            return this;
        }

        /**
         * The sound group is ignored, unlike the game.
         */
        public class_2251 method_9626(class_2498 soundGroup) {
            return this;
        }

        /**
         * Returns the settings unchanged, where the game marks the block as not opaque.
         */
        public class_2251 method_22488() {
            return this;
        }
    }

    // The state's public forwards to its block's hooks.
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries, BiFunction<class_2248, Map<class_2769<?>, Comparable<?>>, class_2680> factory) {
            super(block, entries, factory);
        }

        private class_2680 self() {
            return (class_2680) this;
        }

        public class_2248 method_26204() {
            return this.owner;
        }

        public boolean method_27852(class_2248 block) {
            return this.owner == block;
        }

        public boolean method_26215() {
            // Only this one block counts as air here; the game also treats cave air and void air
            // as air.
            return this.owner == class_2246.field_10124;
        }

        public boolean method_31709() {
            return this.owner instanceof class_2343;
        }

        public class_2680 method_26186(class_2470 rotation) {
            return this.owner.method_9598(self(), rotation);
        }

        public class_2680 method_26185(class_2415 mirror) {
            return this.owner.method_9569(self(), mirror);
        }

        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return this.owner.method_55765(stack, self(), world, hit.getBlockPos(), player, hand, hit);
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return this.owner.method_55766(self(), world, hit.getBlockPos(), player, hit);
        }

        public void method_26181(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
            this.owner.method_9612(self(), world, pos, sourceBlock, sourcePos, notify);
        }

        public void method_26197(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            this.owner.method_9536(self(), world, pos, newState, moved);
        }

        public boolean method_26221() {
            return this.owner.method_9498(self());
        }

        public int method_26176(class_1937 world, class_2338 pos) {
            return this.owner.method_9572(self(), world, pos);
        }

        public int method_26195(class_1922 world, class_2338 pos, class_2350 direction) {
            return this.owner.method_9524(self(), world, pos, direction);
        }
    }
}
