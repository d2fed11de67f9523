/*
 * Builds an order form from the extras and the saved phone, shows it with prices, and posts it
 * once a time is chosen. choosetimes opens the time popup; submit adds ordertime and starts
 * PostOrder on a new thread, which posts the whole map and reports back on the main thread.
 */
package com.my.cleanapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.dlnu.app.util.LoadDataUtil;
import com.my.constants.MyConstants;
import com.my.util.ExitApplication;
import com.my.xinyidaixi.R;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the order that an order screen sends, lets the user pick a day and a slot, and posts the
 * order with the logged-in phone.
 */
public class AppointActivity extends Activity {
	private TextView choosetimes;
	/**
	 * A LinkedHashMap, so the form fields are posted in the order they are put here; null values,
	 * such as a missing Coupon_id extra, are dropped by post.
	 */
	private final Map<String, String> order = new LinkedHashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint);
		ExitApplication.getInstance().AddActivity(this);

		Intent intent = getIntent();
		float allprices = intent.getFloatExtra("allprices", 0);
		float allpriceBef = intent.getFloatExtra("allpriceBef", 0);
		// Empty when nobody has logged in through RegistActivity.
		order.put("phone", getSharedPreferences("userPhoneNumber", MODE_PRIVATE).getString("phoneNumber", ""));
		order.put("flag", intent.getStringExtra("flag"));
		order.put("clothesinbag", intent.getStringExtra("clothesinbag"));
		order.put("memo", intent.getStringExtra("memo"));
		order.put("allpriceBef", String.valueOf(allpriceBef));
		order.put("allprices", String.valueOf(allprices));
		order.put("Coupon_id", intent.getStringExtra("Coupon_id"));

		// At most two decimals and no trailing zeros: 29.0 shows as 29, 28.5 as 28.5.
		DecimalFormat price = new DecimalFormat("0.##");
		((TextView) findViewById(R.id.appointflag)).setText(order.get("flag"));
		((TextView) findViewById(R.id.appointclothes)).setText(order.get("clothesinbag"));
		((TextView) findViewById(R.id.appointmemo)).setText(order.get("memo"));
		((TextView) findViewById(R.id.appointpricebef)).setText("原价：" + price.format(allpriceBef) + "元");
		((TextView) findViewById(R.id.appointprice)).setText("应付：" + price.format(allprices) + "元");

		choosetimes = (TextView) findViewById(R.id.choosetimes);
		choosetimes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new SelectPicPopupWindow(AppointActivity.this).showAtLocation(v,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		findViewById(R.id.appointsubmit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picked time is read back from the text of choosetimes; blank means none was
				// picked.
				String time = choosetimes.getText().toString().trim();
				if (time.equals("")) {
					Toast.makeText(AppointActivity.this, "请选择预约时间", Toast.LENGTH_LONG).show();
					return;
				}
				// Put before the thread starts, so the thread sees it.
				order.put("ordertime", time);
				new Thread(new PostOrder()).start();
			}
		});
	}

	class PostOrder implements Runnable {
		@Override
		public void run() {
			final boolean done = LoadDataUtil.post(MyConstants.post_Order_URL_post, order);
			// Toasts and finish must run on the main thread; the post itself must not, as it does
			// network I/O.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (done) {
						Toast.makeText(AppointActivity.this, "预约成功", Toast.LENGTH_LONG).show();
						// Closed only on success, so after a failure the user can submit again.
						finish();
					} else {
						Toast.makeText(AppointActivity.this, "预约失败  请检查网络连接", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}
}
