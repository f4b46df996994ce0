/*
 * Handles certificate errors for a WebView by asking the user in a dialog. Going on proceeds with
 * the load and records this in sslProceeded. Backing out cancels the load, stores a cancelled pay
 * result in ResultState and closes the activity.
 */
package app.client;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.state.ResultState;
import app.webview.DialogFactory;

public final class DefaultWebViewClient extends WebViewClient {
    public Activity activity;
    public WebView webView;
    /** True once the user went on past a certificate error. */
    public boolean sslProceeded;

    public DefaultWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Keeps the view that hit the error so it can be reached later.
        webView = view;
        DialogFactory.createSecurityDialog(activity, "安全連接證書校驗無效，將無法保證訪問資料的安全性，可能存在風險，請選擇是否繼續？", "繼續",
            (dialog, which) -> {
                sslProceeded = true;
                handler.proceed();
                dialog.dismiss();
            },
            (dialog, which) -> {
                // The result is set before finish(), so whatever reads ResultState after the page
                // closes finds the cancelled result (code 6001) and not a stale one.
                handler.cancel();
                sslProceeded = false;
                ResultState.result = ResultState.defaultResult();
                activity.finish();
            });
    }
}
