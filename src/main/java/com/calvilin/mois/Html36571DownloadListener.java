/*
 * Turns every download in the WebView into an ACTION_VIEW intent on its URL, started from
 * Html36571, so another app handles the file. User agent, disposition, MIME type and length are
 * ignored, and startActivity throws ActivityNotFoundException when nothing can view the URL.
 */
package com.calvilin.mois;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download in Html36571's WebView to the system as an ACTION_VIEW intent on its URL.
 */
public class Html36571DownloadListener implements DownloadListener {

    private final Html36571 activity;

    public Html36571DownloadListener(Html36571 activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
