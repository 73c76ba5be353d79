/*
 * Writes a TreeObject as an entry count, then for each entry its key string and its value through
 * TreeElementCodec; decode reads the pairs back in that order.
 */
package dev.dradania.pandalib.utils.codecs

import dev.dradania.universalserializer.elements.TreeObject

import net.minecraft.class_2540
import net.minecraft.class_9139

object TreeObjectCodec : class_9139<class_2540, TreeObject> {
    override fun decode(byteBuf: class_2540): TreeObject {
        val size = byteBuf.method_10816()
        val obj = TreeObject()
        repeat(size) {
            // The key is read before the value to match encode's order; swapping them would
            // misread every following byte.
            obj[byteBuf.method_19772()] = TreeElementCodec.decode(byteBuf)
        }
        return obj
    }

    override fun encode(byteBuf: class_2540, obj: TreeObject) {
        byteBuf.method_10804(obj.size)
        obj.forEach {
            byteBuf.method_10814(it.key)
            TreeElementCodec.encode(byteBuf, it.value)
        }
    }

}
