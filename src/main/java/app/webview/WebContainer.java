/*
 * Base frame layout for the web hosts; it keeps the hosting activity and declares destroy,
 * handleBack and loadUrl so callers can treat any container alike.
 */
package app.webview;

import android.app.Activity;
import android.widget.FrameLayout;

public abstract class WebContainer extends FrameLayout {
  public Activity activity;
  
  public WebContainer(Activity activity) {
    super(activity);
    this.activity = activity;
  }
  
  public abstract void destroy();
  
  public abstract void handleBack();
  
  public abstract void loadUrl(String url);
}
