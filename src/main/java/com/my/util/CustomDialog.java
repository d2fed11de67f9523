/*
 * A one-button notice on MyDialog's layout, made through Builder: the setters only store values,
 * and create applies them to a new dialog.
 */
package com.my.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.my.xinyidaixi.R;

/**
 * A notice with a title, a message and one button, on the layout of MyDialog.
 */
public class CustomDialog extends MyDialog {

	public CustomDialog(Context context) {
		super(context, R.style.my_dialog_style);
		// Only the positive button is shown.
		hideNegativeButton();
	}

	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.setPositiveButtonText(positiveButtonText);
			// The wrapper hands the listener this dialog and BUTTON_POSITIVE, as a DialogInterface
			// listener expects.
			dialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The builder's field is read at click time, so a later setPositiveButton on
					// the same builder changes what an earlier dialog calls.
					positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			return dialog;
		}
	}
}
