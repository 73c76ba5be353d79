// Stand-in for the universal serializer: turns values into trees through their public var properties, trees into text through a format, and back.
package dev.dradania.universalserializer

import dev.dradania.universalserializer.elements.TreeArray
import dev.dradania.universalserializer.elements.TreeElement
import dev.dradania.universalserializer.elements.TreeNull
import dev.dradania.universalserializer.elements.TreeObject
import dev.dradania.universalserializer.elements.TreePrimitive
import dev.dradania.universalserializer.formats.JsonFormat
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KType
import kotlin.reflect.KVisibility
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.starProjectedType

class Serializer(private val format: JsonFormat) {
    fun toValue(value: Any?, type: KType): String = format.write(toTree(value, type))

    fun fromValue(value: String, type: KType): Any? = fromTree(format.read(value), type.classifier as KClass<*>)

    fun toTree(value: Any?, type: KType): TreeElement = when (value) {
        null -> TreeNull
        is TreeElement -> value
        is Boolean, is Number, is String -> TreePrimitive(value)
        is Enum<*> -> TreePrimitive(value.name)
        is Map<*, *> -> TreeObject().apply { value.forEach { (key, item) -> this[key.toString()] = toTree(item, type) } }
        is Iterable<*> -> TreeArray().apply { value.mapTo(this) { toTree(it, type) } }
        else -> TreeObject().apply {
            properties(value::class).forEach { this[it.name] = toTree(it.get(value), it.returnType) }
        }
    }

    /**
     * A Kotlin object is filled in place; only the properties the tree holds are set. A tree that is
     * not of the asked element type gives null.
     */
    fun fromTree(tree: TreeElement, klass: KClass<*>): Any? = value(tree, klass.starProjectedType)

    private fun value(tree: TreeElement, type: KType): Any? {
        val klass = type.classifier as? KClass<*> ?: Any::class
        val itemType = type.arguments.lastOrNull()?.type ?: Any::class.starProjectedType
        return when {
            klass.isInstance(tree) -> tree
            klass.isSubclassOf(TreeElement::class) || tree is TreeNull -> null
            tree is TreePrimitive -> primitive(tree, klass)
            tree is TreeArray -> tree.map { value(it, itemType) }.let { if (klass.isSubclassOf(Set::class)) it.toMutableSet() else it.toMutableList() }
            klass.isSubclassOf(Map::class) -> tree.asObject.mapValuesTo(LinkedHashMap()) { value(it.value, itemType) }
            else -> (klass.objectInstance ?: klass.createInstance()).also { target ->
                properties(klass).forEach { property -> tree.asObject[property.name]?.let { property.set(target, value(it, property.returnType)) } }
            }
        }
    }

    private fun primitive(tree: TreePrimitive, klass: KClass<*>): Any = when {
        klass.isSubclassOf(Enum::class) -> klass.java.enumConstants.first { (it as Enum<*>).name == tree.asString }
        !tree.isNumber -> tree.value
        klass == Int::class -> tree.asNumber.toInt()
        klass == Long::class -> tree.asNumber.toLong()
        klass == Double::class -> tree.asNumber.toDouble()
        klass == Float::class -> tree.asNumber.toFloat()
        klass == Short::class -> tree.asNumber.toShort()
        klass == Byte::class -> tree.asNumber.toByte()
        else -> tree.asNumber
    }

    @Suppress("UNCHECKED_CAST")
    private fun properties(klass: KClass<*>) = klass.memberProperties
        .filter { it is KMutableProperty1<*, *> && it.visibility == KVisibility.PUBLIC } as List<KMutableProperty1<Any, Any?>>
}
