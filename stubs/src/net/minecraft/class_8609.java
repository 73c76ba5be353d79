// Stand-in for Minecraft's ServerCommonPacketListenerImpl, with field_45012 public as the access widener makes it.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_8609 {
    public final MinecraftServer field_45012;

    public class_8609(MinecraftServer server) { field_45012 = server; }
}
