// Minecraft stand-in (stubs/): entity kinds with their size, experience reward and loot.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Mob> BAT = new EntityType<>(Mob::new, 0.5F, 0.9F, 0, List.of());
    public static final EntityType<Mob> ZOMBIE = new EntityType<>(Mob::new, 0.6F, 1.95F, 5,
            List.of(new ItemStack(Items.ROTTEN_FLESH, 2)));
    public static final EntityType<EnderMan> ENDERMAN = new EntityType<>(EnderMan::new, 0.6F, 2.9F, 5, List.of());
    public static final EntityType<Entity> PLAYER = new EntityType<>(null, 0.6F, 1.8F, 0, List.of());
    public static final EntityType<Entity> ITEM = new EntityType<>(null, 0.25F, 0.25F, 0, List.of());
    public static final EntityType<Entity> EXPERIENCE_ORB = new EntityType<>(null, 0.5F, 0.5F, 0, List.of());

    private final EntityFactory<T> factory;
    final float width;
    final float height;
    final int experience;
    final List<ItemStack> loot;

    private EntityType(EntityFactory<T> factory, float width, float height, int experience, List<ItemStack> loot) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.experience = experience;
        this.loot = loot;
    }

    public T create(Level level) {
        // Kinds built with a null factory (player, item, experience orb) throw a
        // NullPointerException here; in Minecraft the item and experience orb kinds create an
        // entity.
        return factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
