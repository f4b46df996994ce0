/*
 * Shows a WebView that loads the URL from the url extra, adding an Authorization header with the
 * stored Token when addHeader is true. initData configures the settings and installs two clients.
 * The WebChromeClient drives the progress bar, the toolbar title and file chooser requests. The
 * WebViewClient shows or hides the progress bar per page, passes scheme: links to other apps and
 * toasts on load errors. Chooser results come back through onActivityResult under request code
 * 1024 and reach the page through the stored filePathCallback. Back presses walk the WebView
 * history before closing the screen.
 */
package com.elmevo.fskn.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.elmevo.fskn.R;

import app.network.PrefsStore;
import app.network.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页展示界面，可以加载远程或者本次网页
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * The page's pending file-input reply. At most one is kept, and it is set to null once
     * answered so it is never answered twice.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void initData() {
        // JavaScript, DOM storage and script-opened windows are enabled, and wide viewport with
        // overview mode fits wide pages to the screen width.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings
                .setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings
                .setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true); // 打开地理位置
        //不显示webview缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Activity和Webview根据加载程度决定进度条的进度大小
                progressBar.setProgress(progress);
                super.onProgressChanged(view, progress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are skipped, so the blank title set in initView stays until a real
                // one arrives.
                if (!TextUtils.isEmpty(title)) {
                    setToolbarTitle(title);
                }
                super.onReceivedTitle(view, title);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier chooser that was never answered gets null first, since WebView
                // expects every callback to be invoked, and only the newest is kept.
                if (WebViewActivity.this.filePathCallback != null) {
                    WebViewActivity.this.filePathCallback.onReceiveValue(null);
                }
                WebViewActivity.this.filePathCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                // Request code 1024 is what onActivityResult matches to deliver the chosen files.
                startActivityForResult(intent, 1024);
                // Returning true tells WebView that this activity will answer the callback itself.
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("scheme:") || url.startsWith("scheme:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.show(WebViewActivity.this, "加载失败");
                    }
                    // The outside app takes the link; the page stays.
                    return true;
                }
                // Every other URL is loaded inside the WebView.
                return false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // A toast is shown for each error the WebView reports through this overload, and
                // the page is left as the WebView has it.
                ToastUtils.show(WebViewActivity.this, "加载失败");
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }
        });
        // The intent must carry extras. Without a url extra, the empty string is loaded.
        String url = getIntent().getExtras().getString("url", "");
        if (getIntent().getBooleanExtra("addHeader", false)) {
            Map<String, String> extraHeaders = new HashMap<>();
            // The header carries the stored token value as is, with nothing prefixed.
            extraHeaders.put("Authorization", (String) PrefsStore.getValue("Token"));
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public final void initView() {
        setToolbarTitle("");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        // Only a RESULT_OK for 1024 delivers files, and parseResult turns the returned intent into
        // the Uri array the page receives.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1024) {
                Uri[] fileSelect = WebChromeClient.FileChooserParams
                        .parseResult(resultCode, data);
                filePathCallback.onReceiveValue(fileSelect);
                filePathCallback = null;
            } else if (requestCode == 1000) {
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                // no callback is kept for this request code
                throw null;
            }
        } else if (requestCode == 1024 && filePathCallback != null) {
            // A cancelled chooser answers the page with no file, so its file input opens again.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public final void onBackPressed() {
        // Back first steps through the page history and closes the screen only when there is none
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
