// Minecraft stand-in (stubs/): the enchantments on a stack, with their levels.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public Set<Holder<Enchantment>> keySet() {
        return levels.keySet();
    }

    public boolean isEmpty() {
        return levels.isEmpty();
    }
}
