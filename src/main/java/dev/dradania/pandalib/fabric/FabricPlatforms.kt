/*
 * Implements the library's platform interfaces on Fabric, mostly by forwarding to FabricLoader,
 * Fabric API or the game's own registries. FabricGameEnvironment reads a server reference that
 * PandaLibFabric sets when a server starts and clears after it stops, so isHost is true only
 * between those two points. FabricModLoader wraps each mod's metadata in a small read-only view.
 * FabricRegistries builds its registry on first access. The renderer and reload-listener classes
 * pass their arguments straight on to Fabric or the game.
 */
package dev.dradania.pandalib.fabric

import dev.dradania.pandalib.PandaLib
import dev.dradania.pandalib.registry.RegistriesPlatform
import dev.dradania.pandalib.registry.RendererRegistryPlatform
import dev.dradania.pandalib.registry.ResourceLoaderRegistryPlatform
import dev.dradania.pandalib.utils.GameEnvironmentPlatform
import dev.dradania.pandalib.utils.GamePathsPlatform
import dev.dradania.pandalib.utils.ModLoaderPlatform
import java.nio.file.Path
import java.util.function.Supplier
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry
import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder
import net.fabricmc.fabric.api.resource.v1.ResourceLoader
import net.fabricmc.loader.api.FabricLoader
import net.fabricmc.loader.api.ModMetadata
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_2378
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_2941
import net.minecraft.class_2960
import net.minecraft.class_3264
import net.minecraft.class_3302
import net.minecraft.class_5321
import net.minecraft.class_5614
import net.minecraft.class_5616
import net.minecraft.class_5617
import net.minecraft.server.MinecraftServer

// The Fabric implementations of the platform interfaces, each named in META-INF/services.

class FabricGamePaths : GamePathsPlatform {
    override val configDir: Path
        get() = FabricLoader.getInstance().configDir
}

class FabricGameEnvironment : GameEnvironmentPlatform {
    /**
     * Reads false before SERVER_STARTING has fired and again once SERVER_STOPPED has cleared the
     * field.
     */
    override val isHost: Boolean
        get() = server != null

    /**
     * The field is volatile, so a write made on the thread running the lifecycle callbacks is
     * visible to isHost reads on any other thread.
     */
    companion object {
        /** The server running in this process, from its start to its stop (set by PandaLibFabric). */
        @Volatile
        var server: MinecraftServer? = null
    }
}

class FabricModLoader : ModLoaderPlatform {
    /**
     * Copies the metadata fields once, at construction, so each getMod or getMods call builds
     * fresh snapshots; authors keep only their names.
     */
    private class FabricMod(metadata: ModMetadata) : ModLoaderPlatform.Mod {
        override val id: String = metadata.id
        override val displayName: String = metadata.name
        override val description: String = metadata.description
        override val authors: List<String> = metadata.authors.map { it.name }
        override val version: String = metadata.version.friendlyString
    }

    override fun isModLoaded(modId: String): Boolean = FabricLoader.getInstance().isModLoaded(modId)

    /**
     * A mod with no container gives null instead of an empty Optional.
     */
    override fun getMod(modId: String): ModLoaderPlatform.Mod? =
        FabricLoader.getInstance().getModContainer(modId).map { FabricMod(it.metadata) }.orElse(null)

    override fun getMods(): List<ModLoaderPlatform.Mod> = FabricLoader.getInstance().allMods.map { FabricMod(it.metadata) }

    /**
     * Goes through getMods, so a wrapper is built for every mod just to read its id.
     */
    override fun getModIds(): List<String> = getMods().map { it.id }
}

class FabricRegistries : RegistriesPlatform {
    /**
     * Built and registered with Fabric on first read, under the key
     * pandalib:entity_data_serializers; later reads return the same registry.
     */
    override val entityDataSerializers: class_2378<class_2941<*>> by lazy {
        FabricRegistryBuilder.createSimple(
            class_5321.method_29180<class_2941<*>>(PandaLib.resourceLocation("entity_data_serializers"))
        ).buildAndRegister()
    }
}

class FabricRendererRegistry : RendererRegistryPlatform {
    /**
     * The type supplier is called at once, so the entity type must already exist when this runs.
     */
    override fun <R : class_1297> registerEntityRenderer(typeProvider: Supplier<class_1299<R>>, provider: class_5617<R>) {
        EntityRendererRegistry.register(typeProvider.get(), provider)
    }

    override fun <R : class_2586> registerBlockEntityRenderer(typeProvider: Supplier<class_2591<R>>, provider: class_5614<R>) {
        // The game's block entity renderer class keeps the provider; PlatformsTest reads it back
        // from that class's PROVIDERS map.
        class_5616.method_32144(typeProvider.get(), provider)
    }
}

class FabricResourceLoaderRegistry : ResourceLoaderRegistryPlatform {
    override fun registerReloadListener(
        packType: class_3264,
        listener: class_3302,
        id: class_2960,
        dependencies: Collection<class_2960>
    ) {
        val resourceLoader = ResourceLoader.get(packType)
        resourceLoader.registerReloader(id, listener)
        // Each call passes the dependency first and this listener's id second; PlatformsTest reads
        // that pair as the dependency running before the listener.
        dependencies.forEach { resourceLoader.addReloaderOrdering(it, id) }
    }
}
