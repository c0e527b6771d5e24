// Stand-in for Minecraft's EntityAttributeInstance: a base value and modifiers by UUID.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private final class_5134 attribute;
    private final double base;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_5134 attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier " + modifier.id() + " is already on this attribute");
        }
    }

    public void method_6200(UUID id) {
        modifiers.remove(id);
    }

    /** Base plus the additions, then times (1 + each multiply-total), within the attribute's range. */
    public double method_6194() {
        double value = base;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6328) value += modifier.value();
        }
        // Multiply-base modifiers, which Minecraft applies between these two passes, are not
        // handled here.
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6331) value *= 1 + modifier.value();
        }
        return Math.max(attribute.min, Math.min(attribute.max, value));
    }
}
