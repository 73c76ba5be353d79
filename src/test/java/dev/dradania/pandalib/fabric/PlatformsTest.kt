/*
 * Checks the Fabric platform classes through the library's public entry points, then reads the
 * results back from the Fabric and game registries they write to. It expects this library to be
 * the only loaded mod, with its declared metadata.
 */
package dev.dradania.pandalib.fabric

import dev.dradania.pandalib.PandaLib
import dev.dradania.pandalib.registry.ENTITY_DATA_SERIALIZERS_REGISTRY
import dev.dradania.pandalib.registry.registerBlockEntityRenderer
import dev.dradania.pandalib.registry.registerEntityRenderer
import dev.dradania.pandalib.registry.registerResourceLoader
import dev.dradania.pandalib.utils.modLoader
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry
import net.fabricmc.fabric.api.resource.v1.ResourceLoader
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class PlatformsTest {
    @Test
    fun `mods are queried from the loader`() {
        val mod = modLoader.getMod("pandalib")!!
        // Expects the library's own metadata, with authors reduced to their names.
        assertEquals(listOf("pandalib", "PandaLib", "1.0.0", listOf("Dradania")), listOf(mod.id, mod.displayName, mod.version, mod.authors))
        assertTrue(mod.description.isNotEmpty())
        assertTrue(modLoader.isModLoaded("pandalib"))
        // Both listings expect exactly one mod, so any other mod on the test classpath would make
        // these lines fail.
        assertEquals(listOf("pandalib"), modLoader.getModIds())
        assertEquals(listOf("pandalib"), modLoader.getMods().map { it.id })
        assertFalse(modLoader.isModLoaded("unknown"))
        assertNull(modLoader.getMod("unknown"))
    }

    @Test
    fun `renderers are registered for their types`() {
        val entityType = class_1299<class_1297>()
        val entityRenderer = object : class_5617<class_1297> {}
        // The lambda is called at once during registration, and the renderer is keyed by the type
        // it returns.
        registerEntityRenderer({ entityType }, entityRenderer)
        assertSame(entityRenderer, EntityRendererRegistry.PROVIDERS[entityType])

        val blockEntityType = class_2591<class_2586>()
        val blockEntityRenderer = object : class_5614<class_2586> {}
        registerBlockEntityRenderer({ blockEntityType }, blockEntityRenderer)
        assertSame(blockEntityRenderer, class_5616.PROVIDERS[blockEntityType])
    }

    @Test
    fun `a reload listener runs after its dependencies`() {
        val listener = object : class_3302 {}
        val id = PandaLib.resourceLocation("listener")
        val dependency = PandaLib.resourceLocation("dependency")
        registerResourceLoader(class_3264.field_14190, listener, id, listOf(dependency))
        val loader = ResourceLoader.get(class_3264.field_14190)
        assertSame(listener, loader.reloaders[id])
        // One ordering is kept per dependency, written as the dependency followed by the
        // listener's id.
        assertEquals(listOf(listOf(dependency, id)), loader.orderings.map { it.toList() })
    }

    @Test
    fun `entity data serializers are kept in their registry`() {
        val serializer = object : class_2941<Int> {}
        val id = PandaLib.resourceLocation("int")
        // Registers a serializer directly into the registry FabricRegistries builds, then checks
        // both lookup by id and the registry's own key.
        class_2378.method_10230(ENTITY_DATA_SERIALIZERS_REGISTRY, id, serializer)
        assertSame(serializer, ENTITY_DATA_SERIALIZERS_REGISTRY.method_10223(id))
        assertEquals(PandaLib.resourceLocation("entity_data_serializers"), ENTITY_DATA_SERIALIZERS_REGISTRY.key.location)
    }
}
