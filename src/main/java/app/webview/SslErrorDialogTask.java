/*
 * Shows the certificate warning for one SslErrorHandler on the container's activity, pairing
 * proceed and cancel listeners that reach the handler and container through this task.
 */
package app.webview;

import android.webkit.SslErrorHandler;

public final class SslErrorDialogTask implements Runnable {
  public final SslErrorHandler handler;

  public final NavigableWebContainer container;

  public SslErrorDialogTask(NavigableWebContainer container, SslErrorHandler handler) {
    this.container = container;
    this.handler = handler;
  }

  public final void run() {
    String message = "安全連接證書校驗無效，將無法保證訪問資料的安全性，可能存在風險，請選擇是否繼續？";
    String proceedText = "繼續";
    SslProceedListener proceedListener = new SslProceedListener(this);
    SslCancelListener cancelListener = new SslCancelListener(this);
    // Back and outside touches are blocked on this dialog, so the handler is answered through one
    // of its two buttons.
    DialogFactory.createSecurityDialog(container.activity, message, proceedText, proceedListener, cancelListener);
  }
}
