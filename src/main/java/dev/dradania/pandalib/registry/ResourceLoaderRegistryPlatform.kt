/*
 * Per-platform hook that registers a reload listener for one pack type under an id, along with
 * dependency ids.
 */
package dev.dradania.pandalib.registry

import net.minecraft.class_2960
import net.minecraft.class_3264
import net.minecraft.class_3302

interface ResourceLoaderRegistryPlatform {
    fun registerReloadListener(
        packType: class_3264,
        listener: class_3302,
        id: class_2960,
        dependencies: Collection<class_2960>
    )
}
