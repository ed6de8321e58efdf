/*
 * Answers location prompts from the WebView without asking the user: the grant is Html36571's
 * geolocationEnabled, read at the moment of each prompt, and retain is always false, so every
 * later prompt is decided afresh.
 */
package com.calvilin.mois;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers a page's location request in Html36571 with the screen's geolocationEnabled.
 */
public class Html36571ChromeClient extends WebChromeClient {

    private final Html36571 activity;

    public Html36571ChromeClient(Html36571 activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, activity.geolocationEnabled, false);
    }
}
