package app.webview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class DialogTimeoutHandler extends Handler {
  public final LoadingDialog owner;
  
  public DialogTimeoutHandler(LoadingDialog paramLoadingDialog, Looper paramLooper) {
    super(paramLooper);
    owner = paramLoadingDialog;
  }
  
  // every message is treated as the dialog timeout
  public final void dispatchMessage(Message paramMessage) {
    owner.onTimeout();
  }
}
