/*
 * Connects Fabric API's server lifecycle and configuration events to the library: it records the
 * running server for FabricGameEnvironment and forwards each configuring connection's handler.
 */
package dev.dradania.pandalib.fabric

import dev.dradania.pandalib.mixin.server.network.ServerConfigurationPacketListenerImplKtImpl
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents

/**
 * The Fabric entrypoint: hands Fabric API's events on to the library.
 */
class PandaLibFabric : ModInitializer {
    override fun onInitialize() {
        // The server is recorded on starting rather than started, so isHost is already true while
        // the server loads.
        ServerLifecycleEvents.SERVER_STARTING.register { FabricGameEnvironment.server = it }
        ServerLifecycleEvents.SERVER_STOPPED.register { FabricGameEnvironment.server = null }
        ServerConfigurationConnectionEvents.CONFIGURE.register { handler, _ ->
            ServerConfigurationPacketListenerImplKtImpl.onServerConfigurationConnectionEvent(handler)
        }
    }
}
