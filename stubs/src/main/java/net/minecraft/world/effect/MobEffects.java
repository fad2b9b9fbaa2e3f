// Minecraft stand-in (stubs/): the status effects the mods use.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> SPEED = Holder.of("speed", new MobEffect());
    public static final Holder<MobEffect> STRENGTH = Holder.of("strength", new MobEffect());
    public static final Holder<MobEffect> HASTE = Holder.of("haste", new MobEffect());
    public static final Holder<MobEffect> RESISTANCE = Holder.of("resistance", new MobEffect());
    public static final Holder<MobEffect> CONDUIT_POWER = Holder.of("conduit_power", new MobEffect());
    public static final Holder<MobEffect> SATURATION = Holder.of("saturation", new MobEffect());
    public static final Holder<MobEffect> HEALTH_BOOST = Holder.of("health_boost", new MobEffect());
}
