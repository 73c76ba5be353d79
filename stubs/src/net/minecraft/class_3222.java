// Stand-in for Minecraft's ServerPlayer: changes level as the game does, keeping its game mode in step.
package net.minecraft;

public class class_3222 extends class_1657 {
    private boolean field_13985;
    public final class_3225 field_13974 = new class_3225(this);

    public class_3222(class_3218 level) { super(level); }

    public class_3222 method_61275(class_5454 transition) {
        class_3218 target = transition.comp_2820();
        if (target == level) {
            return this;
        }
        field_13985 = true;
        level = target;
        field_13974.field_14007 = target;
        return this;
    }
}
