package app.popup;

/**
 * Listener for item click
 * 
 */

public interface OnActionItemClickListener {
	/**
	 * id is the ActionItem's action id, or -1 if it was never set.
	 */
	public abstract void onItemSelected(int id);
}
