// Stand-in for Minecraft's StreamCodec.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec, Function<C, T1> getter, Function<T1, C> factory) {
        return new class_9139<>() {
            public C decode(B buf) {
                return factory.apply(codec.decode(buf));
            }

            public void encode(B buf, C value) {
                codec.encode(buf, getter.apply(value));
            }
        };
    }
}
