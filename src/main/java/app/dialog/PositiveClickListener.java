package app.dialog;

import android.view.View;

/**
 * On Click Listener for Positive button
 * 
 */

final class PositiveClickListener implements View.OnClickListener {

	private final CustomDialog dialog;
	final CustomDialog owner;

	/**
	 * Constructor to set the parent dialog
	 */
	PositiveClickListener(CustomDialog dialog, CustomDialog dc) {
		this.owner = dialog;
		this.dialog = dc;
	}

	@Override
	public final void onClick(View v) {
		// -1 equals DialogInterface.BUTTON_POSITIVE. The dialog is not dismissed here.
		this.owner.positiveListener.onClick(this.dialog,
				-1);
	}
}
