/*
 * Shows one HTML page in a WebView inside an action-bar activity, choosing among an asset page
 * named by the launching intent, the history saved before a restart, or a default address from
 * string resources. onCreate wires the chrome, page and download clients, turns on JavaScript,
 * storage and zoom, and sets up the action bar theme and banner. Later lifecycle callbacks pause
 * and resume the WebView and cookie syncing and pass each event on to the shared lifecycle and
 * analytics helpers. The back key walks the page history before leaving, and the refresh menu item
 * reloads the page or can show a spinner in its place.
 */
package com.calvilin.mois;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html36573 extends SherlockActivity {

    /**
     * Assigned in onCreate from the layout; onKeyDown and onSaveInstanceState use it without a
     * null check, so they rely on onCreate having run first.
     */
    WebView webView;
    /**
     * -1 means no theme chosen yet; onCreate fills it from the helper only while it is still -1,
     * and onStart reapplies the same value.
     */
    int themeIndex = -1;
    private int pendingIndex = -1;
    boolean loading = false;
    /**
     * When true at menu creation, the refresh item starts out showing the progress view instead of
     * its icon.
     */
    boolean showRefreshProgress = false;
    private static ResourceHelper helper = new ResourceHelper();

    /**
     * Null until onCreateOptionsMenu finds the refresh item, which is why both progress methods
     * check it first.
     */
    private MenuItem refreshItem;
    /**
     * Read once in onCreate; geolocation is switched on only if this is true by then.
     */
    boolean geolocationEnabled = false;
    
    /**
     * Drives all four zoom and viewport settings in onCreate together, so they always agree.
     */
    private boolean zoomEnabled = true;

    // Calls a WebView method by name, ignoring it where the platform lacks it
    private void invokeWebViewMethod(String methodName) {
        if (webView == null)
            return;
        // Looking the method up by name lets the same code run on platform levels where WebView
        // has no public method of that name; a missing method, denied access or an exception
        // thrown inside the method all end silently here.
        try {
            Method m = WebView.class.getMethod(methodName);
            m.invoke(webView);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Swaps the refresh item's icon for an indeterminate progress layout; does nothing before the
     * menu exists.
     */
    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    /**
     * Clearing the action view brings back the item's ordinary icon.
     */
    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.html36573);
        AnalyticsHelper.onCreate(this);


        // An index already assigned is kept; only the -1 marker triggers a lookup.
        if (themeIndex == -1) {
            themeIndex = ActionBarHelper.getThemeIndex(this);
        }

        ActionBar actionBar = getSupportActionBar();
        // Both the setup, which gets the resource the helper finds under "list", and the theme are
        // skipped when there is no action bar.
        if (actionBar != null) {
            ActionBarHelper.setupActionBar(actionBar,false, helper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, themeIndex);
        }

        // Creates the cookie sync singleton that onPause and onResume fetch with getInstance, so
        // it has to exist before either runs.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Html36573ChromeClient(this));
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new Html36573WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name, so package "a.b" gives
        // "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // The comparison is strict, so plugins are turned on only from the level after ECLAIR_MR1
        // upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // With zoomEnabled true, zoom controls, pinch zoom, overview mode and wide viewport are
        // all on.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled); 
		webView.getSettings().setUseWideViewPort(zoomEnabled); 
        webView.setDownloadListener(new Html36573DownloadListener(this));

        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so the test below handles both
            // null and empty.
            navigationPage = intent.getStringExtra("com.calvilin.mois.NAVIGATION_PAGE");
        }
        if ((navigationPage != null) && (! navigationPage.equals(""))) {
            String url = "file:///android_asset/Html36573" + navigationPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null ) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Html36573_webview_content));
        }

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        LifecycleHelper.addBanner(this, contentLayout, BannerPosition.NONE);

        StartupHelper.init(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        case 0:
            // Dialog id 0 comes from DialogHelper; any other id goes to the platform, which
            // returns null for ids it does not know.
            dialog = DialogHelper.createDialog(this);
            break;
        default:
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        ActionBarHelper.setupMenu(inflater, menu);

        // Captured here so the progress methods can reach the item later.
        refreshItem = menu.findItem(R.id.refresh);
        if (showRefreshProgress) {
            showProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        LifecycleHelper.onDestroy(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rc;

        // With page history, back steps within the WebView and the key counts as consumed;
        // otherwise default handling runs, which can close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() == true) {
            webView.goBack();
            rc = true;
        } else {
            rc = super.onKeyDown(keyCode, event);
        }

        return rc;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for refresh and for items ActionBarHelper handles; only unhandled items take
        // the superclass's answer.
        boolean rc = true;

        switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                webView.reload();
            }
            break;
        default:
            if (! ActionBarHelper.onMenuItemSelected(this, item)) {
                rc = super.onOptionsItemSelected(item);
            }
            break;
        }
        return rc;
    }

    @Override
    protected void onPause() {

        LifecycleHelper.onPause(this);
        super.onPause();

        // Pauses the WebView and then stops cookie syncing; onResume undoes both.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == 0) {
            // Runs each time dialog 0 is shown, not only when it is first built.
            DialogHelper.prepareDialog(dialog);
        }
    }

    @Override
    protected void onResume() {
        
        super.onResume();

        // The WebView and cookie syncing restart after super.onResume, and the helper hears last.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();

        LifecycleHelper.onResume(this);
    }


    @Override
    // Copy webview state to a bundle
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back only when the intent names no navigation page.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        
        LifecycleHelper.onStart(this);
        // Reapplied on every start using the index fixed in onCreate.
        ActionBarHelper.applyActionBarTheme(getSupportActionBar(), themeIndex);

        // Opens an analytics session under the fixed label "HTML Archive"; onStop closes it.
        AnalyticsHelper.onStart(this, "HTML Archive");
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        LifecycleHelper.onStop(this);

        AnalyticsHelper.onStop(this);
    }
}
