/*
 * Named string constants for text colours; each value is a section sign followed by one code
 * character, and BLUE and AQUA hold the same value.
 */
package com.nortato.ss.core.constants;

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
