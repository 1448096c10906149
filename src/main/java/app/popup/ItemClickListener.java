package app.popup;

import android.view.View;

/**
 * On Click Listener for Quick Action items
 * 
 */

final class ItemClickListener implements View.OnClickListener {

	private final int actionId;

	private final int position;

	final ActionPopup popup;

	/**
	 * Constructor to set the parent popup menu, position and action id
	 * 
	 * @param popupWindow
	 * @param position
	 * @param actionId
	 */
	ItemClickListener(ActionPopup popupWindow, int position, int actionId) {
		this.popup = popupWindow;
		this.position = position;
		this.actionId = actionId;
	}

	@Override
	public final void onClick(View v) {
		if (this.popup.itemListener != null) {

			// Reports the action id, not the position. Items whose id was never set all report -1.
			this.popup.itemListener.onItemSelected(actionId);

		}

		if (!popup.getItem(position).isKeepOpen()) {
			// Set before dismiss so dismissal handling can tell an item click from other ways of
			// closing.
			this.popup.itemClicked = true;
			this.popup.dismiss();
		}

	}
}
