package app.webview;

import android.view.animation.Animation;

public final class LoadUrlAnimationListener extends NavigableWebContainer.PageAnimationListener {
  public final NavigableWebContainer page;
  
  public final WebPageView exitingView;
  
  public final String url;
  
  public LoadUrlAnimationListener(NavigableWebContainer page, WebPageView exitingView, String url) {
    page.super();
    this.page = page;
    this.exitingView = exitingView;
    this.url = url;
  }
  
  public final void onAnimationEnd(Animation animation) {
    this.page.removeView(this.exitingView);
    this.page.currentPage.loadUrl(this.url);
    this.page.animating = false;
  }
}
