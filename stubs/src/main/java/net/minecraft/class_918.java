// Stand-in for Minecraft 1.21.1's ItemRenderer (class_918), not the game's code: keeps what it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class class_918 {
    public record RenderedItem(class_1799 stack, class_811 mode, Matrix4f matrix) {
    }

    public final List<RenderedItem> rendered = new ArrayList<>();

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {
        this.rendered.add(new RenderedItem(stack, mode, new Matrix4f(matrices.method_23760().method_23761())));
    }
}
