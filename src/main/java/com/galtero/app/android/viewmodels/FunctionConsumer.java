package com.galtero.app.android.viewmodels;

import j.a0.c.l_2;
import j.a0.d.k_2;

public final class FunctionConsumer implements h.b.l.c_2 {
    private final l_2 function;

    @Override
    public final void a(Object p) {
        // Passes the item to the wrapped function and drops its result.
        Object result = this.function.invoke(p);
        k_2.a(result, "invoke(...)");
    }

    public FunctionConsumer(l_2 function) {
        this.function = function;
    }
}
