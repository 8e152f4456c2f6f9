/*
 * Small helpers that build text components from strings, shorten strings with an ellipsis, and
 * strip section-sign formatting codes.
 */
package com.torlelor.client.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;

/**
 * Utility for building styled text components.
 */
@Environment(EnvType.CLIENT)
public class TextHelper {

    public static class_2561 colored(String string, class_124 formatting) {
        return class_2561.method_43470(string).method_27692(formatting);
    }

    public static class_2561 truncate(String string, int maxLength) {
        if (string.length() <= maxLength) {
            return class_2561.method_43470(string);
        }
        // Example: "Hello World" with maxLength 8 keeps 5 characters and gives "Hello..."; a
        // maxLength below 3 makes substring throw.
        return class_2561.method_43470(string.substring(0, maxLength - 3) + "...");
    }

    public static String stripFormatting(String string) {
        // Removes a section sign followed by one code character from 0-9, a-f, k-o or r; uppercase
        // codes are left in place.
        return string.replaceAll("\u00a7[0-9a-fk-or]", "");
    }
}
