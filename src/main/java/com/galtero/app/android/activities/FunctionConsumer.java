package com.galtero.app.android.activities;

import kotlin.jvm.functions.Function1;

/**
 * Each value passed to accept() goes unchanged to the stored block.
 */
public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    private final Function1 block;

    public FunctionConsumer(Function1 block) {
        this.block = block;
    }

    @Override
    public final void accept(Object t) {
        this.block.invoke(t);
    }
}
