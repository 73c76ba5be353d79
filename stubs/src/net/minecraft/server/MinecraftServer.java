// Stand-in for Minecraft's server: starting and stopping fire Fabric API's lifecycle events, as its hooks do.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class MinecraftServer {
    /**
     * Fires only SERVER_STARTING, unlike Fabric's real server, which then fires SERVER_STARTED.
     */
    public void start() { ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this); }

    public void stop() { ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this); }
}
