/*
 * Registers a client key binding, defaulting to key code 75 (the comment calls it K), and polls it
 * at the end of every client tick. The screen opens only when the key fires while a player exists
 * and either held stack is a TheShinyKnifeItem.
 */
package solnotix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import solnotix.item.TheShinyKnifeItem;
import solnotix.screen.ShinyKnifeScreen;

@Environment(EnvType.CLIENT)
public class TheShinyKnifeClient implements ClientModInitializer {

    private static class_304 openMenuKey;

    @Override
    public void onInitializeClient() {
        // Register the keybinding to open the Shiny Knife menu (default K key)
        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.solnotix.open_menu",
            class_3675.class_307.field_1668,
            75, // K key
            "category.solnotix.controls"
        ));

        // Listen for key presses
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (openMenuKey.method_1436()) {
                if (client.field_1724 != null) {
                    // Check if player is holding The Shiny Knife
                    boolean holdingKnife = client.field_1724.method_6047().method_7909() instanceof TheShinyKnifeItem ||
                                          client.field_1724.method_6079().method_7909() instanceof TheShinyKnifeItem;
                    
                    // This only gates opening the menu. AbilityManager.useAbility repeats the
                    // knife check on the server, so both checks must accept the same item.
                    if (holdingKnife) {
                        // Open the Shiny Knife menu
                        class_310.method_1551().method_1507(new ShinyKnifeScreen());
                    }
                }
            }
        });

        TheShinyKnife.LOGGER.info("The Shiny Knife Mod Client Initializer loaded.");
    }
}
