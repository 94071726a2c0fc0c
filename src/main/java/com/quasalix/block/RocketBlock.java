/*
 * Defines a block with a RocketBlockEntity and a fixed SHAPE, and no state properties. Either use
 * path opens the rocket block entity's menu on the server. A neighbour update while method_49803
 * holds at pos calls the block entity's launchSavedTarget, and replacing the block with a
 * different one drops its contents.
 */
package com.quasalix.block;

import com.quasalix.block.entity.RocketBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

public class RocketBlock extends class_2237 {
	public static final MapCodec<RocketBlock> CODEC = method_54094(RocketBlock::new);
	private static final class_265 SHAPE = method_9541(4.0, 0.0, 4.0, 12.0, 16.0, 12.0);

	public RocketBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new RocketBlockEntity(pos, state);
	}

	@Override
	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_2338 fromPos, boolean movedByPiston) {
		// super runs first; the launch check follows it and runs only on the server.
		super.method_9612(state, level, pos, block, fromPos, movedByPiston);
		// A redstone signal launches the rocket toward its saved target
		if (!level.method_8608() && level.method_49803(pos)
			&& level.method_8321(pos) instanceof RocketBlockEntity rocket) {
			// No earlier power level is kept here, so every neighbour update that arrives while
			// method_49803 is true calls launchSavedTarget again, not only the first.
			rocket.launchSavedTarget();
		}
	}

	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		// Both use paths repeat the same server-only menu opening and differ only in result type:
		// class_9062.method_55644 here and class_1269.method_29236 below, each built from the
		// client flag.
		if (!level.method_8608()
			&& level.method_8321(pos) instanceof RocketBlockEntity rocket) {
			player.method_17355(rocket);
		}
		return class_9062.method_55644(level.method_8608());
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
		if (!level.method_8608()
			&& level.method_8321(pos) instanceof RocketBlockEntity rocket) {
			player.method_17355(rocket);
		}
		return class_1269.method_29236(level.method_8608());
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
		// Only a change to a different block drops the block entity's contents and notifies
		// neighbours; super runs afterwards either way.
		if (!state.method_27852(newState.method_26204())) {
			if (level.method_8321(pos) instanceof RocketBlockEntity rocket) {
				class_1264.method_5451(level, pos, rocket);
			}
			level.method_8455(pos, this);
		}

		super.method_9536(state, level, pos, newState, movedByPiston);
	}
}
