package app.dialog;

import android.content.DialogInterface;
import android.view.View;

final class MoreClickListener implements View.OnClickListener {

	private final CustomDialog dialog;
	final CustomDialog owner;

	/**
	 * Constructor to set the parent dialog
	 */
	MoreClickListener(CustomDialog owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is not dismissed here.
		this.owner.moreListener.onClick(this.dialog,
				DialogInterface.BUTTON_NEUTRAL);
	}
}
