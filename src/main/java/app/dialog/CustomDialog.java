package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.huqixing.donggui.R;

/**
 * A dialog built from its own layout. The setters only store values, and they take effect when
 * createContent builds the view.
 */
public final class CustomDialog extends Dialog {
	private Context context;
	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	private String moreText;
	/**
	 * These are package-private so the click listener classes can read them at click time. A
	 * listener swapped after createContent is still the one called.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener moreListener;
	private boolean useDarkText = false;
	/**
	 * -1 means unset, for both iconRes and backgroundRes.
	 */
	private int iconRes = -1;
	private Bitmap iconBitmap = null;
	private View contentView;
	private boolean downloadStyle = false;
	private int backgroundRes = -1;

	public CustomDialog(Context context) {
		// The context is kept to load strings, drawables and the layout inflater.
		super(context, R.style.Dialog);
		this.context = context;
	}

	/**
	 * Set the Dialog message from String
	 * 
	 * @param message
	 */
	public final void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Set the positive button with the default text and its listener
	 * 
	 * @param listener
	 */
	public final void setPositiveButton(DialogInterface.OnClickListener listener) {
		this.positiveText = (String) context
				.getText(R.string.ok);
		this.positiveListener = listener;
	}

	/**
	 * Set the positive button text and its listener
	 * 
	 * @param positiveButtonText
	 * @param listener
	 */
	public final void setPositiveButton(String positiveButtonText,
			DialogInterface.OnClickListener listener) {
		this.positiveText = positiveButtonText;
		this.positiveListener = listener;
	}

	/**
	 * Set the Cancel button with the default text and its listener
	 * 
	 * @param listener
	 */
	public final void setNegativeButton(DialogInterface.OnClickListener listener) {
		this.negativeText = (String) context
				.getText(R.string.cancel);
		this.negativeListener = listener;
	}

	/**
	 * Set the title using the given resource id.
	 * 
	 * @param title
	 */
	@Override
	public final void setTitle(int title) {
		this.title = (String) context.getText(title);
	}

	/**
	 * Set the title display
	 * 
	 * @param text
	 */
	public final void setTitleText(String text) {
		this.title = text;
	}

	/**
	 * Set the Cancel button text and its listener
	 * 
	 * @param negativeButtonText
	 * @param listener
	 */
	public final void setNegativeButton(String negativeButtonText,
			DialogInterface.OnClickListener listener) {
		this.negativeText = negativeButtonText;
		this.negativeListener = listener;
	}

	/**
	 * Set a custom content view for the Dialog. If a message is set, the
	 * contentView is not added to the Dialog...
	 * 
	 * @param v
	 */
	@Override
	public final void setContentView(View v) {
		// Only stores the view. createContent shows it inside R.id.content, and only when no
		// message is set.
		this.contentView = v;
	}

	/**
	 * Creates the dialog with the custom View
	 */
	public final void createContent(int mesTextSize, int titleTextSize) {
		// Pass -1 for either size to keep the layout's size. Other values are taken in sp.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent. The LayoutParams given to setContentView at the end decide
		// its size.
		View layout = inflater.inflate(R.layout.dialog_show, null);

		// set the background dialog
		if (backgroundRes != -1) {
			layout.setBackgroundResource(backgroundRes);
		}

		if (iconRes != -1) {
			Drawable d = context.getResources().getDrawable(iconRes);
			((ImageView) layout.findViewById(R.id.icon)).setImageDrawable(d);
		} else {
			((ImageView) layout.findViewById(R.id.icon))
					.setVisibility(View.GONE);
		}

		// set the title
		TextView tv = ((TextView) layout.findViewById(R.id.title));
		// The top bar and both divider lines are hidden only when there is neither a title nor an
		// icon resource.
		if (this.title != null) {
			tv.setText(this.title);
			tv.setMaxLines(2);
			if (this.useDarkText)
				tv.setTextColor(Color.BLACK);
		} else if (this.iconRes == -1) {
			LinearLayout topbar = (LinearLayout) layout
					.findViewById(R.id.top_bar);
			topbar.setVisibility(View.GONE);
			layout.findViewById(R.id.topline).setVisibility(View.GONE);
			layout.findViewById(R.id.bottomline).setVisibility(View.GONE);
		}
		// A bitmap replaces the drawable and makes the icon visible even when iconRes is -1.
		if (iconBitmap != null) {
			ImageView iv = (ImageView) layout.findViewById(R.id.icon);
			iv.setVisibility(View.VISIBLE);
			iv.setImageBitmap(iconBitmap);
		}

		if (titleTextSize != -1) {
			tv.setTextSize(titleTextSize);
		}

		// set the confirm button
		if (positiveText != null) {
			((Button) layout.findViewById(R.id.positiveButton))
					.setText(positiveText);
			// Without a listener the button still shows, but clicks do nothing. No button closes
			// the dialog by itself.
			if (positiveListener != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setOnClickListener(new PositiveClickListener(this,
								this));
			}
		} else {
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}
		// set the cancel button
		if (negativeText != null) {
			((Button) layout.findViewById(R.id.negativeButton))
					.setText(negativeText);
			if (negativeListener != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new NegativeClickListener(this,
								this));
			}
		} else {
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}

		if (moreText != null) {
			((Button) layout.findViewById(R.id.moreButton)).setText(moreText);
			if (moreListener != null) {
				((Button) layout.findViewById(R.id.moreButton))
						.setOnClickListener(new MoreClickListener(this, this));
			}
		} else {
			layout.findViewById(R.id.moreButton).setVisibility(View.GONE);
		}

		// only the confirm button: give it side margins
		if (positiveText != null && negativeText == null && moreText == null) {
			// New params make the lone button fill the width. setMargins takes pixels, not dp.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(60, 0, 60, 0);
			layout.findViewById(R.id.positiveButton).setLayoutParams(
					layoutParams);

		}

		// With no button at all, the whole button row is hidden.
		if (positiveText == null && negativeText == null && moreText == null)
			layout.findViewById(R.id.btnid).setVisibility(View.GONE);

		// set the content message
		if (message != null) {
			TextView message_tv = (TextView) layout.findViewById(R.id.message);
			// Only text containing a closing font tag is parsed as HTML. Other markup shows
			// literally.
			if (message.contains("</font>")) {
				message_tv.setText(Html.fromHtml(message));
			} else {
				message_tv.setText(message);
			}
			if (useDarkText) {
				message_tv.setTextColor(Color.BLACK);
			} else {
				// Opaque ARGB colour, used when useDarkText is false.
				message_tv.setTextColor(0xff30e38c);
			}
			if (mesTextSize != -1) {
				message_tv.setTextSize(mesTextSize);
			}
		} else if (contentView != null) {
			LinearLayout content = (LinearLayout) layout
					.findViewById(R.id.content);
			// Clears the layout's default children so only the custom view remains.
			content.removeAllViews();

			if (downloadStyle) {
				layout.findViewById(R.id.content).setBackgroundResource(
						R.drawable.download_dialog_btn);
				layout.findViewById(R.id.topline).setVisibility(View.GONE);
				layout.findViewById(R.id.bottomline).setVisibility(View.GONE);
			}

			// The view must have no parent yet, or addView throws. Calling createContent twice
			// with the same view hits this.
			content.addView(contentView);
		}
		// The two-argument overload goes to Dialog, not to the one-argument override above, which
		// only stores a view.
		this.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

}
