/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept passes the item to the
 * function and discards the result, but throws if that result is null.
 */
package com.galtero.app.android.viewmodels;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    private final Function1 function;

    @Override
    public final void accept(Object p) {
        Object result = this.function.invoke(p);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }
}
