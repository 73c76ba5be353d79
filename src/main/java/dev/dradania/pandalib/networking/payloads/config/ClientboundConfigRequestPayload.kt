/*
 * Defines a payload that carries one player UUID, with a fixed type identifier and a codec that
 * moves it to and from a class_2540 buffer.
 */
package dev.dradania.pandalib.networking.payloads.config

import dev.dradania.pandalib.PandaLib
import net.minecraft.class_2540
import net.minecraft.class_4844
import net.minecraft.class_8710
import net.minecraft.class_9139
import java.util.UUID

class ClientboundConfigRequestPayload(val playerId: UUID) : class_8710 {

    companion object {
        val TYPE = class_8710.class_9154<ClientboundConfigRequestPayload>(
            PandaLib.resourceLocation("config_request_payload")
        )

        /**
         * Only playerId is written, using class_4844.field_48453, and decoding passes the read
         * UUID back to the constructor.
         */
        val CODEC: class_9139<class_2540, ClientboundConfigRequestPayload> = class_9139.method_56434(
            class_4844.field_48453,
            ClientboundConfigRequestPayload::playerId,
            ::ClientboundConfigRequestPayload
        )
    }

    override fun method_56479(): class_8710.class_9154<ClientboundConfigRequestPayload> {
        return TYPE
    }
}
