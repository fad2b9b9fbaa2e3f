// Stand-in for Brigadier (com.mojang:brigadier): thrown when input cannot be parsed or run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Brigadier's constructors take an exception type and Message, not a String.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
