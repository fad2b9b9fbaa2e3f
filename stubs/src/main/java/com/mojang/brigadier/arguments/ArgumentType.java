// Stand-in for Brigadier (com.mojang:brigadier): turns one input token into a typed value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Takes one token; Brigadier's parse reads from a StringReader.
     */
    T parse(String token) throws CommandSyntaxException;
}
