/*
 * Robolectric checks that loop over every screen the launcher lists, each obtained and started
 * through Start, so a new launcher screen is covered without new tests. Each check finds the
 * WebView by R.id.webView1 and reads what its shadow recorded: loaded URLs, history, reloads and
 * back calls. It reaches the action-bar menu through Start.barMenu.
 */
package com.calvilin.mois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * What the screens do, checked for every screen that the launcher lists, started as
 * the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Extra key naming the page to open, a path appended to the screen's asset folder.
     */
    private static final String PAGE = "com.calvilin.mois.NAVIGATION_PAGE";

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView1);
    }

    private static String asset(Activity activity, String page) {
        return "file:///android_asset/" + activity.getClass().getSimpleName() + page;
    }

    private static void pressBack(Activity activity) {
        // Both down and up are sent, as a real key press does, so the screen's back handling runs
        // whichever event it listens for.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void launcherOpensEachScreenOnItsFirstPage() throws Exception {
        List<Intent> intents = Start.launcherIntents();
        // Exactly four screens are expected under the launcher; adding or removing one changes
        // this count.
        assertEquals(4, intents.size());
        for (Intent intent : intents) {
            Activity activity = Start.start(intent);
            String name = activity.getClass().getSimpleName();
            assertEquals(name, activity.getTitle().toString());
            assertEquals(asset(activity, "/index.html"), shadowOf(webView(activity)).getLastLoadedUrl());
            // Opening the asset proves index.html really exists for the screen, since open throws
            // IOException otherwise.
            activity.getAssets().open(name + "/index.html").close();
            assertNotNull(Start.barMenu(activity).findItem(R.id.refresh));
        }
    }

    @Test
    public void pageExtraLoadsThatPageAndAnEmptyOneTheFirst() throws Exception {
        for (Intent intent : Start.launcherIntents()) {
            Activity named = Start.start(new Intent(intent).putExtra(PAGE, "/second.html"));
            assertEquals(asset(named, "/second.html"), shadowOf(webView(named)).getLastLoadedUrl());
            // An empty page extra counts as none, so the screen falls back to index.html.
            Activity empty = Start.start(new Intent(intent).putExtra(PAGE, ""));
            assertEquals(asset(empty, "/index.html"), shadowOf(webView(empty)).getLastLoadedUrl());
        }
    }

    @Test
    public void recreationKeepsPageAndHistoryUnlessAPageIsNamed() throws Exception {
        for (Intent intent : Start.launcherIntents()) {
            ActivityController<? extends Activity> controller = Start.build(intent).setup();
            String first = asset(controller.get(), "/index.html");
            String second = asset(controller.get(), "/second.html");
            // Two history entries are pushed, so recreation must restore a back list of size two
            // with the second page current.
            shadowOf(webView(controller.get())).pushEntryToHistory(first);
            shadowOf(webView(controller.get())).pushEntryToHistory(second);
            WebBackForwardList history = webView(controller.recreate().get()).copyBackForwardList();
            assertEquals(2, history.getSize());
            assertEquals(second, history.getCurrentItem().getUrl());

            // With a named page, recreation loads that page afresh instead of restoring history,
            // so the pushed entry is gone and the list is empty.
            controller = Start.build(new Intent(intent).putExtra(PAGE, "/second.html")).setup();
            shadowOf(webView(controller.get())).pushEntryToHistory(first);
            WebView recreated = webView(controller.recreate().get());
            assertEquals(second, shadowOf(recreated).getLastLoadedUrl());
            assertEquals(0, recreated.copyBackForwardList().getSize());
        }
    }

    @Test
    public void backWalksHistoryThenEndsTheScreen() throws Exception {
        for (Intent intent : Start.launcherIntents()) {
            Activity activity = Start.start(intent);
            ShadowWebView web = shadowOf(webView(activity));
            web.pushEntryToHistory(asset(activity, "/index.html"));
            web.pushEntryToHistory(asset(activity, "/second.html"));
            // The first back steps the WebView back once and keeps the screen open; the second
            // finds no earlier entry, calls goBack no more and finishes the screen.
            pressBack(activity);
            assertEquals(1, web.getGoBackInvocations());
            assertFalse(activity.isFinishing());
            pressBack(activity);
            assertEquals(1, web.getGoBackInvocations());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void refreshReloadsAndPageLoadsShowProgressInItsPlace() throws Exception {
        for (Intent intent : Start.launcherIntents()) {
            Activity activity = Start.start(intent);
            WebView webView = webView(activity);
            Menu menu = Start.barMenu(activity);
            assertTrue(menu.performIdentifierAction(R.id.refresh, 0));
            assertEquals(1, shadowOf(webView).getReloadInvocations());

            WebViewClient client = shadowOf(webView).getWebViewClient();
            // Calling the installed client directly simulates a load: while it runs, the refresh
            // item's action view is a ProgressBar, and after it finishes the action view is
            // removed again.
            client.onPageStarted(webView, asset(activity, "/second.html"), null);
            assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
            client.onPageFinished(webView, asset(activity, "/second.html"));
            assertNull(menu.findItem(R.id.refresh).getActionView());
        }
    }

    @Test
    public void loadStartedBeforeTheMenuShowsOnceTheMenuComes() throws Exception {
        for (Intent intent : Start.launcherIntents()) {
            // Only create has run, so no action-bar menu exists when the load starts; the progress
            // must still show once the rest of the lifecycle builds the menu.
            ActivityController<? extends Activity> controller = Start.build(intent).create();
            WebView webView = webView(controller.get());
            shadowOf(webView).getWebViewClient().onPageStarted(webView, asset(controller.get(), "/index.html"), null);
            controller.start().postCreate(null).resume().visible();
            assertTrue(Start.barMenu(controller.get()).findItem(R.id.refresh).getActionView() instanceof ProgressBar);
        }
    }

    @Test
    public void downloadGoesToTheSystemAsView() throws Exception {
        for (Intent intent : Start.launcherIntents()) {
            Activity activity = Start.start(intent);
            String url = "http://localhost/archive.zip";
            shadowOf(webView(activity)).getDownloadListener()
                    .onDownloadStart(url, "", "attachment", "application/zip", 10);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(url), view.getData());
        }
    }

    @Test
    public void locationIsRefusedUnlessEnabledBeforeCreate() throws Exception {
        for (Intent intent : Start.launcherIntents()) {
            for (boolean enabled : new boolean[] {false, true}) {
                ActivityController<? extends Activity> controller = Start.build(intent);
                // The field is set by reflection before setup because the chrome client reads it
                // at prompt time; getDeclaredField does not search superclasses, so each screen
                // class must declare geolocationEnabled itself.
                controller.get().getClass().getDeclaredField("geolocationEnabled").setBoolean(controller.get(), enabled);
                WebView webView = webView(controller.setup().get());
                // The answer starts opposite to the expected grant and with retain true, so the
                // assertions fail unless the callback runs and overwrites both.
                boolean[] answer = {! enabled, true};
                shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://",
                        (origin, allow, retain) -> { answer[0] = allow; answer[1] = retain; });
                assertEquals(enabled, answer[0]);
                assertFalse(answer[1]);
            }
        }
    }

    @Test
    public void aboutOpensAtTheFirstStartOnlyAndFromTheMenu() throws Exception {
        List<Intent> intents = Start.launcherIntents();
        // Only the first screen started in the method sees a first start and shows dialog 0; the
        // second finds about_shown already set, because preferences persist within one test
        // method.
        assertEquals(Integer.valueOf(0), shadowOf(Start.start(intents.get(0))).getLastShownDialogId());
        assertNull(shadowOf(Start.start(intents.get(1))).getLastShownDialogId());
        for (Intent intent : intents) {
            Activity activity = Start.start(intent);
            assertTrue(Start.barMenu(activity).performIdentifierAction(R.id.about, 0));
            AlertDialog about = (AlertDialog) shadowOf(activity).getDialogById(0);
            assertTrue(about.isShowing());
            assertEquals(activity.getString(R.string.about_text), shadowOf(about).getMessage().toString());
        }
    }
}
