// Stand-in for Minecraft's MinecraftClient: the one client, its player, its open screen and its integrated server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_1657 field_1724;
    public class_437 field_1755;
    public MinecraftServer server;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opens the screen in a 427x240 window, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        // The old screen is not told it is closing, unlike Minecraft.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 427, 240);
        }
    }
}
