/*
 * Static helpers that each screen calls to set up its action bar and shared menu. setupActionBar
 * sets the up arrow and icon, and applyTheme paints the bar with the colour that getThemeIndex
 * picks from R.array.action_bar_colours. setupMenu inflates the shared menu, and
 * onMenuItemSelected claims the About item by showing dialog 0, the same dialog id StartupHelper
 * shows.
 */
package com.calvilin.mois;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Sets up the screens' action bar: its icon, its theme's colour and the menu items they share.
 */
public final class ActionBarHelper {

    private ActionBarHelper() {
    }

    /**
     * The theme the app is set to, an index into R.array.action_bar_colours.
     */
    public static int getThemeIndex(Activity activity) {
        // The value comes from the integer resource R.integer.theme_index and must lie inside the
        // colours array, or applyActionBarTheme throws.
        return activity.getResources().getInteger(R.integer.theme_index);
    }

    public static void setupActionBar(ActionBar actionBar, boolean homeAsUp, int icon) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        actionBar.setIcon(icon);
    }

    public static void applyTheme(Activity activity, ActionBar actionBar, int themeIndex) {
        applyActionBarTheme(actionBar, themeIndex);
    }

    public static void applyActionBarTheme(ActionBar actionBar, int themeIndex) {
        // The colours are read through the bar's themed context, and the index is not checked:
        // with four colours, index 2 picks the third, while 4 or any negative index throws
        // ArrayIndexOutOfBoundsException.
        int[] colours = actionBar.getThemedContext().getResources().getIntArray(R.array.action_bar_colours);
        actionBar.setBackgroundDrawable(new ColorDrawable(colours[themeIndex]));
    }

    public static void setupMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.common_options_menu, menu);
    }

    /**
     * About shows dialog 0; other items are left to the screen.
     */
    public static boolean onMenuItemSelected(Activity activity, MenuItem item) {
        // A true result tells the caller the item was consumed; false leaves refresh and every
        // other item to the screen.
        if (item.getItemId() == R.id.about) {
            activity.showDialog(0);
            return true;
        }
        return false;
    }
}
