/*
 * Wraps class_3222.method_61275 with a pre hook and a post hook that forward to
 * ServerPlayerKtImpl. Through Share, the two injectors use one originLevel reference per call. The
 * pre hook stores the value of method_37908 there before handing off. The post hook reads it back
 * on return, together with the shadowed field_13985 flag, so the pre hook must have run for the
 * reference to carry that level.
 */
package dev.dradania.pandalib.fabric.mixin.server.level;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import dev.dradania.pandalib.mixin.server.level.ServerPlayerKtImpl;

import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {
    @Shadow
    private boolean field_13985;

    /**
     * A FIELD point with no opcode or ordinal fires before every access of field_13985 in the
     * method, and cancellable lets the handler end method_61275 early through cir.
     */
    @Inject(
            method = "method_61275(Lnet/minecraft/class_5454;)Lnet/minecraft/class_3222;",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/minecraft/class_3222;field_13985:Z"
            ),
            cancellable = true
    )
    public void beforeDimensionChange(class_5454 teleportTransition, CallbackInfoReturnable<class_3222> cir, @Share("originLevel") LocalRef<class_1937> originLevel) {
        // The double cast compiles because the mixin class is unrelated to class_3222 at compile
        // time, while at run time this is the target instance; the level is stored before the
        // handler can change or cancel anything.
        originLevel.set(((class_3222) (Object) this).method_37908());
        ServerPlayerKtImpl.INSTANCE.onDimensionChangePreEvent((class_3222) (Object) this, teleportTransition, cir);
    }

    @Inject(
            method = "method_61275(Lnet/minecraft/class_5454;)Lnet/minecraft/class_3222;",
            at = @At(
                    "RETURN"
            )
    )
    public void afterDimensionChange(class_5454 teleportTransition, CallbackInfoReturnable<class_3222> cir, @Share("originLevel") LocalRef<class_1937> originLevel) {
        // The field's value is read after the method has run and passed on, so the post handler
        // sees the state the change left behind, with the level kept from before the change.
        ServerPlayerKtImpl.INSTANCE.onDimensionChangePostEvent((class_3222) (Object) this, teleportTransition, cir, field_13985, originLevel.get());
    }
}
