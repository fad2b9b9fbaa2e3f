package com.nortato.ss.xpbooster;

import com.nortato.ss.core.util.system.NortatoLogger;
import com.nortato.ss.core.wrapper.NortatoEntity;
import com.nortato.ss.core.wrapper.NortatoWorld;

public class NortatoEntityDeathHandler {

    private static final NortatoLogger logger = NortatoLogger.of();

    public static void onDeath(NortatoEntity entity, int multiplier) {
        if (entity.isClient() || entity.isPlayer()) return;

        NortatoWorld world = entity.nortatoWorld();

        int exp = entity.getExperienceToDrop(world);
        // Entities with nothing to drop spawn no orb.
        if (exp <= 0) return;

        // One orb holds the scaled total, e.g. 5 experience with multiplier 3 gives 15.
        world.spawnExperienceOrb(entity.getPos(), exp * multiplier);
    }

}
