package com.galtero.app.android.activities;

/**
 * Adapts the stored block to run(), and every run invokes it again.
 */
public final class FunctionRunnable implements h.b.l.a {
    private final j.a0.c.a block;

    public FunctionRunnable(j.a0.c.a block) {
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.invoke();
    }
}
