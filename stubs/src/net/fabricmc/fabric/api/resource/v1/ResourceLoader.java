// Stand-in for Fabric API's ResourceLoader: one per pack type, keeping reloaders and their ordering.
package net.fabricmc.fabric.api.resource.v1;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3302;

public final class ResourceLoader {
    private static final Map<class_3264, ResourceLoader> LOADERS = new EnumMap<>(class_3264.class);
    public final Map<class_2960, class_3302> reloaders = new LinkedHashMap<>();
    /** Pairs of ids: the first reloader runs before the second. */
    public final List<class_2960[]> orderings = new ArrayList<>();

    public static ResourceLoader get(class_3264 type) { return LOADERS.computeIfAbsent(type, t -> new ResourceLoader()); }

    public void registerReloader(class_2960 id, class_3302 reloader) { reloaders.put(id, reloader); }

    public void addReloaderOrdering(class_2960 first, class_2960 second) { orderings.add(new class_2960[] {first, second}); }
}
