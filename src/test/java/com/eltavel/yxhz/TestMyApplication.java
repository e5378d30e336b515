package com.eltavel.yxhz;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Robolectric creates this in place of MyApplication (its Test prefix) for each test: the host's
 * device has a phone id and the stand-in server runs, back at its seed, with the base-URL setting
 * pointing at it, before the app starts.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            AppHost.server().reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                AppHost.startServices();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
