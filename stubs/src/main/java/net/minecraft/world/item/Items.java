// Minecraft stand-in (stubs/): the items the mods and their tests use.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
    public static final Item BONE = register("bone", new Item(new Item.Properties()));
    public static final Item BONE_BLOCK = register("bone_block", new Item(new Item.Properties()));
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds", new Item(new Item.Properties()));
    public static final Item DIAMOND_BLOCK = register("diamond_block", new Item(new Item.Properties()));
    public static final Item NETHERITE_BLOCK = register("netherite_block", new Item(new Item.Properties()));
    public static final Item CONDUIT = register("conduit", new Item(new Item.Properties()));
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item(new Item.Properties().stacksTo(1)));
    public static final Item POTION = register("potion", new Item(new Item.Properties().stacksTo(1)));
    public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties().stacksTo(1)));
    public static final Item LINGERING_POTION = register("lingering_potion", new Item(new Item.Properties().stacksTo(1)));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()));
    public static final Item APPLE = register("apple", new Item(new Item.Properties().food(new FoodProperties(4, 2.4F))));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item(new Item.Properties().food(new FoodProperties(4, 9.6F))));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(new Item.Properties().durability(1561)));
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new Item(new Item.Properties().durability(2031)));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item(new Item.Properties().durability(528)));
    public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", new Item(new Item.Properties().durability(592)));
    public static final Item ELYTRA = register("elytra", new Item(new Item.Properties().durability(432)));
    public static final Item IRON_AXE = register("iron_axe", new AxeItem(new Item.Properties().durability(250)));
    public static final Item SHEARS = register("shears", new ShearsItem(new Item.Properties().durability(238)));
    public static final Item SUGAR_CANE = registerBlock(Blocks.SUGAR_CANE);
    public static final Item VINE = registerBlock(Blocks.VINE);
    public static final Item GLOW_LICHEN = registerBlock(Blocks.GLOW_LICHEN);
    public static final Item BUSH = registerBlock(Blocks.BUSH);
    public static final Item FIREFLY_BUSH = registerBlock(Blocks.FIREFLY_BUSH);
    public static final Item PUMPKIN = registerBlock(Blocks.PUMPKIN);
    public static final Item CARVED_PUMPKIN = registerBlock(Blocks.CARVED_PUMPKIN);
    public static final Item BEEHIVE = registerBlock(Blocks.BEEHIVE);
    public static final Item COPPER_BLOCK = registerBlock(Blocks.COPPER_BLOCK);
    public static final Item EXPOSED_COPPER = registerBlock(Blocks.EXPOSED_COPPER);
    public static final Item WEATHERED_COPPER = registerBlock(Blocks.WEATHERED_COPPER);
    public static final Item OXIDIZED_COPPER = registerBlock(Blocks.OXIDIZED_COPPER);
    public static final Item WAXED_COPPER_BLOCK = registerBlock(Blocks.WAXED_COPPER_BLOCK);
    public static final Item WAXED_EXPOSED_COPPER = registerBlock(Blocks.WAXED_EXPOSED_COPPER);
    public static final Item WAXED_WEATHERED_COPPER = registerBlock(Blocks.WAXED_WEATHERED_COPPER);
    public static final Item WAXED_OXIDIZED_COPPER = registerBlock(Blocks.WAXED_OXIDIZED_COPPER);
    /**
     * Logs and woods are plain items here, not block items as in Minecraft.
     */
    public static final Item OAK_LOG = register("oak_log", new Item(new Item.Properties()));
    public static final Item STRIPPED_OAK_LOG = register("stripped_oak_log", new Item(new Item.Properties()));
    public static final Item OAK_WOOD = register("oak_wood", new Item(new Item.Properties()));
    public static final Item STRIPPED_OAK_WOOD = register("stripped_oak_wood", new Item(new Item.Properties()));
    public static final Item SPRUCE_LOG = register("spruce_log", new Item(new Item.Properties()));
    public static final Item STRIPPED_SPRUCE_LOG = register("stripped_spruce_log", new Item(new Item.Properties()));
    public static final Item SPRUCE_WOOD = register("spruce_wood", new Item(new Item.Properties()));
    public static final Item STRIPPED_SPRUCE_WOOD = register("stripped_spruce_wood", new Item(new Item.Properties()));
    public static final Item BIRCH_LOG = register("birch_log", new Item(new Item.Properties()));
    public static final Item STRIPPED_BIRCH_LOG = register("stripped_birch_log", new Item(new Item.Properties()));
    public static final Item BIRCH_WOOD = register("birch_wood", new Item(new Item.Properties()));
    public static final Item STRIPPED_BIRCH_WOOD = register("stripped_birch_wood", new Item(new Item.Properties()));
    public static final Item JUNGLE_LOG = register("jungle_log", new Item(new Item.Properties()));
    public static final Item STRIPPED_JUNGLE_LOG = register("stripped_jungle_log", new Item(new Item.Properties()));
    public static final Item JUNGLE_WOOD = register("jungle_wood", new Item(new Item.Properties()));
    public static final Item STRIPPED_JUNGLE_WOOD = register("stripped_jungle_wood", new Item(new Item.Properties()));
    public static final Item ACACIA_LOG = register("acacia_log", new Item(new Item.Properties()));
    public static final Item STRIPPED_ACACIA_LOG = register("stripped_acacia_log", new Item(new Item.Properties()));
    public static final Item ACACIA_WOOD = register("acacia_wood", new Item(new Item.Properties()));
    public static final Item STRIPPED_ACACIA_WOOD = register("stripped_acacia_wood", new Item(new Item.Properties()));
    public static final Item DARK_OAK_LOG = register("dark_oak_log", new Item(new Item.Properties()));
    public static final Item STRIPPED_DARK_OAK_LOG = register("stripped_dark_oak_log", new Item(new Item.Properties()));
    public static final Item DARK_OAK_WOOD = register("dark_oak_wood", new Item(new Item.Properties()));
    public static final Item STRIPPED_DARK_OAK_WOOD = register("stripped_dark_oak_wood", new Item(new Item.Properties()));
    public static final Item MANGROVE_LOG = register("mangrove_log", new Item(new Item.Properties()));
    public static final Item STRIPPED_MANGROVE_LOG = register("stripped_mangrove_log", new Item(new Item.Properties()));
    public static final Item MANGROVE_WOOD = register("mangrove_wood", new Item(new Item.Properties()));
    public static final Item STRIPPED_MANGROVE_WOOD = register("stripped_mangrove_wood", new Item(new Item.Properties()));
    public static final Item CHERRY_LOG = register("cherry_log", new Item(new Item.Properties()));
    public static final Item STRIPPED_CHERRY_LOG = register("stripped_cherry_log", new Item(new Item.Properties()));
    public static final Item CHERRY_WOOD = register("cherry_wood", new Item(new Item.Properties()));
    public static final Item STRIPPED_CHERRY_WOOD = register("stripped_cherry_wood", new Item(new Item.Properties()));
    public static final Item PALE_OAK_LOG = register("pale_oak_log", new Item(new Item.Properties()));
    public static final Item STRIPPED_PALE_OAK_LOG = register("stripped_pale_oak_log", new Item(new Item.Properties()));
    public static final Item PALE_OAK_WOOD = register("pale_oak_wood", new Item(new Item.Properties()));
    public static final Item STRIPPED_PALE_OAK_WOOD = register("stripped_pale_oak_wood", new Item(new Item.Properties()));
    public static final Item CRIMSON_STEM = register("crimson_stem", new Item(new Item.Properties()));
    public static final Item STRIPPED_CRIMSON_STEM = register("stripped_crimson_stem", new Item(new Item.Properties()));
    public static final Item CRIMSON_HYPHAE = register("crimson_hyphae", new Item(new Item.Properties()));
    public static final Item STRIPPED_CRIMSON_HYPHAE = register("stripped_crimson_hyphae", new Item(new Item.Properties()));
    public static final Item WARPED_STEM = register("warped_stem", new Item(new Item.Properties()));
    public static final Item STRIPPED_WARPED_STEM = register("stripped_warped_stem", new Item(new Item.Properties()));
    public static final Item WARPED_HYPHAE = register("warped_hyphae", new Item(new Item.Properties()));
    public static final Item STRIPPED_WARPED_HYPHAE = register("stripped_warped_hyphae", new Item(new Item.Properties()));
    public static final Item BAMBOO_BLOCK = register("bamboo_block", new Item(new Item.Properties()));
    public static final Item STRIPPED_BAMBOO_BLOCK = register("stripped_bamboo_block", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        // Only sets the name; nothing goes into a registry, unlike Minecraft's items.
        item.name = name;
        return item;
    }

    private static Item registerBlock(Block block) {
        return register(block.toString(), new BlockItem(block, new Item.Properties()));
    }
}
