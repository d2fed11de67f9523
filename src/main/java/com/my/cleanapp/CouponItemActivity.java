/*
 * Opens a web page inside the app; the home screen's ad and coupon taps lead here, and the url
 * extra decides what couponweb loads.
 */
package com.my.cleanapp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.my.util.ExitApplication;
import com.my.xinyidaixi.R;

/**
 * Shows the web page at the "url" extra; without one nothing is loaded.
 */
public class CouponItemActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couponitem);
		// Registered so that leaving from the home screen closes this screen too.
		ExitApplication.getInstance().AddActivity(this);
		WebView couponweb = (WebView) findViewById(R.id.couponweb);
		// Links open in this view rather than in a browser.
		couponweb.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			couponweb.loadUrl(url);
		}
	}
}
