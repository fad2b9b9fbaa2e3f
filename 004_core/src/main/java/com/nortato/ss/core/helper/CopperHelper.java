/*
 * Reads copper block items against the game's wax-off map and weathering chain. isCopper accepts
 * both weathering and waxed blocks, removeWax maps a waxed block to its unwaxed form, and
 * deoxidize steps one oxidation stage back. Each result comes back wrapped as a NortatoBlock.
 */
package com.nortato.ss.core.helper;

import com.nortato.ss.core.wrapper.NortatoBlock;
import com.nortato.ss.core.wrapper.NortatoItem;

import java.util.Optional;

import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WeatheringCopper;

/**
 * Copper block items, read through the game's own waxing and oxidation data.
 */
public class CopperHelper {
    /**
     * True for a copper block that can weather, or a waxed one.
     */
    public static boolean isCopper(NortatoItem item) {
        Block block = item.getBlock();
        // The map's keys are the waxed blocks, which are not weathering copper, so the first check
        // alone would miss them.
        return block instanceof WeatheringCopper || HoneycombItem.WAX_OFF_BY_BLOCK.get().containsKey(block);
    }

    /**
     * The same copper block without its wax; empty when it isn't waxed.
     */
    public static Optional<NortatoBlock> removeWax(NortatoItem item) {
        // WAX_OFF_BY_BLOCK is a supplier, so the map is read with get(); for an unwaxed block the
        // lookup is null and ofNullable turns it into empty.
        return Optional.ofNullable(HoneycombItem.WAX_OFF_BY_BLOCK.get().get(item.getBlock())).map(NortatoBlock::new);
    }

    /**
     * The block one oxidation stage back; empty for plain copper.
     */
    public static Optional<NortatoBlock> deoxidize(NortatoItem item) {
        return WeatheringCopper.getPrevious(item.getBlock()).map(NortatoBlock::new);
    }
}
