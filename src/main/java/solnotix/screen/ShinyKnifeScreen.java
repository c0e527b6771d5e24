/*
 * Client-only two-page menu: page 0 sends emotion choices to the server, and page 1 sends ability
 * requests. The one piece of state, currentPage, is read by both the widget build and the
 * per-frame drawing, so the two always show the same page. buildPage runs at init and again from
 * each navigation click, so switching pages rebuilds the widgets rather than toggling them.
 * Emotion buttons leave the screen open, while ability buttons send their packet and then close
 * it.
 */
package solnotix.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import solnotix.AbilityManager;
import solnotix.EmotionManager;
import solnotix.NetworkHandler;

@Environment(EnvType.CLIENT)
public class ShinyKnifeScreen extends class_437 {
    /**
     * Kept in the range 0 to PAGE_COUNT-1 by the modular stepping in the navigation buttons.
     */
    private int currentPage = 0; // 0 = emotions, 1 = abilities
    private static final int PAGE_COUNT = 2;
    
    /**
     * Colors are 0xAARRGGBB, so the 0xCC alpha makes the panel partly transparent.
     */
    private static final int BACKGROUND_COLOR = 0xCC1A1A2E;
    private static final int BORDER_COLOR = 0xFFE94560;
    private static final int TITLE_COLOR = 0xFFF5F5F5;
    
    public ShinyKnifeScreen() {
        super(class_2561.method_43470("The Shiny Knife"));
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        // Builds the buttons only after the superclass setup has run.
        buildPage();
    }
    
    private void buildPage() {
        // buildPage is re-entered from the navigation handlers, so method_37067 runs first and the
        // new page's buttons replace the old set on every switch.
        this.method_37067();
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int buttonWidth = 150;
        int buttonHeight = 20;
        
        // Page navigation buttons
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("< Previous"), button -> {
                // PAGE_COUNT is added before the remainder because Java's % keeps the sign of a
                // negative operand. For example, from page 0 this gives (0-1+2)%2 = 1, which wraps
                // to the last page.
                currentPage = (currentPage - 1 + PAGE_COUNT) % PAGE_COUNT;
                buildPage();
            }).method_46434(centerX - 160, centerY + 80, 70, buttonHeight).method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Next >"), button -> {
                // From page 1 this gives (1+1)%2 = 0, which wraps back to the first page.
                currentPage = (currentPage + 1) % PAGE_COUNT;
                buildPage();
            }).method_46434(centerX + 90, centerY + 80, 70, buttonHeight).method_46431());
        
        // Any page other than 0 builds the abilities page.
        if (currentPage == 0) {
            // EMOTIONS PAGE
            buildEmotionsPage(centerX, centerY, buttonWidth, buttonHeight);
        } else {
            // ABILITIES PAGE
            buildAbilitiesPage(centerX, centerY, buttonWidth, buttonHeight);
        }
    }
    
    /**
     * Four buttons, 150 wide, are centered on centerX and stacked 30 px apart from centerY-60.
     * With a 240-high screen (centerY 120), the rows sit at y 60, 90, 120 and 150.
     */
    private void buildEmotionsPage(int centerX, int centerY, int buttonWidth, int buttonHeight) {
        int startY = centerY - 60;
        int spacing = 30;
        
        // Emotion buttons only send the packet and keep the screen open, so the player can pick
        // again or switch pages.
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Clear Emotion").method_27692(class_124.field_1068),
            button -> ClientPlayNetworking.send(NetworkHandler.SET_EMOTION_PACKET, 
                NetworkHandler.createEmotionPacket(EmotionManager.Emotion.NONE))
        ).method_46434(centerX - buttonWidth / 2, startY, buttonWidth, buttonHeight).method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("😠 Anger").method_27692(class_124.field_1061),
            button -> ClientPlayNetworking.send(NetworkHandler.SET_EMOTION_PACKET, 
                NetworkHandler.createEmotionPacket(EmotionManager.Emotion.ANGER))
        ).method_46434(centerX - buttonWidth / 2, startY + spacing, buttonWidth, buttonHeight).method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("😊 Happy").method_27692(class_124.field_1054),
            button -> ClientPlayNetworking.send(NetworkHandler.SET_EMOTION_PACKET, 
                NetworkHandler.createEmotionPacket(EmotionManager.Emotion.HAPPY))
        ).method_46434(centerX - buttonWidth / 2, startY + spacing * 2, buttonWidth, buttonHeight).method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("😢 Sad").method_27692(class_124.field_1078),
            button -> ClientPlayNetworking.send(NetworkHandler.SET_EMOTION_PACKET, 
                NetworkHandler.createEmotionPacket(EmotionManager.Emotion.SAD))
        ).method_46434(centerX - buttonWidth / 2, startY + spacing * 3, buttonWidth, buttonHeight).method_46431());
    }
    
    /**
     * Ability rows start at centerY-70 and are 28 px apart. The hunger costs appear only in the
     * labels, because the packet carries just the ability.
     */
    private void buildAbilitiesPage(int centerX, int centerY, int buttonWidth, int buttonHeight) {
        int startY = centerY - 70;
        int spacing = 28;
        
        // Ability 1: Red Hands, 6 hunger
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Red Hands (6 Hunger)").method_27692(class_124.field_1079),
            button -> {
                ClientPlayNetworking.send(NetworkHandler.USE_ABILITY_PACKET, 
                    NetworkHandler.createAbilityPacket(AbilityManager.Ability.RED_HANDS));
                // The screen closes right after the ability request is sent.
                this.method_25419();
            }
        ).method_46434(centerX - buttonWidth / 2, startY, buttonWidth, buttonHeight).method_46431());
        
        // Ability 2: Vertigo, 4 hunger
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Vertigo (4 Hunger)").method_27692(class_124.field_1076),
            button -> {
                ClientPlayNetworking.send(NetworkHandler.USE_ABILITY_PACKET, 
                    NetworkHandler.createAbilityPacket(AbilityManager.Ability.VERTIGO));
                this.method_25419();
            }
        ).method_46434(centerX - buttonWidth / 2, startY + spacing, buttonWidth, buttonHeight).method_46431());
        
        // Ability 3: Cripple, 4 hunger
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Cripple (4 Hunger)").method_27692(class_124.field_1075),
            button -> {
                ClientPlayNetworking.send(NetworkHandler.USE_ABILITY_PACKET, 
                    NetworkHandler.createAbilityPacket(AbilityManager.Ability.CRIPPLE));
                this.method_25419();
            }
        ).method_46434(centerX - buttonWidth / 2, startY + spacing * 2, buttonWidth, buttonHeight).method_46431());
        
        // Ability 4: Suffocate, 4 hunger
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Suffocate (4 Hunger)").method_27692(class_124.field_1063),
            button -> {
                ClientPlayNetworking.send(NetworkHandler.USE_ABILITY_PACKET, 
                    NetworkHandler.createAbilityPacket(AbilityManager.Ability.SUFFOCATE));
                this.method_25419();
            }
        ).method_46434(centerX - buttonWidth / 2, startY + spacing * 3, buttonWidth, buttonHeight).method_46431());
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn first, then the panel and text, and the superclass render comes
        // last so the buttons are drawn over the panel.
        this.method_25420(context);
        
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int panelWidth = 220;
        int panelHeight = 200;
        
        // Semi-transparent dark background panel
        context.method_25294(centerX - panelWidth / 2, centerY - panelHeight / 2, 
                    centerX + panelWidth / 2, centerY + panelHeight / 2, BACKGROUND_COLOR);
        // The border call takes position plus width and height, unlike the fill call above, which
        // takes two corners.
        context.method_49601(centerX - panelWidth / 2, centerY - panelHeight / 2, 
                         panelWidth, panelHeight, BORDER_COLOR);
        
        // Title
        String title = currentPage == 0 ? "§c✧ §fEmotions §c✧" : "§5✧ §fAbilities §5✧";
        // The title sits 10 px below the panel's top edge.
        context.method_25300(this.field_22793, title, centerX, 
                                          centerY - panelHeight / 2 + 10, TITLE_COLOR);
        
        // Page indicator
        String pageIndicator = "Page " + (currentPage + 1) + "/" + PAGE_COUNT;
        // The indicator is drawn at centerY+65, 15 px above the navigation buttons at centerY+80.
        context.method_25300(this.field_22793, pageIndicator, centerX, 
                                          centerY + 65, 0xFFAAAAAA);
        
        // Draw descriptions
        if (currentPage == 0) {
            drawEmotionDescriptions(context, centerX, centerY);
        } else {
            drawAbilityDescriptions(context, centerX, centerY);
        }
        
        super.method_25394(context, mouseX, mouseY, delta);
    }
    
    /**
     * The text starts at descX-155 = centerX-70. Its lines at centerY-25, +5 and +35 fall inside
     * the Anger, Happy and Sad button rows (centerY-30, 0 and +30, each 20 high), and the Clear
     * row gets no line.
     */
    private void drawEmotionDescriptions(class_332 context, int centerX, int centerY) {
        int descX = centerX + 85;
        int startY = centerY - 25;
        int lineSpacing = 30;
        
        context.method_25303(this.field_22793, "§c+ATK §7/ §c-DEF", descX - 155, startY, 0xFFFFFF);
        context.method_25303(this.field_22793, "§e+LCK §e+SPD §7/ §e-HIT", descX - 155, startY + lineSpacing, 0xFFFFFF);
        context.method_25303(this.field_22793, "§9+DEF §7/ §9-SPD §7DMG->HGR", descX - 155, startY + lineSpacing * 2, 0xFFFFFF);
    }
    
    /**
     * The ability buttons span centerY-70 to -50, -42 to -22, -14 to 6 and 14 to 34. The text
     * lines at -45, -17, 11 and 39 therefore each sit 5 px below their button.
     */
    private void drawAbilityDescriptions(class_332 context, int centerX, int centerY) {
        int descX = centerX - 100;
        int startY = centerY - 45;
        int lineSpacing = 28;
        
        context.method_25303(this.field_22793, "§84x DMG from ground hands", descX, startY, 0xFFFFFF);
        context.method_25303(this.field_22793, "§dSpeed DMG, -Enemy ATK", descX, startY + lineSpacing, 0xFFFFFF);
        context.method_25303(this.field_22793, "§bBig DMG, -Enemy SPD", descX, startY + lineSpacing * 2, 0xFFFFFF);
        context.method_25303(this.field_22793, "§8400 DMG, -Enemy DEF", descX, startY + lineSpacing * 3, 0xFFFFFF);
    }
    
    /**
     * Always returns false, whatever page is shown.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
