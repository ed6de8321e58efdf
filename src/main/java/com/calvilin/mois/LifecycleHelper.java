/*
 * Gives every screen the same banner and lifecycle hooks, each with an empty body. Calls in any
 * order, repeated, or with null arguments therefore have no effect. onBackPressed in particular
 * neither consumes the key nor finishes the screen, so back handling stays with the caller.
 */
package com.calvilin.mois;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the screens' ad-banner hooks. Ad services are not rebuilt, and the app places its
 * banner nowhere (BannerPosition.NONE): no view is added and there is no banner to manage.
 */
public final class LifecycleHelper {

    private LifecycleHelper() {
    }

    public static void addBanner(Activity activity, LinearLayout layout, BannerPosition position) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onBackPressed(Activity activity) {
    }
}
