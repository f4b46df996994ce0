/*
 * Runs the owning loading dialog's onTimeout on the given looper whenever a message arrives, which
 * is how the delayed message posted on show turns into a timeout.
 */
package app.webview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class DialogTimeoutHandler extends Handler {
  public final LoadingDialog owner;
  
  public DialogTimeoutHandler(LoadingDialog owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }
  
  // every message is treated as the dialog timeout
  public final void dispatchMessage(Message msg) {
    owner.onTimeout();
  }
}
