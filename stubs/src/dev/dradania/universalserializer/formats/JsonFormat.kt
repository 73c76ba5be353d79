// Stand-in for the universal serializer's JSON format: hands trees on to gson and back.
package dev.dradania.universalserializer.formats

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import dev.dradania.universalserializer.elements.TreeArray
import dev.dradania.universalserializer.elements.TreeElement
import dev.dradania.universalserializer.elements.TreeNull
import dev.dradania.universalserializer.elements.TreeObject
import dev.dradania.universalserializer.elements.TreePrimitive

class JsonFormat(prettyPrint: Boolean = false) {
    private val gson = GsonBuilder().serializeNulls().apply { if (prettyPrint) setPrettyPrinting() }.create()

    fun write(tree: TreeElement): String = gson.toJson(json(tree))

    fun read(text: String): TreeElement = tree(JsonParser.parseString(text))

    private fun json(tree: TreeElement): JsonElement = when (tree) {
        is TreeObject -> JsonObject().apply { tree.forEach { (key, value) -> add(key, json(value)) } }
        is TreeArray -> JsonArray().apply { tree.forEach { add(json(it)) } }
        is TreePrimitive -> when {
            tree.isBoolean -> JsonPrimitive(tree.asBoolean)
            tree.isNumber -> JsonPrimitive(tree.asNumber)
            else -> JsonPrimitive(tree.asString)
        }
        TreeNull -> JsonNull.INSTANCE
    }

    private fun tree(json: JsonElement): TreeElement = when {
        json.isJsonObject -> TreeObject().apply { json.asJsonObject.entrySet().forEach { (key, value) -> this[key] = tree(value) } }
        json.isJsonArray -> TreeArray().apply { json.asJsonArray.mapTo(this) { tree(it) } }
        json.isJsonNull -> TreeNull
        else -> json.asJsonPrimitive.let { TreePrimitive(if (it.isBoolean) it.asBoolean else if (it.isNumber) it.asNumber else it.asString) }
    }
}
