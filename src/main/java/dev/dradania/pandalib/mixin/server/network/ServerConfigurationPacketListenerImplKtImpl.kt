/*
 * Raises the configuration connection event with the listener and its field_45012 value, once for
 * each hook call.
 */
package dev.dradania.pandalib.mixin.server.network

import dev.dradania.pandalib.event.server.serverConfigurationConnectionEvent
import net.minecraft.class_8610

object ServerConfigurationPacketListenerImplKtImpl {
    fun onServerConfigurationConnectionEvent(serverConfigurationPacketListener: class_8610) {
        serverConfigurationConnectionEvent.invoker(serverConfigurationPacketListener, serverConfigurationPacketListener.field_45012)
    }
}
