// Minecraft stand-in (stubs/): a tag; here it holds its members itself.
package net.minecraft.tags;

import java.util.Set;

public record TagKey<T>(String name, Set<T> members) {
}
