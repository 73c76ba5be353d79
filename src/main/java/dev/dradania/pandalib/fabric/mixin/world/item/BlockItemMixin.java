/*
 * Forwards block item hooks to BlockItemKtImpl. One hook sits inside class_1747.method_7712, just
 * before it calls method_7708. The other sits at the end of method_7708 and passes on the context
 * and state that method received.
 */
package dev.dradania.pandalib.fabric.mixin.world.item;

import com.llamalad7.mixinextras.sugar.Local;

import dev.dradania.pandalib.mixin.world.item.BlockItemKtImpl;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public class BlockItemMixin {

    /**
     * The pre hook may set a class_1269 on cir, which returns that value and skips the method_7708
     * call.
     */
    @Inject(
            method = "method_7712(Lnet/minecraft/class_1750;)Lnet/minecraft/class_1269;",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1747;method_7708(Lnet/minecraft/class_1750;Lnet/minecraft/class_2680;)Z"
            ),
            cancellable = true
    )
    void beforeBlockPlace(class_1750 context, CallbackInfoReturnable<class_1269> cir, @Local(ordinal = 1) class_1750 newContext) {
        // Ordinal 1 picks the second class_1750 local in scope at that call, and the handler
        // receives it alongside the original context parameter.
        BlockItemKtImpl.INSTANCE.beforeBlockPlaceEvent(context, newContext, cir);
    }

    /**
     * TAIL matches only the final return of method_7708, and the boolean in cir is not passed on,
     * so the handler runs whether that return is true or false.
     */
    @Inject(
            method = "method_7708(Lnet/minecraft/class_1750;Lnet/minecraft/class_2680;)Z",
            at = @At("TAIL")
    )
    void afterBlockPlace(class_1750 blockPlaceContext, class_2680 blockState, CallbackInfoReturnable<Boolean> cir) {
        BlockItemKtImpl.INSTANCE.afterBlockPlaceEvent(blockPlaceContext, blockState);
    }
}
