package com.eltavel.yxhz.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtil {
    /**
     * The activity gets this code back in onRequestPermissionsResult.
     */
    public static final int REQ_PERMISSIONS = 100;
    /**
     * Storage holds the downloaded games and saved pictures.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when the app holds its runtime permissions; otherwise asks for the missing ones and
     * returns false.
     */
    public static boolean hasPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQ_PERMISSIONS);
        // false means the answer arrives later through the activity's permission callback, which
        // callers must wait for.
        return false;
    }

    /**
     * Adds the pages to the container hidden, tagged "page0", "page1" and so on, and shows the
     * first. After recreation the fragment manager has restored them already: those are taken back
     * into the list instead of adding a second set on top.
     */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> void addPages(FragmentManager fm, int containerId, List<F> pages) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            // Tags are by index, so the order of the pages must stay the same across recreation.
            F restored = (F) fm.findFragmentByTag("page" + i);
            if (restored != null) {
                // The caller's fresh instance is swapped for the restored one, so the list holds
                // the fragments that are actually attached.
                pages.set(i, restored);
                transaction.hide(restored);
            } else {
                // Added hidden, so after the loop only page 0 is visible.
                transaction.add(containerId, pages.get(i), "page" + i).hide(pages.get(i));
            }
        }
        // pages must not be empty. Page 0 is shown even if it was restored hidden.
        transaction.show(pages.get(0)).commit();
    }
}
