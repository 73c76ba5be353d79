// Stand-in for Fabric API's FabricRegistryBuilder.
package net.fabricmc.fabric.api.event.registry;

import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

public final class FabricRegistryBuilder<T> {
    private final class_5321<class_2378<T>> key;

    private FabricRegistryBuilder(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    public static <T> FabricRegistryBuilder<T> createSimple(class_5321<class_2378<T>> key) { return new FabricRegistryBuilder<>(key); }

    /**
     * Unlike Fabric API, the new registry joins no root registry.
     */
    public class_2370<T> buildAndRegister() { return new class_2370<>(key); }
}
