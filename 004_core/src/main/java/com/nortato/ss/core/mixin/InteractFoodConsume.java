package com.nortato.ss.core.mixin;

import com.nortato.ss.core.api.events.NortatoFoodConsume;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class InteractFoodConsume {

    /**
     * The stack being used, read at the start; completeUsingItem empties it.
     */
    @Shadow protected ItemStack useItem;

    /**
     * A copy of the stack as it was when the use completed, for the after event.
     */
    @Unique private ItemStack consumedItem;

    /**
     * Fires for every completed item use by any living entity; the handler decides what counts as
     * food.
     */
    @Inject(method = "completeUsingItem", at = @At("HEAD"), cancellable = true)
    private void onFoodConsumeBefore(CallbackInfo ci) {
        LivingEntity entity = (LivingEntity)(Object)this;

        consumedItem = useItem.copy();
        InteractionResult result = NortatoFoodConsume.onFoodConsumeBefore(entity, entity.level(), useItem);

        // If the event returns a cancellation, cancel food consumption
        if (result == InteractionResult.CONSUME || result == InteractionResult.FAIL) {
            // SUCCESS and PASS let consumption continue; only CONSUME or FAIL stop it.
            ci.cancel();
        }
    }

    @Inject(method = "completeUsingItem", at = @At("TAIL"))
    private void onFoodConsumeAfter(CallbackInfo ci) {
        LivingEntity entity = (LivingEntity)(Object)this;

        // useItem is empty once the method body has run, so the copy taken at the start is passed.
        NortatoFoodConsume.onFoodConsumeAfter(entity, entity.level(), consumedItem);
    }
}
