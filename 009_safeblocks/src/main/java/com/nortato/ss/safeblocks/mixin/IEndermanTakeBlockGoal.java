package com.nortato.ss.safeblocks.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/**
 * remap = false applies the target class name exactly as written, unmapped.
 */
@Pseudo
@Mixin(targets = "net.minecraft.world.entity.monster.EnderMan$EndermanTakeBlockGoal", remap = false)
public interface IEndermanTakeBlockGoal {

}
