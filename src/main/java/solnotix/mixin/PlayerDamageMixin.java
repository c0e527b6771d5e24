package solnotix.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import solnotix.EmotionManager;
import solnotix.item.TheShinyKnifeItem;

@Mixin(class_1657.class)
public abstract class PlayerDamageMixin {
    
    @Shadow
    public abstract class_1702 method_7344();
    
    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The double cast is needed because the mixin class is not declared as a subtype of the
        // player class it is merged into.
        class_1657 player = (class_1657) (Object) this;
        
        // Check if player is sad and holding the knife
        if (EmotionManager.getEmotion(player) == EmotionManager.Emotion.SAD) {
            // The knife counts in either the main hand or the offhand.
            if (player.method_6047().method_7909() instanceof TheShinyKnifeItem 
                    || player.method_6079().method_7909() instanceof TheShinyKnifeItem) {
                
                // When sad + holding knife: lose hunger instead of health
                if (!player.method_37908().field_9236) {
                    class_1702 hunger = method_7344();
                    int currentFood = hunger.method_7586();
                    // Half the incoming damage, truncated, becomes food loss with a floor of one,
                    // so 7.0 damage costs 3 food and 0.6 damage still costs 1.
                    int foodLoss = Math.max(1, (int)(amount * 0.5f)); // 50% damage -> hunger
                    int newFood = Math.max(0, currentFood - foodLoss);
                    
                    hunger.method_7580(newFood);
                    
                    // If player still has food, cancel damage. If no food, take damage
                    if (currentFood > 0) {
                        // Setting a return value at HEAD skips the rest of the damage method, so
                        // none of its effects run for this hit.
                        cir.setReturnValue(false); // Cancel health damage
                    }
                }
            }
        }
    }
}
