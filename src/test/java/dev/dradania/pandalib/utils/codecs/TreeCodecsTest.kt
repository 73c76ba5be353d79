/*
 * Round-trips values through codecs over an unpooled buffer and checks that they come back equal.
 * It covers a mixed tree, how plain numbers are narrowed when written, unknown tags refused at
 * both the element and the primitive level, and the config request payload.
 */
package dev.dradania.pandalib.utils.codecs

import dev.dradania.pandalib.PandaLib
import dev.dradania.pandalib.networking.payloads.config.ClientboundConfigRequestPayload
import dev.dradania.universalserializer.elements.TreeArray
import dev.dradania.universalserializer.elements.TreeNull
import dev.dradania.universalserializer.elements.TreeObject
import dev.dradania.universalserializer.elements.TreePrimitive
import io.netty.buffer.Unpooled
import java.math.BigDecimal
import java.util.UUID
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TreeCodecsTest {
    /**
     * Encodes and decodes on the same buffer, so decoding reads from where encoding started
     * writing.
     */
    private fun <T> roundTrip(codec: class_9139<class_2540, T>, value: T): T {
        val buf = class_2540(Unpooled.buffer())
        codec.encode(buf, value)
        return codec.decode(buf)
    }

    @Test
    fun `a tree is written and read back equal`() {
        val tree = TreeObject()
        tree["list"] = TreeArray().apply { add(TreePrimitive("päanda")); add(TreePrimitive(true)); add(TreeNull); add(TreeObject()) }
        // Each number is stored under its class's simple name, such as Byte or Double, so every
        // width gets its own key.
        listOf<Number>(1.toByte(), (-2).toShort(), -300000, Long.MIN_VALUE, 1.5f, 0.1).forEach { tree[it.javaClass.simpleName] = TreePrimitive(it) }
        assertEquals(tree, roundTrip(TreeElementCodec, tree))
    }

    @Test
    fun `other numbers take the smallest exact tag, and an unknown tag is refused`() {
        val numbers = listOf(BigDecimal(42), BigDecimal(1000), BigDecimal(100000), BigDecimal(1L shl 40), BigDecimal("2.5"), BigDecimal("0.1"))
        // Each BigDecimal is expected back as the narrowest exact type. For example, 1000 does not
        // fit a byte so it returns as a Short, and 0.1 has no exact float so it stays a Double.
        assertEquals(listOf<Number>(42.toByte(), 1000.toShort(), 100000, 1L shl 40, 2.5f, 0.1), numbers.map { roundTrip(TreePrimitiveCodec, TreePrimitive(it)).asNumber })
        assertThrows<IllegalArgumentException> { TreeElementCodec.decode(class_2540(Unpooled.wrappedBuffer(byteArrayOf(9)))) }
        // Tag 1 passes the element level, so this expects the primitive codec to refuse the byte
        // that follows.
        assertThrows<IllegalArgumentException> { TreeElementCodec.decode(class_2540(Unpooled.wrappedBuffer(byteArrayOf(1, 9)))) }
    }

    @Test
    fun `the config request payload carries its player id`() {
        val payload = ClientboundConfigRequestPayload(UUID.randomUUID())
        assertEquals(payload.playerId, roundTrip(ClientboundConfigRequestPayload.CODEC, payload).playerId)
        assertSame(ClientboundConfigRequestPayload.TYPE, payload.method_56479())
        assertEquals(PandaLib.resourceLocation("config_request_payload"), payload.method_56479().id)
    }
}
