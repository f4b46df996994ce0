package app.webview;

import android.content.DialogInterface;

import app.util.EventLogger;
import app.state.ResultState;

public final class SslCancelListener implements DialogInterface.OnClickListener {
  public final SslErrorDialogTask task;

  public SslCancelListener(SslErrorDialogTask paramSslErrorDialogTask) {
    task = paramSslErrorDialogTask;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    task.handler.cancel();
    task.page.sslProceeded = false;
    EventLogger.log("net", "SSLDenied", "2");
    ResultState.result = ResultState.defaultResult();
    task.page.activity.finish();
  }
}
