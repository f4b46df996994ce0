package app.webview;

import android.view.animation.Animation;

public final class PreviousPageAnimationListener
        extends NavigableWebContainer.PageAnimationListener {
  public final NavigableWebContainer page;
  public final WebPageView previousView;

  public PreviousPageAnimationListener(
          NavigableWebContainer page,
          WebPageView previousView)
  {
    page.super();
    this.page = page;
    this.previousView = previousView;
  }

  public void onAnimationEnd(Animation animation)
  {
    previousView.destroy();
    page.animating = false;
  }
}
