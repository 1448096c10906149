package app.dialog;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {

	private final CustomDialog dialog;
	final CustomDialog owner;

	/**
	 * Constructor to set the parent dialog
	 */
	MoreClickListener(CustomDialog dialog, CustomDialog dc) {
		this.owner = dialog;
		this.dialog = dc;
	}

	@Override
	public final void onClick(View v) {
		// -3 equals DialogInterface.BUTTON_NEUTRAL. The dialog is not dismissed here.
		this.owner.moreListener.onClick(this.dialog,
				-3);
	}
}
