/*
 * Splits block-placement hooks by side using gameEnvironment.isHost: on the host both hooks raise
 * server events, and on a non-host only the after hook acts, raising the client event with the
 * local player. Only the server pre event can cancel a placement, by making the hooked method
 * return field_21466.
 */
package dev.dradania.pandalib.mixin.world.item

import dev.dradania.pandalib.event.client.clientBlockPlaceEvent
import dev.dradania.pandalib.event.server.serverBlockPlacePostEvent
import dev.dradania.pandalib.event.server.serverBlockPlacePreEvent
import dev.dradania.pandalib.utils.gameEnvironment
import net.minecraft.class_1269
import net.minecraft.class_1750
import net.minecraft.class_2680
import net.minecraft.class_310
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

object BlockItemKtImpl {
    fun beforeBlockPlaceEvent(context: class_1750, newContext: class_1750, cir: CallbackInfoReturnable<class_1269?>) {
        // Level, position and state all come from newContext; the context parameter is unused in
        // this method.
        val blockState = newContext.method_8045().method_8320(newContext.method_8037())
        // do server event
        if (gameEnvironment.isHost) {
            // If the context has no player, no event is raised and the placement is never
            // cancelled.
            val player = newContext.method_8036() ?: return

            if (!serverBlockPlacePreEvent.invoker(newContext.method_8045(), newContext.method_8037(), blockState, player)) {
                cir.returnValue = class_1269.field_21466
            }
        }
    }

    fun afterBlockPlaceEvent(context: class_1750, state: class_2680) {
        if (!gameEnvironment.isHost) {
            // On a non-host the player comes from the client instance's field_1724 rather than
            // from the context; if that is null, no event fires.
            val player = class_310.method_1551().field_1724 ?: return

            clientBlockPlaceEvent.invoker(context.method_8045(), context.method_8037(), state, player)
        } else {
            val player = context.method_8036() ?: return

            serverBlockPlacePostEvent.invoker(context.method_8045(), context.method_8037(), state, player)
        }
    }
}
