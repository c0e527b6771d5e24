// Stand-in for the game and for Fabric Loader's start: loads the mods that each fabric.mod.json names, then
// plays one single-player world (an integrated server and its client) from typed commands.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.slf4j.LoggerFactory;

public final class Game {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private static boolean loaded;

    public final MinecraftServer server = new MinecraftServer();
    public final class_310 client = class_310.method_1551();
    private class_437 shownScreen;

    /** A new world; the mods are loaded with the first one. */
    public Game() throws Exception {
        load();
        client.server = server;
        client.field_1724 = new class_1657(new class_1937(true), server.player.method_5667());
        client.method_1507(null);
    }

    /** As Fabric Loader does: every main entrypoint, then every client one. */
    private static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        // Mods start in class path order, without the dependency checks Fabric Loader makes first.
        List<JsonObject> mods = Mixins.mods().stream().map(Mixins::read).toList();
        for (JsonObject mod : mods) {
            String id = mod.get("id").getAsString();
            LoggerFactory.getLogger("Fabric Loader").info("Loading mod {} {}", id, mod.get("version").getAsString());
            // Read once, at load, from the class path; Minecraft loads language files through its
            // resource manager and reloads them.
            URL language = ClassLoader.getSystemResource("assets/" + id + "/lang/en_us.json");
            if (language != null) Mixins.read(language).entrySet().forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        }
        for (JsonObject mod : mods) {
            // Each entry is read as a plain class name. Fabric Loader also takes objects with an
            // adapter and a value, and Class::member references, which this stub does not.
            for (String entrypoint : entrypoints(mod, "main")) ((ModInitializer) create(entrypoint)).onInitialize();
        }
        for (JsonObject mod : mods) {
            for (String entrypoint : entrypoints(mod, "client")) ((ClientModInitializer) create(entrypoint)).onInitializeClient();
        }
    }

    private static List<String> entrypoints(JsonObject mod, String kind) {
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        return entrypoints == null || !entrypoints.has(kind) ? List.of()
            : entrypoints.getAsJsonArray(kind).asList().stream().map(JsonElement::getAsString).toList();
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static String translate(String key) {
        return LANGUAGE.getOrDefault(key, key);
    }

    /** Runs one command, then a client tick and a server tick, and returns what the player saw. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        class_1657 player = server.player;
        switch (words[0]) {
            case "give" -> {
                String[] id = words[1].split(":", 2);
                class_1792 item = class_7923.field_41178.method_10223(new class_2960(id[0], id[1]));
                if (item == null) out.append("Unknown item ").append(words[1]).append('\n');
                else hold(new class_1799(item), player.method_6079());
            }
            case "swap" -> hold(player.method_6079(), player.method_6047());
            case "clear" -> hold(class_1799.field_8037, class_1799.field_8037);
            case "food" -> player.method_7344().method_7580(Integer.parseInt(words[1]));
            case "spawn" -> {
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    class_1308 mob = new class_1308(server.world);
                    mob.x = player.x + Double.parseDouble(words[2]);
                    server.world.entities.add(mob);
                }
            }
            case "press" -> {
                int code = words[1].length() == 1 ? Character.toUpperCase(words[1].charAt(0)) : Integer.parseInt(words[1]);
                KeyBindingHelper.KEYS.stream().filter(key -> key.code == code).forEach(class_304::press);
            }
            case "click" -> {
                String label = line.trim().substring(words[0].length()).trim();
                class_4185 button = client.field_1755 == null ? null : client.field_1755.children.stream()
                    .filter(b -> b.method_25369().getString().contains(label)).findFirst().orElse(null);
                if (button == null) out.append("No button ").append(label).append('\n');
                else button.method_25306();
            }
            case "screen" -> {
                class_332 context = new class_332();
                if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 0);
                context.drawn.forEach(drawn -> out.append(drawn).append('\n'));
            }
            case "tooltip" -> {
                class_1792 item = player.method_6047().method_7909();
                class_2960 id = class_7923.field_41178.method_10221(item);
                out.append(id == null ? "(no item)" : translate("item." + id.namespace() + "." + id.path()))
                    .append(item.method_7886(player.method_6047()) ? " (glints)\n" : "\n");
                List<class_2561> tooltip = new ArrayList<>();
                item.method_7851(player.method_6047(), server.world, tooltip, null);
                tooltip.forEach(text -> out.append("  ").append(text.getString()).append('\n'));
            }
            case "attack" -> server.world.entities.stream().filter(mob -> mob instanceof class_1308 && mob.method_5805())
                .min(Comparator.comparingDouble(mob -> Math.abs(mob.x - player.x)))
                .ifPresentOrElse(mob -> out.append("Hit hook answered ").append(player.method_7324(mob)).append('\n'),
                    () -> out.append("No mob to attack\n"));
            case "hurt" -> out.append("Damage taken: ").append(player.method_5643(new class_1282(null), Float.parseFloat(words[1]))).append('\n');
            case "creative" -> ItemGroupEvents.EVENTS.forEach((tab, event) -> {
                if (!tab.method_29177().path().equals(words[1])) return;
                ItemGroupEvents.Entries entries = new ItemGroupEvents.Entries();
                event.invoker().modifyEntries(entries);
                entries.items.forEach(item -> out.append(class_7923.field_41178.method_10221(item)).append('\n'));
            });
            case "status" -> {
                out.append(String.format("Player: health %.1f, food %d, %s%n", player.health, player.method_7344().method_7586(), attributes(player)));
                for (class_1309 mob : server.world.entities) {
                    out.append(String.format("Mob at %.1f: health %.1f, %s%n", mob.x, mob.health, attributes(mob)));
                }
            }
            default -> out.append("Unknown command ").append(words[0]).append('\n');
        }
        // Both ticks run once per command, on this thread; in the game the integrated server ticks
        // on its own thread, twenty times a second.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        server.tick();
        player.messages.forEach(message -> out.append("Message: ").append(message).append('\n'));
        player.messages.clear();
        server.world.effects.forEach(effect -> out.append("World: ").append(effect).append('\n'));
        server.world.effects.clear();
        if (client.field_1755 != shownScreen) {
            shownScreen = client.field_1755;
            out.append("Screen: ").append(shownScreen == null ? "none" : shownScreen.getClass().getName()).append('\n');
        }
        return out.toString();
    }

    /** One person: the server's player and the client's hold the same stacks. */
    private void hold(class_1799 main, class_1799 off) {
        // Both players are set directly here; the game sends held items from the server to the
        // client in packets.
        server.player.equip(main, off);
        if (client.field_1724 != null) client.field_1724.equip(main, off);
    }

    private static String attributes(class_1309 entity) {
        String[] names = {"attack", "speed", "armor", "luck"};
        return Arrays.stream(class_5134.values()).filter(attribute -> entity.method_5996(attribute) != null)
            .map(attribute -> String.format("%s %.2f", names[attribute.ordinal()], entity.method_26825(attribute)))
            .collect(Collectors.joining(", "));
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        for (class_304 key : KeyBindingHelper.KEYS) {
            System.out.printf("Key binding: %s (%s): %s%n", translate(key.translationKey), translate(key.category), (char) key.code);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                System.out.print(game.run(line));
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line + "': " + e);
            }
        }
    }
}
