// Stand-in for Mixin's @Inject: a handler called from the named target methods.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();
    At[] at();
    boolean cancellable() default false;
}
