package dev.dradania.pandalib.utils

/**
 * Platform adapter for querying the mods known to the mod loader.
 *
 */
interface ModLoaderPlatform {
    /**
     * Read-only view of one loaded mod's metadata.
     */
    interface Mod {
        val id: String
        val displayName: String
        val description: String
        val authors: List<String>
        val version: String
    }

    /**
     * Lookup by mod id; getMod returns null when no mod has that id.
     */
    fun isModLoaded(modId: String): Boolean
    fun getMod(modId: String): Mod?
    fun getMods(): List<Mod>
    fun getModIds(): List<String>
}
