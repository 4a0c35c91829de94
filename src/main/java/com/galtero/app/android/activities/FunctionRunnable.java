/*
 * Adapts a no-argument Kotlin function to an RxJava Action: each run() invokes the stored block
 * once and discards whatever it returns.
 */
package com.galtero.app.android.activities;

public final class FunctionRunnable implements io.reactivex.functions.Action {
    private final kotlin.jvm.functions.Function0 block;

    public FunctionRunnable(kotlin.jvm.functions.Function0 block) {
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.invoke();
    }
}
