/*
 * Keeps one configuration value in memory and mirrors it to a JSON file under the game config
 * directory, with the file path built from a resource location. save turns the value into a tree
 * through serialize, renders that tree as text with the serializer, writes it and then fires
 * onSave. load reads the file back, rebuilds the value through deserialize and then fires onLoad.
 * Both directions also walk the pairs that getObjects reports for the value's class, and nest each
 * one under its class name. get returns whatever instance is currently held, which load may have
 * replaced.
 */
package dev.dradania.pandalib.config

import dev.dradania.pandalib.PandaLib
import dev.dradania.pandalib.utils.Event
import dev.dradania.pandalib.utils.event
import dev.dradania.pandalib.utils.gamePaths
import dev.dradania.pandalib.utils.getObjects
import dev.dradania.universalserializer.Serializer
import dev.dradania.universalserializer.elements.TreeObject
import dev.dradania.universalserializer.formats.JsonFormat
import java.io.File
import java.util.function.Supplier
import kotlin.reflect.KClass
import kotlin.reflect.full.createType
import kotlin.reflect.jvm.jvmName
import kotlin.reflect.typeOf
import net.minecraft.class_2960

class ConfigObject<T : Any>(
    val resourceLocation: class_2960,
    private var configInstance: T,
    val serializer: Serializer = Serializer(JsonFormat(true))
) : Supplier<T> {
    /**
     * The directory comes from resourceLocation.method_12836() and the file name from
     * method_12832(); if they returned "a" and "b", the file would be configDir/a/b.json.
     */
    val filePath: File = gamePaths.configDir.toFile().resolve("${resourceLocation.method_12836()}/${resourceLocation.method_12832()}.json")

    override fun get(): T {
        return configInstance
    }

    val onSave: Event<(ConfigObject<T>) -> Unit> = event<(ConfigObject<T>) -> Unit>()
    val onLoad: Event<(ConfigObject<T>) -> Unit> = event<(ConfigObject<T>) -> Unit>()

    /**
     * Saves the current configInstance to the file specified by filePath.
     * Creates directories if needed.
     */
    fun save() {
        // 1. Ensure parent directories exist
        val parentDir = filePath.parentFile
        if (!parentDir.exists()) {
            parentDir.mkdirs()
        }

        // This is checked before writing so the log below can tell a first save from an overwrite.
        val createFile = !filePath.exists()

        // 2. Serialize the configInstance to TreeObject
        val treeObject = serialize()

        // 3. Convert TreeObject to JSON string
        val jsonString:String = serializer.toValue(treeObject, typeOf<TreeObject>())

        // 4. Write JSON to file
        filePath.writeText(jsonString)

        if (createFile) {
            PandaLib.logger.info("Created new config at $filePath")
        } else {
            PandaLib.logger.info("Saved config to $filePath")
        }
        // The value is serialized a second time here only to log its contents at debug level.
        PandaLib.logger.debug(" - config data ${serializer.toValue(serialize(), typeOf<TreeObject>())}")

        // Listeners run only after the file has been written.
        onSave.invoker(this)
    }

    /**
     * Loads the configInstance from the file specified by filePath.
     * Saves the current config instead if the file does not exist.
     */
    fun load() {
        // 1. Check if file exists, if not, save default config and return
        if (!filePath.exists()) {
            // A missing file is filled from the current in-memory defaults, so onSave fires here
            // and onLoad does not.
            save()
            return
        }

        // 2. Read file as string
        val jsonString = filePath.readText()

        // 3. Parse JSON string to TreeObject
        val treeObject = serializer.fromValue(jsonString, typeOf<TreeObject>()) as TreeObject?

        // 4. Deserialize TreeObject to configInstance
        require(treeObject != null) { "Failed to load config from $filePath" }
        // The require above throws IllegalArgumentException when the text parses to null, before
        // the held instance changes.
        deserialize(treeObject)

        PandaLib.logger.info("Loaded config from $filePath")
        PandaLib.logger.debug(" - config data ${serializer.toValue(treeObject, typeOf<TreeObject>())}")

        onLoad.invoker(this)
    }

    private fun serialize(): TreeObject {
        return serializeObject(configInstance, this@ConfigObject)
    }

    private fun deserialize(treeObject: TreeObject) {
        // The instance's runtime class guides fromTree, and the result replaces the held instance.
        configInstance = deserializeObject(configInstance, this@ConfigObject, treeObject, configInstance::class) as T
    }

    override fun toString(): String {
        return resourceLocation.toString()
    }

    private fun <T : Any> serializeObject(target: Any, owner: ConfigObject<T>): TreeObject {
        val treeObject = owner.serializer.toTree(target, target::class.createType())

        // A value that does not serialize to an object, such as a bare number, is saved as an
        // empty object, which leaves nowhere to nest children.
        if(!treeObject.isObject) return TreeObject()

        // Each pair from getObjects is stored under its class's simple name, or its JVM name when
        // there is none, and is recursed into with the same owner.
        getObjects(target::class).forEach { (klass, value) ->
            treeObject.asObject[klass.simpleName ?: klass.jvmName] = serializeObject(value, owner)
        }
        return treeObject.asObject
    }

    private fun <T : Any> deserializeObject(target: Any, owner: ConfigObject<T>, treeObject: TreeObject, klass: KClass<*>): Any {
        // When fromTree yields null, the existing target is kept as the result.
        val result = owner.serializer.fromTree(treeObject, klass) ?: target

        getObjects(klass).forEach { (klass, value) ->
            val nextTreeObject = treeObject.asObject[klass.simpleName ?: klass.jvmName]
            // Keys that are missing or are not objects are skipped, so those values are not
            // touched by the file.
            if (nextTreeObject != null && nextTreeObject.isObject) {
                deserializeObject(value, owner, nextTreeObject.asObject, klass)
            }
        }
        return result
    }
}
