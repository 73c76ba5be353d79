package dev.dradania.pandalib.utils

/**
 * Marks declarations that are meant for this library and its platform code, not for other mods.
 */
@MustBeDocumented
annotation class InternalPandaLibApi
