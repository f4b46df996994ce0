/*
 * Hosts one WebView in a frame layout, set up with JavaScript, DOM storage, cache-first loading
 * and an extended user agent, and wired to a download listener and its own web view client. The
 * client's sslProceeded flag decides how the back key ends the activity and which result is
 * stored. destroy clears the client's references before destroying the view, and loadUrl passes
 * the URL straight to the view.
 */
package app.webview;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.client.DefaultWebViewClient;
import app.client.ErrorCodes;
import app.state.ResultState;
import app.device.DeviceInfo;

import java.lang.reflect.Method;

public final class DefaultWebContainer extends WebContainer {
  public WebView webView;
  
  public DefaultWebViewClient webViewClient;
  
  public DefaultWebContainer(Activity activity) {
    super(activity);
    webView = new WebView(activity);
    WebSettings webSettings = webView.getSettings();
    String userAgentString = webSettings.getUserAgentString();
    String androidVersion = "Android " + Build.VERSION.RELEASE;
    // The suffix holds the Android release, device model, locale, an empty field (two semicolons
    // are joined), then app info, all wrapped in parentheses.
    String deviceInfo = " (" + androidVersion + ";" + DeviceInfo.model() + ";" + activity.getResources().getConfiguration().locale.toString() + ";" + 
      ";" + DeviceInfo.appInfo(activity) + ")";
    String ua = userAgentString + deviceInfo + "(sdk android)";
    webSettings.setUserAgentString(ua);
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    webSettings.setSupportMultipleWindows(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSavePassword(false);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    // Raises the minimum font size by 8 over the WebView default, so a default of 8 becomes 16.
    webSettings.setMinimumFontSize(8 + webSettings.getMinimumFontSize());
    webSettings.setAllowFileAccess(false); 
    webSettings.setTextSize(WebSettings.TextSize.NORMAL);
    webSettings.setDomStorageEnabled(true);
    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    webView.resumeTimers();
    webView.setVerticalScrollbarOverlay(true); 
    webView.setDownloadListener(new DownloadStartListener(this));
    // Removes three named JavaScript interfaces; if the direct call throws, a reflective lookup is
    // tried instead and any failure there is ignored.
    try {
      webView.removeJavascriptInterface("searchBoxJavaBridge_");
      webView.removeJavascriptInterface("accessibility");
      webView.removeJavascriptInterface("accessibilityTraversal");
    } catch (Throwable e) {
      try {
        Method method = webView.getClass().getMethod("removeJavascriptInterface"); 
        if (method != null) {
          method.invoke(webView, "searchBoxJavaBridge_");
          method.invoke(webView, "accessibility");
          method.invoke(webView, "accessibilityTraversal");
        } 
      } catch (Throwable throwable) {}
    } 
    addView(webView);
    webViewClient = new DefaultWebViewClient(activity);
    webView.setWebViewClient(webViewClient);
  }
  
  public final void destroy() {
    // The client's references are cleared first so it no longer points at the view or activity
    // once they are torn down.
    webViewClient.webView = null;
    webViewClient.activity = null;
    removeAllViews();
    webView.destroy();
  }
  
  public final void handleBack() {
    String result;
    // With history and sslProceeded false, back does nothing; with history and sslProceeded true,
    // an error result built from code 6002 is stored; with no history the default result is
    // stored, and both stored cases finish the activity.
    if (webView.canGoBack()) {
      if (!webViewClient.sslProceeded)
        return; 
      int code = ErrorCodes.codeFor(6002);
      String title = ErrorCodes.titleOf(code);
      String message = ErrorCodes.messageOf(code);
      result = ResultState.buildResult(title, message, "");
    } else {
      result = ResultState.defaultResult();
    } 
    ResultState.result = result;
    activity.finish();
  }
  
  public final void loadUrl(String url) {
    webView.loadUrl(url);
  }
}
