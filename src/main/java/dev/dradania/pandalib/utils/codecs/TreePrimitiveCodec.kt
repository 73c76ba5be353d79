/*
 * Encodes a TreePrimitive as a one-byte type tag followed by its payload, and decodes by switching
 * on that tag. Encode picks the tag from whether the primitive is a boolean, number or string, and
 * for numbers from the boxed type; decode rebuilds the primitive with the reader paired to that
 * tag. Each writer in encode must match its reader in decode, or every later byte in the buffer is
 * misread.
 */
package dev.dradania.pandalib.utils.codecs

import dev.dradania.universalserializer.elements.TreePrimitive

import net.minecraft.class_2540
import net.minecraft.class_9139

object TreePrimitiveCodec : class_9139<class_2540, TreePrimitive> {

    /**
     * These tag values are part of the byte format shared by both ends; renumbering one makes data
     * written with the old value decode as a different type or fail.
     */
    private const val TYPE_BOOLEAN: Byte = 0
    private const val TYPE_NUMBER_BYTE: Byte = 1
    private const val TYPE_NUMBER_SHORT: Byte = 2
    private const val TYPE_NUMBER_INT: Byte = 3
    private const val TYPE_NUMBER_LONG: Byte = 4
    private const val TYPE_NUMBER_FLOAT: Byte = 5
    private const val TYPE_NUMBER_DOUBLE: Byte = 6
    private const val TYPE_STRING: Byte = 7

    override fun decode(byteBuf: class_2540): TreePrimitive {
        // Any tag outside 0 to 7 falls to the else branch and throws.
        val type = byteBuf.readByte()
        return when (type) {
            TYPE_BOOLEAN -> TreePrimitive(byteBuf.readBoolean())
            TYPE_NUMBER_BYTE -> TreePrimitive(byteBuf.readByte() as Number)
            TYPE_NUMBER_SHORT -> TreePrimitive(byteBuf.readShort() as Number)
            // Int and Long payloads are read with method_10816 and method_10792, the readers
            // paired with method_10804 and method_10791 in encode.
            TYPE_NUMBER_INT -> TreePrimitive(byteBuf.method_10816() as Number)
            TYPE_NUMBER_LONG -> TreePrimitive(byteBuf.method_10792() as Number)
            TYPE_NUMBER_FLOAT -> TreePrimitive(byteBuf.readFloat() as Number)
            TYPE_NUMBER_DOUBLE -> TreePrimitive(byteBuf.readDouble() as Number)
            TYPE_STRING -> TreePrimitive(byteBuf.method_19772())
            else -> throw IllegalArgumentException("Unknown JSON primitive type: $type")
        }
    }


    override fun encode(byteBuf: class_2540, primitive: TreePrimitive) {
        // Branches are tested in the order boolean, number, string, and a primitive that is none
        // of these throws.
        when {
            primitive.isBoolean -> {
                byteBuf.method_52997(TYPE_BOOLEAN.toInt())
                byteBuf.method_52964(primitive.asBoolean)
            }

            primitive.isNumber -> {
                val num = primitive.asNumber
                when (num) {
                    is Byte -> {
                        byteBuf.method_52997(TYPE_NUMBER_BYTE.toInt())
                        byteBuf.method_52997(num.toInt())
                    }

                    is Short -> {
                        byteBuf.method_52997(TYPE_NUMBER_SHORT.toInt())
                        byteBuf.method_52998(num.toInt())
                    }

                    is Int -> {
                        byteBuf.method_52997(TYPE_NUMBER_INT.toInt())
                        byteBuf.method_10804(num)
                    }

                    is Long -> {
                        byteBuf.method_52997(TYPE_NUMBER_LONG.toInt())
                        byteBuf.method_10791(num)
                    }

                    is Float -> {
                        byteBuf.method_52997(TYPE_NUMBER_FLOAT.toInt())
                        byteBuf.method_52941(num)
                    }

                    is Double -> {
                        byteBuf.method_52997(TYPE_NUMBER_DOUBLE.toInt())
                        byteBuf.method_52940(num)
                    }

                    else -> {
                        // Other Number types are written using the smallest tag that holds the value exactly
                        val longValue = num.toLong()
                        // Integral check, for example BigDecimal 300.0: longValue is 300 and 300.0
                        // equals 300.0, so it is integral. 300 is outside -128..127 but inside the
                        // Short range, so it is written with the short tag and decodes as a Short,
                        // not the original Number type.
                        if (num.toDouble() == longValue.toDouble()) {
                            when {
                                longValue in Byte.MIN_VALUE..Byte.MAX_VALUE -> {
                                    byteBuf.method_52997(TYPE_NUMBER_BYTE.toInt())
                                    byteBuf.method_52997(longValue.toInt())
                                }

                                longValue in Short.MIN_VALUE..Short.MAX_VALUE -> {
                                    byteBuf.method_52997(TYPE_NUMBER_SHORT.toInt())
                                    byteBuf.method_52998(longValue.toInt())
                                }

                                longValue in Int.MIN_VALUE..Int.MAX_VALUE -> {
                                    byteBuf.method_52997(TYPE_NUMBER_INT.toInt())
                                    byteBuf.method_10804(longValue.toInt())
                                }

                                else -> {
                                    byteBuf.method_52997(TYPE_NUMBER_LONG.toInt())
                                    byteBuf.method_10791(longValue)
                                }
                            }
                        } else {
                            // A non-integral value uses float only when the float widens back to
                            // the same double: 0.5 survives as 0.5f, but 0.1f widens to about
                            // 0.10000000149, so 0.1 is written as a double.
                            val floatValue = num.toFloat()
                            if (floatValue.toDouble() == num.toDouble()) {
                                byteBuf.method_52997(TYPE_NUMBER_FLOAT.toInt())
                                byteBuf.method_52941(floatValue)
                            } else {
                                byteBuf.method_52997(TYPE_NUMBER_DOUBLE.toInt())
                                byteBuf.method_52940(num.toDouble())
                            }
                        }
                    }
                }
            }

            primitive.isString -> {
                byteBuf.method_52997(TYPE_STRING.toInt())
                byteBuf.method_10814(primitive.asString)
            }

            else -> throw IllegalArgumentException("Unknown JSON primitive type")
        }
    }

}
