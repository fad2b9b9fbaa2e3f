/*
 * Compares item stacks and reads or writes the 27-slot contents kept in a stack's container
 * component. getShulkerBoxInventory and saveShulkerBoxInventory work as a pair: edits go to a
 * freshly built list and reach the stack only when that list is saved back.
 */
package com.nortato.ss.core.helper;

import com.nortato.ss.core.wrapper.NortatoItem;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

import org.jetbrains.annotations.NotNull;

public class ItemHelper {
    /**
     * Two empty stacks count as different, since either one being empty returns false.
     */
    public static boolean isSameItem(NortatoItem item1, NortatoItem item2) {
        // Check if both items are not empty
        if (item1.isEmpty() || item2.isEmpty()) {
            return false;
        }

        // First check if they're the same item type with ItemStack.isSameItem()
        if (!ItemStack.isSameItem(item1.get(), item2.get())) {
            return false;
        }

        // Then check if their components match using isSameItemSameComponents
        return ItemStack.isSameItemSameComponents(item1.get(), item2.get());
    }

    public static NonNullList<@NotNull ItemStack> getShulkerBoxInventory(NortatoItem stack) {
        ItemContainerContents container = stack.get().getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        // Slots the component doesn't fill stay ItemStack.EMPTY, so a stack without a container
        // component yields 27 empty slots.
        NonNullList<@NotNull ItemStack> inventory = NonNullList.withSize(27, ItemStack.EMPTY);
        container.copyInto(inventory);
        return inventory;
    }

    public static void saveShulkerBoxInventory(NortatoItem stack, NonNullList<@NotNull ItemStack> inventory) {
        ItemContainerContents contents = ItemContainerContents.fromItems(inventory);
        stack.get().set(DataComponents.CONTAINER, contents);
    }
}
