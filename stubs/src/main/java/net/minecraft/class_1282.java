// Stand-in for Minecraft's DamageSource: what hurts an entity, and who attacked (null for none).
package net.minecraft;

public record class_1282(class_1309 attacker) {
}
