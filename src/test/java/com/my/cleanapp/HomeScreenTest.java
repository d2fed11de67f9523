/*
 * Robolectric tests of the home screen XiyiActivity, driven through an ActivityController:
 * StandIn.server() runs before and after every test, openHome builds and starts the screen, and
 * the helpers find views, click them and read which activity a click started. The tests cover the
 * ads carousel and its failures, the threads left after leaving, which screens the buttons open by
 * login and network, the hotline dialog, the back key exit and the WeChat entry activity.
 */
package com.my.cleanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.util.CallDialog;
import com.my.util.MyDialog;
import com.my.xinyidaixi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	private ActivityController<XiyiActivity> controller;
	private XiyiActivity home;

	@Before
	public void startServer() {
		StandIn.server();
	}

	@After
	public void closeHome() {
		StandIn.server();
		// A test that destroyed the screen itself nulls controller, so it is not destroyed twice.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	private void openHome() {
		controller = Robolectric.buildActivity(XiyiActivity.class).setup();
		home = controller.get();
	}

	private void waitForAds() {
		// Both pagers get adapters only once the ads have arrived, so tests call this before
		// looking at them.
		ViewPager pictures = home.findViewById(R.id.img_news);
		ViewPager titles = home.findViewById(R.id.fonts_news);
		StandIn.waitFor(() -> pictures.getAdapter() != null && titles.getAdapter() != null);
	}

	private void click(int id) {
		home.findViewById(id).performClick();
	}

	private String nextStarted() {
		// Robolectric removes the intent it returns, so each call sees the next start; null means
		// the click started nothing.
		Intent intent = shadowOf(home).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void adsShowPicturesDotsAndTitlesAndAdvance() {
		openHome();
		waitForAds();
		ViewPager pictures = home.findViewById(R.id.img_news);
		assertEquals(4, pictures.getAdapter().getCount());
		ViewGroup dots = home.findViewById(R.id.viewGroup);
		// One dot per ad; the first page's dot is the focused one.
		assertEquals(4, dots.getChildCount());
		assertEquals(R.drawable.banner_dian_focus, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.banner_dian_blur, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

		List<String> titles = new ArrayList<String>();
		for (TextView title : home.textlist) {
			titles.add(title.getText().toString());
		}
		assertEquals(Arrays.asList("袋洗29元一袋，装多少洗多少", "冬装清洗季，羽绒服28元一件", "新用户领取优惠码", "洗前洗后，一看便知"),
				titles);

		// The server's pictures are 64 pixels wide; the placeholder icon is 48.
		StandIn.waitFor(() -> {
			for (ImageView picture : home.imageList) {
				if (!(picture.getDrawable() instanceof BitmapDrawable)
						|| ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() != 64) {
					return false;
				}
			}
			return true;
		});

		// Once the carousel has moved on, the focus dot follows the page and dot 0 is back to
		// blur.
		StandIn.waitFor(() -> pictures.getCurrentItem() > 0);
		int page = pictures.getCurrentItem();
		assertEquals(R.drawable.banner_dian_focus, shadowOf(dots.getChildAt(page).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.banner_dian_blur, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
	}

	@Test
	public void failedLoadShowsToast() throws Exception {
		// Set before openHome so the very first load fails; the picture pager then never gets an
		// adapter.
		StandIn.down();
		openHome();
		StandIn.waitFor(() -> "加载数据失败  请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(((ViewPager) home.findViewById(R.id.img_news)).getAdapter());
	}

	@Test
	public void titlesShowAndScrollWhenOnlyThePicturesFailToLoad() throws Exception {
		StandIn.failNext(1500);
		openHome();
		StandIn.waitFor(() -> "加载数据失败  请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
		ViewPager titles = home.findViewById(R.id.fonts_news);
		// Titles and pictures load apart: the titles still arrive and scroll after the picture
		// load failed.
		StandIn.waitFor(() -> titles.getAdapter() != null);
		assertEquals(4, titles.getAdapter().getCount());
		assertNull(((ViewPager) home.findViewById(R.id.img_news)).getAdapter());
		StandIn.waitFor(() -> titles.getCurrentItem() > 0);
	}

	@Test
	public void leavingTheHomeScreenEndsTheCarousel() throws Exception {
		openHome();
		waitForAds();
		// Destroyed while the carousel runs, then a wait before every live thread's stack is
		// inspected.
		controller.pause().stop().destroy();
		controller = null;
		Thread.sleep(3500);
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				// Fails if any thread still runs code of a class named XiyiActivity$Load…$1, the
				// first anonymous class inside a Load nested class of XiyiActivity; the frame text
				// is the failure message.
				assertFalse(frame.toString(), frame.getClassName().matches(".*XiyiActivity\\$Load\\w+\\$1"));
			}
		}
	}

	@Test
	public void tappingAnAdOpensItsPage() {
		openHome();
		waitForAds();
		home.imageList.get(0).performClick();
		CouponItemActivity page = StandIn.open(home, CouponItemActivity.class);
		WebView web = page.findViewById(R.id.couponweb);
		assertEquals("http://laundry.example/CleanServer/shop/adv2.html", shadowOf(web).getLastLoadedUrl());

		// Built without a url extra, so its web view loads nothing.
		CouponItemActivity noPage = Robolectric.buildActivity(CouponItemActivity.class).setup().get();
		assertNull(shadowOf((WebView) noPage.findViewById(R.id.couponweb)).getLastLoadedUrl());
	}

	@Test
	public void getCouponNeedsLoginAndNetwork() {
		openHome();
		click(R.id.getcoupon);
		assertEquals(RegistActivity.class.getName(), nextStarted());
		assertEquals("您还没登录，请登录", ShadowToast.getTextOfLatestToast());

		StandIn.login(StandIn.PHONE);
		// Pausing and resuming sends the screen through onResume with the saved login in place
		// before the next click.
		controller.pause().resume();
		click(R.id.getcoupon);
		CouponItemActivity page = StandIn.open(home, CouponItemActivity.class);
		assertEquals("http://laundry.example/CleanServer/coupon.aspx?phonenum=" + StandIn.PHONE,
				shadowOf((WebView) page.findViewById(R.id.couponweb)).getLastLoadedUrl());

		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the click opens nothing and only toasts.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(R.id.getcoupon);
		assertNull(nextStarted());
		assertEquals("亲，网络不给力呀!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serviceButtonsOpenTheirScreensOnceLoggedIn() {
		int[] buttons = { R.id.daixi1, R.id.xiaodaixi, R.id.jianxi, R.id.shechi1, R.id.shoeslin };
		openHome();
		for (int button : buttons) {
			click(button);
			assertEquals(RegistActivity.class.getName(), nextStarted());
		}

		StandIn.login(StandIn.PHONE);
		controller.pause().resume();
		// screens[i] is where buttons[i] leads; the first two buttons share SmallCountActivity.
		Class<?>[] screens = { SmallCountActivity.class, SmallCountActivity.class, JianxiActivity1.class,
				dajianActivity1.class, XixieActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			assertEquals(screens[i].getName(), nextStarted());
		}
	}

	@Test
	public void hotlineCallsAfterTheDialog() {
		openHome();
		click(R.id.call);
		CallDialog dialog = (CallDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("拨打服务热线:0400-55501234",
				((TextView) dialog.findViewById(R.id.my_dialog_message)).getText().toString());
		// Confirming starts an ACTION_CALL with the digits only, the dash gone, and closes the
		// dialog.
		dialog.findViewById(R.id.my_dialog_btn_ok).performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:040055501234", call.getDataString());
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void backAsksThenClosesEveryRegisteredScreen() {
		openHome();
		// Built only to check that the exit reaches a second screen besides the home one.
		Activity other = Robolectric.buildActivity(dajianActivity1.class).setup().get();
		// The back key is consumed and only asks; the home screen keeps running until the dialog
		// is confirmed.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否要退出？", ((TextView) dialog.findViewById(R.id.my_dialog_message)).getText().toString());
		assertTrue(!home.isFinishing());
		dialog.findViewById(R.id.my_dialog_btn_ok).performClick();
		assertTrue(home.isFinishing());
		assertTrue(other.isFinishing());
	}

	@Test
	public void weChatEntryStarts() {
		Intent entry = new Intent().setClassName(RuntimeEnvironment.getApplication(),
				"com.my.xinxidaixi.wxapi.WXEntryActivity");
		// The manifest must resolve the entry by its class name, and the activity must start
		// without finishing itself.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(entry, 0));
		ActivityController<com.my.xinxidaixi.wxapi.WXEntryActivity> wx = Robolectric
				.buildActivity(com.my.xinxidaixi.wxapi.WXEntryActivity.class, entry).setup();
		assertTrue(!wx.get().isFinishing());
	}
}
