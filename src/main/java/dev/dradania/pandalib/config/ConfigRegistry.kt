/*
 * Holds config objects in one process-wide map keyed by resource location. create builds a
 * ConfigObject with the default JSON serializer and registers it, and get looks it up later by the
 * same key.
 */
package dev.dradania.pandalib.config

import net.minecraft.class_2960

object ConfigRegistry {
    private val configObjects: MutableMap<class_2960, ConfigObject<*>> = mutableMapOf()

    fun <T : Any> register(configObject: ConfigObject<T>) {
        val resourceLocation = configObject.resourceLocation
        // Registering a second object with the same location throws IllegalArgumentException and
        // leaves the first one in place.
        require(resourceLocation !in configObjects) {
            "ConfigObject with resource location $resourceLocation is already registered."
        }
        configObjects[resourceLocation] = configObject
    }

    fun <T : Any> create(
        resourceLocation: class_2960,
        configInstance: T
    ): ConfigObject<T> {
        val configObject = ConfigObject(resourceLocation, configInstance)
        register(configObject)
        return configObject
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(resourceLocation: class_2960): ConfigObject<T>? {
        // Returns null when nothing is registered under the key.
        return configObjects[resourceLocation] as? ConfigObject<T>
    }
}
