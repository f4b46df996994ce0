/*
 * Handles the page toolbar's back and refresh buttons, and does nothing until the page has an
 * event proxy.
 */
package app.webview;

import android.view.View;

import app.util.DelayedAction;

public final class ToolbarClickListener implements View.OnClickListener {
  public final WebPageView page;

  public ToolbarClickListener(WebPageView page) {
    this.page = page;
  }

  public void onClick(View view) {
    WebPageView.WebEventProxy eventProxy = page.webEventProxy;
    if (eventProxy != null) {
      // block repeated clicks until the delayed action re-enables the view
      view.setEnabled(false);
      // The re-enable is posted 256 ms ahead before either action runs, so the button recovers
      // after a reload as well.
      WebPageView.uiHandler.postDelayed(new DelayedAction(this, view, 2), 256L);
      if (view == page.backButton) {
        // The proxy is cast to NavigableWebContainer, so back follows the same finishOnBack rule
        // as handleBack.
        NavigableWebContainer container = (NavigableWebContainer) eventProxy;
        if (container.finishOnBack) {
          container.activity.finish();
        } else {
          container.currentPage.loadUrl("javascript:window.AlipayJSBridge.callListener('h5BackAction');");
        }
      } else if (view == page.refreshButton) {
        page.getWebView().reload();
        // After starting the reload, refresh hides its own button.
        page.getRefreshButton().setVisibility(View.INVISIBLE);
      }
    }
  }
}
