/*
 * Completes the slide-out started by NavigableWebContainer.goBack: when the animation ends, it
 * destroys the page that was left and clears the animating flag so input is accepted again.
 */
package app.webview;

import android.view.animation.Animation;

public final class PreviousPageAnimationListener
        extends NavigableWebContainer.PageAnimationListener {
  public final NavigableWebContainer container;
  public final WebPageView previousView;

  public PreviousPageAnimationListener(
          NavigableWebContainer container,
          WebPageView previousView)
  {
    container.super();
    this.container = container;
    this.previousView = previousView;
  }

  public void onAnimationEnd(Animation animation)
  {
    previousView.destroy();
    container.animating = false;
  }
}
