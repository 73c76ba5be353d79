package dev.dradania.pandalib.utils

import java.nio.file.Path

/**
 * Where the game keeps its files; each loader supplies one implementation through ServiceLoader.
 */
interface GamePathsPlatform {
    val configDir: Path
}

/**
 * Resolved once, when this file's top-level properties are first initialized.
 */
val gamePaths: GamePathsPlatform = loadFirstService()
