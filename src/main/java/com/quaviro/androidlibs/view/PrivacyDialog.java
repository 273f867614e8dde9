/*
 * Builds a dialog from the privacy_dialog layout using the same pattern as the alert builder. Each
 * Builder constructor creates one dialog and each setter edits its inflated views at once, so
 * create() only returns that instance. Message text gets LinkMovementMethod so links in it can be
 * tapped. The cancel button is not hidden at construction; both buttons keep the layout's
 * visibility until a button setter runs.
 */
package com.quaviro.androidlibs.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quaviro.androidlibs.ResUtil;

public class PrivacyDialog extends DialogBase {

	/**
	 * Touches outside the dialog do not close it.
	 */
	private PrivacyDialog(Context context, String style, String layout) {
		super(context, style, layout);
		setCanceledOnTouchOutside(false);
	}

	public static class Builder {
		private PrivacyDialog alertDialog;
		Context context;

		public Builder(Context context) {
			this.context = context;
			alertDialog = new PrivacyDialog(context, "Bingo.Dialog", "privacy_dialog");
		}

		public Builder(Context context, String style) {
			this.context = context;
			alertDialog = new PrivacyDialog(context, style, "privacy_dialog");
		}

		public PrivacyDialog create() {
			return alertDialog;
		}

		public Builder setCancelable(boolean cancelable) {
			return this;
		}

		public Builder setMessage(@StringRes int resourceId) {
			TextView message = (TextView) alertDialog._view.findViewById(ResUtil.getId(context, "alertContent"));
			// The movement method lets any ClickableSpans in the message respond to taps.
			message.setMovementMethod(LinkMovementMethod.getInstance());
			message.setText(resourceId);
			return this;
		}

		public Builder setMessage(CharSequence message) {
			TextView msg = (TextView) alertDialog._view.findViewById(ResUtil.getId(context, "alertContent"));
			msg.setMovementMethod(LinkMovementMethod.getInstance());
			msg.setText(message);
			return this;
		}

		public Builder setNegativeButton(CharSequence message,
										 final DialogInterface.OnClickListener listener) {
			Button btn_cancel = (Button) alertDialog._view.findViewById(ResUtil.getId(context, "btn_cancel"));
			// Empty text hides the button. Non-empty text shows it and sets a handler that
			// dismisses first and then reports BUTTON_NEGATIVE with a null DialogInterface.
			if(message.length() == 0) {
				btn_cancel.setVisibility(View.GONE);
			} else {
				btn_cancel.setVisibility(View.VISIBLE);
				btn_cancel.setText(message);
				btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						alertDialog.dismiss();
						listener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
					}
				});
			}

			return this;
		}

		public Builder setPositiveButton(final CharSequence message, final DialogInterface.OnClickListener listener) {
			Button btn_goto = (Button) alertDialog._view.findViewById(ResUtil.getId(context, "btn_goto"));
			// Follows the same rules for the positive button, but reports BUTTON_POSITIVE.
			if(message.length() == 0) {
				btn_goto.setVisibility(View.GONE);
			} else {
				btn_goto.setVisibility(View.VISIBLE);
				btn_goto.setText(message);
				btn_goto.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						alertDialog.dismiss();
						listener.onClick(null, DialogInterface.BUTTON_POSITIVE);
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
			// Views are appended to alertContentLayout, so repeated calls stack them.
			LinearLayout contentLayout = (LinearLayout) alertDialog._view.findViewById(ResUtil.getId(context, "alertContentLayout"));
			contentLayout.addView(view);
			return this;
		}

	}

}
