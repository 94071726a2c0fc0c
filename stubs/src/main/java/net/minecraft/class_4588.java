// Stand-in for Minecraft 1.21.1's VertexConsumer (class_4588), not the game's code.
package net.minecraft;

import org.joml.Vector3f;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f point = entry.method_23761().transformPosition(x, y, z, new Vector3f());
        return method_22912(point.x, point.y, point.z);
    }
}
