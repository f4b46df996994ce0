/*
 * Cancel button of the SSL warning: cancels the pending load, clears sslProceeded, logs the
 * refusal, stores the default result and finishes the activity.
 */
package app.webview;

import android.content.DialogInterface;

import app.util.EventLogger;
import app.state.ResultState;

public final class SslCancelListener implements DialogInterface.OnClickListener {
  public final SslErrorDialogTask task;

  public SslCancelListener(SslErrorDialogTask task) {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which) {
    task.handler.cancel();
    task.container.sslProceeded = false;
    EventLogger.log("net", "SSLDenied", "2");
    ResultState.result = ResultState.defaultResult();
    task.container.activity.finish();
  }
}
