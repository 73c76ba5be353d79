/*
 * Writes a TreeArray as an element count followed by each element through TreeElementCodec, and
 * reads it back in that same order.
 */
package dev.dradania.pandalib.utils.codecs

import dev.dradania.universalserializer.elements.TreeArray

import net.minecraft.class_2540
import net.minecraft.class_9139

object TreeArrayCodec : class_9139<class_2540, TreeArray> {
    override fun decode(byteBuf: class_2540): TreeArray {
        // The count is the prefix that encode writes with method_10804; an empty array is only
        // this prefix.
        val size = byteBuf.method_10816()
        val array = TreeArray()
        repeat(size) {
            array.add(TreeElementCodec.decode(byteBuf))
        }
        return array
    }

    override fun encode(byteBuf: class_2540, array: TreeArray) {
        byteBuf.method_10804(array.size)
        array.forEach {
            TreeElementCodec.encode(byteBuf, it)
        }
    }

}
