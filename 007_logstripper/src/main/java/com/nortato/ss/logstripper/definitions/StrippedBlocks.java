/*
 * Maps each strippable log-like block item to the item it becomes when stripped. Callers ask of()
 * whether a held item is in the table, then ask get() for a new wrapper of its stripped form. Both
 * look up the Item inside the NortatoItem. Stripped items are values but never keys, so a stripped
 * log cannot be stripped again.
 */
package com.nortato.ss.logstripper.definitions;

import com.nortato.ss.core.wrapper.NortatoItem;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Every log, wood, stem, hyphae and bamboo block item, with the stripped item an axe makes of it.
 */
public class StrippedBlocks {
    /**
     * Map.ofEntries builds an unmodifiable map and throws when the class initializes if two
     * entries share a key, so a repeated log here fails at startup instead of overwriting another
     * entry.
     */
    private static final Map<Item, Item> STRIPPED = Map.ofEntries(
            Map.entry(Items.OAK_LOG, Items.STRIPPED_OAK_LOG),
            Map.entry(Items.OAK_WOOD, Items.STRIPPED_OAK_WOOD),
            Map.entry(Items.SPRUCE_LOG, Items.STRIPPED_SPRUCE_LOG),
            Map.entry(Items.SPRUCE_WOOD, Items.STRIPPED_SPRUCE_WOOD),
            Map.entry(Items.BIRCH_LOG, Items.STRIPPED_BIRCH_LOG),
            Map.entry(Items.BIRCH_WOOD, Items.STRIPPED_BIRCH_WOOD),
            Map.entry(Items.JUNGLE_LOG, Items.STRIPPED_JUNGLE_LOG),
            Map.entry(Items.JUNGLE_WOOD, Items.STRIPPED_JUNGLE_WOOD),
            Map.entry(Items.ACACIA_LOG, Items.STRIPPED_ACACIA_LOG),
            Map.entry(Items.ACACIA_WOOD, Items.STRIPPED_ACACIA_WOOD),
            Map.entry(Items.DARK_OAK_LOG, Items.STRIPPED_DARK_OAK_LOG),
            Map.entry(Items.DARK_OAK_WOOD, Items.STRIPPED_DARK_OAK_WOOD),
            Map.entry(Items.MANGROVE_LOG, Items.STRIPPED_MANGROVE_LOG),
            Map.entry(Items.MANGROVE_WOOD, Items.STRIPPED_MANGROVE_WOOD),
            Map.entry(Items.CHERRY_LOG, Items.STRIPPED_CHERRY_LOG),
            Map.entry(Items.CHERRY_WOOD, Items.STRIPPED_CHERRY_WOOD),
            Map.entry(Items.PALE_OAK_LOG, Items.STRIPPED_PALE_OAK_LOG),
            Map.entry(Items.PALE_OAK_WOOD, Items.STRIPPED_PALE_OAK_WOOD),
            Map.entry(Items.CRIMSON_STEM, Items.STRIPPED_CRIMSON_STEM),
            Map.entry(Items.CRIMSON_HYPHAE, Items.STRIPPED_CRIMSON_HYPHAE),
            Map.entry(Items.WARPED_STEM, Items.STRIPPED_WARPED_STEM),
            Map.entry(Items.WARPED_HYPHAE, Items.STRIPPED_WARPED_HYPHAE),
            Map.entry(Items.BAMBOO_BLOCK, Items.STRIPPED_BAMBOO_BLOCK)
    );

    /**
     * True only for the listed keys; STRIPPED_OAK_LOG, for example, is a value and not a key, so
     * of() gives false for it.
     */
    public static boolean of(NortatoItem item) {
        return STRIPPED.containsKey(item.getItem());
    }

    /**
     * One stripped item for the given log; call it only where of() is true.
     */
    public static NortatoItem get(NortatoItem item) {
        // Each call wraps the looked-up Item in a new NortatoItem, so no wrapper is shared between
        // calls.
        return new NortatoItem(STRIPPED.get(item.getItem()));
    }
}
