/*
 * Closes whichever dialog it is attached to, whatever button was pressed.
 */
package com.elmevo.fskn.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
  @Override public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
