/*
 * Static helpers that hand a player items, drop them at a player or a block position, take them
 * from a stack and wear them down. Each short overload fills in a count or amount of 1 and
 * forwards to its full form. giveOrDropItem builds one fresh stack, offers it to the inventory,
 * and passes only the leftover count to dropItem, so the same items are never both given and
 * dropped.
 */
package com.nortato.ss.core.game;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_9334;

public class NortatoItem {
    public static void giveOrDropItem(class_1657 player, class_1792 item) {
        giveOrDropItem(player, item, 1);
    }

    /**
     * Offers the stack to the inventory first, which shrinks itemStack by what it takes; whatever
     * is left in itemStack is dropped.
     */
    public static void giveOrDropItem(class_1657 player, class_1792 item, int count) {
        class_1799 itemStack = new class_1799(item, count);
        player.method_31548().method_7394(itemStack);
        // For example, a count of 64 with room for 40 leaves 24 in itemStack, so a new stack of 24
        // is dropped at the player with retainOwnership false.
        if (!itemStack.method_7960())
            NortatoItem.dropItem(player, item, itemStack.method_7947(), false);
    }

    public static void dropItem(class_1657 player, class_1792 item, int count, boolean retainOwnership) {
        class_1799 itemStack = new class_1799(item, count);
        player.method_7328(itemStack, retainOwnership);
    }

    public static void dropItem(class_1937 world, class_2338 pos, class_1792 item) {
        dropItem(world, pos, item, 1);
    }

    public static void dropItem(class_1937 world, class_2338 pos, class_1792 item, int count) {
        class_1799 itemStack = new class_1799(item, count);
        class_2248.method_9577(world, pos, itemStack);
    }

    /**
     * The stack passed in is shrunk in place, and only when field_7477 on the player's
     * method_31549 object is false; otherwise nothing changes.
     */
    public static void removeItem(class_1657 player, class_1799 itemStack) {
        if (!player.method_31549().field_7477)
            itemStack.method_7934(1);
    }

    public static void removeItem(class_1657 player, class_1799 itemStack, int amount) {
        if (!player.method_31549().field_7477)
            itemStack.method_7934(amount);
    }

    public static void damage(class_1657 player, class_1799 itemStack) {
        damage(player, itemStack, 1);
    }

    public static void damage(class_1657 player, class_1799 itemStack, int amount) {
        // Stacks that carry component class_9334.field_49630 return early. All others get
        // method_7970 with the amount, the player, and the value method_32326 gives for that same
        // stack.
        if (itemStack.method_57826(class_9334.field_49630))
            return;
        itemStack.method_7970(amount, player, player.method_32326(itemStack));
    }
}
