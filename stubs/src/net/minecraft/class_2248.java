// Stand-in for Minecraft's Block: one default state, and a break-start hook that returns the state.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2680 method_9564() { return defaultState; }

    public class_2680 method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) { return state; }
}
