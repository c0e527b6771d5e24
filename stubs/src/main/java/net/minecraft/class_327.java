// Stand-in for Minecraft's TextRenderer (no glyphs are drawn).
package net.minecraft;

public class class_327 {
}
