// Stand-in for Minecraft's SoundEvents: the sounds the mod plays, by name.
package net.minecraft;

public final class class_3417 {
    public static final String field_14588 = "field_14588";
    public static final String field_14869 = "field_14869";
    public static final String field_15081 = "field_15081";
    public static final String field_38830 = "field_38830";
}
