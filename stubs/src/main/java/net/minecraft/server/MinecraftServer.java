// Stand-in for Minecraft's integrated server: one server world with its player, tasks run at its next tick,
// and hurt cooldowns that count down each tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_3218;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    public final class_1657 player = new class_1657(world, UUID.randomUUID());
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /**
     * Always queued; Minecraft runs it at once on its own thread.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        player.field_6008 = Math.max(0, player.field_6008 - 1);
        world.entities.forEach(entity -> entity.field_6008 = Math.max(0, entity.field_6008 - 1));
    }
}
