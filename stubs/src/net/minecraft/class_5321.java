// Stand-in for Minecraft's ResourceKey.
package net.minecraft;

/**
 * Unlike the game's key, it holds no registry name.
 */
public record class_5321<T>(class_2960 location) {
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 location) { return new class_5321<>(location); }
}
