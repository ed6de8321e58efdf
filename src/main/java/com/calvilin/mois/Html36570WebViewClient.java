/*
 * Copies each page load's state into Html36570: onPageStarted sets loading and showRefreshProgress
 * and then calls showProgress, and onPageFinished clears both flags and calls hideProgress.
 * Because the flag is stored, a load that begins before the action-bar menu exists can still show
 * its progress once the menu comes, as ScreensTest checks.
 */
package com.calvilin.mois;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens followed links inside Html36570's WebView and shows each page load in its action bar.
 */
public class Html36570WebViewClient extends WebViewClient {

    private final Html36570 activity;

    public Html36570WebViewClient(Html36570 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loading = true;
        activity.showRefreshProgress = true;
        activity.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loading = false;
        activity.showRefreshProgress = false;
        activity.hideProgress();
    }
}
