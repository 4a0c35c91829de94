/*
 * Backs a help screen with two actions. One sends a message to the phone number in the app's
 * string resources; the other opens the app settings page from the activity the view model was
 * built with. The activity is held only weakly, so this ViewModel does not keep a destroyed
 * activity alive.
 */
package com.galtero.app.android.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.preview.R;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class HelpViewModel extends ViewModel {
    /**
     * Once the activity has been collected, get() returns null and requestCallPermission does
     * nothing.
     */
    private final WeakReference<Activity> activityRef;

    public final void callPhoneNumber(View view) {
        // Takes the context from the clicked view rather than the stored activity, so it still
        // works after the weak reference is cleared.
        if(view!=null && view.getContext()!=null) {
            Context context=view.getContext();
            String phoneNumber=context.getString(R.string.phone_number);
            DeviceUtils.sendSms(context,phoneNumber);
        }

    }

    public final void requestCallPermission() {
        Activity activity = this.activityRef.get();
        if (activity != null) {
            Activity it = activity;
            DeviceUtils.openAppSettings(it, 3001);
        }

    }

    public HelpViewModel(Activity activity) {
        super();
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activityRef = new WeakReference<>(activity);
    }
}
