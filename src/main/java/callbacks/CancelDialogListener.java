package callbacks;

import android.content.DialogInterface;

/**
 * The dialog's cancel button: closes the dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; which button was pressed is not checked.
        dialog.dismiss();
    }
}
