/*
 * Serves both as a runnable entry and as shared support for ScreensTest. launcherIntents queries
 * the package manager, build turns an intent into an uncreated controller, start drives it to
 * resumed, and barMenu digs the options menu out of the view tree. run chains these for each
 * selected screen, prints one line each and fails if it started none.
 */
package com.calvilin.mois;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.webkit.WebView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start here, where Robolectric is its host and stands for the device's launcher: starts
 * each screen listed under the launcher, or the one named by -Dscreen, with -Dpage as its
 * com.calvilin.mois.NAVIGATION_PAGE extra, takes it to resumed and prints its title, the URL that
 * its WebView loaded and its menu's items. Not a test: README shows how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * The launch intents of the screens listed under the launcher.
     */
    static List<Intent> launcherIntents() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<Intent> intents = new ArrayList<>();
        // setPackage limits the query to this app; each match becomes its own explicit intent
        // carrying NEW_TASK, as a launcher adds, in the package manager's order.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            intents.add(new Intent(main).setClassName(context, info.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return intents;
    }

    /**
     * The screen that a launch intent names, not yet created.
     */
    static ActivityController<? extends Activity> build(Intent intent) throws ClassNotFoundException {
        // build throws ClassNotFoundException for a name not on the classpath, ClassCastException
        // if the class is not an Activity, and NullPointerException for an intent without a
        // component.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent);
    }

    /**
     * Starts the screen that a launch intent names and takes it to resumed.
     */
    static Activity start(Intent intent) throws ClassNotFoundException {
        return build(intent).setup().get();
    }

    /**
     * The options menu that the screen's action bar shows.
     */
    static Menu barMenu(Activity activity) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        // Breadth-first search from the decor view, stopping at the first ActionMenuView; if there
        // is none, the queue empties, peek gives null, which fails instanceof, and remove then
        // throws NoSuchElementException.
        while (! (views.peek() instanceof ActionMenuView)) {
            View view = views.remove();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return ((ActionMenuView) views.peek()).getMenu();
    }

    @Test
    public void run() throws Exception {
        String screen = System.getProperty("screen", "");
        String page = System.getProperty("page");
        int started = 0;
        for (Intent intent : launcherIntents()) {
            // An empty screen property keeps every screen; otherwise the class name must end with
            // a dot and that name, so screen=Html36570 matches but a bare 6570 does not.
            if (! screen.isEmpty() && ! intent.getComponent().getClassName().endsWith("." + screen)) {
                continue;
            }
            // An unset page property passes null as the extra, and putExtra changes the listed
            // intent itself.
            Activity activity = start(intent.putExtra("com.calvilin.mois.NAVIGATION_PAGE", page));
            WebView webView = activity.findViewById(R.id.webView1);
            StringBuilder items = new StringBuilder();
            Menu menu = barMenu(activity);
            for (int i = 0; i < menu.size(); i++) {
                items.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
            }
            System.out.println(activity.getTitle() + ": " + shadowOf(webView).getLastLoadedUrl()
                    + "; menu: " + items);
            started++;
        }
        assertTrue("no screen " + screen + " under the launcher", started > 0);
    }
}
