// Stand-in for Fabric API's ClientPlayNetworking: hands a packet to the integrated server's handler for its channel.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    public static void send(class_2960 channel, class_2540 buf) {
        MinecraftServer server = class_310.method_1551().server;
        ServerPlayNetworking.PlayChannelHandler handler = ServerPlayNetworking.HANDLERS.get(channel);
        if (handler != null) {
            // Runs at once on the caller's thread, where Fabric runs it on the netty thread.
            handler.receive(server, server.player, null, buf, null);
        }
    }
}
