package dev.dradania.pandalib.mixin.server.level

import dev.dradania.pandalib.event.server.serverBlockBreakPostEvent
import dev.dradania.pandalib.event.server.serverBlockBreakPreEvent
import kotlin.jvm.functions.Function4
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_3222
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

/**
 * Bridges mixin callbacks to the block-break events, passing the block state read at the position
 * when each hook runs.
 */
object ServerPlayerGameModeKtImpl {
    fun onBlockBreakEventPre(level: class_3218, pos: class_2338, player: class_3222, cir: CallbackInfoReturnable<Boolean>) {
        val invoker =
            serverBlockBreakPreEvent.invoker as Function4<class_3218?, class_2338?, class_2680?, class_3222?, Boolean>

        // A false from any listener cancels the break by forcing the callback's return value to
        // false.
        if (!invoker.invoke(level, pos, level.method_8320(pos), player)) {
            cir.returnValue = false
        }
    }

    fun onBlockBreakEventPost(level: class_3218, pos: class_2338, player: class_3222) {
        val invoker =
            serverBlockBreakPostEvent.invoker as Function4<class_3218?, class_2338?, class_2680?, class_3222?, Any?>

        invoker.invoke(level, pos, level.method_8320(pos), player)
    }
}
