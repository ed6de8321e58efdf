/*
 * Logs screen lifecycle events at info level under the tag AnalyticsHelper, one line per call,
 * built from the event word and the activity's simple class name; onStart also appends its label,
 * and a null label prints as the text null.
 */
package com.calvilin.mois;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for an analytics service, which the app does not bundle: each event is one log line
 * naming the event and the screen.
 */
public final class AnalyticsHelper {

    private static final String TAG = "AnalyticsHelper";

    private AnalyticsHelper() {
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "create " + activity.getClass().getSimpleName());
    }

    public static void onStart(Activity activity, String label) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName() + " " + label);
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }
}
