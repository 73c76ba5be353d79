/*
 * Reports three class_3324 methods to PlayerListKtImpl: method_14570 once it returns, method_14611
 * before any of its code runs, and method_14556 at its final return. None of the injections is
 * cancellable, so the handlers observe these calls rather than stop them.
 */
package dev.dradania.pandalib.fabric.mixin.server.players;

import dev.dradania.pandalib.mixin.server.players.PlayerListKtImpl;

import net.minecraft.class_1297;
import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_8792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3324.class)
public class PlayerListMixin {

    @Inject(
            method = "method_14570(Lnet/minecraft/class_2535;Lnet/minecraft/class_3222;Lnet/minecraft/class_8792;)V",
            at = @At("RETURN")
    )
    private void onPlayerJoinEvent(class_2535 connection, class_3222 player, class_8792 cookie, CallbackInfo ci) {
        PlayerListKtImpl.INSTANCE.onPlayerJoinEvent(player);
    }

    /**
     * HEAD puts the handler before the method body, so it sees the player before method_14611 has
     * acted on it.
     */
    @Inject(
            method = "method_14611(Lnet/minecraft/class_3222;)V",
            at = @At("HEAD")
    )
    private void onPlayerLeaveEvent(class_3222 player, CallbackInfo ci) {
        PlayerListKtImpl.INSTANCE.onPlayerLeaveEvent(player);
    }

    /**
     * TAIL matches only the last return of method_14556, so an earlier return skips the handler;
     * cir carries the class_3222 being returned, and the handler also gets the keepInventory flag
     * and removal reason from the call.
     */
    @Inject(
            method = "method_14556(Lnet/minecraft/class_3222;ZLnet/minecraft/class_1297$class_5529;)Lnet/minecraft/class_3222;",
            at = @At("TAIL")
    )
    private void onRespawn(class_3222 player, boolean keepInventory, class_1297.class_5529 removalReason, CallbackInfoReturnable<class_3222> cir) {
        PlayerListKtImpl.INSTANCE.onRespawnEvent(player, keepInventory, removalReason, cir);
    }
}
