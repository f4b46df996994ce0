/*
 * Completes NavigableWebContainer.openPage. When the slide-in ends, it removes the previous page
 * view, loads the requested URL into the new current page, and clears the animating flag so
 * touches and back presses work again.
 */
package app.webview;

import android.view.animation.Animation;

public final class LoadUrlAnimationListener extends NavigableWebContainer.PageAnimationListener {
  public final NavigableWebContainer container;
  
  public final WebPageView exitingView;
  
  public final String url;
  
  public LoadUrlAnimationListener(NavigableWebContainer container, WebPageView exitingView, String url) {
    container.super();
    this.container = container;
    this.exitingView = exitingView;
    this.url = url;
  }
  
  public final void onAnimationEnd(Animation animation) {
    this.container.removeView(this.exitingView);
    this.container.currentPage.loadUrl(this.url);
    this.container.animating = false;
  }
}
