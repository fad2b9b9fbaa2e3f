/*
 * Handles a player's click on a block while holding one of three specific items, as a use-block
 * callback that takes the player, world, hand and hit result. The callback runs only while the
 * shared feature flag in Nortato.CONFIG is on, and only if the targeted block's item is a key in a
 * static lookup table. On a client-side world it returns field_5812 and does nothing more.
 * Otherwise it spawns particles on a class_3218 world, consumes one held item and drops an entity
 * carrying 1, 3 or 9 of the mapped item above the block.
 */
package com.nortato.ss.boneharvest;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

public class ItemBoneHarvestHandler {

    // Plant item of the targeted block -> item dropped when it is fertilized
    private static final Map<class_1792, class_1792> HARVESTABLE_PLANTS = new HashMap<>();

    static {
        // Every entry maps an item to itself, so the drop is always the same item as the clicked
        // block.
        HARVESTABLE_PLANTS.put(class_1802.field_17531, class_1802.field_17531);
        HARVESTABLE_PLANTS.put(class_1802.field_17523, class_1802.field_17523);
        HARVESTABLE_PLANTS.put(class_1802.field_28409, class_1802.field_28409);
        HARVESTABLE_PLANTS.put(class_1802.field_56448, class_1802.field_56448);
        HARVESTABLE_PLANTS.put(class_1802.field_56449, class_1802.field_56449);
    }

    public static class_1269 useBlockCallback(class_1657 player, class_1937 world,
                                               class_1268 hand, class_3965 hitResult) {
        if (!Nortato.CONFIG.isEnabled()) return class_1269.field_5811;

        class_1799 stack = player.method_5998(hand);
        class_1792 stackItem = stack.method_7909();

        if (stackItem != class_1802.field_8324 &&
            stackItem != class_1802.field_8606 &&
            stackItem != class_1802.field_8242) {
            return class_1269.field_5811;
        }

        // The block is looked up by its item form, and any block whose item is not a table key
        // gets a null drop and is passed over.
        class_1792 blockItem = world.method_8320(hitResult.method_17777()).method_26204().method_8389();
        class_1792 dropItem = HARVESTABLE_PLANTS.get(blockItem);
        if (dropItem == null) return class_1269.field_5811;

        // These coordinates are the block's horizontal center, one unit above its base; a block at
        // (10, 64, -3) gives (10.5, 65.0, -2.5).
        double x = hitResult.method_17777().method_10263() + 0.5;
        double y = hitResult.method_17777().method_10264() + 1.0;
        double z = hitResult.method_17777().method_10260() + 0.5;

        // A client-side world returns before the stack is shrunk or an entity is added, so those
        // changes happen only on the other side.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }

        if (world instanceof class_3218 serverWorld) {
            // This loop spawns 15 particles, offset up to ±0.4 horizontally and 0 to 0.5 upward
            // from the drop point.
            for (int i = 0; i < 15; i++) {
                double dx = x + (world.method_8409().method_43058() - 0.5) * 0.8;
                double dy = y + world.method_8409().method_43058() * 0.5;
                double dz = z + (world.method_8409().method_43058() - 0.5) * 0.8;
                serverWorld.method_65096(class_2398.field_11211, dx, dy, dz,
                        1, 0, 0.1, 0, 0.0);
            }
        }

        // Each held item yields a different number of drops
        int count;
        if (stackItem == class_1802.field_8324) count = 1;
        else if (stackItem == class_1802.field_8606) count = 3;
        else if (stackItem == class_1802.field_8242) count = 9;
        else return class_1269.field_5811;

        // Only one held item is consumed whatever the count, so the 9-count item yields nine times
        // the drop per use.
        stack.method_7934(1);
        class_1542 drop = new class_1542(world, x, y, z, new class_1799(dropItem, count));
        world.method_8649(drop);

        return class_1269.field_5812;
    }
}
