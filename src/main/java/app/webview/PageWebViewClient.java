/*
 * Routes a page's WebView events to its container. Links open as new container pages, load errors
 * show the refresh button and certificate errors go to a dialog task.
 */
package app.webview;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageWebViewClient extends WebViewClient {
  public final WebPageView page;

  public PageWebViewClient(WebPageView page) {
    this.page = page;
  }

  // a followed link opens in a new page of the container
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    ((NavigableWebContainer) page.webClientProxy).openPage(url);
    // Returning true stops the WebView from loading the URL itself, so only the container's new
    // page shows it. The cast requires webClientProxy to be a NavigableWebContainer.
    return true;
  }

  // a failed load offers the refresh button
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    page.getRefreshButton().setVisibility(View.VISIBLE);
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    NavigableWebContainer container = (NavigableWebContainer) page.webClientProxy;
    // The dialog task is run on the activity's UI thread and is given the SslErrorHandler, which
    // it uses to proceed with or cancel the load.
    container.activity.runOnUiThread(new SslErrorDialogTask(container, handler));
  }
}
