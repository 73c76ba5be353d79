// Stand-in for Minecraft's Connection.
package net.minecraft;

public class class_2535 {
}
