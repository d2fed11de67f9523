/*
 * Prints what the home screen shows after startup. The launcher activity is found by resolving the
 * MAIN/LAUNCHER intent, not named directly. The main looper is idled until both ad pagers have
 * adapters. Only then are the picture count, dot count, ad titles and button labels printed. The
 * launcher is cast to XiyiActivity to read its title views.
 */
package com.my.cleanapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.xinyidaixi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (README): the stand-in server, then the manifest's launcher activity run
 * until the ads arrive, and what the home screen shows printed. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowHome {

	@Test
	public void show() throws Exception {
		StandIn.server();
		System.out.println("stand-in server at 127.0.0.1:" + System.getProperty("http.proxyPort"));
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0).activityInfo;
		Activity home = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
				.setup().get();
		ViewPager pictures = home.findViewById(R.id.img_news);
		ViewPager titles = home.findViewById(R.id.fonts_news);
		StandIn.waitFor(() -> pictures.getAdapter() != null && titles.getAdapter() != null);

		System.out.println("home screen: " + info.name);
		System.out.println("ads: " + pictures.getAdapter().getCount() + " pictures, "
				+ ((ViewGroup) home.findViewById(R.id.viewGroup)).getChildCount() + " dots");
		for (TextView title : ((XiyiActivity) home).textlist) {
			System.out.println("  ad title: " + title.getText());
		}
		for (int id : new int[] { R.id.daixi1, R.id.xiaodaixi, R.id.getcoupon, R.id.jianxi, R.id.shechi1,
				R.id.shoeslin, R.id.call, R.id.fuwufanwei }) {
			System.out.println("  button: " + label(home.findViewById(id)));
		}
	}

	/**
	 * Descends through first children until it reaches a TextView; a chain ending in any other
	 * kind of view throws ClassCastException.
	 */
	private static CharSequence label(View view) {
		return view instanceof TextView ? ((TextView) view).getText() : label(((ViewGroup) view).getChildAt(0));
	}
}
