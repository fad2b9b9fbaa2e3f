/*
 * Harvests plants with bone items: on the server, right-clicking a listed plant while holding bone
 * meal, a bone or a bone block spawns particles, drops copies of the plant and spends the held
 * items. On the client, or with any other item or block, it returns PASS so normal handling
 * continues. Sneaking spends the whole stack.
 */
package com.nortato.ss.boneharvest;

import com.nortato.ss.core.wrapper.NortatoBlock;
import com.nortato.ss.core.wrapper.NortatoBlockHit;
import com.nortato.ss.core.wrapper.NortatoItem;
import com.nortato.ss.core.wrapper.NortatoPlayer;
import com.nortato.ss.core.wrapper.NortatoWorld;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class NortatoBlockUseHandler {

    /**
     * The check matches the clicked block's item form against this set.
     */
    private static final Set<Item> HARVESTABLE_PLANTS = new HashSet<>();

    static {
        HARVESTABLE_PLANTS.add(Items.SUGAR_CANE);
        HARVESTABLE_PLANTS.add(Items.VINE);
        HARVESTABLE_PLANTS.add(Items.GLOW_LICHEN);
        HARVESTABLE_PLANTS.add(Items.BUSH);
        HARVESTABLE_PLANTS.add(Items.FIREFLY_BUSH);
    }

    public static InteractionResult useBlock(NortatoWorld world, NortatoPlayer player, InteractionHand hand, NortatoBlockHit hit) {

        // The client passes, so its own handling goes on; drops and item removal happen only on
        // the server.
        if (world.isClient()) {
            return InteractionResult.PASS;
        }

        NortatoItem heldItem = player.getStackInHand(hand);

        // Intercept only if holding any item of the Bones Family
        if (heldItem.not(Items.BONE_MEAL, Items.BONE, Items.BONE_BLOCK)) {
            return InteractionResult.PASS;
        }

        NortatoBlock block = world.getBlockState(hit.getBlockPos());

        if (!HARVESTABLE_PLANTS.contains(block.getItem())) {
            return InteractionResult.PASS;
        }

        // This targets the block's horizontal centre, just above its base; a block at (10, 64, -3)
        // gives (10.5, 64.3, -2.5).
        double x = hit.getBlockPos().getX() + 0.5;
        double y = hit.getBlockPos().getY() + 0.3;
        double z = hit.getBlockPos().getZ() + 0.5;

        world.particles(ParticleTypes.HAPPY_VILLAGER, x, y, z, 15, 0.5, 0.5, 0.5, 0);

        // The count is read before removeItem runs, so sneaking spends and rewards the full stack.
        int consumeItemCount = player.isSneaking() ? heldItem.getCount() : 1;
        int lootItemCount = getLootItemCount(heldItem, consumeItemCount);

        world.dropItem(hit.getBlockPos(), block, lootItemCount);

        player.removeItem(heldItem, consumeItemCount);
        player.swingHand(hand);

        return InteractionResult.SUCCESS;
    }

    private static int getLootItemCount(NortatoItem item, int consumeItemCount) {
        // Bone meal yields one, bone three, anything else nine; four bones gives 4 * 3 = 12.
        return consumeItemCount * (item.of(Items.BONE_MEAL) ? 1 : item.of(Items.BONE) ? 3 : 9);
    }
}
