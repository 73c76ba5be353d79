/*
 * Forwards dimension-change hooks to pre and post events. The pre hook can veto by making the
 * hooked call return null. The post hook fires only when the caller reports a real dimension
 * change and the call produced a player.
 */
package dev.dradania.pandalib.mixin.server.level

import dev.dradania.pandalib.event.server.serverPlayerChangeDimensionPostEvent
import dev.dradania.pandalib.event.server.serverPlayerChangeDimensionPreEvent
import net.minecraft.class_1937
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_5454
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

object ServerPlayerKtImpl {
    fun onDimensionChangePreEvent(player: class_3222, teleportTransition: class_5454, cir: CallbackInfoReturnable<class_3222?>) {
        // The `!!` throws if the player's level is null or not the expected type rather than
        // passing null to listeners; comp_2820 is sent together with the whole transition.
        if (!serverPlayerChangeDimensionPreEvent.invoker(player, (player.method_37908() as class_3218?)!!, teleportTransition.comp_2820(), teleportTransition)) {
            cir.returnValue = null
        }
    }

    fun onDimensionChangePostEvent(player: class_3222, teleportTransition: class_5454, cir: CallbackInfoReturnable<class_3222>, isChangingDimension: Boolean, originLevel: class_1937?) {
        // A null return value, such as the one the pre hook sets on a veto, skips the post event.
        if (isChangingDimension && cir.returnValue != null) {
            // The caller must supply a non-null originLevel when isChangingDimension is true, or
            // the `!!` throws here.
            serverPlayerChangeDimensionPostEvent.invoker(player, (originLevel as class_3218?)!!, teleportTransition.comp_2820(), teleportTransition)
        }
    }
}
