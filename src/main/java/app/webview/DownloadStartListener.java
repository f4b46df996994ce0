/*
 * Hands WebView downloads to the system by starting an ACTION_VIEW intent for the URL from the
 * container's activity.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class DownloadStartListener implements DownloadListener {
  public final DefaultWebContainer container;
  
  public DownloadStartListener(DefaultWebContainer container) {
    this.container = container;
  }
  
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    try {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // NEW_TASK opens the viewer in its own task; if parsing fails or no activity handles the
      // URI, the error is swallowed and the download is dropped.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      container.activity.startActivity(intent);
      return;
    } catch (Throwable e) {}
  }
}
