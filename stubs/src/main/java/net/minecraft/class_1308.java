// Stand-in for Minecraft's MobEntity: 20 health, attack 3.0, speed 0.23, armor 2.0, 1.95 high.
package net.minecraft;

import java.util.UUID;

public class class_1308 extends class_1309 {
    public class_1308(class_1937 world) {
        super(world, UUID.randomUUID(), "Mob", 20, 1.95f, 3.0, 0.23, 2.0);
    }
}
