/*
 * Renders RocketEntity on the client by drawing the rocket item stack in place of a model. The
 * item is lifted, turned by yaw and a pitch value from method_17821, and scaled. A flickering
 * flame is then drawn from raw vertices while the rocket moves. The flame uses the same pose as
 * the item, so it tilts and scales with it. All these transforms sit between method_22903 and
 * method_22909, and the super call comes afterwards.
 */
package com.quasalix.client.render;

import com.quasalix.QuasaLix;
import com.quasalix.entity.RocketEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_918;

@Environment(EnvType.CLIENT)
public class RocketEntityRenderer extends class_897<RocketEntity> {
    /**
     * Returned only by method_3931. The rocket itself is drawn from QuasaLix.ROCKET_ITEM, not from
     * this texture.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655(QuasaLix.MOD_ID, "textures/item/rocket.png");
    /**
     * This y is in the item's local space, before the 1.35 scale and 0.7 lift. Unrotated, it ends
     * up at -0.47 × 1.35 + 0.7 ≈ 0.07 above the entity origin.
     */
    private static final float FLAME_BASE_Y = -0.47F;
    private static final float OUTER_FLAME_WIDTH = 0.18F;
    private static final float INNER_FLAME_WIDTH = 0.09F;
    /**
     * This is compared with the squared velocity length, so 0.0001 means 0.01 blocks per tick.
     */
    private static final double MIN_FLAME_SPEED_SQR = 0.0001D;

    private final class_918 itemRenderer;

    public RocketEntityRenderer(class_5617.class_5618 context) {
        super(context);
        this.itemRenderer = context.method_32168();
        this.field_4673 = 0.35F;
    }

    @Override
    public void method_3936(RocketEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffer, int packedLight) {
        poseStack.method_22903();
        poseStack.method_46416(0.0F, 0.7F, 0.0F);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-entityYaw));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_17821(partialTick, entity.field_6004, entity.method_36455())));
        // The transforms compose in reverse on vertices: the item and flame are scaled by 1.35
        // first, then rotated, then lifted by 0.7.
        poseStack.method_22905(1.35F, 1.35F, 1.35F);
        itemRenderer.method_23178(
            new class_1799(QuasaLix.ROCKET_ITEM),
            class_811.field_4319,
            packedLight,
            class_4608.field_21444,
            poseStack,
            buffer,
            entity.method_37908(),
            entity.method_5628()
        );
        // Called before method_22909, so the flame shares the item's transform.
        renderThrusterFlame(entity, partialTick, poseStack, buffer);
        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    private void renderThrusterFlame(RocketEntity entity, float partialTick, class_4587 poseStack, class_4597 buffer) {
        // No flame while the rocket is (nearly) standing still
        if (entity.method_18798().method_1027() < MIN_FLAME_SPEED_SQR) {
            return;
        }

        // flicker advances with field_6012 plus partialTick, so it changes smoothly between ticks.
        // At flicker 1 the outer tip is at -0.47 - 0.58 = -1.05 and the inner tip at -0.89, so the
        // inner flame always stays shorter.
        float flicker = 0.9F + 0.12F * class_3532.method_15374((entity.field_6012 + partialTick) * 1.7F);
        float outerTipY = FLAME_BASE_Y - 0.58F * flicker;
        float innerTipY = FLAME_BASE_Y - 0.42F * flicker;

        class_4588 vertices = buffer.getBuffer(class_1921.method_23593());
        class_4587.class_4665 pose = poseStack.method_23760();
        // Each flame is two planes at right angles so it reads from any side. The orange outer
        // flame (alpha 170) is written before the yellow inner one (alpha 220).
        renderFlamePlane(vertices, pose, OUTER_FLAME_WIDTH, outerTipY, 255, 96, 18, 170, true);
        renderFlamePlane(vertices, pose, OUTER_FLAME_WIDTH, outerTipY, 255, 96, 18, 170, false);
        renderFlamePlane(vertices, pose, INNER_FLAME_WIDTH, innerTipY, 255, 230, 84, 220, true);
        renderFlamePlane(vertices, pose, INNER_FLAME_WIDTH, innerTipY, 255, 230, 84, 220, false);
    }

    /**
     * Builds a tapering quad. For the outer flame it runs from -0.18 to 0.18 at the base to -0.035
     * to 0.035 at the tip. alongX chooses whether the width lies on X or on Z.
     */
    private void renderFlamePlane(class_4588 vertices, class_4587.class_4665 pose, float width, float tipY, int red, int green, int blue, int alpha, boolean alongX) {
        if (alongX) {
            addDoubleSidedQuad(
                vertices,
                pose,
                -width, FLAME_BASE_Y, 0.0F,
                width, FLAME_BASE_Y, 0.0F,
                0.035F, tipY, 0.0F,
                -0.035F, tipY, 0.0F,
                red,
                green,
                blue,
                alpha
            );
        } else {
            addDoubleSidedQuad(
                vertices,
                pose,
                0.0F, FLAME_BASE_Y, -width,
                0.0F, FLAME_BASE_Y, width,
                0.0F, tipY, 0.035F,
                0.0F, tipY, -0.035F,
                red,
                green,
                blue,
                alpha
            );
        }
    }

    private void addDoubleSidedQuad(
        class_4588 vertices,
        class_4587.class_4665 pose,
        float x1,
        float y1,
        float z1,
        float x2,
        float y2,
        float z2,
        float x3,
        float y3,
        float z3,
        float x4,
        float y4,
        float z4,
        int red,
        int green,
        int blue,
        int alpha
    ) {
        // The corners go base-left, base-right, tip-right, tip-left, so they trace the quad's
        // outline in order.
        addFlameVertex(vertices, pose, x1, y1, z1, red, green, blue, alpha);
        addFlameVertex(vertices, pose, x2, y2, z2, red, green, blue, alpha);
        addFlameVertex(vertices, pose, x3, y3, z3, red, green, blue, alpha);
        addFlameVertex(vertices, pose, x4, y4, z4, red, green, blue, alpha);

        // Same quad in reverse winding so it is visible from both sides
        addFlameVertex(vertices, pose, x4, y4, z4, red, green, blue, alpha);
        addFlameVertex(vertices, pose, x3, y3, z3, red, green, blue, alpha);
        addFlameVertex(vertices, pose, x2, y2, z2, red, green, blue, alpha);
        addFlameVertex(vertices, pose, x1, y1, z1, red, green, blue, alpha);
    }

    private void addFlameVertex(class_4588 vertices, class_4587.class_4665 pose, float x, float y, float z, int red, int green, int blue, int alpha) {
        // Only position and colour are written for each vertex.
        vertices.method_56824(pose, x, y, z)
            .method_1336(red, green, blue, alpha);
    }

    @Override
    public class_2960 method_3931(RocketEntity entity) {
        return TEXTURE;
    }
}
