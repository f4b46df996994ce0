package app.webview;

import android.view.animation.Animation;

public final class LoadUrlAnimationListener extends NavigableWebContainer.PageAnimationListener {
  public final NavigableWebContainer page;
  
  public final WebPageView exitingView;
  
  public final String url;
  
  public LoadUrlAnimationListener(NavigableWebContainer paramNavigableWebContainer, WebPageView paramWebPageView, String paramString) {
    paramNavigableWebContainer.super();
    this.page = paramNavigableWebContainer;
    this.exitingView = paramWebPageView;
    this.url = paramString;
  }
  
  public final void onAnimationEnd(Animation paramAnimation) {
    this.page.removeView(this.exitingView);
    this.page.currentPage.loadUrl(this.url);
    this.page.animating = false;
  }
}
