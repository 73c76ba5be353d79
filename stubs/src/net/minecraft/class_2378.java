// Stand-in for Minecraft's Registry: values by id under one key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    public final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> values = new HashMap<>();

    protected class_2378(class_5321<? extends class_2378<T>> key) { this.key = key; }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // Repeated ids overwrite here, while the game's registries reject them.
        registry.values.put(id, value);
        return value;
    }

    public T method_10223(class_2960 id) { return values.get(id); }
}
