/*
 * Builds chat lines for on/off and numeric settings, each opening with the same "Nortato" prefix
 * in yellow followed by white text, using Minecraft § formatting codes (§a green, §c red, §e
 * yellow, §f white). The methods keep no state and only return strings, so sending them is up to
 * the caller.
 */
package com.nortato.ss.core.util.interaction;

public class NortatoMessageFormat {
    /* Toggle messages */
    public static String toggleStatus(String displayName, boolean enabled) {
        String status = enabled ? "\u00a7a" + "ENABLED" : "\u00a7c" + "DISABLED";
        // For example, toggleStatus("x", true) gives "§eNortato§f x is currently: §aENABLED".
        return String.format("%s %s is currently: %s", "\u00a7eNortato\u00a7f", displayName, status);
    }
    public static String toggleAlready(String displayName, boolean enable) {
        // The §e code before the name is never reset, so the name and the rest of the sentence
        // both show in yellow.
        return String.format("%s %s%s is already %s!", "\u00a7eNortato\u00a7f", "\u00a7e", displayName, enable ? "enabled" : "disabled");
    }

    public static String toggleChanged(String displayName, boolean enable) {
        return String.format("%s %s has been %s%s", "\u00a7eNortato\u00a7f", displayName, enable ? "\u00a7a" : "\u00a7c", enable ? "ENABLED" : "DISABLED");
    }



    /* Value messages */
    public static String valueStatus(String displayName, int value) {
        return String.format("%s %s is currently: %s%d", "\u00a7eNortato\u00a7f", displayName, "\u00a7a", value);
    }

    public static String valueAlready(String displayName, int value) {
        // The int goes through %s, which prints it in plain decimal just as %d would.
        return String.format("%s %s%s is already %s!", "\u00a7eNortato\u00a7f", "\u00a7e", displayName, value);
    }

    public static String valueChanged(String displayName, int oldValue, int newValue) {
        // For example, valueChanged("x", 3, 5) gives "§eNortato§f x changed: §e3§f → §a5".
        return String.format("%s %s changed: %s%d%s \u2192 %s%d", "\u00a7eNortato\u00a7f", displayName, "\u00a7e", oldValue,
                "\u00a7f", "\u00a7a", newValue);
    }

}
