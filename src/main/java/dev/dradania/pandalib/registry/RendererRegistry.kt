/*
 * Forwards entity and block entity renderer registration to a RendererRegistryPlatform provider
 * that is chosen once through ServiceLoader, and the first call to either function triggers that
 * lookup.
 */
package dev.dradania.pandalib.registry

import dev.dradania.pandalib.utils.InternalPandaLibApi
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_5614
import net.minecraft.class_5617
import java.util.ServiceLoader
import java.util.function.Supplier

// Platform implementation is supplied through ServiceLoader
@InternalPandaLibApi
val rendererRegistry: RendererRegistryPlatform =
    ServiceLoader.load(RendererRegistryPlatform::class.java)
        .findFirst()
        .orElseThrow {
            // Thrown while the file initializes when no provider is found, so later calls through
            // this file fail as well.
            NullPointerException(
                "Failed to load service for " + RendererRegistryPlatform::class.java.getName()
            )
        }

/**
 * The type arrives as a supplier and is not resolved here, which leaves resolving it to the
 * provider.
 */
fun <R : class_1297> registerEntityRenderer(typeProvider: Supplier<class_1299<R>>, provider: class_5617<R>) {
    rendererRegistry.registerEntityRenderer(typeProvider, provider)
}

fun <R : class_2586> registerBlockEntityRenderer(
    typeProvider: Supplier<class_2591<R>>,
    provider: class_5614<R>
) {
    rendererRegistry.registerBlockEntityRenderer(typeProvider, provider)
}
