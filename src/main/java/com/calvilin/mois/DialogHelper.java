/*
 * createDialog builds a new AlertDialog on each call, with the app name as title, the about text
 * as message, and an OK button whose null listener leaves only the default dismiss; prepareDialog
 * changes nothing.
 */
package com.calvilin.mois;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the screens' dialog 0, the About dialog.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static Dialog createDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * The About dialog has nothing to refresh before it shows.
     */
    public static void prepareDialog(Dialog dialog) {
    }
}
