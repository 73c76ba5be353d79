/*
 * Holds the library's mod id, a logger named after it, and a helper that builds locations in that
 * namespace.
 */
package dev.dradania.pandalib

import dev.dradania.pandalib.utils.extensions.resourceLocation
import net.minecraft.class_2960
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object PandaLib {
    const val MOD_ID = "pandalib"

    val logger: Logger = LoggerFactory.getLogger(MOD_ID)

    /**
     * A location in this library's own namespace.
     */
    fun resourceLocation(path: String): class_2960 {
        return resourceLocation(MOD_ID, path)
    }
}
