/*
 * Hosts a stack of WebPageView pages in a frame layout and acts as chrome, web client and event
 * proxy for each. openPage pushes the current page onto pageStack and slides a new one in, and the
 * URL is loaded only when that animation ends. goBack first uses the page's own history, then pops
 * the stack with a slide-out, and finishes with a false result when nothing is stacked. While
 * animating is set, touches are intercepted and handleBack does nothing; the animation listeners
 * clear the flag.
 */
package app.webview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;

import app.container.ServiceContainer;
import app.state.ResultState;

import java.util.Iterator;
import java.util.Stack;

public final class NavigableWebContainer extends WebContainer implements WebPageView.ChromeProxy, WebPageView.WebClientProxy, WebPageView.WebEventProxy {
  /**
   * When true, back finishes the activity; when false, it is passed to the page's JavaScript back
   * listener instead.
   */
  public boolean finishOnBack = true;

  /**
   * Only the exact string "POST" makes loadUrl use postUrl with no body; any other value loads by
   * GET.
   */
  public String httpMethod = "GET";

  public boolean animating = false;

  public WebPageView currentPage = null;

  /**
   * Every use here casts its value field to a Stack of WebPageView.
   */
  public ServiceContainer pageStack = new ServiceContainer(1);

  public boolean sslProceeded;

  public NavigableWebContainer(Activity activity) {
    super(activity);
    try {
      currentPage = new WebPageView(activity);
      currentPage.setChromeProxy(this);
      currentPage.setWebClientProxy(this);
      currentPage.setWebEventProxy(this);
      addView(currentPage);
      return;
    } catch (Exception e) {
    }
  }

  public final void destroy() {
    // The visible page is destroyed first, then every stacked page, and the stack is cleared so no
    // stale page stays referenced.
    currentPage.destroy();
    if (!pageStack.isEmpty()) {
      Iterator<WebPageView> page = ((Stack<WebPageView>) pageStack.value).iterator();

      while (page.hasNext()) {
        page.next().destroy();
      }

      ((Stack) pageStack.value).clear();
    }
  }

  public final void handleBack() {
    if (!animating) {
      if (finishOnBack) {
        activity.finish();
      } else {
        currentPage.loadUrl("javascript:window.AlipayJSBridge.callListener('h5BackAction');");
      }

    }
  }

  public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
    // Swallowing touches during a slide keeps taps from reaching a page that is moving or about to
    // be removed.
    return animating || super.onInterceptTouchEvent(motionEvent);
  }

  public final void loadUrl(String url) {
    if ("POST".equals(httpMethod)) {
      currentPage.webView.postUrl(url, null);
    } else {
      currentPage.loadUrl(url);
    }
  }

  public final void finishWithResult(boolean result) {
    ResultState.success = result;
    activity.finish();
  }

  /** Slides a new page in over the current one, which goes on the stack, and loads url into it. */
  public final void openPage(String url) {
    animating = true;
    WebPageView exitingView = currentPage;
    ((Stack) pageStack.value).push(exitingView);
    currentPage = new WebPageView(activity);
    currentPage.setChromeProxy(this);
    currentPage.setWebClientProxy(this);
    currentPage.setWebEventProxy(this);
    // X runs from 1.0 to 0.0 of the page's own width, so the page starts one full width to the
    // right and ends in place after 400 ms.
    Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    anim.setDuration(400L);
    // The listener removes the exiting view and loads url only after the slide, so the new page
    // stays blank while it moves.
    anim.setAnimationListener(new LoadUrlAnimationListener(this, exitingView, url));
    addView(currentPage);
    currentPage.startAnimation(anim);
  }

  public final void goBack() {
    WebView webView = currentPage.getWebView();
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      if (pageStack != null && !pageStack.isEmpty()) {
        if (pageStack.isEmpty()) {
          activity.finish();
        } else {
          animating = true;
          WebPageView exitingView = currentPage;
          // The popped page becomes current at once; the leaving page carries the animation and is
          // destroyed by the listener when it ends.
          currentPage = (WebPageView) ((Stack) pageStack.value).pop();
          // slide the leaving page out to the right
          Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
          anim.setDuration(400L);
          anim.setFillAfter(false);
          anim.setAnimationListener(new PreviousPageAnimationListener(this, exitingView));
          exitingView.setAnimation(anim);
          removeView(exitingView);
          addView(currentPage);
        }
      } else {
        // With no history and no stacked page, the activity ends with success set to false.
        finishWithResult(false);
      }
    }
  }

  /**
   * Gives both page listeners empty start and repeat callbacks so each only implements
   * onAnimationEnd; being an inner class, it is built with container.super().
   */
  public abstract class PageAnimationListener implements Animation.AnimationListener {
    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
  }
}
