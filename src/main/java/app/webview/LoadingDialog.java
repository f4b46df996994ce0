/*
 * Holds a spinner dialog and a handler for its time-out. When the time-out fires, the dialog is
 * closed by the same DialogDismissTask used for a normal close.
 */
package app.webview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;

/**
 * A loading spinner; shown by ProgressShowTask, closed by DialogDismissTask or after its time-out.
 */
public final class LoadingDialog {
  public final Context context;
  public final boolean cancelable;
  public final Handler handler;
  public Dialog dialog;

  public LoadingDialog(Context context, boolean cancelable) {
    this.context = context;
    this.cancelable = cancelable;
    // The handler uses the context's main looper, so its messages are handled on the UI thread.
    handler = new DialogTimeoutHandler(this, context.getMainLooper());
  }

  public void onTimeout() {
    new DialogDismissTask(this).run();
  }

  /**
   * This dialog's whole content is a single ProgressBar.
   */
  public final class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
      super(context);
      setContentView(new ProgressBar(context));
    }
  }
}
