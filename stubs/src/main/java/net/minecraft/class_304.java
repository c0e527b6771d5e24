// Stand-in for Minecraft's KeyBinding: a named key that counts its presses.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final String category;
    public final int code;
    private int timesPressed;

    /**
     * Ignores the input type, which Minecraft uses to build the bound key.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
