/*
 * Uses the default shared preferences as a once-only flag. The first init writes about_shown and
 * commits it synchronously before showing dialog 0. Every later init, from any screen, finds the
 * flag set and shows nothing.
 */
package com.calvilin.mois;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shows the About dialog at the app's first start only.
 */
public final class StartupHelper {

    private static final String ABOUT_SHOWN = "about_shown";

    private StartupHelper() {
    }

    public static void init(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (! prefs.getBoolean(ABOUT_SHOWN, false)) {
            prefs.edit().putBoolean(ABOUT_SHOWN, true).commit();
            activity.showDialog(0);
        }
    }
}
