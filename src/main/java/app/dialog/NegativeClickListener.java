package app.dialog;

import android.content.DialogInterface;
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
	NegativeClickListener(CustomDialog owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is not dismissed here.
		this.owner.negativeListener.onClick(this.dialog,
				DialogInterface.BUTTON_NEGATIVE);
	}
}
