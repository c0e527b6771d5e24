/*
 * Carries emotion and ability choices from the client to the server as a single int, the enum
 * constant's ordinal. The create methods write that int into a fresh buffer. The registered
 * receivers read it back and hand the work to the server thread, where the value is range-checked
 * and passed to EmotionManager.setEmotion or AbilityManager.useAbility. Both sides index the same
 * enums, so the constant order is the wire format.
 */
package solnotix;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class NetworkHandler {
    
    /**
     * The receivers are keyed by these ids, so a packet only reaches its handler when sent under
     * the matching id.
     */
    public static final class_2960 SET_EMOTION_PACKET = new class_2960(TheShinyKnife.MOD_ID, "set_emotion");
    public static final class_2960 USE_ABILITY_PACKET = new class_2960(TheShinyKnife.MOD_ID, "use_ability");
    
    /**
     * Register server-side packet receivers
     * Call this in TheShinyKnife.onInitialize()
     */
    public static void registerServerReceivers() {
        // Handle emotion changes
        ServerPlayNetworking.registerGlobalReceiver(SET_EMOTION_PACKET, (server, player, handler, buf, responseSender) -> {
            // The int is read before scheduling, so the queued task captures only the value and
            // not the buffer.
            int emotionOrdinal = buf.readInt();
            
            // Execute on server thread
            server.execute(() -> {
                // Out-of-range values are dropped silently: with four emotions, 4 or -1 changes
                // nothing and logs nothing.
                if (emotionOrdinal >= 0 && emotionOrdinal < EmotionManager.Emotion.values().length) {
                    EmotionManager.Emotion emotion = EmotionManager.Emotion.values()[emotionOrdinal];
                    EmotionManager.setEmotion(player, emotion);
                    
                    // Log the change
                    TheShinyKnife.LOGGER.info("Player {} set emotion to {}", 
                        player.method_5477().getString(), emotion.name());
                }
            });
        });
        
        // Handle ability usage
        ServerPlayNetworking.registerGlobalReceiver(USE_ABILITY_PACKET, (server, player, handler, buf, responseSender) -> {
            int abilityOrdinal = buf.readInt();
            
            // Execute on server thread
            server.execute(() -> {
                if (abilityOrdinal >= 0 && abilityOrdinal < AbilityManager.Ability.values().length) {
                    AbilityManager.Ability ability = AbilityManager.Ability.values()[abilityOrdinal];
                    AbilityManager.useAbility(player, ability);
                }
            });
        });
    }
    
    /**
     * Create a packet to send emotion change to server
     */
    public static class_2540 createEmotionPacket(EmotionManager.Emotion emotion) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(emotion.ordinal());
        return buf;
    }
    
    /**
     * Create a packet to send ability usage to server
     */
    public static class_2540 createAbilityPacket(AbilityManager.Ability ability) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(ability.ordinal());
        return buf;
    }
}
