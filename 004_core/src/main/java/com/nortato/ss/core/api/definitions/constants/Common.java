package com.nortato.ss.core.api.definitions.constants;

/**
 * Common message components
 */
public class Common {
    /**
     * Mod name for chat messages: yellow "Nortato" followed by white
     */
    public static final String Title = Colors.YELLOW + "Nortato" + Colors.WHITE;
}
