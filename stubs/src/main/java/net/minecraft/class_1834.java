// Stand-in for Minecraft's ToolMaterials: the top tier, with its attack bonus.
package net.minecraft;

public enum class_1834 {
    field_22033(4);

    public final float attackBonus;

    class_1834(float attackBonus) {
        this.attackBonus = attackBonus;
    }
}
