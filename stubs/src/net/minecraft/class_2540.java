// Stand-in for Minecraft's FriendlyByteBuf over a netty ByteBuf: VarInt and VarLong take 7 bits a byte, UTF is a VarInt byte length then UTF-8.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public byte readByte() { return buf.readByte(); }

    public boolean readBoolean() { return buf.readBoolean(); }

    public short readShort() { return buf.readShort(); }

    public long readLong() { return buf.readLong(); }

    public float readFloat() { return buf.readFloat(); }

    public double readDouble() { return buf.readDouble(); }

    public class_2540 method_52997(int value) { buf.writeByte(value); return this; }

    public class_2540 method_52964(boolean value) { buf.writeBoolean(value); return this; }

    public class_2540 method_52998(int value) { buf.writeShort(value); return this; }

    public class_2540 method_52974(long value) { buf.writeLong(value); return this; }

    public class_2540 method_52941(float value) { buf.writeFloat(value); return this; }

    public class_2540 method_52940(double value) { buf.writeDouble(value); return this; }

    public int method_10816() { return (int) method_10792(); }

    public class_2540 method_10804(int value) { return method_10791(value & 0xFFFFFFFFL); }

    /**
     * Bytes are read for as long as the high bit is set, whereas the game throws past five bytes
     * for a VarInt or ten for a VarLong.
     */
    public long method_10792() {
        long value = 0;
        int shift = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public class_2540 method_10791(long value) {
        while ((value & ~0x7FL) != 0) {
            buf.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte((int) value);
        return this;
    }

    /**
     * No length limit is checked here, unlike the game's readUtf.
     */
    public String method_19772() {
        byte[] bytes = new byte[method_10816()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }
}
