/*
 * Exercises the knife mod end to end through a Game object that takes text commands such as give,
 * press K, click, spawn, hurt and food, and returns what each prints. Each test starts from a
 * fresh Game and keeps its server player, whose attributes, health and food level the assertions
 * read directly, while the client player is reached through game.client.field_1724. The helpers
 * chain commands, open the abilities page, spawn mobs at a distance and let ticks pass so the hurt
 * cooldown no longer caps damage.
 */
package solnotix;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.class_5134.*;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import solnotix.item.TheShinyKnifeItem;
import solnotix.screen.ShinyKnifeScreen;
import standin.Game;

/** Drives the mod as loaded by the stand-in game from its fabric.mod.json, with its mixin woven. */
class TheShinyKnifeTest {
    /**
     * The item id in namespace:path form, the same text class_2960 prints, used both for the give
     * command and for the creative tab listing.
     */
    private static final String KNIFE = "the-shiny-knife-mc7qpffh:solnotix";
    private Game game;
    private class_1657 player;

    @BeforeEach
    void newWorld() throws Exception {
        game = new Game();
        player = game.server.player;
    }

    private String run(String... commands) {
        StringBuilder out = new StringBuilder();
        // Outputs are joined in command order, so an assertion can search the text of a whole
        // sequence, such as all three steps of ability().
        for (String command : commands) out.append(game.run(command));
        return out.toString();
    }

    /** Opens the menu on its abilities page and picks the ability. */
    private String ability(String name) {
        // Next from page 1 reaches page 2, where the abilities are listed.
        return run("press K", "click Next", "click " + name);
    }

    /** Lets ten ticks pass, so the hurt cooldown of the last hit no longer holds back the next. */
    private void waitOutHurtCooldown() {
        // A full hit leaves 20 cooldown ticks, and only more than 10 caps damage, so ten ticks
        // bring it to 10; otherwise Suffocate's 400 after Cripple's 50 would count only 350.
        for (int i = 0; i < 10; i++) run("status");
    }

    private static double value(class_1309 entity, class_5134 attribute) {
        return entity.method_26825(attribute);
    }

    private class_1308 mobAt(double distance) {
        run("spawn 1 " + distance);
        // The newest entity is taken, which relies on spawn appending to the world's entity list.
        return (class_1308) game.server.world.entities.get(game.server.world.entities.size() - 1);
    }

    @Test
    void loadingRegistersTheKnifeInTheCombatTab() {
        // The lookup gives null when nothing is registered under that id, which assertInstanceOf
        // then rejects.
        var item = class_7923.field_41178.method_10223(new class_2960("the-shiny-knife-mc7qpffh", "solnotix"));
        assertInstanceOf(TheShinyKnifeItem.class, item);
        assertEquals(1, item.maxCount);
        // The combat tab lists exactly the knife and nothing else.
        assertEquals(KNIFE + "\n", run("creative combat"));
    }

    @Test
    void theKnifeGlintsHasItsTooltipAndHitsAsASword() {
        assertEquals("The Shiny Knife (glints)\n  A shiny new knife. You can see your reflection in the blade.\n"
            + "  Press [K] to open the Emotion/Ability menu\n", run("give " + KNIFE, "tooltip"));
        class_1308 mob = mobAt(2);
        // 13 is the player's base attack of 1.0 plus 12 from the knife held as a sword in the main
        // hand.
        assertEquals(13, value(player, field_23721));
        assertEquals("Hit hook answered true\n", run("attack"));
        // A mob starts at 20 health, so a 13 damage hit leaves 7.
        assertEquals(20 - 13, mob.health);
    }

    @Test
    void kOpensTheMenuOnlyWithTheKnifeInAHandAndAPlayer() {
        assertTrue(run("give " + KNIFE, "press K").contains("Screen: solnotix.screen.ShinyKnifeScreen"));
        // The screen is closed between checks so that a menu left open earlier cannot satisfy the
        // next assertion.
        game.client.method_1507(null);
        // After the swap the knife sits in the offhand, and K must still open the menu.
        run("swap", "press K");
        assertInstanceOf(ShinyKnifeScreen.class, game.client.field_1755);
        game.client.method_1507(null);
        run("clear", "press K");
        assertNull(game.client.field_1755);
        // With no client player, K opens nothing, even though the knife is given again.
        game.client.field_1724 = null;
        run("give " + KNIFE, "press K");
        assertNull(game.client.field_1755);
    }

    @Test
    void theMenuWrapsBetweenItsTwoPagesWithoutPausing() {
        run("give " + KNIFE, "press K");
        // The menu must not pause the game.
        assertFalse(game.client.field_1755.method_25421());
        assertTrue(run("screen").contains("Page 1/2"));
        // Previous from page 1 wraps round to page 2.
        String page2 = run("click Previous", "screen");
        assertTrue(page2.contains("text \"§5✧ §fAbilities §5✧\"") && page2.contains("Page 2/2") && page2.contains("Suffocate"));
        assertTrue(run("click Next", "screen").contains("Page 1/2"));
        // Two Nexts from page 1 go to page 2 and back to page 1.
        assertTrue(run("click Next", "click Next", "screen").contains("Page 1/2"));
    }

    @Test
    void emotionsFromTheMenuSetTheirModifiersOnTheServerPlayer() {
        // Ten points of armor worn, so that the armor multipliers show.
        player.method_5996(field_23724).method_26835(new class_1322(UUID.randomUUID(), "Armor", 10, class_1322.class_1323.field_6328));
        run("give " + KNIFE, "press K", "click Anger");
        assertEquals(EmotionManager.Emotion.ANGER, EmotionManager.getEmotion(player));
        // Anger scales attack by 1.5 (13 to 19.5) and armor by 0.7 (10 to 7).
        assertEquals(13 * 1.5, value(player, field_23721), 1e-9);
        assertEquals(7, value(player, field_23724), 1e-9);
        run("click Happy");
        // Happy replaces Anger: speed 0.1 times 1.3, field_23726 raised to 2, attack 13 times 0.75
        // = 9.75, and armor back at 10.
        assertEquals(0.13, value(player, field_23719), 1e-9);
        assertEquals(2, value(player, field_23726));
        assertEquals(13 * 0.75, value(player, field_23721), 1e-9);
        assertEquals(10, value(player, field_23724), 1e-9);
        run("click Sad");
        // Sad scales armor by 1.5 (10 to 15) and speed by 0.7, and leaves field_23726 at 0.
        assertEquals(15, value(player, field_23724), 1e-9);
        assertEquals(0.07, value(player, field_23719), 1e-9);
        assertEquals(0, value(player, field_23726));
        run("click Clear Emotion");
        // Clearing the emotion must remove every modifier and restore the base values.
        assertArrayEquals(new double[] {13, 0.1, 10, 0}, new double[] {value(player, field_23721), value(player, field_23719),
            value(player, field_23724), value(player, field_23726)}, 1e-9);
    }

    @Test
    void emotionsIgnoreAnOutOfRangeOrdinalAndTheClientSide() {
        class_2540 buf = PacketByteBufs.create();
        // An ordinal equal to the number of emotions is one past the last, so the server must
        // ignore it and leave attack at the bare base of 1.
        buf.writeInt(EmotionManager.Emotion.values().length);
        ClientPlayNetworking.send(NetworkHandler.SET_EMOTION_PACKET, buf);
        run("status");
        assertEquals(EmotionManager.Emotion.NONE, EmotionManager.getEmotion(player));
        assertEquals(1, value(player, field_23721));
        // A call with the client's player must change nothing.
        EmotionManager.setEmotion(game.client.field_1724, EmotionManager.Emotion.ANGER);
        assertEquals(EmotionManager.Emotion.NONE, EmotionManager.getEmotion(game.client.field_1724));
        assertEquals(1, value(game.client.field_1724, field_23721));
    }

    @Test
    void redHandsHitsMobsWithinEightBlocksFourTimesAndClosesTheMenu() {
        // The knife in the offhand leaves the attack at its base of 1.0.
        run("give " + KNIFE, "swap");
        // The mob at 8.5 is hit and the one at 9 is not, which places the reach of Red Hands
        // between those distances.
        class_1308 near = mobAt(8.5), far = mobAt(9);
        String out = ability("Red Hands");
        // Sixteen damage in all, four per hit, leaves 4 of the mob's 20 health.
        assertEquals(20 - 4 * 4, near.health);
        assertEquals(20, far.health);
        // Splitting with limit -1 keeps a trailing empty piece, so the number of pieces minus one
        // counts every occurrence.
        assertEquals(4, out.split("particles field_22248", -1).length - 1);
        assertTrue(out.contains("Message: [action bar] Used Red Hands!"));
        // Red Hands costs 6 food: 20 becomes 14.
        assertEquals(14, player.method_7344().method_7586());
        assertNull(game.client.field_1755);
    }

    @Test
    void vertigoCrippleAndSuffocateDamageAndWeakenMobs() {
        run("give " + KNIFE);
        class_1308 mob = mobAt(9);
        ability("Vertigo");
        assertEquals(20 - 0.1 * 100, mob.health, 1e-4);
        ability("Vertigo");
        assertEquals(1.5, value(mob, field_23721), 1e-9);
        mob = mobAt(9);
        // Health is raised to 1000 so that the large hits that follow show without the mob dying.
        mob.health = 1000;
        ability("Cripple");
        assertEquals(950, mob.health);
        // Cripple scales the mob's speed of 0.23 by 0.3.
        assertEquals(0.23 * 0.3, value(mob, field_23719), 1e-9);
        waitOutHurtCooldown();
        ability("Suffocate");
        // Suffocate deals 400 (950 to 550) and scales armor 2.0 by 0.2.
        assertEquals(550, mob.health);
        assertEquals(0.4, value(mob, field_23724), 1e-9);
        assertNull(game.client.field_1755);
        // Two Vertigos, Cripple and Suffocate cost 4 food each: 20 minus 16.
        assertEquals(20 - 4 * 4, player.method_7344().method_7586());
    }

    @Test
    void abilitiesRefuseWithoutFoodOrKnifeAndCostFoodWithNoTarget() {
        run("give " + KNIFE, "food 5");
        // With 5 food, one short of the 6 needed, the ability is refused and nothing is charged.
        assertTrue(ability("Red Hands").contains("Not enough hunger! Need 6 hunger points."));
        assertEquals(5, player.method_7344().method_7586());
        // The knife is removed while the menu is still open, so the click finds no knife.
        run("food 20", "press K", "click Next", "clear");
        assertTrue(run("click Cripple").contains("You must be holding The Shiny Knife!"));
        assertEquals(20, player.method_7344().method_7586());
        // A mob 11 blocks away is out of reach, so Cripple finds no target.
        mobAt(11);
        run("give " + KNIFE);
        assertTrue(ability("Cripple").contains("No targets nearby!"));
        // A missed Cripple is still charged its 4 food.
        assertEquals(16, player.method_7344().method_7586());
        // Abilities used with the client's player are refused.
        assertFalse(AbilityManager.useAbility(game.client.field_1724, AbilityManager.Ability.CRIPPLE));
    }

    @Test
    void sadWithTheKnifeTurnsHitsIntoHunger() {
        run("give " + KNIFE, "press K", "click Sad");
        // While Sad with the knife, 7 damage is turned away and costs 3 food, 20 to 17.
        assertEquals("Damage taken: false\n", run("hurt 7"));
        assertEquals(17, player.method_7344().method_7586());
        // Even a hit of 0.6 costs one food point.
        run("hurt 0.6");
        assertEquals(16, player.method_7344().method_7586());
        assertEquals(20, player.health);
        // With no food left, the hit lands in full: 20 to 15.
        run("food 0", "hurt 5");
        assertEquals(15, player.health);
        waitOutHurtCooldown();
        // Without the knife, Sad no longer protects: health 15 to 10, and the food stays
        // untouched.
        run("food 20", "clear", "hurt 5");
        assertEquals(10, player.health);
        assertEquals(20, player.method_7344().method_7586());
        waitOutHurtCooldown();
        // After the emotion is cleared, the hit lands: 10 to 5.
        run("give " + KNIFE, "press K", "click Clear", "hurt 5");
        assertEquals(5, player.health);
    }

    @Test
    void clearPlayerDataForgetsTheEmotion() {
        run("give " + KNIFE, "press K", "click Sad");
        // Removing the player's data by UUID must bring back NONE.
        EmotionManager.clearPlayerData(player.method_5667());
        assertEquals(EmotionManager.Emotion.NONE, EmotionManager.getEmotion(player));
    }
}
