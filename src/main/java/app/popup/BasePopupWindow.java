/*
 * Wraps a PopupWindow for subclasses. setContentView must run first. prepareWindow, called before
 * showing, sets the background, size, focus and back-key handling.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopupWindow {

	protected Drawable background = null;
	protected View contentView;

	protected PopupWindow popupWindow;
	protected Context context;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            Context
	 */
	public BasePopupWindow(Context context) {
		this.context = context;
		popupWindow = new PopupWindow(context);
	}

	protected final void prepareWindow() {
		// Throws IllegalStateException when setContentView has not been called.
		if (contentView == null) {
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");
		}

		if (background == null) {
			// Falls back to a transparent background when none was set.
			popupWindow.setBackgroundDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
		} else {
			popupWindow.setBackgroundDrawable(background);
		}

		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		// Focusable so the window takes key events, and outside touches dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		// Lets the content view hold focus in touch mode, so BackKeyListener receives key presses.
		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(new BackKeyListener(this));

		// Applies the new settings to a window that may already be showing.
		popupWindow.update();
	}

	/**
	 * Set content view.
	 * 
	 * @param root
	 *            Root view
	 */
	public final void setContentView(View root) {
		this.contentView = root;
		popupWindow.setContentView(root);
	}

	/**
	 * Dismiss the popup window.
	 */
	public final void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * On dismiss
	 */
	protected void onDismiss() {

	}

}
