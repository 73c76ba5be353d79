/*
 * Writes a tree element to a network buffer as one tag byte, followed by that element's own
 * encoding. Primitives, objects and arrays are handed to their codecs, and decoding uses the tag
 * to pick the codec. Null is written as the tag alone.
 */
package dev.dradania.pandalib.utils.codecs

import dev.dradania.universalserializer.elements.TreeArray
import dev.dradania.universalserializer.elements.TreeElement
import dev.dradania.universalserializer.elements.TreeNull
import dev.dradania.universalserializer.elements.TreeObject
import dev.dradania.universalserializer.elements.TreePrimitive

import net.minecraft.class_2540
import net.minecraft.class_9139

object TreeElementCodec : class_9139<class_2540, TreeElement> {

    /**
     * One tag byte says which codec writes the element that follows.
     */
    private const val TYPE_NULL: Byte = 0
    private const val TYPE_PRIMITIVE: Byte = 1
    private const val TYPE_OBJECT: Byte = 2
    private const val TYPE_ARRAY: Byte = 3

    override fun decode(byteBuf: class_2540): TreeElement {
        // The tag is read first; any byte other than the four tags throws, for example a buffer
        // holding only 9.
        val type = byteBuf.readByte()
        return when (type) {
            TYPE_NULL -> TreeNull
            TYPE_PRIMITIVE -> TreePrimitiveCodec.decode(byteBuf)
            TYPE_OBJECT -> TreeObjectCodec.decode(byteBuf)
            TYPE_ARRAY -> TreeArrayCodec.decode(byteBuf)
            else -> throw IllegalArgumentException("Unknown tree element type: $type")
        }
    }

    override fun encode(byteBuf: class_2540, element: TreeElement) {
        // The when covers every subtype of the sealed TreeElement, so it needs no else. Each
        // branch writes the tag before the body, the same order decode reads them in.
        when (element) {
            is TreeNull -> byteBuf.method_52997(TYPE_NULL.toInt())

            is TreePrimitive -> {
                byteBuf.method_52997(TYPE_PRIMITIVE.toInt())
                TreePrimitiveCodec.encode(byteBuf, element)
            }

            is TreeObject -> {
                byteBuf.method_52997(TYPE_OBJECT.toInt())
                TreeObjectCodec.encode(byteBuf, element)
            }

            is TreeArray -> {
                byteBuf.method_52997(TYPE_ARRAY.toInt())
                TreeArrayCodec.encode(byteBuf, element)
            }
        }
    }

}
