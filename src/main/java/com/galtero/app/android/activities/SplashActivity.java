/*
 * Startup router that shows no screen of its own. It checks stored flags and runtime permissions
 * to decide whether onboarding is done, then starts either MainContainer or OnboardContainer and
 * forwards any extras it was launched with. It finishes itself straight away, so Back from the
 * next screen does not return here.
 */
package com.galtero.app.android.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galtero.app.android.utilities.AppPreferences;
import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.utilities.PermissionUtilsKt;
import com.galtero.app.android.utilities.UserDataKey;
import com.galtero.app.android.utilities.UserFlag;

import java.util.ArrayList;

public final class SplashActivity extends AppCompatActivity {

    private final boolean hasCompletedOnboarding() {
        Application application = getApplication();

        // The tutorial flag is read directly from the "User_Data" preferences and defaults to
        // false when absent. The other three flags come through AppPreferences, in the order
        // shown, which index 0 to 2 below rely on.
        boolean seenTutorial = application.getSharedPreferences("User_Data", 0).getBoolean(UserFlag.HAS_SEEN_TUTORIAL_VIDEO.toString(), false);

        ArrayList<Boolean> checks = AppPreferences.getBooleanPrefs(this,
                UserFlag.HAS_SEEN_MIC_DISCLAIMER,
                UserFlag.HAS_SEEN_LOC_DISCLAIMER,
                UserFlag.HAS_SEEN_GUIDE);

        boolean hasZipCode = AppPreferences.INSTANCE.getStringPref(this, UserDataKey.ZIP_CODE) != null;

        boolean micEnabled = ((Boolean)checks.get(0)).booleanValue() && PermissionUtilsKt.hasPermission((Context)this, "android.permission.RECORD_AUDIO");
        // Location passes if its disclaimer was seen and either coarse location is granted or a
        // zip code is stored. For example, with permission denied but a saved zip code, locEnabled
        // is still true.
        boolean locEnabled = ((Boolean)checks.get(1)).booleanValue() && (PermissionUtilsKt.hasPermission((Context)this, "android.permission.ACCESS_COARSE_LOCATION") || hasZipCode);

        // True only when all four flags hold and both the microphone and location checks pass; any
        // false value sends the user to onboarding.
        return ( (micEnabled && locEnabled) && seenTutorial && checks.get(2).booleanValue() && seenTutorial);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        DeviceUtils.INSTANCE.initScreenMetrics(this);

        Intent intent = hasCompletedOnboarding() ? new Intent((Context)this, MainContainer.class) : new Intent((Context)this, OnboardContainer.class);

        // Extras are copied so that data meant for the app's start, such as values from a
        // notification, reaches whichever container is launched.
        if (getIntent().getExtras() != null) {
            Intent intentWithExtras = getIntent();
            Bundle extras = intentWithExtras.getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }
            else {
                throw new NullPointerException();
            }
        }
        startActivity(intent);
        finish();
    }

}
