// Stand-in for Minecraft's TeleportTransition: where a player goes.
package net.minecraft;

public record class_5454(class_3218 comp_2820) {
}
