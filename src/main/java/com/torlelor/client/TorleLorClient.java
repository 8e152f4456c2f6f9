/*
 * Client entry point that registers one key binding through Fabric's KeyBindingHelper, default F6.
 * After every client tick it checks the binding and opens ModListScreen when it fires.
 */
package com.torlelor.client;

import com.torlelor.TorleLor;
import com.torlelor.client.gui.screen.ModListScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TorleLorClient implements ClientModInitializer {
	/**
	 * Static so the tick listener can read it; it is assigned before the listener is registered.
	 */
	private static class_304 openModListKey;

	@Override
	public void onInitializeClient() {
		class_304.class_11900 category = new class_304.class_11900(TorleLor.id("category"));
		openModListKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.torlelor.open_mod_list",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_F6,
			category
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (openModListKey.method_1436()) {
				class_310 mc = class_310.method_1551();
				// The screen opens only while field_1755 is null and gets a null parent, which its
				// close handler then passes to method_1507.
				if (mc.field_1755 == null) {
					mc.method_1507(new ModListScreen(null));
				}
			}
		});

		TorleLor.LOGGER.info("TorleLor client initialized. Press F6 to open.");
	}
}
