/*
 * Provides a builder-style alert dialog on top of DialogBase. Each Builder constructor creates one
 * dialog from the alert_dialog layout, and every setter looks up a view in that already-inflated
 * layout by resource name and changes it at once. Because setters change the dialog directly,
 * create() only returns the same instance, and a setter called after create() still affects it. A
 * button press dismisses the dialog first and then reports BUTTON_NEGATIVE or BUTTON_POSITIVE to
 * the caller's listener, passing null as the DialogInterface.
 */
package com.quaviro.androidlibs.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quaviro.androidlibs.ResUtil;

public class BingoAlertDialog extends DialogBase {

	/**
	 * Private so that instances come only from Builder. Touches outside the dialog do not close
	 * it, while back-press cancelling is left at the Dialog default.
	 */
	private BingoAlertDialog(Context context, String style, String layout) {
		super(context, style, layout);
		setCanceledOnTouchOutside(false);
	}

	public static class Builder {
		private BingoAlertDialog alertDialog;
		Context context;

		public Builder(Context context) {
			this.context = context;
			alertDialog = new BingoAlertDialog(context, "Bingo.Dialog", "alert_dialog");
			// The cancel button starts hidden, so a dialog given only setPositiveButton shows a
			// single button. Calling setNegativeButton with non-empty text makes it visible again.
			Button btn_cancel = (Button) alertDialog._view.findViewById(ResUtil.getId(context, "btn_cancel"));
			btn_cancel.setVisibility(View.GONE);
		}

		public Builder(Context context, String style) {
			this.context = context;
			alertDialog = new BingoAlertDialog(context, style, "alert_dialog");
			Button btn_cancel = (Button) alertDialog._view.findViewById(ResUtil.getId(context, "btn_cancel"));
			btn_cancel.setVisibility(View.GONE);
		}

		public BingoAlertDialog create() {
			return alertDialog;
		}

		public Builder setCancelable(boolean cancelable) {
			return this;
		}

		public Builder setMessage(@StringRes int resourceId) {
			TextView message = (TextView) alertDialog._view.findViewById(ResUtil.getId(context, "alertContent"));
			message.setText(resourceId);
			return this;
		}

		public Builder setMessage(CharSequence message) {
			TextView msg = (TextView) alertDialog._view.findViewById(ResUtil.getId(context, "alertContent"));
			msg.setText(message);
			return this;
		}

		public Builder setNegativeButton(CharSequence message, final DialogInterface.OnClickListener listener) {
			Button btn_cancel = (Button) alertDialog._view.findViewById(ResUtil.getId(context, "btn_cancel"));
			// message must not be null, since length() is called on it. Empty text hides the
			// button, and each call replaces any earlier click listener.
			if (message.length() == 0) {
				btn_cancel.setVisibility(View.GONE);
			} else {
				btn_cancel.setVisibility(View.VISIBLE);
				btn_cancel.setText(message);
				btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Dismissing before the callback means the listener runs while the dialog
						// is already closing. A null listener just closes the dialog.
						alertDialog.dismiss();
						if (listener != null) {
							listener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
						}
					}
				});
			}

			return this;
		}

		public Builder setPositiveButton(final CharSequence message, final DialogInterface.OnClickListener listener) {
			Button btn_goto = (Button) alertDialog._view.findViewById(ResUtil.getId(context, "btn_goto"));
			// Follows the same rules as the negative button, but reports BUTTON_POSITIVE.
			if (message.length() == 0) {
				btn_goto.setVisibility(View.GONE);
			} else {
				btn_goto.setVisibility(View.VISIBLE);
				btn_goto.setText(message);
				btn_goto.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						alertDialog.dismiss();
						if (listener != null) {
							listener.onClick(null, DialogInterface.BUTTON_POSITIVE);
						}
					}
				});
			}

			return this;
		}

		public Builder setTitle(@StringRes int resourceId) {
			TextView title = (TextView) alertDialog._view.findViewById(ResUtil.getId(context, "alertTitle"));
			title.setText(resourceId);
			return this;
		}

		public Builder setTitle(CharSequence title) {
			TextView titleView = (TextView) alertDialog._view.findViewById(ResUtil.getId(context, "alertTitle"));
			titleView.setText(title);
			return this;
		}

		public Builder setView(View view) {
			// Views are appended, so two calls to setView stack both views inside
			// alertContentLayout.
			LinearLayout contentLayout = (LinearLayout) alertDialog._view.findViewById(ResUtil.getId(context, "alertContentLayout"));
			contentLayout.addView(view);
			return this;
		}

	}

}
