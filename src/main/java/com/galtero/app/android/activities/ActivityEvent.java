/*
 * Immutable event holding an EventType and an optional Bundle, delivered through the default
 * greenrobot EventBus. Both static post overloads and postDefault all lead to Companion.post,
 * which wraps its arguments in a new ActivityEvent and posts it at once. A null Bundle is allowed,
 * and the one-argument post always sends null.
 */
package com.galtero.app.android.activities;

import android.os.Bundle;

/**
 * Event with an optional Bundle, posted on the event bus
 */
public final class ActivityEvent {
    /**
     * Single shared Companion, built through the marker constructor with null; it holds no state.
     */
    public static final Companion Companion = new Companion(null);
    private final EventType type;
    private final Bundle data;

    public ActivityEvent(EventType type, Bundle data) {
        this.type = type;
        this.data = data;
    }

    public final EventType getType() {
        return this.type;
    }

    public final Bundle getData() {
        return this.data;
    }

    public static void post(EventType event) {
        Companion.post(event, null);
    }

    public static void post(EventType event, Bundle data) {
        Companion.post(event, data);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void post(EventType event, Bundle data) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityEvent(event, data));
        }

        /**
         * When bit 2 of mask is set, the passed bundle is dropped and null is posted instead. For
         * example, mask 2 posts no data and mask 0 posts the bundle. The last argument is never
         * read.
         */
        public static void postDefault(Companion companion, EventType eventType, Bundle bundle, int mask, Object object) {
            if ((mask & 2) != 0) {
                bundle = (Bundle) null;
            }

            companion.post(eventType, bundle);
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static enum EventType {
        BOTTOM_BAR_TRANSITION_WHITE,
        BOTTOM_BAR_TRANSITION_TRANSPARENT,
        IGNORE_TOUCH_EVENTS,
        PASS_TOUCH_EVENTS,
        WAKE_LOCK_ON,
        WAKE_LOCK_OFF,
        START_ACTIVITY,
        ACTIVITY_FOR_RESULT,
        BOTTOM_NAV_CHECKED_STATE,
        OPEN_FRAGMENT,
        ONBOARD,
        OSCAR_READY
    }
}
