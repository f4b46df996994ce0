/*
 * Drives the web containers on a real Activity under Robolectric. It covers page-stack navigation
 * with slide animations, title and progress display, toolbar refresh and back, SSL warnings, and
 * the loading dialog's time-out. Results for the caller are read from the static ResultState, and
 * main-looper time is advanced by hand wherever a step is delayed.
 */
package app.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;

import app.state.ResultState;

import java.time.Duration;
import java.util.Stack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {
    /**
     * A fresh activity and container are built for every test, so finishing in one test does not
     * affect another.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final NavigableWebContainer container = new NavigableWebContainer(activity);

    static ShadowWebView web(WebPageView page) {
        return shadowOf(page.webView);
    }

    @Test
    public void loadsUrlAndGoesBackThroughPageStack() {
        WebPageView first = container.currentPage;
        // loadUrl loads into the page already showing; no new page is made.
        container.loadUrl("https://pay.test/a");
        assertEquals("https://pay.test/a", web(first).getLastLoadedUrl());

        // a followed link slides a new page in and loads there
        assertTrue(web(first).getWebViewClient().shouldOverrideUrlLoading(first.webView, "https://pay.test/b"));
        WebPageView second = container.currentPage;
        // The new URL is loaded only after the slide animation, so the looper is run 500 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("https://pay.test/b", web(second).getLastLoadedUrl());
        // After the slide, the old page is detached from the view tree and kept on the stack.
        assertTrue(second != first && !container.animating && first.getParent() == null);
        assertSame(first, ((Stack) container.pageStack.value).peek());
        web(second).setCanGoBack(true);
        // A page with its own history goes back inside its WebView.
        container.goBack();
        assertEquals(1, web(second).getGoBackInvocations());

        web(second).setCanGoBack(false);
        // With no history left, the container pops back to the first page and starts the slide
        // back, which empties the stack.
        container.goBack();
        assertSame(first, container.currentPage);
        assertTrue(container.animating && container.pageStack.isEmpty());

        ResultState.success = true;
        // On the root page, back clears the success flag and finishes the activity.
        container.goBack();
        assertFalse(ResultState.success);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleAndProgressFollowThePage() {
        WebPageView page = container.currentPage;
        page.loadUrl("https://pay.test/a");
        web(page).getWebChromeClient().onReceivedTitle(page.webView, "Pay");
        // A title equal to the URL is ignored, so the last real title stays.
        web(page).getWebChromeClient().onReceivedTitle(page.webView, "https://pay.test/a");
        assertEquals("Pay", page.getTitle().getText().toString());
        // The bar is shown while loading and hidden at 100.
        web(page).getWebChromeClient().onProgressChanged(page.webView, 40);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        assertEquals(40, page.progressBar.getProgress());
        web(page).getWebChromeClient().onProgressChanged(page.webView, 100);
        assertEquals(View.INVISIBLE, page.progressBar.getVisibility());
    }

    @Test
    public void toolbarRefreshesAndBackAsksThePageThenFinishes() {
        WebPageView page = container.currentPage;
        // A load error shows the refresh button.
        web(page).getWebViewClient().onReceivedError(page.webView, -2, "down", "https://pay.test/a");
        assertEquals(View.VISIBLE, page.refreshButton.getVisibility());
        // Clicking it reloads, hides the button and disables it until 300 ms of looper time have
        // passed, which blocks repeat clicks.
        page.refreshButton.performClick();
        assertEquals(1, web(page).getReloadInvocations());
        assertEquals(View.INVISIBLE, page.refreshButton.getVisibility());
        assertFalse(page.refreshButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(page.refreshButton.isEnabled());

        // With finishOnBack off, the back button only asks the page to handle back through the JS
        // bridge.
        container.finishOnBack = false;
        page.backButton.performClick();
        assertEquals("javascript:window.AlipayJSBridge.callListener('h5BackAction');", web(page).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        // With it on, handleBack finishes the activity.
        container.finishOnBack = true;
        container.handleBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sslWarningProceedsOrLeaves() {
        WebPageView page = container.currentPage;
        SslErrorHandler first = new SslErrorHandler();
        web(page).getWebViewClient().onReceivedSslError(page.webView, first, null);
        // In the SSL warning, the negative button continues the load and records that it did.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(first).wasProceedCalled() && container.sslProceeded);
        assertFalse(activity.isFinishing());

        SslErrorHandler second = new SslErrorHandler();
        web(page).getWebViewClient().onReceivedSslError(page.webView, second, null);
        // The positive button cancels the load, clears the proceeded flag, stores the user-cancel
        // result and finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(second).wasCancelCalled());
        assertFalse(container.sslProceeded);
        assertEquals("resultStatus={6001};memo={用户取消};result={}", ResultState.result);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void defaultContainerBackAfterSslProceedGivesNetworkError() {
        DefaultWebContainer plain = new DefaultWebContainer(activity);
        plain.loadUrl("https://pay.test/a");
        assertEquals("https://pay.test/a", shadowOf(plain.webView).getLastLoadedUrl());
        // With history, handleBack goes back inside the WebView and keeps the activity open.
        shadowOf(plain.webView).setCanGoBack(true);
        plain.handleBack();
        assertFalse(activity.isFinishing());

        SslErrorHandler handler = new SslErrorHandler();
        plain.webViewClient.onReceivedSslError(plain.webView, handler, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(handler).wasProceedCalled());
        // After an SSL proceed, handleBack finishes with the network-error result instead.
        plain.handleBack();
        assertEquals("resultStatus={6002};memo={网络连接异常};result={}", ResultState.result);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingDialogClosesAfterItsTimeOut() {
        LoadingDialog loading = new LoadingDialog(activity, false);
        new ProgressShowTask(loading).run();
        assertTrue(loading.dialog.isShowing());
        // The dialog is still showing after 14 seconds and closed after 15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertTrue(loading.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.dialog.isShowing());
    }
}
