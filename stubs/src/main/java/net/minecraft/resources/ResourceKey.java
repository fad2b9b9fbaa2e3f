// Minecraft stand-in (stubs/): a key into a registry.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
