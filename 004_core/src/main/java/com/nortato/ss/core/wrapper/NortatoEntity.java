/*
 * Wraps any Entity to read its position, bounding-box size and side, to check its type and to work
 * out the experience it would drop. It wraps the entity's level as a NortatoWorld on request.
 */
package com.nortato.ss.core.wrapper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class NortatoEntity {
    public final Entity entity;

    public NortatoEntity(Entity entity) {
        this.entity = entity;
    }

    public NortatoWorld nortatoWorld() {
        return new NortatoWorld(entity.level());
    }

    public Entity get() {
        return entity;
    }

    public double getX() {
        return entity.getX();
    }
    public double getY() {
        return entity.getY();
    }
    public double getZ() {
        return entity.getZ();
    }

    public Vec3 getPos() {
        return entity.position();
    }

    public float getHeight() {
        return entity.getBbHeight();
    }
    public float getWidth() {
        return entity.getBbWidth();
    }

    public boolean isPlayer() {
        // Only a ServerPlayer counts, so a player entity on the client side reports false.
        return this.entity instanceof ServerPlayer;
    }

    public boolean isNotPlayer() {
        return !isPlayer();
    }

    public boolean isClient() {
        return entity.level().isClientSide();
    }

    public int getExperienceToDrop(NortatoWorld world) {
        if (this.entity instanceof LivingEntity living) {
            // Only living entities have a reward, and the attacker argument is null; every other
            // entity gives 0.
            return living.getExperienceReward(world.getServerWorld(), null);
        } else {
            return 0;
        }
    }

    public final boolean of(EntityType<?>... types) {
        // Types are compared by identity, so with none given of is false and not is true.
        EntityType<?> type = entity.getType();
        for (EntityType<?> t : types) {
            if (type == t) return true;
        }
        return false;
    }

    public final boolean not(EntityType<?>... types) {
        return !of(types);
    }
}
