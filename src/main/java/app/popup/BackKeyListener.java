/*
 * Key listener that BasePopupWindow attaches to its content view. A MENU or BACK press dismisses
 * the popup if it is showing.
 */
package app.popup;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
	final BasePopupWindow popup;

	BackKeyListener(BasePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU
				|| keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.popup.popupWindow.isShowing()) {
				this.popup.popupWindow.dismiss();
			}
			// Returns true to consume both keys even when the popup is already hidden.
			return true;
		}
		return false;
	}

}
