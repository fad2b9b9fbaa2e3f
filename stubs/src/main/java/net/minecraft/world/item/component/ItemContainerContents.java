// Minecraft stand-in (stubs/): the items stored inside an item (a shulker box).
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public record ItemContainerContents(List<ItemStack> items) {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
    }

    public void copyInto(NonNullList<ItemStack> target) {
        // Later slots stay as they were; the game empties them.
        for (int i = 0; i < items.size() && i < target.size(); i++) {
            target.set(i, items.get(i).copy());
        }
    }
}
