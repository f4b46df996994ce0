package app.webview;

import android.content.DialogInterface;

import app.util.EventLogger;

public final class SslProceedListener implements DialogInterface.OnClickListener {
  public final SslErrorDialogTask task;
  
  public SslProceedListener(SslErrorDialogTask paramSslErrorDialogTask) {
    task = paramSslErrorDialogTask;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    task.page.sslProceeded = true;
    EventLogger.log("net", "SSLProceed", "2");
    task.handler.proceed();
    paramDialogInterface.dismiss();
  }
}
