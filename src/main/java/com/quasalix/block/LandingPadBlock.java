/*
 * Defines a directional block carrying a LandingPadBlockEntity: FACING is declared in the state
 * definition, defaulted in the constructor, set on placement and carried through rotation and
 * mirroring. Both use paths go through usePad, which opens the block entity's menu on the server
 * only. The block entity gets a server-only tick through serverTick, method_9572 reports a value
 * computed from the block entity, and its contents are dropped when a different block replaces
 * this one.
 */
package com.quasalix.block;

import com.quasalix.QuasaLix;
import com.quasalix.block.entity.LandingPadBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

public class LandingPadBlock extends class_2237 {
	public static final MapCodec<LandingPadBlock> CODEC = method_54094(LandingPadBlock::new);
	public static final class_2753 FACING = class_2383.field_11177;
	private static final class_265 SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 16.0);

	public LandingPadBlock(class_4970.class_2251 properties) {
		super(properties);
		// The default state sets FACING to class_2350.field_11043; method_11657 on FACING works
		// only because method_9515 adds FACING to the state definition.
		method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
	}

	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new LandingPadBlockEntity(pos, state);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// Placement stores the method_10153 of the context's method_8042, not that value itself.
		return method_9564().method_11657(FACING, context.method_8042().method_10153());
	}

	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> blockEntityType) {
		// With method_8608 true no ticker is returned, so serverTick runs only on the server;
		// method_31618 gets the requested type, LANDING_PAD_BLOCK_ENTITY and the tick.
		if (level.method_8608()) {
			return null;
		}
		return method_31618(blockEntityType, QuasaLix.LANDING_PAD_BLOCK_ENTITY, LandingPadBlockEntity::serverTick);
	}

	@Override
	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	protected boolean method_9498(class_2680 state) {
		return true;
	}

	@Override
	protected int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
		// The value comes from class_1703.method_7608 over the block entity at pos, so it follows
		// that block entity rather than anything stored in state.
		return class_1703.method_7608(level.method_8321(pos));
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		// Mirroring is turned into a rotation by mirror.method_10345 of the current FACING and
		// applied with method_26186.
		return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(FACING);
	}

	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		// The result of usePad is discarded here; this path answers with class_9062.method_55644
		// of the client flag, while the empty-hand path below returns usePad's own result.
		usePad(level, pos, player);
		return class_9062.method_55644(level.method_8608());
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
		return usePad(level, pos, player);
	}

	private class_1269 usePad(class_1937 level, class_2338 pos, class_1657 player) {
		// On the client this returns field_5812 without reading the block entity, so only the
		// server opens the menu.
		if (level.method_8608()) {
			return class_1269.field_5812;
		}

		if (level.method_8321(pos) instanceof LandingPadBlockEntity landingPad) {
			player.method_17355(landingPad);
		}
		// field_21466 is returned on the server even when no LandingPadBlockEntity is found at
		// pos.
		return class_1269.field_21466;
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
		// Contents are dropped and neighbours notified only when the block itself changes; a new
		// state of this same block, such as a different FACING, skips this branch.
		if (!state.method_27852(newState.method_26204())) {
			if (level.method_8321(pos) instanceof LandingPadBlockEntity landingPad) {
				class_1264.method_5451(level, pos, landingPad);
			}
			level.method_8455(pos, this);
		}

		// super runs in every case, after any drop.
		super.method_9536(state, level, pos, newState, movedByPiston);
	}
}
