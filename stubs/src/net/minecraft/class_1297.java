// Stand-in for Minecraft's Entity: it lives in a level.
package net.minecraft;

public class class_1297 {
    protected class_1937 level;

    public class_1297(class_1937 level) { this.level = level; }

    public class_1937 method_37908() { return level; }

    /** RemovalReason. */
    public enum class_5529 {
        field_26998, field_26999, field_27002
    }
}
