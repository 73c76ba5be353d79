// Stand-in for Minecraft's BlockPlaceContext: level, position and the player, who may be null.
package net.minecraft;

public record class_1750(class_1937 method_8045, class_2338 method_8037, class_1657 method_8036) {
}
