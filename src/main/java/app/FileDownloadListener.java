/*
 * Every download the web view starts becomes a view intent for its address, and the system picks
 * the app that handles it. The user agent, disposition, content type and size are not used.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A file the payment page offers for download is handed to the system to open or save. */
public final class FileDownloadListener implements DownloadListener {
    public final Activity activity;

    public FileDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
