/*
 * Runs four hunger-paid combat abilities for a player on the server side. useAbility is the single
 * entry point. It rejects client-side calls, checks the food value against the ability's cost, and
 * checks that either held stack is a TheShinyKnifeItem. It then deducts the cost and dispatches to
 * one execute method. Each execute method collects living class_1308 entities in a box around the
 * player, damages them with a source built from the player, and spawns particles and one sound;
 * three of them also attach a debuff modifier under a fixed UUID. Every execute method returns
 * true, so passing the checks always costs hunger.
 */
package solnotix;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

import solnotix.item.TheShinyKnifeItem;

public class AbilityManager {
    
    // Ability types with their costs
    public enum Ability {
        /**
         * The first argument is the hunger cost that useAbility compares against the player's food
         * value: RED_HANDS costs 6 and the other three cost 4. Constant order also fixes the
         * ordinal that NetworkHandler sends and reads back, so reordering constants changes which
         * ability an incoming packet picks.
         */
        RED_HANDS(6, "Red Hands", "Summons hands from the ground, dealing 4x damage"),
        VERTIGO(4, "Vertigo", "Deals speed-based damage and reduces enemy attack"),
        CRIPPLE(4, "Cripple", "Deals big damage and greatly reduces enemy speed"),
        SUFFOCATE(4, "Suffocate", "Deals 400 damage and reduces enemy defense");
        
        public final int hungerCost;
        public final String displayName;
        public final String description;
        
        Ability(int hungerCost, String displayName, String description) {
            this.hungerCost = hungerCost;
            this.displayName = displayName;
            this.description = description;
        }
    }
    
    // UUIDs for attribute modifiers
    private static final UUID VERTIGO_ATTACK_UUID = UUID.fromString("d1111111-1111-1111-1111-111111111111");
    private static final UUID CRIPPLE_SPEED_UUID = UUID.fromString("d2222222-2222-2222-2222-222222222222");
    private static final UUID SUFFOCATE_ARMOR_UUID = UUID.fromString("d3333333-3333-3333-3333-333333333333");
    
    /**
     * Try to use an ability, consuming hunger if successful
     * Returns true if ability was used
     */
    public static boolean useAbility(class_1657 player, Ability ability) {
        // A client-side call returns false before any check, so nothing is charged there. Both
        // checks below also run before the hunger is deducted, so failing either one costs
        // nothing.
        if (player.method_37908().field_9236) {
            return false;
        }
        
        // Check hunger
        int currentHunger = player.method_7344().method_7586();
        // Example: with a food value of 5, RED_HANDS (cost 6) is refused here with the "Not enough
        // hunger" message. With exactly 6 it passes, since only a strictly smaller value is
        // rejected.
        if (currentHunger < ability.hungerCost) {
            player.method_7353(
                class_2561.method_43470("Not enough hunger! Need " + ability.hungerCost + " hunger points.")
                    .method_27692(class_124.field_1061),
                true
            );
            return false;
        }
        
        // Check if wielding The Shiny Knife
        if (!(player.method_6047().method_7909() instanceof TheShinyKnifeItem) &&
            !(player.method_6079().method_7909() instanceof TheShinyKnifeItem)) {
            // The knife check is repeated on the server even though the client only opens its menu
            // while the knife is held, because ability packets reach useAbility directly.
            player.method_7353(
                class_2561.method_43470("You must be holding The Shiny Knife!")
                    .method_27692(class_124.field_1061),
                true
            );
            return false;
        }
        
        // Consume hunger
        player.method_7344().method_7580(currentHunger - ability.hungerCost);
        
        // Execute ability
        boolean success = switch (ability) {
            // The cost is already paid at this point: from 20 food, RED_HANDS leaves 14 and the
            // others leave 16. The switch expression has no default, so a new Ability constant
            // needs its own case or this will not compile.
            case RED_HANDS -> executeRedHands(player);
            case VERTIGO -> executeVertigo(player);
            case CRIPPLE -> executeCripple(player);
            case SUFFOCATE -> executeSuffocate(player);
        };
        
        // Every execute method returns true, including when no target is found. On a no-target run
        // the player therefore gets both "No targets nearby!" and this confirmation.
        if (success) {
            player.method_7353(
                class_2561.method_43470("Used " + ability.displayName + "!")
                    .method_27692(class_124.field_1060),
                true
            );
        }
        
        return success;
    }
    
    // ========== RED HANDS ABILITY ==========
    
    private static boolean executeRedHands(class_1657 player) {
        class_3218 world = (class_3218) player.method_37908();
        class_238 box = player.method_5829().method_1014(8.0);
        
        // Only class_1308 entities that pass the alive check are collected, inside the player's
        // bounding box grown by 8.0; any other entity type in the box is ignored.
        List<class_1308> nearbyMobs = world.method_8390(
            class_1308.class,
            box,
            entity -> entity.method_5805()
        );
        
        // Returning here also skips the sound, which only plays when at least one mob was found.
        if (nearbyMobs.isEmpty()) {
            player.method_7353(
                class_2561.method_43470("No targets nearby!").method_27692(class_124.field_1054),
                true
            );
            return true; // Still consumed hunger
        }
        
        // Deal massive damage (4x the player's attack damage)
        float baseDamage = (float) player.method_26825(class_5134.field_23721);
        // Scales the player's own value of the same attribute that the ANGER and HAPPY emotions
        // modify, so the current emotion changes this damage. Example: a value of 7 gives 28 per
        // hit and, over the four hits below, 112 requested per mob.
        float redHandsDamage = baseDamage * 4.0f;
        
        // One source built from the player is reused for every mob and every hit, so all of this
        // damage is attributed to the casting player.
        class_1282 damageSource = player.method_48923().method_48802(player);
        
        // Particles are spawned inside the hit loop, so each mob gets four bursts of each kind: 80
        // particles from the first call and 40 from the second.
        for (class_1308 mob : nearbyMobs) {
            // Deal damage multiple times for impact; each hit clears the hurt cooldown that the
            // one before it set, which would otherwise turn equal hits in the same tick away.
            for (int i = 0; i < 4; i++) {
                mob.field_6008 = 0;
                mob.method_5643(damageSource, redHandsDamage);
                
                world.method_14199(
                    class_2398.field_22248,
                    mob.method_23317(), mob.method_23318(), mob.method_23321(),
                    20,
                    0.5, 0.5, 0.5,
                    0.1
                );
                
                world.method_14199(
                    class_2398.field_22246,
                    mob.method_23317(), mob.method_23318() + 0.5, mob.method_23321(),
                    10,
                    0.3, 0.3, 0.3,
                    0.05
                );
            }
        }
        
        // Sound effect
        world.method_43128(
            null,
            player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14588,
            class_3419.field_15248,
            1.0f, 0.8f
        );
        
        return true;
    }
    
    // ========== VERTIGO ABILITY ==========
    
    private static boolean executeVertigo(class_1657 player) {
        class_3218 world = (class_3218) player.method_37908();
        // Vertigo, Cripple and Suffocate all search a box grown by 10.0, against 8.0 for Red
        // Hands.
        class_238 box = player.method_5829().method_1014(10.0); // Larger radius
        
        List<class_1308> nearbyMobs = world.method_8390(
            class_1308.class,
            box,
            entity -> entity.method_5805()
        );
        
        if (nearbyMobs.isEmpty()) {
            player.method_7353(
                class_2561.method_43470("No targets nearby!").method_27692(class_124.field_1054),
                true
            );
            return true;
        }
        
        // Speed-based damage (use player's movement speed attribute)
        double playerSpeed = player.method_26825(class_5134.field_23719);
        // The damage is linear in the player's speed attribute: a value of 0.1 gives 10 damage and
        // 0.13 gives 13. Speed modifiers such as the HAPPY emotion's therefore raise it, and SAD's
        // lower it.
        float speedDamage = (float) (playerSpeed * 100.0); // Scale up for damage
        
        class_1282 damageSource = player.method_48923().method_48802(player);
        
        for (class_1308 mob : nearbyMobs) {
            // Deal speed-based damage
            mob.method_5643(damageSource, speedDamage);
            
            // Reduce attack damage by 50%
            class_1324 attackAttr = mob.method_5996(class_5134.field_23721);
            // Removing by the fixed UUID before adding means a mob hit again keeps one Vertigo
            // modifier instead of stacking them. A mob without this attribute still takes the
            // damage and particles.
            if (attackAttr != null) {
                // Remove existing modifier if present
                attackAttr.method_6200(VERTIGO_ATTACK_UUID);
                
                // Uses the same operation constant as the Cripple and Suffocate debuffs, with -0.5
                // giving the 50% cut named above.
                attackAttr.method_26835(new class_1322(
                    VERTIGO_ATTACK_UUID,
                    "Vertigo Debuff",
                    -0.5,
                    class_1322.class_1323.field_6331
                ));
            }
            
            // Visual effects
            world.method_14199(
                class_2398.field_11215,
                mob.method_23317(), mob.method_23318() + mob.method_17682() / 2, mob.method_23321(),
                30,
                0.5, 0.5, 0.5,
                0.2
            );
        }
        
        // Sound effect
        world.method_43128(
            null,
            player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14869,
            class_3419.field_15248,
            1.0f, 1.5f
        );
        
        return true;
    }
    
    // ========== CRIPPLE ABILITY ==========
    
    private static boolean executeCripple(class_1657 player) {
        class_3218 world = (class_3218) player.method_37908();
        class_238 box = player.method_5829().method_1014(10.0);
        
        List<class_1308> nearbyMobs = world.method_8390(
            class_1308.class,
            box,
            entity -> entity.method_5805()
        );
        
        if (nearbyMobs.isEmpty()) {
            player.method_7353(
                class_2561.method_43470("No targets nearby!").method_27692(class_124.field_1054),
                true
            );
            return true;
        }
        
        // Big flat damage
        float crippleDamage = 50.0f;
        class_1282 damageSource = player.method_48923().method_48802(player);
        
        for (class_1308 mob : nearbyMobs) {
            // The 50 is flat and reads no player attribute, unlike Red Hands and Vertigo.
            mob.method_5643(damageSource, crippleDamage);
            
            // Greatly reduce speed (70% reduction)
            class_1324 speedAttr = mob.method_5996(class_5134.field_23719);
            if (speedAttr != null) {
                // Same remove-then-add pattern under CRIPPLE_SPEED_UUID, so repeated casts keep a
                // single -0.7 modifier rather than stacking.
                speedAttr.method_6200(CRIPPLE_SPEED_UUID);
                speedAttr.method_26835(new class_1322(
                    CRIPPLE_SPEED_UUID,
                    "Cripple Debuff",
                    -0.7,
                    class_1322.class_1323.field_6331
                ));
            }
            
            // Visual effects
            world.method_14199(
                class_2398.field_28013,
                mob.method_23317(), mob.method_23318(), mob.method_23321(),
                40,
                0.5, 1.0, 0.5,
                0.1
            );
        }
        
        // Sound effect
        world.method_43128(
            null,
            player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_15081,
            class_3419.field_15248,
            1.0f, 0.5f
        );
        
        return true;
    }
    
    // ========== SUFFOCATE ABILITY ==========
    
    private static boolean executeSuffocate(class_1657 player) {
        class_3218 world = (class_3218) player.method_37908();
        class_238 box = player.method_5829().method_1014(10.0);
        
        List<class_1308> nearbyMobs = world.method_8390(
            class_1308.class,
            box,
            entity -> entity.method_5805()
        );
        
        if (nearbyMobs.isEmpty()) {
            player.method_7353(
                class_2561.method_43470("No targets nearby!").method_27692(class_124.field_1054),
                true
            );
            return true;
        }
        
        // Damage set to 400
        float suffocateDamage = 400.0f;
        class_1282 damageSource = player.method_48923().method_48802(player);
        
        for (class_1308 mob : nearbyMobs) {
            // A flat 400 per mob; like Cripple, it does not depend on any player attribute.
            mob.method_5643(damageSource, suffocateDamage);
            
            // Reduce defense
            class_1324 armorAttr = mob.method_5996(class_5134.field_23724);
            if (armorAttr != null) {
                // Same remove-then-add pattern on the defense attribute read just above. A mob
                // lacking that attribute only gets the damage and particles.
                armorAttr.method_6200(SUFFOCATE_ARMOR_UUID);
                armorAttr.method_26835(new class_1322(
                    SUFFOCATE_ARMOR_UUID,
                    "Suffocate Debuff",
                    -0.8, // 80% defense reduction
                    class_1322.class_1323.field_6331
                ));
            }
            
            // Visual effects
            world.method_14199(
                class_2398.field_11251,
                mob.method_23317(), mob.method_23318() + mob.method_17682() / 2, mob.method_23321(),
                50,
                0.5, 0.5, 0.5,
                0.1
            );
            
            world.method_14199(
                class_2398.field_11233,
                mob.method_23317(), mob.method_23318(), mob.method_23321(),
                20,
                0.3, 0.3, 0.3,
                0.05
            );
        }
        
        // Sound effect
        world.method_43128(
            null,
            player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_38830,
            class_3419.field_15248,
            0.8f, 0.5f
        );
        
        return true;
    }
}
