// Minecraft stand-in (stubs/): a registry entry: a key and its value.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    boolean is(ResourceKey<T> key);

    static <T> Holder<T> of(String name, T value) {
        return new Reference<>(new ResourceKey<>(new Identifier("minecraft", name)), value);
    }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        @Override
        public boolean is(ResourceKey<T> other) {
            // Keys here hold no registry name, unlike the game's.
            return key.equals(other);
        }
    }
}
