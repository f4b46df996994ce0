/*
 * Lazily creates the owner's progress dialog with its cancelable setting, shows it, and queues the
 * 15-second timeout message; show errors are ignored.
 */
package app.webview;

public final class ProgressShowTask implements Runnable {
  public final LoadingDialog owner;
  
  public final void run() {
    if (owner.dialog == null) {
      owner.dialog = owner.new ProgressDialog(owner.context);
      owner.dialog.setCancelable(owner.cancelable);
    } 
    try {
      // Because of this check, a repeated call neither shows the dialog again nor queues a second
      // timeout.
      if (!owner.dialog.isShowing()) {
        owner.dialog.show();
        // message 1 fires the timeout after 15 seconds
        owner.handler.sendEmptyMessageDelayed(1, 15000L);
      } 
      return;
    } catch (Exception exception) {
      return;
    } 
  }

  public ProgressShowTask(LoadingDialog owner) {
    this.owner = owner;
  }
}
