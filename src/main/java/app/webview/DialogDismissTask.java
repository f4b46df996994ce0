package app.webview;

/**
 * Dismisses the owner's loading dialog only while it is showing, first removing the pending
 * timeout message 1 so the timeout cannot fire after dismissal; errors are ignored.
 */
public final class DialogDismissTask implements Runnable {
  public final LoadingDialog owner;
  
  public final void run() {
    if (owner.dialog != null && owner.dialog.isShowing())
      try {
        owner.handler.removeMessages(1);
        owner.dialog.dismiss();
        return;
      } catch (Exception exception) {
        return;
      }  
  }

  public DialogDismissTask(LoadingDialog owner) {
    this.owner = owner;
  }
}
