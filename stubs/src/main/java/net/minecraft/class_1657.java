// Stand-in for Minecraft's PlayerEntity: 20 health, a hunger manager and the messages sent to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1657 extends class_1309 {
    private final class_1702 hunger = new class_1702();
    public final List<String> messages = new ArrayList<>();

    public class_1657(class_1937 world, UUID uuid) {
        super(world, uuid, "Player", 20, 1.8f, 1.0, 0.1, 0, 0);
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        messages.add((actionBar ? "[action bar] " : "") + message.getString());
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    /** A player's attack: damage by the attack attribute, then the main-hand item's hit hook, whose answer it returns. */
    public boolean method_7324(class_1309 target) {
        target.method_5643(method_48923().method_48802(this), (float) method_26825(class_5134.field_23721));
        // Runs the hook even after a refused hit, where Minecraft runs it only on a hit that
        // lands.
        return method_6047().method_7909().method_7873(method_6047(), target, this);
    }
}
