// Stand-in for Minecraft's ItemGroups: the Combat tab's key.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<Object> field_40202 =
        new class_5321<>(new class_2960("minecraft", "item_group"), new class_2960("minecraft", "combat"));
}
