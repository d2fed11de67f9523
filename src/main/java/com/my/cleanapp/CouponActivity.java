/*
 * Loads the user's coupons on a background thread, then shows their names on the main thread and
 * returns the tapped one to the caller as a result. The rows and the coupons list share positions,
 * which is how a tap finds its coupon.
 */
package com.my.cleanapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dlnu.app.util.LoadDataUtil;
import com.google.gson.reflect.TypeToken;
import com.my.constants.MyConstants;
import com.my.util.ExitApplication;
import com.my.xinyidaixi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the coupons of the "phoneNum" extra; the one tapped goes back to the order screen as
 * couponname, coupontype, Coupon_id and coupon_memo.
 */
public class CouponActivity extends Activity {
	private ListView couponlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon);
		ExitApplication.getInstance().AddActivity(this);
		couponlist = (ListView) findViewById(R.id.couponlist);
		final String phoneNum = getIntent().getStringExtra("phoneNum");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Each coupon is a plain string map keyed by the server's field names.
				final List<Map<String, String>> coupons = LoadDataUtil.getList(
						MyConstants.coupon_List_URL + phoneNum,
						new TypeToken<List<Map<String, String>>>() {
						}.getType());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showCoupons(coupons);
					}
				});
			}
		}).start();
	}

	private void showCoupons(final List<Map<String, String>> coupons) {
		// Null means the request or the parse failed.
		if (coupons == null) {
			Toast.makeText(this, "加载数据失败  请检查网络连接", Toast.LENGTH_LONG).show();
			return;
		}
		if (coupons.isEmpty()) {
			Toast.makeText(this, "您还没有优惠劵", Toast.LENGTH_LONG).show();
			return;
		}
		// Built in the same order as coupons, so a row's position is its coupon's index.
		List<String> names = new ArrayList<String>();
		for (Map<String, String> coupon : coupons) {
			names.add(coupon.get("couponname"));
		}
		couponlist.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		couponlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, String> coupon = coupons.get(position);
				Intent data = new Intent();
				// A key absent from the coupon map gives a null extra.
				for (String key : new String[] { "couponname", "coupontype", "Coupon_id", "coupon_memo" }) {
					data.putExtra(key, coupon.get(key));
				}
				// Set before finish so the caller receives RESULT_OK with these extras.
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
