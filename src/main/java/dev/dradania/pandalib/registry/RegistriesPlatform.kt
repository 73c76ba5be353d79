/*
 * Contract through which a platform provider exposes its entity data serializer registry.
 */
package dev.dradania.pandalib.registry

import net.minecraft.class_2378
import net.minecraft.class_2941

interface RegistriesPlatform {
    val entityDataSerializers: class_2378<class_2941<*>>
}
