/*
 * Resolves names with Resources.getIdentifier against the context's own package and the drawable
 * type only, so a layout or string of the same name is not found.
 */
package com.calvilin.mois;

import android.content.Context;

/**
 * Finds the app's resources by name.
 */
public class ResourceHelper {

    /**
     * The id of the app's drawable of that name, 0 where there is none.
     */
    public int lookup(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
