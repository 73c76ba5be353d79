/*
 * Relays join, leave and respawn hooks to the matching server events. Join and leave pass only the
 * player, while respawn also hands over the player the hooked method returned.
 */
package dev.dradania.pandalib.mixin.server.players

import dev.dradania.pandalib.event.server.serverPlayerJoinEvent
import dev.dradania.pandalib.event.server.serverPlayerLeaveEvent
import dev.dradania.pandalib.event.server.serverPlayerRespawnEvent
import net.minecraft.class_1297
import net.minecraft.class_3222
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

object PlayerListKtImpl {
    fun onPlayerJoinEvent(player: class_3222) {
        serverPlayerJoinEvent.invoker(player)
    }

    fun onPlayerLeaveEvent(player: class_3222) {
        serverPlayerLeaveEvent.invoker(player)
    }

    fun onRespawnEvent(player: class_3222, keepInventory: Boolean, removalReason: class_1297.class_5529, cir: CallbackInfoReturnable<class_3222>) {
        // The return value is read from the callback, so this must run after the hooked method has
        // set it; a null value makes the `!!` below throw.
        val newPlayer: class_3222? = cir.getReturnValue()

        serverPlayerRespawnEvent.invoker(player, newPlayer!!, keepInventory, removalReason)
    }
}
