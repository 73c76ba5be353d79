package dev.dradania.pandalib.mixin.server.network

import dev.dradania.pandalib.event.server.serverConfigurationConnectionEvent
import kotlin.jvm.functions.Function2
import net.minecraft.class_8610
import net.minecraft.server.MinecraftServer

object ServerConfigurationPacketListenerImplKtImpl {
    fun onServerConfigurationConnectionEvent(serverConfigurationPacketListener: class_8610) {
        val invoker =
            serverConfigurationConnectionEvent.invoker as Function2<class_8610?, MinecraftServer?, Any?>

        // Listeners receive the listener together with the server read from its field_45012.
        invoker.invoke(serverConfigurationPacketListener, serverConfigurationPacketListener.field_45012)
    }
}
