/*
 * A buttonless message dialog on MyDialog's layout, built through Builder, which sets only the
 * message.
 */
package com.my.util;

import android.content.Context;

import com.my.xinyidaixi.R;

/**
 * A message without buttons, such as what an item includes; a touch outside closes it.
 */
public class CustomDialog2 extends MyDialog {

	public CustomDialog2(Context context) {
		super(context, R.style.my_dialog_style);
		hideButton();
		// With no buttons, a touch outside or the back key is how it closes.
		setCanceledOnTouchOutside(true);
	}

	public static class Builder {
		private final Context context;
		private String message;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public CustomDialog2 create() {
			CustomDialog2 dialog = new CustomDialog2(context);
			dialog.setMessage(message);
			return dialog;
		}
	}
}
