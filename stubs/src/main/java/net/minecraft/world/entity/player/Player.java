// Minecraft stand-in (stubs/): a player: inventory, ender chest, experience and dropping items.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public int experienceLevel;
    public float experienceProgress;
    public int totalExperience;
    private final Inventory inventory = new Inventory(this);
    private final PlayerEnderChestContainer enderChestInventory = new PlayerEnderChestContainer();

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public PlayerEnderChestContainer getEnderChestInventory() {
        return enderChestInventory;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND, stack);
    }

    public boolean isCreative() {
        // Fixed to false; Minecraft reads the player's game mode.
        return false;
    }

    public void awardStat(Identifier stat) {
    }

    public OptionalInt openMenu(MenuProvider menu) {
        return OptionalInt.empty();
    }

    /**
     * Throws the stack from the player's eyes into the level.
     */
    public ItemEntity drop(ItemStack stack, boolean retainOwnership) {
        // No throw motion or pickup delay is set, unlike Minecraft.
        ItemEntity item = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return entity.interact(this, hand);
    }
}
