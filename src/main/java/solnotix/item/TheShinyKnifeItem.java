/*
 * Defines a weapon item whose damage and attack speed are fixed constants passed, with material
 * class_1834.field_22033, to the superclass constructor. It reports true from method_7886 for
 * every stack, puts two styled lines ahead of the superclass tooltip, and returns the superclass
 * result from its hit hook.
 */
package solnotix.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class TheShinyKnifeItem extends class_1829 {
    
    private static final int ATTACK_DAMAGE = 8;
    private static final float ATTACK_SPEED = -2.0f;
    
    public TheShinyKnifeItem(class_1792.class_1793 settings) {
        super(class_1834.field_22033, ATTACK_DAMAGE, ATTACK_SPEED, settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Shiny reflective effect
        return true;
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Flavor text
        tooltip.add(class_2561.method_43470("A shiny new knife. You can see your reflection in the blade.")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("Press [K] to open the Emotion/Ability menu")
                .method_27692(class_124.field_1064));
        
        // The two lines are added before the superclass call, so they come first in the tooltip
        // list.
        super.method_7851(stack, world, tooltip, context);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Server-side hit hook, currently without extra effects
        if (attacker instanceof class_1657 player && !player.method_37908().field_9236) {
        }
        
        // The superclass alone decides the returned value.
        return super.method_7873(stack, target, attacker);
    }
}
