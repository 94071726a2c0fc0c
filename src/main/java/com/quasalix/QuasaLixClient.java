package com.quasalix;

import com.quasalix.client.gui.LandingPadScreen;
import com.quasalix.client.gui.RocketScreen;
import com.quasalix.client.render.RocketEntityRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3929;

/**
 * Client-only entry point that binds screens to the menu types and a renderer to the rocket
 * entity, all from QuasaLix.
 */
@Environment(EnvType.CLIENT)
public class QuasaLixClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Reading these fields initializes QuasaLix if it is not yet loaded, so the
		// registrations exist before screens are bound.
		class_3929.method_17542(QuasaLix.ROCKET_MENU, RocketScreen::new);
		class_3929.method_17542(QuasaLix.LANDING_PAD_MENU, LandingPadScreen::new);
		EntityRendererRegistry.register(QuasaLix.ROCKET_ENTITY, RocketEntityRenderer::new);
	}
}
