package com.nortato.ss.dropbooster;

import com.nortato.ss.core.util.system.NortatoLogger;
import com.nortato.ss.core.wrapper.NortatoEntity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class NortatoEntityDeathHandler {
    private static final NortatoLogger logger = NortatoLogger.of();

    public static void onDeath(NortatoEntity entity, int dropMultiplier) {
        // Drops are boosted only for server-side deaths of non-player entities. Client copies and
        // player deaths are left alone.
        if(entity.isClient() || entity.isPlayer()) return;
        Level level = entity.get().level();
        // Item entities that just spawned around the dead entity are its drops
        level.getEntitiesOfClass(
                ItemEntity.class,
                entity.get().getBoundingBox().inflate(2.0),
                itemEntity -> itemEntity.getAge() < 2
        ).forEach(itemEntity -> {
            // The tag marks a drop as multiplied, so another death nearby in the same tick leaves
            // it as it is.
            if (!itemEntity.addTag("nortato.dropbooster.multiplied")) return;
            ItemStack stack = itemEntity.getItem();
            // The multiplier scales the whole stack, so 3 items at multiplier 2 become 6.
            stack.setCount(stack.getCount() * dropMultiplier);
        });

    }
}
