// Minecraft stand-in (stubs/): a player's 41 slots: 36 main (0-8 the hotbar), armour 36-39, off hand 40.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int SLOT_OFFHAND = 40;
    private static final int MAIN_SIZE = 36;
    private int selected;

    public Inventory(Player player) {
        super(41);
    }

    public int getSelectedSlot() {
        return selected;
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }

    /**
     * Moves the stack into the main slots, onto matching stacks first and then into empty ones; the
     * stack shrinks by what went in. True when anything went in.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        int before = stack.getCount();
        // Matching stacks are filled in slot order from 0; Minecraft tries the selected slot and
        // the off hand first.
        for (int slot = 0; slot < MAIN_SIZE && !stack.isEmpty(); slot++) {
            ItemStack held = getItem(slot);
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                if (moved > 0) {
                    held.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        for (int slot = 0; slot < MAIN_SIZE && !stack.isEmpty(); slot++) {
            if (getItem(slot).isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                setItem(slot, stack.copyWithCount(moved));
                stack.shrink(moved);
            }
        }
        return stack.getCount() < before;
    }
}
