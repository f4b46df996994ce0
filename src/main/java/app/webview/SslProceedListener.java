/*
 * Proceed button of the SSL warning: sets sslProceeded on the container, logs the choice, lets the
 * handler continue the load and dismisses the dialog.
 */
package app.webview;

import android.content.DialogInterface;

import app.util.EventLogger;

public final class SslProceedListener implements DialogInterface.OnClickListener {
  public final SslErrorDialogTask task;
  
  public SslProceedListener(SslErrorDialogTask task) {
    this.task = task;
  }
  
  public final void onClick(DialogInterface dialog, int which) {
    task.container.sslProceeded = true;
    EventLogger.log("net", "SSLProceed", "2");
    task.handler.proceed();
    dialog.dismiss();
  }
}
