// Stand-in for Minecraft's UUIDUtil: a UUID as two longs.
package net.minecraft;

import java.util.UUID;

public class class_4844 {
    public static final class_9139<class_2540, UUID> field_48453 = new class_9139<>() {
        public UUID decode(class_2540 buf) { return new UUID(buf.readLong(), buf.readLong()); }

        public void encode(class_2540 buf, UUID value) {
            buf.method_52974(value.getMostSignificantBits());
            buf.method_52974(value.getLeastSignificantBits());
        }
    };
}
