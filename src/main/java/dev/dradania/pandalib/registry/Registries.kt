/*
 * Loads the first RegistriesPlatform provider once, when this file is first used, and throws if no
 * provider is on the classpath.
 */
package dev.dradania.pandalib.registry

import dev.dradania.pandalib.utils.InternalPandaLibApi
import net.minecraft.class_2378
import net.minecraft.class_2941
import java.util.ServiceLoader

// Platform implementation is supplied through ServiceLoader
@InternalPandaLibApi
val registries: RegistriesPlatform = ServiceLoader.load(RegistriesPlatform::class.java)
    .findFirst()
    .orElseThrow { NullPointerException("Failed to load service for " + RegistriesPlatform::class.java.getName()) }

/**
 * Reads through the provider on each access and does not cache the registry here.
 */
val ENTITY_DATA_SERIALIZERS_REGISTRY: class_2378<class_2941<*>>
    get() = registries.entityDataSerializers
