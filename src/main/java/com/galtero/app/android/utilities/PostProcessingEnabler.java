package com.galtero.app.android.utilities;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class PostProcessingEnabler implements TypeAdapterFactory {
    /**
     * Gson plugin which detects classes that implement PostProcessable and calls
     * gsonPostProcess() on them after they have been fully deserialized.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(gson, "gson");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");

        // getDelegateAdapter skips this factory, so the wrapper gets the next adapter in line
        // rather than wrapping itself recursively.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        return new PostProcessingAdapter(delegate);
    }
}
