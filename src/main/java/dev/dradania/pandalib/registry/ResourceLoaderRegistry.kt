/*
 * Routes reload listener registration to a ResourceLoaderRegistryPlatform provider found once
 * through ServiceLoader, and fails on first use if there is none.
 */
package dev.dradania.pandalib.registry

import dev.dradania.pandalib.utils.InternalPandaLibApi
import net.minecraft.class_2960
import net.minecraft.class_3264
import net.minecraft.class_3302
import java.util.ArrayList
import java.util.ServiceLoader

// Platform implementation is supplied through ServiceLoader
@InternalPandaLibApi
val resourceLoaderRegistry: ResourceLoaderRegistryPlatform = ServiceLoader.load(ResourceLoaderRegistryPlatform::class.java)
    .findFirst()
    .orElseThrow { NullPointerException("Failed to load service for " + ResourceLoaderRegistryPlatform::class.java.getName()) }

/**
 * When dependencies is omitted, each call gets its own new empty list, so no list is shared
 * between registrations.
 */
fun registerResourceLoader(
    packType: class_3264,
    listener: class_3302,
    id: class_2960,
    dependencies: List<class_2960> = ArrayList<class_2960>()
) {
    resourceLoaderRegistry.registerReloadListener(packType, listener, id, dependencies)
}
