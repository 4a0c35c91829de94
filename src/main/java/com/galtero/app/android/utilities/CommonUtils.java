package com.galtero.app.android.utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CommonUtils {
    public static final String tagFor(Object $this$TAG) {
        j.a0.d.k_2.b($this$TAG, "$this$TAG");

        // Uses the simple name only, so same-named classes in different packages share a tag.
        String tag = $this$TAG.getClass().getSimpleName();
        j.a0.d.k_2.a((Object) tag, "javaClass.simpleName");
        return tag;
    }

    public static final String currentTimestamp() {
        //Create a date format object for displaying date in specified format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH);

        // Locale.ENGLISH above keeps the digits ASCII under any device locale. The time uses the
        // device's default time zone.
        Calendar calendar = Calendar.getInstance();
        j.a0.d.k_2.a(calendar, "Calendar.getInstance()");
        String timestamp = sdf.format(calendar.getTime());
        j.a0.d.k_2.a((Object) timestamp, "sdFormat.format(Calendar.getInstance().time)");
        return timestamp;
    }

    /**
     * Checks {@code text} against the five-digit pattern, eg "12345"
     */
    public static final boolean isZipCode(String text) {
        j.a0.d.k_2.b(text, "text");
        return new j.f0.e_2("\\d{5}").a(text);
    }
}
