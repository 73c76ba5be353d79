/*
 * Returns the first ServiceLoader provider for reified T, throwing NullPointerException if no
 * provider is registered.
 */
package dev.dradania.pandalib.utils

import java.util.ServiceLoader

inline fun <reified T> loadFirstService(): T = ServiceLoader.load(T::class.java).findFirst()
    .orElseThrow { NullPointerException("Failed to load service for ${T::class.java.name}") }
