/*
 * Reads the phone number on the main thread, posts it on a background thread, and back on the main
 * thread either saves it and closes or shows a failure and stays.
 */
package com.my.cleanapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.dlnu.app.util.LoadDataUtil;
import com.my.constants.MyConstants;
import com.my.util.ExitApplication;
import com.my.xinyidaixi.R;

import java.util.Collections;

/**
 * Login by phone number: the number is sent to the server and, once it is accepted, stored in
 * "userPhoneNumber" under "phoneNumber", which the other screens read.
 */
public class RegistActivity extends Activity {
	private EditText registphone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		ExitApplication.getInstance().AddActivity(this);
		registphone = (EditText) findViewById(R.id.registphone);
		findViewById(R.id.registbtn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String phone = registphone.getText().toString().trim();
				// Only blank input is refused here; any other text is sent as it is.
				if (phone.equals("")) {
					Toast.makeText(RegistActivity.this, "请输入手机号码", Toast.LENGTH_LONG).show();
					return;
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The form holds the single field phone.
						final boolean loggedIn = LoadDataUtil.post(MyConstants.post_User_URL_post,
								Collections.singletonMap("phone", phone));
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (loggedIn) {
									// Saved only after the server accepted it, so the other
									// screens never see a rejected number; commit writes
									// synchronously before the screen closes.
									getSharedPreferences("userPhoneNumber", MODE_PRIVATE).edit()
											.putString("phoneNumber", phone).commit();
									Toast.makeText(RegistActivity.this, "登录成功", Toast.LENGTH_LONG).show();
									finish();
								} else {
									// The screen stays open so the number can be sent again.
									Toast.makeText(RegistActivity.this, "登录失败  请检查网络连接", Toast.LENGTH_LONG).show();
								}
							}
						});
					}
				}).start();
			}
		});
	}
}
