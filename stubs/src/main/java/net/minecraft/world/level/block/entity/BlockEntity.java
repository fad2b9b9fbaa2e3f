// Minecraft stand-in (stubs/): a block's stored data (no block here keeps any).
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
