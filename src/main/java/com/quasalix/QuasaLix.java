/*
 * Registers the mod's blocks, items, block entity types, menu types, rocket entity type and engine
 * sound as static fields, all under the MOD_ID namespace, so registration runs when the class is
 * initialized. onInitialize then adds both items to a class_7706 entry and exposes both block
 * entities to Fabric's item transfer lookup. It also wires the launch request: a client sends
 * LaunchRocketPayload, and the server handler checks the player's open RocketMenu, saves the
 * target, launches, and closes the menu on success.
 */
package com.quasalix;

import com.quasalix.block.LandingPadBlock;
import com.quasalix.block.RocketBlock;
import com.quasalix.block.entity.LandingPadBlockEntity;
import com.quasalix.block.entity.RocketBlockEntity;
import com.quasalix.entity.RocketEntity;
import com.quasalix.network.LaunchRocketPayload;
import com.quasalix.screen.LandingPadMenu;
import com.quasalix.screen.RocketMenu;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_7701;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuasaLix implements ModInitializer {
	public static final String MOD_ID = "quasalix";

	/**
	 * Static fields are initialized top to bottom, so each block must be registered before the
	 * item and block entity type that read it; moving ROCKET_ITEM above ROCKET_BLOCK would give
	 * class_1747 a null block.
	 */
	public static final class_2248 ROCKET_BLOCK = registerBlock("rocket", new RocketBlock(class_4970.class_2251.method_9637()
		.method_9629(2.5F, 6.0F)
		.method_9626(class_2498.field_11533)
		.method_22488()));
	public static final class_1792 ROCKET_ITEM = registerItem("rocket",
		new class_1747(ROCKET_BLOCK, new class_1792.class_1793()));
	public static final class_2248 LANDING_PAD_BLOCK = registerBlock("landing_pad", new LandingPadBlock(class_4970.class_2251.method_9637()
		.method_9629(3.0F, 6.0F)
		.method_9626(class_2498.field_11533)));
	public static final class_1792 LANDING_PAD_ITEM = registerItem("landing_pad",
		new class_1747(LANDING_PAD_BLOCK, new class_1792.class_1793()));

	/**
	 * Each block entity type is built for one block; registerItemStorage and LandingPadBlock's
	 * ticker read these same fields.
	 */
	public static final class_2591<RocketBlockEntity> ROCKET_BLOCK_ENTITY = registerBlockEntity("rocket",
		class_2591.class_2592.method_20528(RocketBlockEntity::new, ROCKET_BLOCK)
			.method_11034(null));
	public static final class_2591<LandingPadBlockEntity> LANDING_PAD_BLOCK_ENTITY = registerBlockEntity("landing_pad",
		class_2591.class_2592.method_20528(LandingPadBlockEntity::new, LANDING_PAD_BLOCK)
			.method_11034(null));

	public static final class_3917<RocketMenu> ROCKET_MENU = registerMenu("rocket",
		new class_3917<>(RocketMenu::new, class_7701.field_40183));
	public static final class_3917<LandingPadMenu> LANDING_PAD_MENU = registerMenu("landing_pad",
		new class_3917<>(LandingPadMenu::new, class_7701.field_40183));

	/**
	 * The string given to method_5905 is built from MOD_ID and "rocket", the same parts as the id
	 * made in registerEntity, so both literals must change together to stay matched.
	 */
	public static final class_1299<RocketEntity> ROCKET_ENTITY = registerEntity("rocket",
		class_1299.class_1300.method_5903(RocketEntity::new, class_1311.field_17715)
			.method_17687(0.7F, 1.4F)
			.method_27299(10)
			.method_27300(1)
			.method_5905(class_2960.method_60655(MOD_ID, "rocket").toString()));
	public static final class_3414 ROCKET_ENGINE_SOUND = registerSoundEvent("rocket_engine");

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Each register helper builds an id in the MOD_ID namespace from name, passes it with the
	 * object to class_2378.method_10230 against its own class_7923 field, and returns that call's
	 * result for the static field to keep.
	 */
	private static class_2248 registerBlock(String name, class_2248 block) {
		return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, name), block);
	}

	private static class_1792 registerItem(String name, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, name), item);
	}

	private static <T extends class_2586> class_2591<T> registerBlockEntity(String name, class_2591<T> blockEntityType) {
		return class_2378.method_10230(class_7923.field_41181, class_2960.method_60655(MOD_ID, name), blockEntityType);
	}

	private static <T extends class_1703> class_3917<T> registerMenu(String name, class_3917<T> menuType) {
		return class_2378.method_10230(class_7923.field_41187, class_2960.method_60655(MOD_ID, name), menuType);
	}

	private static class_1299<RocketEntity> registerEntity(String name, class_1299<RocketEntity> entityType) {
		return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, name), entityType);
	}

	/**
	 * Unlike the other helpers, this one creates the object itself, and uses one id both as the
	 * key and as the argument to method_47908, so the sound's id and its key cannot differ.
	 */
	private static class_3414 registerSoundEvent(String name) {
		class_2960 id = class_2960.method_60655(MOD_ID, name);
		return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
	}

	@Override
	public void onInitialize() {
		// Two separate listeners on the same entry, each adding one item.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
			.register(entries -> entries.method_45421(ROCKET_ITEM));
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
			.register(entries -> entries.method_45421(LANDING_PAD_ITEM));
		registerItemStorage();
		// The payload type and its STREAM_CODEC are registered for client-to-server play before
		// the receiver below is attached to the same TYPE.
		PayloadTypeRegistry.playC2S().register(LaunchRocketPayload.TYPE, LaunchRocketPayload.STREAM_CODEC);
		// The receiver does no work itself; it queues handleRocketLaunch on the server's executor
		// with the sending player.
		ServerPlayNetworking.registerGlobalReceiver(LaunchRocketPayload.TYPE, (payload, context) -> context.server().execute(() -> handleRocketLaunch(payload, context.player())));

		LOGGER.info("Loaded {}", MOD_ID);
	}

	/**
	 * Wraps each block entity with InventoryStorage.of and passes the queried side through, so the
	 * exposed slots can differ by face.
	 */
	private static void registerItemStorage() {
		ItemStorage.SIDED.registerForBlockEntity(
			(rocket, side) -> InventoryStorage.of(rocket, side),
			ROCKET_BLOCK_ENTITY);
		ItemStorage.SIDED.registerForBlockEntity(
			(landingPad, side) -> InventoryStorage.of(landingPad, side),
			LANDING_PAD_BLOCK_ENTITY);
	}

	private static void handleRocketLaunch(LaunchRocketPayload payload, class_3222 player) {
		// A payload is acted on only if the player's field_7512 is a RocketMenu with a non-null
		// rocket that passes method_5443 for this player; any other payload is dropped without
		// reply.
		if (player.field_7512 instanceof RocketMenu rocketMenu && rocketMenu.getRocket() != null && rocketMenu.getRocket().method_5443(player)) {
			// The target is saved before launching, so it stays stored even when launch returns
			// false.
			rocketMenu.getRocket().setSavedTarget(payload.target());
			// The menu is closed only when launch returns true; on failure it stays open.
			if (rocketMenu.getRocket().launch(player, payload.target())) {
				player.method_7346();
			}
		}
	}
}
