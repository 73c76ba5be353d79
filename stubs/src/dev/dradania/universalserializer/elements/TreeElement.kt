// Stand-in for the universal serializer's tree: objects, arrays, primitives and null.
package dev.dradania.universalserializer.elements

sealed interface TreeElement {
    val isObject: Boolean get() = this is TreeObject
    val isArray: Boolean get() = this is TreeArray
    val isPrimitive: Boolean get() = this is TreePrimitive
    val isNull: Boolean get() = this is TreeNull
    val asObject: TreeObject get() = this as TreeObject
    val asArray: TreeArray get() = this as TreeArray
    val asPrimitive: TreePrimitive get() = this as TreePrimitive
}

class TreeObject : LinkedHashMap<String, TreeElement>(), TreeElement

class TreeArray : ArrayList<TreeElement>(), TreeElement

object TreeNull : TreeElement

/** A Boolean, a Number or a String. */
data class TreePrimitive(val value: Any) : TreeElement {
    val isBoolean: Boolean get() = value is Boolean
    val isNumber: Boolean get() = value is Number
    val isString: Boolean get() = value is String
    val asBoolean: Boolean get() = value as Boolean
    val asNumber: Number get() = value as Number
    val asString: String get() = value as String
}
