/*
 * Builds and shows a security warning dialog with a fixed title, a fixed-label positive button
 * that runs the cancel listener, and a negative button that runs the proceed listener.
 */
package app.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public final class DialogFactory {
  public static Dialog createSecurityDialog(Context context, String message, String proceedText, DialogInterface.OnClickListener proceedListener, DialogInterface.OnClickListener cancelListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // The fixed label is never empty, so the cancel button is always added; the proceed button is
    // added only when proceedText is non-empty.
    if (!TextUtils.isEmpty("退出"))
      builder.setPositiveButton("退出", cancelListener); 
    if (!TextUtils.isEmpty(proceedText))
      builder.setNegativeButton(proceedText, proceedListener); 
    builder.setTitle("安全警告");
    builder.setMessage(message);
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    // Outside touches and the back key both leave the dialog open, so a button must be chosen; a
    // failing show is swallowed and the dialog is still returned.
    dialog.setOnKeyListener(new BackKeyListener());
    try {
      dialog.show(); 
    } catch (Throwable e) {}
    return dialog;
  }
}
