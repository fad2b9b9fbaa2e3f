/*
 * Runs NortatoPacketBlockUse hooks around class_3244's onPlayerInteractBlock, one at its start and
 * one at its end. Each hook reads the hit and hand from the packet, and the hand's item stack and
 * the world from the shadowed field_14140. It passes all four to the matching handler.
 */
package com.nortato.ss.core.mixin;

import com.nortato.ss.core.api.events.NortatoPacketBlockUse;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2885;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class PacketInteractBlockUse {
    /**
     * Shadowed from the target class, so both hooks see the same object that the handled method
     * works on.
     */
    @Shadow
    public class_3222 field_14140;

    @Inject(method = "onPlayerInteractBlock", at = @At("HEAD"), cancellable = true)
    private void onPacketBlockInteractBefore(class_2885 packet, CallbackInfo ci) {
        class_3965 hit = packet.method_12543();
        class_1268 hand = packet.method_12546();
        class_1799 itemStack = field_14140.method_5998(hand);
        class_3218 world = field_14140.method_51469();
        
        class_1269 result = NortatoPacketBlockUse.onPacketBlockUseBefore(field_14140, world, itemStack, hand, hit);
        // When the handler returns either of these two results, the callback is cancelled; at HEAD
        // that skips the rest of onPlayerInteractBlock.
        if (result == class_1269.field_21466 || result == class_1269.field_5814) {
            ci.cancel();
        }
    }
    
    @Inject(method = "onPlayerInteractBlock", at = @At("TAIL"), cancellable = true)
    private void onPacketBlockInteractAfter(class_2885 packet, CallbackInfo ci) {
        class_3965 hit = packet.method_12543();
        class_1268 hand = packet.method_12546();
        // The stack is read again after the method body ran, so it may differ from the one passed
        // at HEAD.
        class_1799 itemStack = field_14140.method_5998(hand);
        class_3218 world = field_14140.method_51469();
        
        class_1269 result = NortatoPacketBlockUse.onPacketBlockUseAfter(field_14140, world, itemStack, hand, hit);
        if (result == class_1269.field_21466 || result == class_1269.field_5814) {
            ci.cancel();
        }
    }
}
