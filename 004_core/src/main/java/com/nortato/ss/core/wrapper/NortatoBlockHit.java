/*
 * Wraps a BlockHitResult to give its block position, exact hit point and hit face, and reads the
 * block state at that position from a given NortatoWorld.
 */
package com.nortato.ss.core.wrapper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class NortatoBlockHit {
    private final BlockHitResult hit;

    public NortatoBlockHit(BlockHitResult hit) {
        this.hit = hit;
    }

    public BlockHitResult get() {
        return hit;
    }

    public BlockPos getBlockPos() {
        return hit.getBlockPos();
    }

    public Vec3 getPos() {
        // This is the exact point where the hit landed, not the block's integer position.
        return hit.getLocation();
    }

    public Direction getSide() {
        return hit.getDirection();
    }

    public NortatoBlock getBlockState(NortatoWorld world) {
        return world.getBlockState(getBlockPos());
    }
}
