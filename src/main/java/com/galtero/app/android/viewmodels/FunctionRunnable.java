/*
 * Adapts a Kotlin no-argument function to an RxJava Action: run invokes it and drops the result,
 * but throws if the function returned null.
 */
package com.galtero.app.android.viewmodels;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionRunnable implements io.reactivex.functions.Action {
    private final kotlin.jvm.functions.Function0 function;

    @Override
    public final void run() {
        Object result = this.function.invoke();
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }

    public FunctionRunnable(kotlin.jvm.functions.Function0 function) {
        this.function = function;
    }
}
