// Stand-in for Mixin's @Shadow: a member that is the target's own.
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
