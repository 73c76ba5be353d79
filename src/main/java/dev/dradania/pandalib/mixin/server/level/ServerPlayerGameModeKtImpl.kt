/*
 * Bridges hooked block-break calls to the library's pre and post break events, reading the block
 * state at the position on each call so listeners receive it with the level, position and player.
 */
package dev.dradania.pandalib.mixin.server.level

import dev.dradania.pandalib.event.server.serverBlockBreakPostEvent
import dev.dradania.pandalib.event.server.serverBlockBreakPreEvent
import net.minecraft.class_2338
import net.minecraft.class_3218
import net.minecraft.class_3222
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

object ServerPlayerGameModeKtImpl {
    fun onBlockBreakEventPre(level: class_3218, pos: class_2338, player: class_3222, cir: CallbackInfoReturnable<Boolean>) {
        // When the pre event's invoker returns false, the callback's return value is set to false,
        // so the hooked method returns false instead of running on.
        if (!serverBlockBreakPreEvent.invoker(level, pos, level.method_8320(pos), player)) {
            cir.returnValue = false
        }
    }

    fun onBlockBreakEventPost(level: class_3218, pos: class_2338, player: class_3222) {
        serverBlockBreakPostEvent.invoker(level, pos, level.method_8320(pos), player)
    }
}
