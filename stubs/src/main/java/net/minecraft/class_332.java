// Stand-in for Minecraft's DrawContext: records what it is asked to draw (a renderer is not rebuilt).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        drawn.add(String.format("border %d,%d %dx%d #%08X", x, y, width, height, color));
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        drawn.add(String.format("text \"%s\" centered at %d,%d #%08X", text, centerX, y, color));
    }

    /**
     * Returns nothing, unlike Minecraft's, which returns an int.
     */
    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" at %d,%d #%08X", text, x, y, color));
    }
}
