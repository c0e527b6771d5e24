// Stand-in for Minecraft's EntityAttributes: attack damage, movement speed, armor and luck with their ranges.
package net.minecraft;

public enum class_5134 {
    field_23721(0, 2048), field_23719(0, 1024), field_23724(0, 30), field_23726(-1024, 1024);

    public final double min, max;

    class_5134(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
