/*
 * Common entry point that only logs at startup, and holds MOD_ID, the shared LOGGER and id(),
 * which the client code reuses.
 */
package com.torlelor;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TorleLor implements ModInitializer {
	public static final String MOD_ID = "torlelor";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Initializes nothing beyond logging; all behaviour is client-side in TorleLorClient.
	 */
	@Override
	public void onInitialize() {
		LOGGER.info("TorleLor initialized.");
	}

	/**
	 * Passes MOD_ID and the given path to class_2960.method_60655; the client uses it for the key
	 * category and the screen logo.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
