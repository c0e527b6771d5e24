// Stand-in for Minecraft's Item and its settings.
package net.minecraft;

import java.util.List;

public class class_1792 {
    public final int maxCount;

    public class_1792(class_1793 settings) {
        maxCount = settings.maxCount;
    }

    /**
     * Always false here; Minecraft's Item glints when the stack is enchanted.
     */
    public boolean method_7886(class_1799 stack) { return false; }
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {}
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
