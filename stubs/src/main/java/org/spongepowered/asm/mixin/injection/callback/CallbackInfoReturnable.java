// Stand-in for Mixin's CallbackInfoReturnable: setting a return value cancels the target method with it.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public void setReturnValue(R returnValue) {
        if (!cancellable) {
            // Mixin throws CancellationException here, a subclass of this exception.
            throw new IllegalStateException(name + " is not cancellable");
        }
        this.returnValue = returnValue;
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public R getReturnValue() {
        return returnValue;
    }
}
