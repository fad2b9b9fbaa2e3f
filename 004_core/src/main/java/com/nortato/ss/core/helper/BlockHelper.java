/*
 * Tests blocks and block states against one block by identity or against block classes by
 * instanceof, and each not form negates its matching of form. The class checks for states take the
 * state's block through method_26204 and reuse the block loop. copyAllProperties relies on
 * PropertyHelper.copy for each property both states share, and damageAnvil randomly swaps or
 * removes an anvil block.
 */
package com.nortato.ss.core.helper;

import net.minecraft.class_1937;
import net.minecraft.class_2199;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2769;

public class BlockHelper {
    public static boolean of(class_2680 blockState, class_2248 block) {
        return blockState.method_27852(block);
    }

    public static boolean not(class_2680 blockState, class_2248 block) {
        return !of(blockState, block);
    }

    public static boolean of(class_2248 checkBlock, class_2248 targetBlock) {
        return checkBlock == targetBlock;
    }

    public static boolean not(class_2248 checkBlock, class_2248 targetBlock) {
        return !of(checkBlock, targetBlock);
    }

    @SafeVarargs
    public static boolean of(class_2680 blockState, Class<? extends class_2248>... targetBlocks) {
        return of(blockState.method_26204(), targetBlocks);
    }

    @SafeVarargs
    public static boolean not(class_2680 blockState, Class<? extends class_2248>... targetBlocks) {
        return !of(blockState, targetBlocks);
    }

    /**
     * Returns true at the first class the block is an instance of, so subclasses match too; an
     * empty list yields false, which makes not true.
     */
    @SafeVarargs
    public static boolean of(class_2248 checkBlock, Class<? extends class_2248>... targetBlocks) {
        for (Class<? extends class_2248> blockClass : targetBlocks)
            if (blockClass.isInstance(checkBlock))
                return true;
        return false;
    }

    @SafeVarargs
    public static boolean not(class_2248 checkBlock, Class<? extends class_2248>... targetBlocks) {
        return !of(checkBlock, targetBlocks);
    }

    /**
     * Properties the target lacks are skipped. Each copy returns a state that is reassigned, so
     * callers must use the returned value, not their original argument.
     */
    public static class_2680 copyAllProperties(final class_2680 baseBlockState, class_2680 targetBlockState) {
        for (class_2769<?> property : baseBlockState.method_28501())
            if (targetBlockState.method_28498(property))
                targetBlockState = PropertyHelper.copy(baseBlockState, targetBlockState, property);
        return targetBlockState;
    }

    public static void damageAnvil(class_1937 world, class_2338 pos, class_2680 blockState) {
        // This runs on about 12% of calls, when the world's random float falls below 0.12.
        if (world.field_9229.method_43057() < 0.12f) {
            // A null result from class_2199.method_9346 removes the block; otherwise the returned
            // state is placed with flag 2.
            class_2680 blockState2 = class_2199.method_9346(blockState);
            // world events: 1029 anvil destroyed, 1030 anvil used
            if (blockState2 == null) {
                world.method_8650(pos, false);
                world.method_20290(1029, pos, 0);
            } else {
                world.method_8652(pos, blockState2, 2);
                world.method_20290(1030, pos, 0);
            }
        }
    }
}
