package dev.dradania.pandalib.utils

import kotlin.reflect.KClass

/**
 * The objects declared inside a class, each with its instance.
 */
fun getObjects(klass: KClass<*>): Map<KClass<*>, Any> {
    // Nested classes that are not objects are skipped; a companion object is included.
    return klass.nestedClasses.mapNotNull { nested -> nested.objectInstance?.let { nested to it } }.toMap()
}
