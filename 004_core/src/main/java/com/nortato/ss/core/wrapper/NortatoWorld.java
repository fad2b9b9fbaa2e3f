/*
 * Wraps a Minecraft level so callers can read blocks, entities and block entities, or change the
 * world, without checking which side they are on. Each constructor sets at most one of the server
 * or client fields and sets isServer to match. The private execute and executeGet helpers act on
 * whichever level field is non-null, so most methods work on either side. Particles and experience
 * orbs act only on a server level, and reads return null when neither level is present.
 */
package com.nortato.ss.core.wrapper;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class NortatoWorld {
    private final ServerLevel world;
    private final Level clientWorld;
    public final boolean isServer;
    
    public NortatoWorld(ServerLevel world) {
        this.world = world;
        clientWorld = null;
        isServer = true;
    }
    
    /**
     * The instanceof check routes a ServerLevel passed as a plain Level into the server field, so
     * it still gets the server-only features; any other level, including null, leaves isServer
     * false.
     */
    public NortatoWorld(Level world) {
        if (world instanceof ServerLevel) {
            this.world = (ServerLevel) world;
            clientWorld = null;
            isServer = true;
        } else {
            this.world = null;
            clientWorld = world;
            isServer = false;
        }
    }

    public Level get() {
        return isServer ? world : clientWorld;
    }

    /**
     * Returns null for a client-backed wrapper, so callers should check isServer first.
     */
    public ServerLevel getServerWorld() {
        return  world;
    }

    public NortatoBlock getBlockState(BlockPos pos) {
        return executeGet(w -> new NortatoBlock(w.getBlockState(pos)));
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return executeGet(w -> w.getBlockEntity(pos));
    }

    public <T extends Entity> List<T> getEntitiesByClass(Class<T> entityClass, AABB box, Predicate<? super T> predicate) {
        return executeGet(w -> w.getEntitiesOfClass(entityClass, box, predicate));
    }

    public boolean isClient() {
        return !isServer;
    }

    public boolean isServer() {
        return isServer;
    }

    public void dropItem(BlockPos pos, Item item, int count) {
        dropItem(pos, new NortatoItem(item), count);
    }

    public void dropItem(BlockPos pos, NortatoBlock block, int count) {
        dropItem(pos, block.nortatoItem(), count);
    }

    /**
     * The stack is built before execute, and count goes into the ItemStack unchanged;
     * Block.popResource then spawns it as an item entity at pos.
     */
    public void dropItem(BlockPos pos, NortatoItem item, int count) {
        ItemStack stack = new ItemStack(item.getItem(), count);
        execute(w -> Block.popResource(w, pos, stack));
    }

    /**
     * Only a server level can broadcast particles to clients, so on a client wrapper this call
     * does nothing.
     */
    public <T extends ParticleOptions> void particles(T type, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed) {
        if(world != null) {
            world.sendParticles(type, x, y, z, count, offsetX, offsetY, offsetZ, speed);
        }
    }

    public void playSound(Vec3 pos, SoundEvent sound, SoundSource category, float volume) {
        // The null player means no player is excluded from hearing the sound; pitch is fixed at
        // 1.0.
        execute(w -> w.playSound(
                null,
                pos.x,
                pos.y,
                pos.z,
                sound,
                category,
                volume,
                1.0F
        ));
    }

    public void setBlockState(BlockPos pos, BlockState block) {
        // UPDATE_ALL makes the change notify neighbouring blocks and send the update to clients.
        execute(w ->  w.setBlock(pos, block, Block.UPDATE_ALL));
    }

    /**
     * Like particles, this runs only on a server level and is ignored for a client wrapper.
     */
    public void spawnExperienceOrb(Vec3 pos, int amount) {
        if(world != null) {
            ExperienceOrb.award(
                    world,
                    pos,
                    amount
            );
        }
    }

    // Runs the action on whichever of the server or client level is present.
    private void execute(Consumer<Level> action) {
        // world is listed first, so a server level would win over a client one, though the
        // constructors never set both.
        Stream.of(world, clientWorld)
                .filter(Objects::nonNull)
                .findFirst()
                .ifPresent(action);
    }

    // Like execute, but returns the result, or null when no level is present.
    private <R> R executeGet(Function<Level, R> action) {
        return Stream.of(world, clientWorld)
                .filter(Objects::nonNull)
                .findFirst()
                .map(action)
                .orElse(null);
    }
}
