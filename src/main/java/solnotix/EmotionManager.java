/*
 * Keeps one emotion per player, keyed by the player's UUID in a static map shared by all players,
 * and turns it into attribute modifiers. On the server, setEmotion always works in the same order:
 * strip every emotion modifier, store the new emotion, then add that emotion's modifiers. Because
 * of that order, switching emotions never leaves the previous set behind. Each modifier has its
 * own fixed UUID, which is how removeAllEmotionModifiers finds it again.
 */
package solnotix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_5134;

public class EmotionManager {
    
    // Player emotion states
    public enum Emotion {
        NONE,
        ANGER,
        HAPPY,
        SAD
    }
    
    // Store each player's current emotion
    private static final Map<UUID, Emotion> playerEmotions = new HashMap<>();
    
    // UUIDs for attribute modifiers (unique to each emotion)
    private static final UUID ANGER_ATTACK_UUID = UUID.fromString("a1111111-1111-1111-1111-111111111111");
    private static final UUID ANGER_ARMOR_UUID = UUID.fromString("a2222222-2222-2222-2222-222222222222");
    
    private static final UUID HAPPY_SPEED_UUID = UUID.fromString("b1111111-1111-1111-1111-111111111111");
    private static final UUID HAPPY_LUCK_UUID = UUID.fromString("b2222222-2222-2222-2222-222222222222");
    private static final UUID HAPPY_ATTACK_UUID = UUID.fromString("b3333333-3333-3333-3333-333333333333");
    
    private static final UUID SAD_ARMOR_UUID = UUID.fromString("c1111111-1111-1111-1111-111111111111");
    private static final UUID SAD_SPEED_UUID = UUID.fromString("c2222222-2222-2222-2222-222222222222");
    
    /**
     * Get the current emotion for a player
     */
    public static Emotion getEmotion(class_1657 player) {
        // A player who was never set, or was removed by clearPlayerData, reads as NONE rather than
        // null.
        return playerEmotions.getOrDefault(player.method_5667(), Emotion.NONE);
    }
    
    /**
     * Set a player's emotion and apply the buffs/debuffs
     * Should only be called on server side
     */
    public static void setEmotion(class_1657 player, Emotion emotion) {
        // On the client side nothing is stored and no attribute is touched.
        if (player.method_37908().field_9236) {
            return; // Only handle on server
        }
        
        // Remove existing emotion modifiers
        removeAllEmotionModifiers(player);
        
        // Store new emotion
        playerEmotions.put(player.method_5667(), emotion);
        
        // Apply new emotion modifiers
        applyEmotionModifiers(player, emotion);
    }
    
    /**
     * Remove all emotion-based attribute modifiers from player
     */
    private static void removeAllEmotionModifiers(class_1657 player) {
        // Remove from attack damage
        class_1324 attackAttr = player.method_5996(class_5134.field_23721);
        // All seven ids are removed regardless of the current emotion, grouped by attribute.
        // Attack has ANGER and HAPPY, armor has ANGER and SAD, speed has HAPPY and SAD, and luck
        // has HAPPY only. A modifier added under a new id must be listed here too, or switching
        // away would leave it on the player.
        if (attackAttr != null) {
            attackAttr.method_6200(ANGER_ATTACK_UUID);
            attackAttr.method_6200(HAPPY_ATTACK_UUID);
        }
        
        // Remove from armor
        class_1324 armorAttr = player.method_5996(class_5134.field_23724);
        if (armorAttr != null) {
            armorAttr.method_6200(ANGER_ARMOR_UUID);
            armorAttr.method_6200(SAD_ARMOR_UUID);
        }
        
        // Remove from speed
        class_1324 speedAttr = player.method_5996(class_5134.field_23719);
        if (speedAttr != null) {
            speedAttr.method_6200(HAPPY_SPEED_UUID);
            speedAttr.method_6200(SAD_SPEED_UUID);
        }
        
        // Remove from luck
        class_1324 luckAttr = player.method_5996(class_5134.field_23726);
        if (luckAttr != null) {
            luckAttr.method_6200(HAPPY_LUCK_UUID);
        }
    }
    
    /**
     * Apply the appropriate modifiers for the given emotion
     */
    private static void applyEmotionModifiers(class_1657 player, Emotion emotion) {
        // This method only adds modifiers. It relies on setEmotion having just called
        // removeAllEmotionModifiers, since nothing here removes an earlier copy under the same id.
        switch (emotion) {
            case ANGER -> {
                // Anger: 50% attack boost, 30% defense reduction
                class_1324 attackAttr = player.method_5996(class_5134.field_23721);
                if (attackAttr != null) {
                    // With the 50% the comment gives, an attack value of 4 comes out at 6.
                    // AbilityManager's Red Hands scales this same attribute, so ANGER also raises
                    // that ability's damage.
                    attackAttr.method_26835(new class_1322(
                        ANGER_ATTACK_UUID,
                        "Anger Attack Boost",
                        0.5,
                        class_1322.class_1323.field_6331
                    ));
                }
                
                class_1324 armorAttr = player.method_5996(class_5134.field_23724);
                if (armorAttr != null) {
                    armorAttr.method_26835(new class_1322(
                        ANGER_ARMOR_UUID,
                        "Anger Defense Reduction",
                        -0.3,
                        class_1322.class_1323.field_6331
                    ));
                }
            }
            
            case HAPPY -> {
                // Happy: 30% speed, +2 luck, 25% hit rate reduction
                class_1324 speedAttr = player.method_5996(class_5134.field_23719);
                if (speedAttr != null) {
                    speedAttr.method_26835(new class_1322(
                        HAPPY_SPEED_UUID,
                        "Happy Speed Boost",
                        0.3,
                        class_1322.class_1323.field_6331
                    ));
                }
                
                class_1324 luckAttr = player.method_5996(class_5134.field_23726);
                if (luckAttr != null) {
                    // This is the only emotion modifier using a different operation constant,
                    // matching the flat +2 the comment states rather than a percentage.
                    luckAttr.method_26835(new class_1322(
                        HAPPY_LUCK_UUID,
                        "Happy Luck Boost",
                        2.0,
                        class_1322.class_1323.field_6328
                    ));
                }
                
                // Reduce hit rate (attack damage as proxy)
                class_1324 attackAttr = player.method_5996(class_5134.field_23721);
                // Because all modifiers are removed first, HAPPY's -25% and ANGER's +50% are never
                // both on the attack attribute at once.
                if (attackAttr != null) {
                    attackAttr.method_26835(new class_1322(
                        HAPPY_ATTACK_UUID,
                        "Happy Hit Rate Reduction",
                        -0.25,
                        class_1322.class_1323.field_6331
                    ));
                }
            }
            
            case SAD -> {
                // Sad: 50% defense boost, 30% speed reduction
                class_1324 armorAttr = player.method_5996(class_5134.field_23724);
                if (armorAttr != null) {
                    armorAttr.method_26835(new class_1322(
                        SAD_ARMOR_UUID,
                        "Sad Defense Boost",
                        0.5,
                        class_1322.class_1323.field_6331
                    ));
                }
                
                class_1324 speedAttr = player.method_5996(class_5134.field_23719);
                if (speedAttr != null) {
                    speedAttr.method_26835(new class_1322(
                        SAD_SPEED_UUID,
                        "Sad Speed Reduction",
                        -0.3,
                        class_1322.class_1323.field_6331
                    ));
                }
            }
            
            // The removal step has already run, so choosing NONE leaves the player with no emotion
            // modifiers at all.
            case NONE -> {
                // No modifiers for NONE
            }
        }
    }
    
    /**
     * Clear the stored emotion for a player
     */
    public static void clearPlayerData(UUID playerId) {
        // Drops only the map entry; any modifiers already on the player stay in place until
        // setEmotion runs again.
        playerEmotions.remove(playerId);
    }
}
