/*
 * Flies a rocket entity from a launch point to a target block position, burning items from its
 * fuel slot, then turns it back into a placed rocket block. The launching code must call
 * configureForLaunch first, which sets the items, target and launch position that the tick logic
 * reads. Each server tick burns fuel and climbs straight up for a fixed number of ticks. After
 * that it steers toward the target at a height that follows the terrain and slows near the target,
 * with speed and pitch shaped by a shared landing-flip amount. Running out of fuel or arriving
 * calls land, which places the block, hands it the items and the launch position as its next
 * target, and removes the entity. Clients only interpolate toward the positions they receive, and
 * saves carry a slot layout version.
 */
package com.quasalix.entity;

import com.quasalix.QuasaLix;
import com.quasalix.block.entity.LandingPadBlockEntity;
import com.quasalix.block.entity.RocketBlockEntity;
import com.quasalix.screen.RocketMenu;
import com.quasalix.util.RocketFuel;

import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2945;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

public class RocketEntity extends class_1297 {
    private static final int CURRENT_SLOT_LAYOUT_VERSION = 2;
    private static final String TAG_SLOT_LAYOUT_VERSION = "SlotLayoutVersion";
    private static final int ASCENT_TICKS = 24;
    private static final double ASCENT_SPEED = 0.44;
    private static final double FLIGHT_SPEED = 1.05;
    private static final double DESCENT_SPEED = 0.22;
    private static final double ROUTE_CLEARANCE = 8.0;
    private static final double MIN_AIRBORNE_CLEARANCE = 1.25;
    private static final double LANDING_APPROACH_DISTANCE = 18.0;
    private static final double LANDING_DISTANCE = 0.7;
    private static final double LANDING_FLIP_DISTANCE = 7.0;
    private static final double VELOCITY_SMOOTHING = 0.24;
    private static final float ROTATION_SMOOTHING = 0.28F;
    private static final int CLIENT_LERP_TICKS = 4;
    private static final int ENGINE_SOUND_INTERVAL_TICKS = 20;
    private static final float ENGINE_SOUND_VOLUME = 1.35F;

    /**
     * Two slots that RocketMenu.FUEL_SLOT and RocketMenu.CARGO_SLOT index into; they are handed
     * whole to the placed block on landing.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(2, class_1799.field_8037);
    /**
     * Both positions stay at the origin until configureForLaunch or a load sets them.
     */
    private class_2338 target = class_2338.field_10980;
    private class_2338 launchPos = class_2338.field_10980;
    /**
     * Ticks left from the fuel item burned last; when it reaches zero, the next tick burns another
     * item.
     */
    private int fuelTicks;
    private int clientLerpSteps;
    private double clientTargetX;
    private double clientTargetY;
    private double clientTargetZ;
    private float clientTargetYaw;
    private float clientTargetPitch;

    /**
     * Gravity is turned off, so all motion comes from the position the tick sets directly.
     */
    public RocketEntity(class_1299<? extends RocketEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = true;
        this.field_5985 = true;
        this.method_5875(true);
    }

    /**
     * Copies at most two stacks: missing entries become empty and extra entries are ignored.
     * Resetting fuelTicks makes the first tick burn a fuel item at once.
     */
    public void configureForLaunch(class_2371<class_1799> stacks, class_2338 target, class_2338 launchPos) {
        for (int index = 0; index < this.items.size(); index++) {
            this.items.set(index, index < stacks.size() ? stacks.get(index).method_7972() : class_1799.field_8037);
        }
        this.target = target;
        this.launchPos = new class_2338(launchPos.method_10263(), launchPos.method_10264(), launchPos.method_10260());
        this.fuelTicks = 0;
    }

    /**
     * Registers no synced data, so clients only learn position and angles.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Clients never run flight logic; they only smooth toward server positions.
        if (this.method_37908().method_8608()) {
            this.tickClientLerp();
            return;
        }

        if (!this.consumeFuelTick()) {
            // With no fuel left the rocket comes down wherever it is, using its floored current
            // position as the preferred landing spot.
            this.land(class_2338.method_49637(this.method_23317(), this.method_23318(), this.method_23321()));
            return;
        }
        this.playEngineSound();

        class_243 desiredVelocity;
        // For the first 24 ticks of the entity's age the target is straight up at 0.44 per tick.
        // The smoothing below means the real speed only approaches that value.
        if (this.field_6012 <= ASCENT_TICKS) {
            desiredVelocity = new class_243(0.0, ASCENT_SPEED, 0.0);
        } else {
            double targetX = this.target.method_10263() + 0.5;
            double targetZ = this.target.method_10260() + 0.5;
            double dx = targetX - this.method_23317();
            double dz = targetZ - this.method_23321();
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            double landingY = this.getLandingY();

            // Arrival needs both conditions: within 0.7 horizontally and within 0.25 of landing
            // height. Being close sideways while still high keeps the rocket descending.
            if (horizontalDistance <= LANDING_DISTANCE && Math.abs(this.method_23318() - landingY) <= 0.25) {
                this.land(this.target);
                return;
            }

            double landingFlip = this.getLandingFlipAmount(horizontalDistance, this.method_23318(), landingY);
            // Speed is capped by the remaining distance so the rocket does not overshoot, then
            // scaled from 1.0 down to 0.18 by the flip amount. For example, at distance 3.0 and 2
            // above landing height the flip is 0.635, so speed is 1.05 × 0.479 ≈ 0.50.
            double speed = Math.min(FLIGHT_SPEED, horizontalDistance) * class_3532.method_16436(landingFlip, 1.0, 0.18);
            double desiredX = horizontalDistance > 0.001 ? dx / horizontalDistance * speed : 0.0;
            double desiredZ = horizontalDistance > 0.001 ? dz / horizontalDistance * speed : 0.0;
            // Altitude is sampled at the next horizontal position, so the rocket starts climbing
            // before it reaches higher terrain.
            double desiredAltitude = this.getDesiredFlightAltitude(this.method_23317() + desiredX, this.method_23321() + desiredZ, horizontalDistance, landingY);
            // Vertical change per tick is limited to climbing 0.44 or sinking 0.22.
            double desiredY = class_3532.method_15350(desiredAltitude - this.method_23318(), -DESCENT_SPEED, ASCENT_SPEED);
            desiredVelocity = new class_243(desiredX, desiredY, desiredZ);
        }

        // Velocity moves only 24% of the way toward the desired value each tick. From rest toward
        // 1.05 that gives 0.252, then about 0.44.
        class_243 movement = this.method_18798().method_35590(desiredVelocity, VELOCITY_SMOOTHING);
        double nextX = this.method_23317() + movement.field_1352;
        double nextY = this.method_23318() + movement.field_1351;
        double nextZ = this.method_23321() + movement.field_1350;

        double horizontalDistanceAfterMove = this.horizontalDistanceToTarget(nextX, nextZ);
        double minimumY = this.getGroundY(nextX, nextZ) + MIN_AIRBORNE_CLEARANCE;
        // Outside the 0.7 landing radius the rocket is kept at least 1.25 above the ground under
        // it; inside that radius it may descend onto the target.
        if (horizontalDistanceAfterMove > LANDING_DISTANCE && nextY < minimumY) {
            nextY = minimumY;
            movement = new class_243(movement.field_1352, nextY - this.method_23318(), movement.field_1350);
        }

        this.faceMovement(movement.field_1352, movement.field_1351, movement.field_1350, horizontalDistanceAfterMove, this.getLandingY());
        this.method_18799(movement);
        this.method_5814(nextX, nextY, nextZ);
        this.field_6007 = true;
    }

    private void playEngineSound() {
        if (this.field_6012 != 1 && this.field_6012 % ENGINE_SOUND_INTERVAL_TICKS != 0) {
            return;
        }

        float pitch = 0.86F + this.field_5974.method_43057() * 0.12F;
        this.method_37908().method_43128(
            null,
            this.method_23317(),
            this.method_23318(),
            this.method_23321(),
            QuasaLix.ROCKET_ENGINE_SOUND,
            class_3419.field_15245,
            ENGINE_SOUND_VOLUME,
            pitch
        );
    }

    /**
     * Blends from terrain height plus 8 toward the landing height over the last 18 blocks of
     * approach. Example: at distance 9.7 the blend is 0.5, so with ground 64 and landing height 65
     * the result is halfway between 65 and 72, which is 68.5. The max keeps it from dropping below
     * landing height.
     */
    private double getDesiredFlightAltitude(double x, double z, double horizontalDistance, double landingY) {
        double terrainCruiseY = this.getGroundY(x, z) + ROUTE_CLEARANCE;
        double approachBlend = class_3532.method_15350((horizontalDistance - LANDING_DISTANCE) / LANDING_APPROACH_DISTANCE, 0.0, 1.0);
        double blendedY = class_3532.method_16436(approachBlend, landingY, terrainCruiseY);
        return Math.max(landingY, blendedY);
    }

    /**
     * The higher of one above the target block and one above the sampled surface at the target
     * column, so a target buried under terrain still lands on top.
     */
    private double getLandingY() {
        double targetGroundY = this.getGroundY(this.target.method_10263() + 0.5, this.target.method_10260() + 0.5) + 1.0;
        return Math.max(this.target.method_10264() + 1.0, targetGroundY);
    }

    /**
     * Only the column matters: the sample starts at the world's bottom Y and the result is the
     * heightmap's Y at that x and z.
     */
    private double getGroundY(double x, double z) {
        class_2338 samplePos = class_2338.method_49637(x, this.method_37908().method_31607(), z);
        return this.method_37908().method_8598(class_2902.class_2903.field_13203, samplePos).method_10264();
    }

    private double horizontalDistanceToTarget(double x, double z) {
        double dx = this.target.method_10263() + 0.5 - x;
        double dz = this.target.method_10260() + 0.5 - z;
        return Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * distanceBlend rises from 0 at 7.0 blocks out to 1 at 0.7. groundBlend is 1 up to 2 above
     * landing height and falls to 0 at 8 above. Even high up, a close rocket gets at least 45% of
     * distanceBlend.
     */
    private double getLandingFlipAmount(double horizontalDistance, double y, double landingY) {
        double distanceBlend = 1.0 - class_3532.method_15350((horizontalDistance - LANDING_DISTANCE) / (LANDING_FLIP_DISTANCE - LANDING_DISTANCE), 0.0, 1.0);
        double groundBlend = 1.0 - class_3532.method_15350((y - landingY - 2.0) / 6.0, 0.0, 1.0);
        return class_3532.method_15350(Math.max(distanceBlend * 0.45, distanceBlend * groundBlend), 0.0, 1.0);
    }

    // Server position updates are smoothed over a fixed number of client ticks.
    @Override
    public void method_5759(double x, double y, double z, float yaw, float pitch, int interpolationSteps) {
        this.clientTargetX = x;
        this.clientTargetY = y;
        this.clientTargetZ = z;
        this.clientTargetYaw = yaw;
        this.clientTargetPitch = pitch;
        this.clientLerpSteps = CLIENT_LERP_TICKS;
    }

    private void tickClientLerp() {
        // Once interpolation finishes, velocity is zeroed so nothing keeps extrapolating.
        if (this.clientLerpSteps <= 0) {
            this.method_18799(class_243.field_1353);
            return;
        }

        // Each step covers 1/steps of the remaining gap. With 4 steps that is 1/4, then 1/3, 1/2
        // and 1, so the rocket lands exactly on the target after four ticks.
        double x = this.method_23317() + (this.clientTargetX - this.method_23317()) / this.clientLerpSteps;
        double y = this.method_23318() + (this.clientTargetY - this.method_23318()) / this.clientLerpSteps;
        double z = this.method_23321() + (this.clientTargetZ - this.method_23321()) / this.clientLerpSteps;
        // Velocity is set to this step's offset so it matches the movement being applied.
        this.method_18800(x - this.method_23317(), y - this.method_23318(), z - this.method_23321());
        this.method_36456(class_3532.method_17821(1.0F / this.clientLerpSteps, this.method_36454(), this.clientTargetYaw));
        this.method_36457(class_3532.method_17821(1.0F / this.clientLerpSteps, this.method_36455(), this.clientTargetPitch));
        this.method_5814(x, y, z);
        this.clientLerpSteps--;
    }

    private void faceMovement(double dx, double dy, double dz, double horizontalDistanceToTarget, double landingY) {
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        double movementLength = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (horizontalDistance > 0.001) {
            // Yaw comes from the horizontal direction minus 90 degrees. Moving along +z gives
            // atan2(1, 0) = 90, so the target yaw is 0.
            float targetYaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
            this.method_36456(class_3532.method_17821(ROTATION_SMOOTHING, this.method_36454(), targetYaw));
        }
        if (movementLength > 0.001) {
            // Pitch is the angle from vertical: 0 when moving straight up and 90 when moving
            // level. The flip amount then pulls it back toward upright for landing.
            float flightPitch = (float) (Math.atan2(horizontalDistance, dy) * 180.0 / Math.PI);
            float uprightPitch = 0.0F;
            float flipAmount = (float) this.getLandingFlipAmount(horizontalDistanceToTarget, this.method_23318(), landingY);
            float targetPitch = class_3532.method_17821(flipAmount, flightPitch, uprightPitch);
            this.method_36457(class_3532.method_17821(ROTATION_SMOOTHING, this.method_36455(), targetPitch));
        }
    }

    /**
     * Returns false only when the counter is empty and the fuel slot holds nothing RocketFuel
     * gives burn time to. For an item with 200 burn ticks, the counter becomes 200 and then 199,
     * so the item lasts 200 ticks including this one.
     */
    private boolean consumeFuelTick() {
        if (this.fuelTicks <= 0) {
            class_1799 fuel = this.items.get(RocketMenu.FUEL_SLOT);
            int burnTicks = RocketFuel.getFuelTicks(fuel);
            if (burnTicks <= 0) {
                return false;
            }

            class_1792 fuelItem = fuel.method_7909();
            class_1799 remainder = fuelItem.method_7857()
                ? new class_1799(fuelItem.method_7858())
                : class_1799.field_8037;
            fuel.method_7934(1);
            // A remainder replaces the stack only when the stack is used up; otherwise it is
            // dropped into the world at the rocket so the fuel slot stays as it was.
            if (fuel.method_7960()) {
                this.items.set(RocketMenu.FUEL_SLOT, remainder);
            } else if (!remainder.method_7960()) {
                class_1264.method_5449(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), remainder);
            }

            this.fuelTicks += burnTicks;
        }

        this.fuelTicks--;
        return true;
    }

    private void land(class_2338 preferredPos) {
        class_2338 padPos = this.findLandingPad(preferredPos);
        LandingPadBlockEntity landingPad = this.getLandingPad(padPos);
        // With a pad found, the rocket aims for the space directly above the pad; otherwise it
        // aims for the preferred position. Either one is then moved to the nearest air.
        class_2338 landingPos = padPos == null ? this.findLandingPos(preferredPos) : this.findLandingPos(padPos.method_10084());

        class_2680 state = QuasaLix.ROCKET_BLOCK.method_9564();
        // If placement fails the items are scattered at the preferred position rather than lost.
        // In both cases the entity is then removed.
        if (this.method_37908().method_8501(landingPos, state)) {
            if (this.method_37908().method_8321(landingPos) instanceof RocketBlockEntity rocket) {
                rocket.setItems(this.items);
                // The launch position becomes the placed block's target, which points a later
                // flight back to where this one began.
                rocket.setSavedTarget(this.launchPos);
                // The pad is told only when the rocket actually sits directly above it; a landing
                // pushed elsewhere by findLandingPos is not registered.
                if (landingPad != null && landingPos.equals(padPos.method_10084())) {
                    landingPad.receiveLandedRocket(rocket);
                }
            }
        } else {
            class_1264.method_17349(this.method_37908(), preferredPos, this.items);
        }
        this.method_31472();
    }

    private class_2338 findLandingPad(class_2338 preferredPos) {
        if (this.isLandingPad(preferredPos)) {
            return preferredPos;
        }

        class_2338 below = preferredPos.method_10074();
        if (this.isLandingPad(below)) {
            return below;
        }

        // After the direct and one-below checks, layers from two below to one above are scanned
        // from the bottom up. Each layer checks the centre and then the eight surrounding blocks,
        // so up to 36 positions are tested. The first pad found wins.
        for (int yOffset = -2; yOffset <= 1; yOffset++) {
            for (int radius = 0; radius <= 1; radius++) {
                for (int xOffset = -radius; xOffset <= radius; xOffset++) {
                    for (int zOffset = -radius; zOffset <= radius; zOffset++) {
                        // Skips the inner cells so each radius visits only its ring.
                        if (Math.max(Math.abs(xOffset), Math.abs(zOffset)) != radius) {
                            continue;
                        }
                        class_2338 pos = preferredPos.method_10069(xOffset, yOffset, zOffset);
                        if (this.isLandingPad(pos)) {
                            return pos;
                        }
                    }
                }
            }
        }
        return null;
    }

    private boolean isLandingPad(class_2338 pos) {
        return this.method_37908().method_8320(pos).method_27852(QuasaLix.LANDING_PAD_BLOCK);
    }

    private LandingPadBlockEntity getLandingPad(class_2338 pos) {
        if (pos == null) {
            return null;
        }
        return this.method_37908().method_8321(pos) instanceof LandingPadBlockEntity landingPad ? landingPad : null;
    }

    private class_2338 findLandingPos(class_2338 preferredPos) {
        int minY = this.method_37908().method_31607();
        int maxY = minY + this.method_37908().method_31605() - 1;
        // The start is clamped into the world's height range so the loops below stay in bounds.
        class_2338 pos = new class_2338(preferredPos.method_10263(), Math.max(minY, Math.min(maxY, preferredPos.method_10264())), preferredPos.method_10260());

        // Sinks while both this block and the one below are air, stopping on the air block just
        // above the first non-air block. Example: from y 70 over a block at y 64, it stops at 65.
        while (pos.method_10264() > minY && this.method_37908().method_22347(pos) && this.method_37908().method_22347(pos.method_10074())) {
            pos = pos.method_10074();
        }

        // If the start is inside a solid block, it climbs to the first air block instead, stopping
        // at the top of the world at most.
        while (pos.method_10264() < maxY && !this.method_37908().method_22347(pos)) {
            pos = pos.method_10084();
        }

        return pos;
    }

    // Saves without a layout version kept fuel in slot 0; swap it into slot 1.
    private void migrateFuelFirstSlotLayout(class_2487 tag) {
        // A save that has the version key is already in the current layout; writing always adds
        // the key, so the swap happens at most once per save.
        if (tag.method_10545(TAG_SLOT_LAYOUT_VERSION)) {
            return;
        }

        class_1799 oldFuelSlot = this.items.get(RocketMenu.CARGO_SLOT);
        this.items.set(RocketMenu.CARGO_SLOT, this.items.get(RocketMenu.FUEL_SLOT));
        this.items.set(RocketMenu.FUEL_SLOT, oldFuelSlot);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        // Missing keys read as 0, so a tag without them gives origin positions and an empty fuel
        // counter.
        this.target = new class_2338(
            tag.method_10550("TargetX"),
            tag.method_10550("TargetY"),
            tag.method_10550("TargetZ")
        );
        this.launchPos = new class_2338(
            tag.method_10550("LaunchX"),
            tag.method_10550("LaunchY"),
            tag.method_10550("LaunchZ")
        );
        this.fuelTicks = tag.method_10550("FuelTicks");
        // Empty slots are not in the tag, so clear first.
        this.items.clear();
        class_1262.method_5429(tag, this.items, this.method_56673());
        // Must run after the items are read, since it swaps the slots that were just loaded.
        this.migrateFuelFirstSlotLayout(tag);
    }

    @Override
    protected void method_5652(class_2487 tag) {
        // Marks every save as using the current layout, so the migration in reading skips it.
        tag.method_10569(TAG_SLOT_LAYOUT_VERSION, CURRENT_SLOT_LAYOUT_VERSION);
        tag.method_10569("TargetX", this.target.method_10263());
        tag.method_10569("TargetY", this.target.method_10264());
        tag.method_10569("TargetZ", this.target.method_10260());
        tag.method_10569("LaunchX", this.launchPos.method_10263());
        tag.method_10569("LaunchY", this.launchPos.method_10264());
        tag.method_10569("LaunchZ", this.launchPos.method_10260());
        tag.method_10569("FuelTicks", this.fuelTicks);
        // Items go under the inventory helper's own key; empty slots are left out, which is why
        // reading clears the list first.
        class_1262.method_5426(tag, this.items, this.method_56673());
    }

    @Override
    public boolean method_5863() {
        return true;
    }

    @Override
    public boolean method_30948() {
        return true;
    }

}
