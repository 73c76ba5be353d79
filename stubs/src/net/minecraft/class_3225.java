// Stand-in for Minecraft's ServerPlayerGameMode: breaks blocks for its player.
package net.minecraft;

public class class_3225 {
    protected class_3218 field_14007;
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        field_14008 = player;
        field_14007 = (class_3218) player.method_37908();
    }

    public boolean method_14266(class_2338 pos) {
        class_2680 state = field_14007.method_8320(pos);
        state.method_26204().method_9576(field_14007, pos, state, field_14008);
        // There are no tool, drop or game-mode checks here, unlike the game.
        return field_14007.method_8650(pos, false);
    }
}
