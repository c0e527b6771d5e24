// Stand-in for Minecraft's ParticleTypes: the particles the mod plays, by name.
package net.minecraft;

public final class class_2398 {
    public static final String field_11215 = "field_11215";
    public static final String field_11233 = "field_11233";
    public static final String field_11251 = "field_11251";
    public static final String field_22246 = "field_22246";
    public static final String field_22248 = "field_22248";
    public static final String field_28013 = "field_28013";
}
