/*
 * Chrome client for one WebPageView that sends title, prompt and progress events back to the
 * NavigableWebContainer acting as that page's chrome proxy.
 */
package app.webview;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class PageChromeClient extends WebChromeClient {
  public final WebPageView page;

  public PageChromeClient(WebPageView page) {
    this.page = page;
  }

  public void onReceivedTitle(WebView view, String title)
  {
    NavigableWebContainer container = (NavigableWebContainer) page.chromeProxy;
    // Skips titles that look like URLs or that the page URL ends with, such as "index.html" for
    // ".../index.html"; the text goes to the container's current page.
    if (!title.startsWith("http") && !page.getUrl().endsWith(title)) {
      container.currentPage.getTitle().setText(title);
    }
  }

  public boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult result)
  {
    NavigableWebContainer container = (NavigableWebContainer) page.chromeProxy;

    // A prompt that starts with "<head>" and contains the result-code marker finishes the activity
    // on the UI thread; every prompt is cancelled and reported handled, so no prompt dialog
    // appears.
    if (message.startsWith("<head>")) {
      int codePosition = message.indexOf("sdk_result_code:");
      if (codePosition > 0) {
        container.activity.runOnUiThread(new DispatchTask(container, 0));
      }
    }
    result.cancel();
    return true;
  }

  public void onProgressChanged(WebView view, int progress)
  {
    // At 100 the bar hides; any lower value shows it again if hidden and sets its progress.
    if (progress == 100) {
      page.progressBar.setVisibility(View.INVISIBLE);
    } else {
      if (View.INVISIBLE == page.progressBar.getVisibility())
        page.progressBar.setVisibility(View.VISIBLE);
      page.progressBar.setProgress(progress);
    }
  }
}
