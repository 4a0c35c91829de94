/*
 * Wraps another Gson adapter: writing passes straight through, and reading lets the delegate build
 * the object before its post-processing hook runs.
 */
package com.galtero.app.android.utilities;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter which calls gsonPostProcess() on objects that implement PostProcessable
 * after they have been fully deserialized.
 */
public final class PostProcessingAdapter extends TypeAdapter {
    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        delegate.write(writer, value);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        Object obj = delegate.read(reader);
        // A null result, or one that is not PostProcessable, is returned unchanged.
        if (obj instanceof PostProcessable) {
            ((PostProcessable) obj).gsonPostProcess();
        }

        return obj;
    }

    /**
     * Does all the real parsing and writing; this class only adds the step after read.
     */
    final TypeAdapter delegate;

    PostProcessingAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }
}
