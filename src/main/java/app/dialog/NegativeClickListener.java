package app.dialog;

import android.view.View;

/**
 * On Click Listener for Negative button
 * 
 */

final class NegativeClickListener implements View.OnClickListener {

	private final CustomDialog dialog;
	final CustomDialog owner;

	/**
	 * Constructor to set the parent dialog
	 */
	NegativeClickListener(CustomDialog dialog, CustomDialog dc) {
		this.owner = dialog;
		this.dialog = dc;
	}

	@Override
	public final void onClick(View v) {
		// -2 equals DialogInterface.BUTTON_NEGATIVE. The dialog is not dismissed here.
		this.owner.negativeListener.onClick(this.dialog,
				-2);
	}
}
