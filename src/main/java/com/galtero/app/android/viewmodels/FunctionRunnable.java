package com.galtero.app.android.viewmodels;

import j.a0.d.k_2;

public final class FunctionRunnable implements h.b.l.a {
    private final j.a0.c.a function;

    @Override
    public final void run() {
        // Runs the wrapped function; the returned value is discarded.
        Object result = this.function.invoke();
        k_2.a(result, "invoke(...)");
    }

    public FunctionRunnable(j.a0.c.a function) {
        this.function = function;
    }
}
