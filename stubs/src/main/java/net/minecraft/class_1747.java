// Stand-in for Minecraft 1.21.1's BlockItem (class_1747), not the game's code.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    // Places the block beside the clicked face when that spot is air, then uses up one item.
    public class_1269 method_7712(class_1750 context) {
        class_1937 world = context.getWorld();
        class_2338 pos = context.getBlockPos();
        class_2680 state = this.block.method_9605(context);
        if (!world.method_22347(pos) || state == null) {
            return class_1269.FAIL;
        }
        world.method_8501(pos, state);
        context.getStack().method_7934(1);
        return class_1269.field_5812;
    }
}
