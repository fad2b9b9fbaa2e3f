// Minecraft stand-in (stubs/): a namespaced id.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    @Override
    public String toString() {
        // No characters are checked here, unlike Minecraft.
        return namespace + ":" + path;
    }
}
