/*
 * Base activity that writes one debug log line naming each lifecycle callback, under a tag the
 * subclass supplies. Every override calls super first and logs afterward. onBackPressed is the
 * exception: it logs before calling super, so its line appears even when super finishes the
 * activity.
 */
package com.galtero.app.android.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LoggingActivity extends AppCompatActivity {
    /**
     * Called from onCreate right after super.onCreate, before a subclass's own onCreate body runs,
     * so the tag must not depend on state that the body sets up.
     */
    public abstract String getLogTag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(getLogTag(), "onCreate");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(getLogTag(), "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(getLogTag(), "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(getLogTag(), "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(getLogTag(), "onDestroy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(getLogTag(), "onStart");
    }

    @Override
    public void onBackPressed() {
        Log.d(getLogTag(), "onBackPressed");
        super.onBackPressed();
    }
}
