/*
 * Builds a general-purpose dialog from the my_dialog layout. The views are inflated up front so
 * the title, the message, the positive button text and extra views can be set before open().
 * setContentView is deferred to onCreate. Both buttons dismiss by default, and touches outside
 * never cancel it.
 */
package com.my.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.my.xinyidaixi.R;

public class MyDialog extends Dialog {
	private Context context;
	private Button positiveButton;
	private Button negativeButton;
	private TextView messageText;
	private TextView titleText;

	private View root;
	private View buttonGroup;
	private ViewGroup viewGroup;
	private View view;
	private View.OnClickListener positiveButtonClickListener;
	

	public MyDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// Inflating with a null parent in the constructor means every setter works before show()
		// has created the dialog.
		this.root = View.inflate(context, R.layout.my_dialog, null);
		this.buttonGroup = root.findViewById(R.id.my_dialog_buttonGroup);
		this.viewGroup = (ViewGroup)root.findViewById(R.id.my_dialog_viewGroup);
		this.titleText = (TextView) (root.findViewById(R.id.my_dialog_title));
		this.messageText = (TextView) (root.findViewById(R.id.my_dialog_message));
		this.positiveButton = (Button) (root.findViewById(R.id.my_dialog_btn_ok));
		this.negativeButton = (Button) (root.findViewById(R.id.my_dialog_btn_cancel));
		
		this.positiveButtonClickListener = new DefaultOnClickListener();
		// With this off, only a button press or the back key closes the dialog.
		this.setCanceledOnTouchOutside(false);
		
		positiveButton.setOnClickListener(positiveButtonClickListener);
		
		// The negative button keeps its own dismissing listener, and nothing in this class
		// replaces it.
		negativeButton.setOnClickListener(new DefaultOnClickListener());
	}
	
	class DefaultOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			close();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs on the first show() and installs the root that the setters have already
		// filled.
		this.setContentView(root);
	}

	/**
	 * A String argument picks this overload and fills the layout's title view. A CharSequence
	 * argument still goes to Dialog.setTitle.
	 */
	public void setTitle(String title){
		titleText.setText(title);
	}
	
	public void setMessage(String message){
		messageText.setText(message);
	}

	/**
	 * The button label can change, but the action stays close() until setPositiveButtonListener
	 * replaces it.
	 */
	public void setPositiveButtonText(String text){
		positiveButton.setText(text);
	}
	
	/**
	 * Each call makes the group visible and appends one more child, so calling it twice shows both
	 * views.
	 */
	public void addView(View view){
		viewGroup.setVisibility(View.VISIBLE);
		viewGroup.addView(view);
	}
	
	public void hideMessage(){
		messageText.setVisibility(View.GONE);
	}
	
	public void hideButton(){
		buttonGroup.setVisibility(View.GONE);
	}
	
	public void hideNegativeButton(){
		negativeButton.setVisibility(View.GONE);
	}
	
	public void showNegativeButton(){
		negativeButton.setVisibility(View.VISIBLE);
	}
	
	public void showMessage(){
		messageText.setVisibility(View.VISIBLE);
	}
	
	public void showButton(){
		buttonGroup.setVisibility(View.VISIBLE);
	}
	
	public void open(){
		this.show();
	}
	
	public void close(){
		this.dismiss();
	}

	/**
	 * 设置默认按钮的点击事件
	 * 默认为关闭Dialog窗口
	 * @param listener
	 */
	public void setPositiveButtonListener(View.OnClickListener  listener){
		// Replacing the listener drops the automatic dismiss, so the new listener has to call
		// close() if the dialog should go away.
		this.positiveButtonClickListener = listener;
		positiveButton.setOnClickListener(positiveButtonClickListener);
	}
}
