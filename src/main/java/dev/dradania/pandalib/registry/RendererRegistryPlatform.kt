/*
 * Per-platform hook for registering entity and block entity renderers, with each renderer keyed by
 * a supplied type and both bound to the same R.
 */
package dev.dradania.pandalib.registry

import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_5614
import net.minecraft.class_5617
import java.util.function.Supplier

interface RendererRegistryPlatform {
    fun <R : class_1297> registerEntityRenderer(typeProvider: Supplier<class_1299<R>>, provider: class_5617<R>)

    fun <R : class_2586> registerBlockEntityRenderer(
        typeProvider: Supplier<class_2591<R>>,
        provider: class_5614<R>
    )
}
