/*
 * Forwards two points of class_3225.method_14266 to ServerPlayerGameModeKtImpl, passing the
 * shadowed field_14007 and field_14008 along with the position argument. The pre hook runs just
 * before the call to method_9576 and may cancel. The post hook runs on return, and only when the
 * method returned true.
 */
package dev.dradania.pandalib.fabric.mixin.server.level;

import dev.dradania.pandalib.mixin.server.level.ServerPlayerGameModeKtImpl;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public class ServerPlayerGameModeMixin {
    /**
     * Shadow lets the mixin use the target instance's own field, so the name and type must match
     * the target exactly or the mixin fails to apply.
     */
    @Shadow
    protected class_3218 field_14007;

    @Shadow
    @Final
    protected class_3222 field_14008;

    /**
     * Because the injection is cancellable, the handler can set a return value on cir, which makes
     * method_14266 return it before method_9576 is called.
     */
    @Inject(
            method = "method_14266(Lnet/minecraft/class_2338;)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2248;method_9576(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_1657;)Lnet/minecraft/class_2680;"
            ),
            cancellable = true
    )
    public void onBlockBreakEventPre(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        ServerPlayerGameModeKtImpl.INSTANCE.onBlockBreakEventPre(field_14007, pos, field_14008, cir);
    }

    @Inject(
            method = "method_14266(Lnet/minecraft/class_2338;)Z",
            at = @At("RETURN")
    )
    public void onBlockBreakEventPost(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // At RETURN, cir holds the value being returned, so a false result skips the post handler.
        if (!cir.getReturnValue()) return;

        ServerPlayerGameModeKtImpl.INSTANCE.onBlockBreakEventPost(field_14007, pos, field_14008);
    }
}
