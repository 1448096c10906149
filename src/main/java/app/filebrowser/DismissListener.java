/*
 * General click listener that only dismisses its dialog; the rename and delete-all dialogs use it
 * as their cancel button.
 */
package app.filebrowser;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //dismiss
        dialog.dismiss();
    }
}
