package com.nortato.ss.xpbooster;

import net.minecraft.class_1282;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class MonsterExperienceMultiplierHandler{
	public static void afterDeath(class_1309 livingEntity, class_1282 damageSource){
		if(livingEntity.method_31747()) return;
		class_3218 world = (class_3218) livingEntity.method_73183();
		if (world.method_8608()) return;
		
		// Gets the base XP being dropped
		int baseExp=livingEntity.method_59923(world, null);
		// With no base XP there is nothing to multiply, so nothing is dropped.
		if(baseExp<=0) return;
		
		// Multiply only the xp to drop
		int xpMultiplier=Nortato.CONFIG.getXpMultiplier();
		// Example: base 7 at a multiplier of 3 gives 21 XP.
		int newExp=baseExp*xpMultiplier;
		
		// Drop the multiplied xp at the entity's position
		class_243 pos=new class_243(livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321());
		class_1303.method_31493(world, pos, newExp);
		Nortato.LOGGER.info("XPDrop: {} \u2192 {}", baseExp, newExp);
	}
}
