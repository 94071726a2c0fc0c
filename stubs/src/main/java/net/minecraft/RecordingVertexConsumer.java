// Part of the Minecraft 1.21.1 stand-in, not the game's code: a vertex consumer that keeps what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

/**
 * Records each requested layer, and each color call as a vertex at the position last set.
 */
public class RecordingVertexConsumer implements class_4597, class_4588 {
    public record Vertex(Vector3f position, int red, int green, int blue, int alpha) {
    }

    public final List<class_1921> layers = new ArrayList<>();
    public final List<Vertex> vertices = new ArrayList<>();
    private Vector3f position;

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        this.layers.add(layer);
        return this;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        this.position = new Vector3f(x, y, z);
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        this.vertices.add(new Vertex(this.position, red, green, blue, alpha));
        return this;
    }
}
