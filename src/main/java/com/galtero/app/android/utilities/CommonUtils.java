/*
 * Small helpers: a log tag taken from an object's class, the current local time as a formatted
 * string, and a five-digit check on text.
 */
package com.galtero.app.android.utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CommonUtils {
    public static final String tagFor(Object owner) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");

        // getSimpleName drops the package, so an instance of a.b.Foo gives Foo.
        String tag = owner.getClass().getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tag, "javaClass.simpleName");
        return tag;
    }

    public static final String currentTimestamp() {
        //Create a date format object for displaying date in specified format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH);

        Calendar calendar = Calendar.getInstance();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
        String timestamp = sdf.format(calendar.getTime());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(timestamp, "sdFormat.format(Calendar.getInstance().time)");
        return timestamp;
    }

    /**
     * Checks {@code text} against the five-digit pattern, eg "12345"
     */
    public static final boolean isZipCode(String text) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(text, "text");
        // matches requires the whole string to fit, so 1234, 123456 and 12345-6789 all return
        // false.
        return new kotlin.text.Regex("\\d{5}").matches(text);
    }
}
