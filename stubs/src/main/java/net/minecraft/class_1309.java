// Stand-in for Minecraft's LivingEntity: position, box, health, hurt cooldown, hands and attribute instances.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public class class_1309 {
    private static final UUID WEAPON_UUID = UUID.fromString("00000000-0000-0000-0000-00000000000a");
    private final class_1937 world;
    private final UUID uuid;
    private final String name;
    private final float height;
    private final Map<class_5134, class_1324> attributes = new EnumMap<>(class_5134.class);
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    public double x, y, z;
    public float health;
    /** Ticks left of the hurt cooldown; while more than 10 remain, a hit deals only what it has above the last one. */
    public int field_6008;
    private float lastDamageTaken;

    /** The base values follow the order of class_5134; an entity has only the attributes given. */
    protected class_1309(class_1937 world, UUID uuid, String name, float health, float height, double... bases) {
        this.world = world;
        this.uuid = uuid;
        this.name = name;
        this.health = health;
        this.height = height;
        for (int i = 0; i < bases.length; i++) {
            attributes.put(class_5134.values()[i], new class_1324(class_5134.values()[i], bases[i]));
        }
    }

    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_17682() { return height; }
    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }
    public class_8109 method_48923() { return new class_8109(); }
    public class_1324 method_5996(class_5134 attribute) { return attributes.get(attribute); }
    public double method_26825(class_5134 attribute) { return attributes.get(attribute).method_6194(); }
    public boolean method_5805() { return health > 0; }

    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + height, z + 0.3);
    }

    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) {
            return false;
        }
        // Unlike Minecraft, armor and resistance never reduce the amount here.
        float dealt = amount;
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) {
                return false;
            }
            dealt = amount - lastDamageTaken;
        } else {
            // Nothing in this class counts it down again, unlike Minecraft's entity tick.
            field_6008 = 20;
        }
        lastDamageTaken = amount;
        health = Math.max(0, health - dealt);
        return true;
    }

    /** Puts stacks in the hands; a sword in the main hand adds its damage to the attack attribute. */
    public void equip(class_1799 main, class_1799 off) {
        mainHand = main;
        offHand = off;
        class_1324 attack = method_5996(class_5134.field_23721);
        attack.method_6200(WEAPON_UUID);
        if (main.method_7909() instanceof class_1829 sword) {
            attack.method_26835(new class_1322(WEAPON_UUID, "Weapon", sword.attackDamage, class_1322.class_1323.field_6328));
        }
    }
}
