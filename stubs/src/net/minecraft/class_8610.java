// Stand-in for Minecraft's ServerConfigurationPacketListenerImpl: starting configuration fires Fabric API's CONFIGURE, as its hook does.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_8610 extends class_8609 {
    public class_8610(MinecraftServer server) { super(server); }

    public void startConfiguration() { ServerConfigurationConnectionEvents.CONFIGURE.invoker().onSendConfiguration(this, field_45012); }
}
