// Stand-in for Minecraft's ServerWorld: its entities, and a record of the particles and sounds it plays.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    public final List<class_1309> entities = new ArrayList<>();
    public final List<String> effects = new ArrayList<>();

    public class_3218() {
        super(false);
    }

    public <T extends class_1309> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> entity.method_5829().method_994(box) && predicate.test(entity)).toList();
    }

    public int method_14199(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        effects.add(String.format("particles %s x%d at %.1f %.1f %.1f", particle, count, x, y, z));
        // Returns the count; Minecraft returns how many players got the particles.
        return count;
    }

    public void method_43128(class_1657 except, double x, double y, double z, String sound, class_3419 category, float volume, float pitch) {
        // Ignores the excepted player, whom Minecraft leaves out.
        effects.add(String.format("sound %s at %.1f %.1f %.1f, volume %.1f, pitch %.1f", sound, x, y, z, volume, pitch));
    }
}
