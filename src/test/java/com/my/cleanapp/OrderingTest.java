/*
 * Follows each order screen from its counters to the AppointActivity intent it starts. It checks
 * the running totals, the 10 of freight added under 10, which coupons each screen accepts and from
 * what total, and how a picked coupon is dropped again. Coupons are picked through CouponActivity
 * via StandIn.pickCoupon. The appointment test posts to StandIn's server and reads the stored
 * order back. fromHome and screen() both log in first; only fromHome keeps a home controller for
 * the teardown to destroy.
 */
package com.my.cleanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my.xinyidaixi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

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
public class OrderingTest {
	private ActivityController<XiyiActivity> controller;

	@Before
	public void startServer() {
		StandIn.server();
	}

	@After
	public void closeHome() {
		// Restores the proxy after tests that call StandIn.down(); controller stays null when a
		// test built its screens only through screen().
		StandIn.server();
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** The order screen behind a home screen button, logged in. */
	private <T extends Activity> T fromHome(int button, Class<T> screen) {
		// Logging in before the home screen is set up makes the button open the order screen
		// instead of RegistActivity.
		StandIn.login(StandIn.PHONE);
		controller = Robolectric.buildActivity(XiyiActivity.class).setup();
		controller.get().findViewById(button).performClick();
		return StandIn.open(controller.get(), screen);
	}

	private static <T extends Activity> T screen(Class<T> type) {
		StandIn.login(StandIn.PHONE);
		return Robolectric.buildActivity(type).setup().get();
	}

	private static void click(Activity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_message)).getText().toString();
	}

	/**
	 * Consumes the next started intent, so a second call checks the one after it.
	 */
	private static Intent appointment(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(AppointActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void smallBagCountsPricesAndOrdersWithoutCoupons() {
		SmallCountActivity bag = fromHome(R.id.xiaodaixi, SmallCountActivity.class);
		assertEquals("医疗用品，窗帘等大件，皮具，反毛皮制品，内衣，袜子等不可袋装", dialogMessage());
		// The count starts at 1, so two presses give 3 bags at 29 each, which is 87; one press
		// down gives 2 bags and 58.
		click(bag, R.id.addbtsmall, 2);
		assertEquals("3", text(bag, R.id.edtsmall));
		assertEquals("87", text(bag, R.id.allbagpricessmall));
		click(bag, R.id.subbtsmall, 1);
		assertEquals("58", text(bag, R.id.allbagpricessmall));
		// The garment and shoe counters only feed the memo: the total stays 58, and the memo lists
		// each count before the typed note, after a semicolon.
		click(bag, R.id.changtixueaddbtsmall, 1);
		click(bag, R.id.xieaddbtsmall, 2);
		click(bag, R.id.xiesubbtsmall, 1);
		((EditText) bag.findViewById(R.id.bagmemosmall)).setText("轻洗");

		// The bag screen answers the coupon button with a dialog and starts nothing, so no
		// Coupon_id reaches the order.
		click(bag, R.id.couponnextsmall, 1);
		assertEquals("您好，小袋洗无法使用优惠卷。", dialogMessage());
		assertNull(shadowOf(bag).getNextStartedActivity());

		click(bag, R.id.bagnextsmall, 1);
		Intent order = appointment(bag);
		assertEquals(58f, order.getFloatExtra("allprices", 0), 0);
		assertEquals(58f, order.getFloatExtra("allpriceBef", 0), 0);
		assertEquals("袋洗", order.getStringExtra("flag"));
		assertEquals("上衣 X1,下装 X0,鞋 X1;轻洗", order.getStringExtra("memo"));
		assertEquals("袋子X2", order.getStringExtra("clothesinbag"));
		assertNull(order.getStringExtra("Coupon_id"));
	}

	@Test
	public void pieceWashAddsSurchargeAndTakesOnlyAllowedCoupons() {
		JianxiActivity1 piece = fromHome(R.id.jianxi, JianxiActivity1.class);
		assertEquals("如果订单金额未满10元，将增加十元运费", dialogMessage());
		// One item at 8 is under 10, so the payable total adds 10 of freight, making 18. A second
		// item at 18 lifts the sum to 26 and the freight goes.
		click(piece, R.id.xieaddbt1, 1);
		assertEquals("8", text(piece, R.id.alljianxiprices1));
		assertEquals("18", text(piece, R.id.alljianxiprices4));
		click(piece, R.id.xieaddbt2, 1);
		assertEquals("26", text(piece, R.id.alljianxiprices4));

		click(piece, R.id.jianxiCoupon, 1);
		// At 26 this coupon is refused by its threshold of 50, and the after-coupon row stays
		// hidden.
		StandIn.pickCoupon(piece, "全场八折券");
		assertEquals("订单不满50不能使用优惠劵", dialogMessage());
		assertFalse(shown(piece, R.id.jianxipricesaftercountLin));

		click(piece, R.id.jianxiCoupon, 1);
		// The 5-off coupon is accepted: 26 - 5 = 21 is shown, and the plain-total row is hidden.
		StandIn.pickCoupon(piece, "随机立减5元");
		assertEquals("21", text(piece, R.id.jianxipricesaftercount));
		assertTrue(shown(piece, R.id.jianxipricesaftercountLin));
		assertFalse(shown(piece, R.id.gongjibeforecoupon));
		// The discount follows the count. Adding a 28 item gives 54 and 49; adding a 40 item gives
		// 94 and 89. The intent carries 89 as allprices and 94 as allpriceBef.
		click(piece, R.id.xieaddbt3, 1);
		assertEquals("54", text(piece, R.id.alljianxiprices4));
		assertEquals("49", text(piece, R.id.jianxipricesaftercount));
		click(piece, R.id.xieaddbt11, 1);
		assertEquals("89", text(piece, R.id.jianxipricesaftercount));

		((EditText) piece.findViewById(R.id.jianximemo)).setText("加急");
		click(piece, R.id.jianxinext, 1);
		Intent order = appointment(piece);
		assertEquals(89f, order.getFloatExtra("allprices", 0), 0);
		assertEquals(94f, order.getFloatExtra("allpriceBef", 0), 0);
		assertEquals("件洗", order.getStringExtra("flag"));
		assertEquals("加急", order.getStringExtra("memo"));
		assertEquals("夏装 X1,春秋装 X1,冬装 X1,轻薄 X1,中厚 X0,大件 X0;", order.getStringExtra("clothesinbag"));
		assertEquals("103", order.getStringExtra("Coupon_id"));
	}

	@Test
	public void shoesTakeShoeCouponsOnly() {
		XixieActivity shoes = fromHome(R.id.shoeslin, XixieActivity.class);
		// Shoe pairs follow the same freight rule: one pair at 8 shows 18. A second pair at 18
		// gives a line total of 18 and an order total of 26.
		click(shoes, R.id.xieaddbtxx11, 1);
		assertEquals("18", text(shoes, R.id.alldajianpricesxx44));
		click(shoes, R.id.xieaddbtxx22, 1);
		assertEquals("18", text(shoes, R.id.alldajianpricesxx22));
		assertEquals("26", text(shoes, R.id.alldajianpricesxx44));

		// Both dajianCouponxx3 and couponnextxx3 open the coupon list; this first coupon is
		// refused for shoes, and nothing is discounted.
		click(shoes, R.id.dajianCouponxx3, 1);
		StandIn.pickCoupon(shoes, "袋洗立减10元");
		assertEquals("此优惠卷不能用于洗鞋哟， ^_^", dialogMessage());
		assertFalse(shown(shoes, R.id.dajianpricesaftercountLinxx11));

		click(shoes, R.id.couponnextxx3, 1);
		// The 8-off shoe coupon brings 26 down to 18, and the intent carries 18, 26 and the
		// coupon's id.
		StandIn.pickCoupon(shoes, "洗鞋立减8元");
		assertEquals("18", text(shoes, R.id.dajianpricesaftercountxx11));
		assertTrue(shown(shoes, R.id.dajianpricesaftercountLinxx11));

		click(shoes, R.id.dajiannextxx11, 1);
		Intent order = appointment(shoes);
		assertEquals(18f, order.getFloatExtra("allprices", 0), 0);
		assertEquals(26f, order.getFloatExtra("allpriceBef", 0), 0);
		assertEquals("104", order.getStringExtra("Coupon_id"));
	}

	@Test
	public void largeItemsNeedFiftyForCouponsAndRepriceWithThem() {
		dajianActivity1 large = fromHome(R.id.shechi1, dajianActivity1.class);
		// One large item costs 40, below 50, so the coupon button shows a dialog and starts no
		// list.
		click(large, R.id.xieaddbt11, 1);
		assertEquals("40", text(large, R.id.alldajianprices44));
		click(large, R.id.dajianCoupon3, 1);
		assertEquals("订单不满50不能使用优惠劵", dialogMessage());
		assertNull(shadowOf(large).getNextStartedActivity());

		// Adding an 80 item makes 120. The bag-only coupon is refused, and the next coupon gives
		// 120 x 0.8 = 96.
		click(large, R.id.xieaddbt22, 1);
		assertEquals("120", text(large, R.id.alldajianprices44));
		click(large, R.id.couponnext3, 1);
		StandIn.pickCoupon(large, "袋洗立减10元");
		assertEquals("仅袋洗可用", dialogMessage());
		click(large, R.id.couponnext3, 1);
		StandIn.pickCoupon(large, "全场八折券");
		assertEquals("96", text(large, R.id.dajianpricesaftercount11));
		// A 150 item makes 270, and the coupon is applied again to the new total: 270 x 0.8 = 216.
		click(large, R.id.xieaddbt33, 1);
		assertEquals("150", text(large, R.id.alldajianprices33));
		assertEquals("270", text(large, R.id.alldajianprices44));
		assertEquals("216", text(large, R.id.dajianpricesaftercount11));

		click(large, R.id.dajiannext11, 1);
		Intent order = appointment(large);
		assertEquals(216f, order.getFloatExtra("allprices", 0), 0);
		assertEquals(270f, order.getFloatExtra("allpriceBef", 0), 0);
		assertEquals("大件", order.getStringExtra("flag"));
		assertEquals("轻薄 X1,中厚X1,大件 X1;", order.getStringExtra("clothesinbag"));
		assertEquals("101", order.getStringExtra("Coupon_id"));
	}

	@Test
	public void couponListReturnsThePickedCoupon() {
		Intent request = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
				.putExtra("phoneNum", StandIn.PHONE);
		CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, request).setup().get();
		ListView list = coupons.findViewById(R.id.couponlist);
		StandIn.waitFor(() -> list.getAdapter() != null);
		// The list shows the seven coupons the server returns for PHONE. Picking position 1
		// finishes the screen with RESULT_OK and hands back its name, its signed amount, its id
		// and its memo, all as strings.
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("满50减10元", list.getAdapter().getItem(1));
		list.performItemClick(null, 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
		Intent picked = shadowOf(coupons).getResultIntent();
		assertEquals("满50减10元", picked.getStringExtra("couponname"));
		assertEquals("-10", picked.getStringExtra("coupontype"));
		assertEquals("102", picked.getStringExtra("Coupon_id"));
		assertEquals("2", picked.getStringExtra("coupon_memo"));

		// Reusing the request with a phone that has no coupons gives an empty answer, which the
		// screen reports with a toast.
		request.putExtra("phoneNum", "13700000009");
		Robolectric.buildActivity(CouponActivity.class, request).setup();
		StandIn.waitFor(() -> "您还没有优惠劵".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Feeds a down, move and up event 10 ms apart at x = 10 straight into onTouchEvent, so 100 to
	 * 60 is a 40-pixel upward drag.
	 */
	private static void drag(View view, float fromY, float toY) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	private static PopupWindow openTimePicker(AppointActivity appoint) {
		click(appoint, R.id.choosetimes, 1);
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		return picker;
	}

	@Test
	public void appointmentPicksATimeAndPostsTheOrder() throws Exception {
		// With the count left at 1, the appointment screen shows the bag flag, one bag and 29 to
		// pay.
		SmallCountActivity bag = fromHome(R.id.daixi1, SmallCountActivity.class);
		((EditText) bag.findViewById(R.id.bagmemosmall)).setText("周末送回");
		click(bag, R.id.bagnextsmall, 1);
		AppointActivity appoint = StandIn.open(bag, AppointActivity.class);
		assertEquals("袋洗", text(appoint, R.id.appointflag));
		assertEquals("袋子X1", text(appoint, R.id.appointclothes));
		assertEquals("应付：29元", text(appoint, R.id.appointprice));

		int ordersBefore = StandIn.SERVER.orders().size();
		click(appoint, R.id.appointsubmit, 1);
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());

		PopupWindow picker = openTimePicker(appoint);
		// Saving without a drag keeps the default day, which may be today or tomorrow; the day is
		// the MM-dd prefix followed by two spaces.
		picker.getContentView().findViewById(R.id.save).performClick();
		assertFalse(picker.isShowing());
		String first = text(appoint, R.id.choosetimes);
		String today = new SimpleDateFormat("MM-dd").format(new Date());
		String tomorrow = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
		String dayAfter = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() + 2 * 86400000L));
		assertTrue(first, first.startsWith(today + "  ") || first.startsWith(tomorrow + "  "));

		picker = openTimePicker(appoint);
		// The drag moves the day wheel one day on; everything after the five-character MM-dd
		// prefix stays the same.
		drag(picker.getContentView().findViewById(R.id.day_pv), 100, 60);
		picker.getContentView().findViewById(R.id.save).performClick();
		String chosen = text(appoint, R.id.choosetimes);
		assertEquals((first.startsWith(today) ? tomorrow : dayAfter) + first.substring(5), chosen);

		// With the proxy on a dead port, the submit fails, toasts and leaves the screen open, so
		// the same choice can be sent again.
		StandIn.down();
		click(appoint, R.id.appointsubmit, 1);
		StandIn.waitFor(() -> "预约失败  请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(appoint.isFinishing());

		StandIn.server();
		// Back on the server, exactly one order is added. Its fields are strings, so the float 29
		// arrives as 29.0, and an order without a coupon sends no Coupon_id field.
		click(appoint, R.id.appointsubmit, 1);
		StandIn.waitFor(appoint::isFinishing);
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		assertEquals(ordersBefore + 1, StandIn.SERVER.orders().size());
		Map<String, String> order = StandIn.SERVER.orders().get(ordersBefore);
		assertEquals(StandIn.PHONE, order.get("phone"));
		assertEquals(chosen, order.get("ordertime"));
		assertEquals("袋洗", order.get("flag"));
		assertEquals("袋子X1", order.get("clothesinbag"));
		assertEquals("上衣 X0,下装 X0,鞋 X0;周末送回", order.get("memo"));
		assertEquals("29.0", order.get("allprices"));
		assertEquals("29.0", order.get("allpriceBef"));
		assertFalse(order.containsKey("Coupon_id"));
	}

	@Test
	public void orderIsRefusedOfflineLoggedOutOrEmpty() {
		// Both screens are built with no phone stored; on each, the next button toasts and starts
		// RegistActivity.
		ActivityController<SmallCountActivity> loggedOut = Robolectric.buildActivity(SmallCountActivity.class).setup();
		SmallCountActivity bag = loggedOut.get();
		ActivityController<dajianActivity1> largeLoggedOut = Robolectric.buildActivity(dajianActivity1.class).setup();
		click(largeLoggedOut.get(), R.id.xieaddbt11, 1);
		for (Activity screen : new Activity[] { bag, largeLoggedOut.get() }) {
			click(screen, screen == bag ? R.id.bagnextsmall : R.id.dajiannext11, 1);
			assertEquals("您还没登录，请登录", ShadowToast.getTextOfLatestToast());
			assertEquals(RegistActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
		StandIn.login(StandIn.PHONE);
		loggedOut.pause().resume();
		largeLoggedOut.pause().resume();
		click(bag, R.id.bagnextsmall, 1);
		appointment(bag);
		click(largeLoggedOut.get(), R.id.dajiannext11, 1);
		appointment(largeLoggedOut.get());

		bag = screen(SmallCountActivity.class);
		((EditText) bag.findViewById(R.id.edtsmall)).setText("");
		click(bag, R.id.addbtsmall, 1);
		assertEquals("0", text(bag, R.id.edtsmall));
		assertEquals("0", text(bag, R.id.allbagpricessmall));
		click(bag, R.id.bagnextsmall, 1);
		assertEquals("数量必须大于0", ShadowToast.getTextOfLatestToast());

		ConnectivityManager connectivity = (ConnectivityManager) bag.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a count of 1 is still refused, and no appointment intent is
		// started.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(bag, R.id.addbtsmall, 1);
		click(bag, R.id.bagnextsmall, 1);
		assertEquals("亲，网络不给力呀!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(bag).getNextStartedActivity());
	}

	@Test
	public void surchargeAppliesUnderTenOnlyAndAnEmptyOrderShowsZero() {
		XixieActivity shoes = screen(XixieActivity.class);
		// Two pairs at 8 make 16, with no freight. One pair makes 8 + 10 = 18. No pairs show 0
		// with no freight, and a further press keeps the count at 0.
		click(shoes, R.id.xieaddbtxx11, 2);
		assertEquals("16", text(shoes, R.id.alldajianpricesxx44));
		click(shoes, R.id.xiesubbtxx11, 1);
		assertEquals("18", text(shoes, R.id.alldajianpricesxx44));
		click(shoes, R.id.xiesubbtxx11, 1);
		assertEquals("0", text(shoes, R.id.alldajianpricesxx44));
		click(shoes, R.id.xiesubbtxx11, 1);
		assertEquals("0", text(shoes, R.id.xieedtxx11));
	}

	@Test
	public void couponPageOpensFromFifteenForShoesAndTwentyFiveForPieces() {
		XixieActivity shoes = screen(XixieActivity.class);
		// One pair shows 18 with freight, yet the list is refused below 15, so the threshold uses
		// the 8 of goods. Two pairs, 16, open the list with PHONE as phoneNum.
		click(shoes, R.id.xieaddbtxx11, 1);
		click(shoes, R.id.couponnextxx3, 1);
		assertEquals("订单不满15不能使用优惠劵哦，^_^", dialogMessage());
		assertNull(shadowOf(shoes).getNextStartedActivityForResult());
		click(shoes, R.id.xieaddbtxx11, 1);
		click(shoes, R.id.couponnextxx3, 1);
		assertEquals(StandIn.PHONE, shadowOf(shoes).getNextStartedActivityForResult().intent.getStringExtra("phoneNum"));

		JianxiActivity1 piece = screen(JianxiActivity1.class);
		// The piece screen's limit is 25: one item at 18 is refused.
		click(piece, R.id.xieaddbt2, 1);
		click(piece, R.id.couponnext, 1);
		assertEquals("订单不满25不能使用优惠劵", dialogMessage());
		assertNull(shadowOf(piece).getNextStartedActivityForResult());
	}

	@Test
	public void couponIsDroppedWhenTheCountFallsBelowItsThreshold() {
		dajianActivity1 large = screen(dajianActivity1.class);
		// The 0.8 coupon is picked at 40 + 80 = 120. Removing the 80 item leaves 40, under 50, so
		// the coupon is cleared: the button prompt returns, the before-coupon price shows again,
		// and the order carries 40 with no Coupon_id.
		click(large, R.id.xieaddbt11, 1);
		click(large, R.id.xieaddbt22, 1);
		click(large, R.id.couponnext3, 1);
		StandIn.pickCoupon(large, "全场八折券");
		click(large, R.id.xiesubbt22, 1);
		assertEquals("订单不满50不能使用优惠劵", dialogMessage());
		assertEquals("请选择优惠劵", text(large, R.id.dajianCoupon3));
		assertFalse(shown(large, R.id.dajianpricesaftercountLin11));
		assertTrue(shown(large, R.id.jiagebeforecoupon));
		click(large, R.id.dajiannext11, 1);
		Intent order = appointment(large);
		assertEquals(40f, order.getFloatExtra("allprices", 0), 0);
		assertNull(order.getStringExtra("Coupon_id"));

		XixieActivity shoes = screen(XixieActivity.class);
		// For shoes, 8 + 18 - 5 = 21. Removing the 8 pair leaves 18, still at least 15, so 13
		// stays shown. Removing the 18 pair too drops the coupon.
		click(shoes, R.id.xieaddbtxx11, 1);
		click(shoes, R.id.xieaddbtxx22, 1);
		click(shoes, R.id.couponnextxx3, 1);
		StandIn.pickCoupon(shoes, "随机立减5元");
		assertEquals("21", text(shoes, R.id.dajianpricesaftercountxx11));
		click(shoes, R.id.xiesubbtxx11, 1);
		assertEquals("13", text(shoes, R.id.dajianpricesaftercountxx11));
		assertTrue(shown(shoes, R.id.dajianpricesaftercountLinxx11));
		click(shoes, R.id.xixiesub2, 1);
		assertEquals("订单不满15不能使用优惠劵", dialogMessage());
		assertFalse(shown(shoes, R.id.dajianpricesaftercountLinxx11));
	}

	@Test
	public void shoeCouponsKeepTheRulesTheyWerePickedUnder() {
		XixieActivity shoes = screen(XixieActivity.class);
		// Four pairs at 8 and one at 18 make exactly 50, enough for the 10-off coupon: 40. Going
		// to 58 and back to 50 keeps it.
		click(shoes, R.id.xieaddbtxx11, 4);
		click(shoes, R.id.xieaddbtxx22, 1);
		click(shoes, R.id.couponnextxx3, 1);
		StandIn.pickCoupon(shoes, "满50减10元");
		assertEquals("40", text(shoes, R.id.dajianpricesaftercountxx11));
		click(shoes, R.id.xieaddbtxx11, 1);
		click(shoes, R.id.xiesubbtxx11, 1);
		assertEquals("40", text(shoes, R.id.dajianpricesaftercountxx11));
		assertTrue(shown(shoes, R.id.dajianpricesaftercountLinxx11));

		((EditText) shoes.findViewById(R.id.xieedtxx22)).setText("");
		click(shoes, R.id.xieaddbtxx22, 1);
		assertEquals("订单不满50，不能使用此类优惠劵", dialogMessage());
		assertFalse(shown(shoes, R.id.dajianpricesaftercountLinxx11));
		((EditText) shoes.findViewById(R.id.xieedtxx33)).setText("2");
		click(shoes, R.id.dajiannextxx11, 1);
		Intent order = appointment(shoes);
		assertEquals(32f, order.getFloatExtra("allprices", 0), 0);
		assertEquals("轻薄 X4,中厚X0,大件 X0;", order.getStringExtra("clothesinbag"));
		assertNull(order.getStringExtra("Coupon_id"));

		shoes = screen(XixieActivity.class);
		click(shoes, R.id.xieaddbtxx11, 1);
		click(shoes, R.id.xieaddbtxx22, 1);
		click(shoes, R.id.couponnextxx3, 1);
		// This coupon depends on which pairs are ordered, not only on the total. Once the last
		// pair from the first counter is gone, it is dropped even though three 18 pairs make 54.
		StandIn.pickCoupon(shoes, "洗鞋八折券");
		click(shoes, R.id.xieaddbtxx22, 1);
		click(shoes, R.id.xixiesub2, 1);
		assertEquals("21", text(shoes, R.id.dajianpricesaftercountxx11));
		assertTrue(shown(shoes, R.id.dajianpricesaftercountLinxx11));
		click(shoes, R.id.xieaddbtxx22, 2);
		click(shoes, R.id.xiesubbtxx11, 1);
		assertEquals("8元的洗鞋优惠卷，只有洗的鞋里有8元的鞋，才可以使用噢 ^_^", dialogMessage());
		assertFalse(shown(shoes, R.id.dajianpricesaftercountLinxx11));
	}
}
