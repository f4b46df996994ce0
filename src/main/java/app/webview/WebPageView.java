/*
 * Builds one web page view by inflating its bar, progress bar and WebView into itself. It wires a
 * single click listener to back and refresh, and attaches its own chrome and web clients. The
 * proxies start as null and are set by the container; PageWebViewClient casts webClientProxy, so
 * it must be set before links or certificate errors occur.
 */
package app.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmevo.fskn.R;

/**
 * One page of the H5 container: a bar with back, title and refresh, a progress bar and the WebView.
 */
public final class WebPageView extends LinearLayout {
  public interface ChromeProxy {
  }

  public interface WebClientProxy {
  }

  public interface WebEventProxy {
  }

  /**
   * This handler is static and bound to the main looper, so every page shares one handler for
   * posting to the UI thread.
   */
  public static final Handler uiHandler = new Handler(Looper.getMainLooper());

  public final WebView webView;
  public final TextView title;
  public final ProgressBar progressBar;
  public final View backButton;
  public final View refreshButton;
  public ChromeProxy chromeProxy;
  public WebClientProxy webClientProxy;
  public WebEventProxy webEventProxy;

  public WebPageView(Context context) {
    super(context);
    setOrientation(VERTICAL);
    // Passing this as the root attaches the layout's views directly, so the findViewById calls
    // below find them.
    inflate(context, R.layout.web_page_view, this);
    webView = findViewById(R.id.web_view);
    title = findViewById(R.id.web_title);
    progressBar = findViewById(R.id.web_progress);
    backButton = findViewById(R.id.web_back);
    refreshButton = findViewById(R.id.web_refresh);
    // Back and refresh share one listener, which tells them apart by the clicked view.
    ToolbarClickListener listener = new ToolbarClickListener(this);
    backButton.setOnClickListener(listener);
    refreshButton.setOnClickListener(listener);
    // JavaScript is switched on before the clients are set, and is on for every page.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebChromeClient(new PageChromeClient(this));
    webView.setWebViewClient(new PageWebViewClient(this));
  }

  public void setChromeProxy(ChromeProxy chromeProxy) {
    this.chromeProxy = chromeProxy;
  }

  public void setWebClientProxy(WebClientProxy webClientProxy) {
    this.webClientProxy = webClientProxy;
  }

  public void setWebEventProxy(WebEventProxy webEventProxy) {
    this.webEventProxy = webEventProxy;
  }

  public WebView getWebView() {
    return webView;
  }

  public TextView getTitle() {
    return title;
  }

  public View getRefreshButton() {
    return refreshButton;
  }

  public String getUrl() {
    return webView.getUrl();
  }

  public void loadUrl(String url) {
    webView.loadUrl(url);
  }

  /**
   * The views are removed first so that the WebView is out of the view hierarchy before destroy();
   * the page should not be used afterwards.
   */
  public void destroy() {
    removeAllViews();
    webView.destroy();
  }
}
