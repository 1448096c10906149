package app.popup;

import android.graphics.drawable.Drawable;

/**
 * Action item, displayed as menu with icon and text.
 * 
 */
public final class ActionItem {

	/**
	 * Stays -1 until setActionId is called. This is the id the item listener receives.
	 */
	private int actionId = -1;

	/** Action title. */
	private String title = null;

	/** Action icon. */
	private Drawable icon = null;

	/** Keep popup open after action has been performed? */
	private boolean keepOpen;

	public ActionItem() {
		super();
		actionId = -1;
	}

	/**
	 * @return action title
	 */
	public final String getTitle() {
		return this.title;
	}

	/**
	 * @param actionId
	 */
	public final void setActionId(int actionId) {
		this.actionId = actionId;
	}

	/**
	 * @return action id
	 */
	public final int getActionId() {
		return actionId;
	}

	/**
	 * @return Icon
	 */
	public final Drawable getIcon() {
		return this.icon;
	}

	/**
	 * Always false here, so a click on any item always dismisses the popup.
	 */
	public final boolean isKeepOpen() {
		return keepOpen;
	}

	/**
	 * Set action title.
	 * 
	 * @param title
	 *            action title
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

}
