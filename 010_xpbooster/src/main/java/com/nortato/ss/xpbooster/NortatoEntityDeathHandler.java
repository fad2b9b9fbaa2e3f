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

        // The mob's own orb still drops, so one more orb makes up the rest of the scaled total,
        // e.g. 5 experience with multiplier 3 gives an orb of 10, 15 in all.
        world.spawnExperienceOrb(entity.getPos(), exp * (multiplier - 1));
    }

}
