// Stand-in for Minecraft's SwordItem: its damage is the given damage plus its tier's bonus.
package net.minecraft;

public class class_1829 extends class_1792 {
    public final float attackDamage;

    public class_1829(class_1834 tier, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(settings);
        this.attackDamage = attackDamage + tier.attackBonus;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Returns true without wearing the stack, unlike Minecraft.
        return true;
    }
}
