/*
 * Minecraft formatting codes put in front of chat text; BLUE and AQUA hold the same code, so they
 * render alike.
 */
package com.nortato.ss.core.api.definitions.constants;

public class Colors {
    public static final String YELLOW = "§e";
    public static final String WHITE = "§f";
    public static final String GREEN = "§a";
    public static final String RED = "§c";
    public static final String BLUE = "§b";
    public static final String GRAY = "§7";
    public static final String DARK_RED = "§4";

    public static final String GOLD = "§6";
    public static final String AQUA = "§b";
    public static final String LIGHT_PURPLE = "§d";
    public static final String DARK_GRAY = "§8";
}
