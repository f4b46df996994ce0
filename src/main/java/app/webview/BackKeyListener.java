package app.webview;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returns true only for back, so other keys still reach the dialog.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
  // consumes the back key so the dialog cannot be dismissed with it
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
}
