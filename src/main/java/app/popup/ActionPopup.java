package app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.huqixing.donggui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup window, shows action list as icon and text.
 * 
 */
public final class ActionPopup extends BasePopupWindow implements
		PopupWindow.OnDismissListener {

	/** Item click event listener. */
	OnActionItemClickListener itemListener;

	private DismissCallback dismissCallback;// dismiss the callback

	/**
	 * Holds ActionItem objects in insertion order. The position stored in each click listener
	 * indexes this list, so items must never be removed or reordered.
	 */
	private List items = new ArrayList();

	/** Flag: indicate if the touched action item has been clicked. */
	boolean itemClicked;

	private LayoutInflater inflater;
	private View rootView;

	private ViewGroup trackContainer; // Tracks
	/**
	 * itemIndex and itemCount always advance together, so a row's child index equals its position
	 * in items.
	 */
	private int itemIndex; // Tracks index
	private int itemCount;

	/**
	 * Constructor for intent menu.
	 * 
	 * @param context
	 *            Context
	 */
	public ActionPopup(Context context) {
		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// Get the layout inflater service

		// Inflated without a parent, so its layout params are set explicitly before it becomes the
		// content view.
		rootView = inflater.inflate(R.layout.popup_vertical, null);// Initialize
		trackContainer = (ViewGroup) rootView.findViewById(R.id.tracks);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// setContentView
		setContentView(rootView);
		itemCount = 0;

	}

	public final ActionItem getItem(int position) {
		// Throws IndexOutOfBoundsException for a position that was never added.
		return (ActionItem) items.get(position);
	}

	/**
	 * Show popup window on a specific position.
	 * 
	 * @param anchor
	 *            Anchor view
	 * 
	 * @param x
	 *            X position
	 * @param y
	 *            Y position
	 */
	public final void show(View anchor, int x, int y) {
		// The constructor always sets a content view, so this check passes. itemClicked is reset
		// so a click from an earlier showing does not count.
		prepareWindow();
		itemClicked = false;

		// Finally show the popup window at the given location.
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);

	}

	/**
	 * Add action item into popup window.
	 * 
	 * @param action
	 *            Action item
	 */
	public final void addItem(ActionItem action) {
		// Title and icon are read once here. Changing the item afterwards does not update its row.
		items.add(action);
		String title = action.getTitle();
		Drawable icon = action.getIcon();
		View container = inflater.inflate(R.layout.action_item_vertical, null);
		ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
		TextView text = (TextView) container.findViewById(R.id.tv_title);

		if (icon != null) {
			img.setImageDrawable(icon);
		} else {
			img.setVisibility(View.GONE);
		}

		if (title != null) {
			if (title.contains("删") && !title.contains("全") && !title.contains("所")) {
				//删除项使用不同的字体颜色
				text.setTextColor(0xff7bb3f8);
			}
			text.setText(title);
		} else {
			text.setVisibility(View.GONE);
		}

		// Position is the count before this add, so the first item gets 0.
		final int pos = itemCount;
		final int actionId = action.getActionId();

		// set listeners
		container.setOnClickListener(new ItemClickListener(this, pos, actionId));

		container.setFocusable(true);
		container.setClickable(true);

		// Rows are inserted at the running index, so they appear in the order they were added.
		trackContainer.addView(container, itemIndex);

		itemCount++;
		itemIndex++;
	}

	/**
	 * Set listener on an item is selected.
	 * 
	 * @param l
	 *            OnActionItemClickListener
	 */
	public final void setItemListener(OnActionItemClickListener l) {
		this.itemListener = l;
	}

	@Override
	public final void onDismiss() {
		if (!itemClicked && this.dismissCallback != null) {
			DismissCallback callback = this.dismissCallback;
		}
	}

}
