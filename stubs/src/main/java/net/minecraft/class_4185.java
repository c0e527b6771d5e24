// Stand-in for Minecraft's ButtonWidget and its builder: a labelled box that runs its action when pressed.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 {
    private final class_2561 message;
    private final Consumer<class_4185> onPress;
    private int x, y, width, height;

    private class_4185(class_2561 message, Consumer<class_4185> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new class_4185(message, onPress);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Returns the builder itself, which here is also the button; Minecraft builds a new widget.
     */
    public class_4185 method_46431() {
        return this;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25306() {
        onPress.accept(this);
    }

    void render(class_332 context) {
        String formatting = message.formatting == null ? "" : " " + message.formatting;
        context.drawn.add(String.format("button \"%s\"%s at %d,%d %dx%d", message.getString(), formatting, x, y, width, height));
    }
}
