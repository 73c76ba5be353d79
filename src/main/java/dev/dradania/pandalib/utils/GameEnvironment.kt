package dev.dradania.pandalib.utils

/**
 * What runs in this process; each loader supplies one implementation through ServiceLoader.
 */
interface GameEnvironmentPlatform {
    /** True while a server runs in this process. */
    val isHost: Boolean
}

/**
 * Resolved once, when this file's top-level properties are first initialized.
 */
val gameEnvironment: GameEnvironmentPlatform = loadFirstService()
