package solnotix;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import solnotix.item.TheShinyKnifeItem;

public class TheShinyKnife implements ModInitializer {
	public static final String MOD_ID = "the-shiny-knife-mc7qpffh";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// The item instance
	public static class_1792 TheShinyKnife_ITEM;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing The Shiny Knife Mod!");

		// Create the item identifier
		class_2960 itemId = new class_2960(MOD_ID, "solnotix");
		// The key pairs the item registry with the identifier under the mod id.
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

		// Register the item
		TheShinyKnife_ITEM = registerItem(
			itemKey,
			settings -> new TheShinyKnifeItem(settings.method_7889(1)),
			new class_1792.class_1793()
		);

		// Add to creative tab
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			// The item field must be assigned above before this listener can add it to the group.
			entries.method_45421(TheShinyKnife_ITEM);
		});

		// Register networking handlers
		NetworkHandler.registerServerReceivers();

		LOGGER.info("The Shiny Knife Mod initialized successfully!");
	}

	// Creates the item from the settings and registers it under the key's identifier
	private static <T extends class_1792> T registerItem(
		class_5321<class_1792> key, 
		Function<class_1792.class_1793, T> factory,
		class_1792.class_1793 settings
	) {
		// Create the item with settings
		T item = factory.apply(settings);
		// Register it using the built-in Registry
		return class_2378.method_10230(class_7923.field_41178, key.method_29177(), item);
	}
}
