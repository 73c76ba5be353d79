// Stand-in for Minecraft's EntityRendererProvider.
package net.minecraft;

public interface class_5617<T extends class_1297> {
}
