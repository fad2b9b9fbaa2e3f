/*
 * Screens entities at spawn time, answering FAIL for bats and PASS for any other entity.
 */
package com.nortato.ss.batbegone;

import com.nortato.ss.core.wrapper.NortatoEntity;
import com.nortato.ss.core.wrapper.NortatoWorld;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;

public class NortatoEntitySpawnHandler {
    public static InteractionResult onEntitySpawnBefore(NortatoWorld world, NortatoEntity entity) {
        // Only the entity type decides the result; the world argument is never read.
        if(entity.of(EntityType.BAT)) {
            return InteractionResult.FAIL;
        }
        else {
            return InteractionResult.PASS;
        }
    }
}
