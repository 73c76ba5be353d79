// Stand-in for Minecraft's BlockItem: places its block where the context points.
package net.minecraft;

public class class_1747 {
    private final class_2248 block;

    public class_1747(class_2248 block) { this.block = block; }

    public class_1269 method_7712(class_1750 context) {
        class_1750 placeContext = context;
        // Default state, with no placement checks, sound or item use, unlike the game.
        if (!method_7708(placeContext, block.method_9564())) {
            return class_1269.field_5814;
        }
        return class_1269.field_5812;
    }

    protected boolean method_7708(class_1750 context, class_2680 state) { return context.method_8045().method_8652(context.method_8037(), state, 11); }
}
