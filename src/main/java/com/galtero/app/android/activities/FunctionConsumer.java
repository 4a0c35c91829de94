package com.galtero.app.android.activities;

import j.a0.c.l_2;

/**
 * Each value passed to a() goes unchanged to the stored block.
 */
public final class FunctionConsumer implements h.b.l.c_2 {
    private final l_2 block;

    public FunctionConsumer(l_2 block) {
        this.block = block;
    }

    @Override
    public final void a(Object t) {
        this.block.invoke(t);
    }
}
