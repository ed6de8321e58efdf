/*
 * Turns every download in the WebView into an ACTION_VIEW intent on its URL, started from
 * Html36570, so another app handles the file. User agent, disposition, MIME type and length are
 * ignored, and startActivity throws ActivityNotFoundException when nothing can view the URL.
 */
package com.calvilin.mois;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download in Html36570's WebView to the system as an ACTION_VIEW intent on its URL.
 */
public class Html36570DownloadListener implements DownloadListener {

    private final Html36570 activity;

    public Html36570DownloadListener(Html36570 activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
