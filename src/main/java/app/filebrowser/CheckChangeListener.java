/*
 * Maps the delete dialog's checkbox onto the activity's deleteMode: checked gives 0, so
 * DeleteConfirmListener also deletes the file, and unchecked gives 1, so only the list entry is
 * removed.
 */
package app.filebrowser;

import android.widget.CompoundButton;

/* package */final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MenuActionListener owner;

    CheckChangeListener(MenuActionListener menuActionListener) {
        owner = menuActionListener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        if (isChecked) {
            owner.activity.deleteMode = 0;
        } else {
            owner.activity.deleteMode = 1;
        }
    }
}
