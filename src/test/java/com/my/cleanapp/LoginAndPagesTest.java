/*
 * Drives the home screen through Robolectric against StandIn's local server. It covers logging in
 * from the registration screen, refusing an empty number or a failed post, the service-area school
 * list, and the path from the bag intro back to the bag count. Each test starts from a freshly
 * set-up XiyiActivity with no phone stored. Several tests cut the server off with StandIn.down(),
 * so the teardown points the proxy back at the server before destroying the home screen.
 */
package com.my.cleanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import com.my.xinyidaixi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginAndPagesTest {
	private ActivityController<XiyiActivity> controller;
	private XiyiActivity home;

	@Before
	public void openHome() {
		StandIn.server();
		controller = Robolectric.buildActivity(XiyiActivity.class).setup();
		home = controller.get();
	}

	@After
	public void closeHome() {
		// Undoes any StandIn.down() from the test; without it, later tests in the same JVM would
		// post to a dead port.
		StandIn.server();
		controller.pause().stop().destroy();
	}

	/**
	 * Reads the preference file and key that StandIn.login writes; null means no phone is stored.
	 */
	private String storedPhone() {
		return home.getSharedPreferences("userPhoneNumber", Context.MODE_PRIVATE).getString("phoneNumber", null);
	}

	@Test
	public void loginStoresAndPostsThePhone() {
		// No phone is stored yet, so this button leads to RegistActivity and not to the piece-wash
		// screen.
		home.findViewById(R.id.jianxi).performClick();
		RegistActivity regist = StandIn.open(home, RegistActivity.class);
		((EditText) regist.findViewById(R.id.registphone)).setText("13700000003");
		regist.findViewById(R.id.registbtn).performClick();
		// The post runs off the main thread; waitFor idles the main looper until the screen
		// finishes.
		StandIn.waitFor(regist::isFinishing);
		assertEquals("13700000003", storedPhone());
		assertTrue(StandIn.SERVER.users().contains("13700000003"));

		// A pause and resume lets the home screen pick up the stored phone, so the same button
		// then starts JianxiActivity1.
		controller.pause().resume();
		home.findViewById(R.id.jianxi).performClick();
		assertEquals(JianxiActivity1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginRefusesAnEmptyNumberAndAFailedPost() throws Exception {
		home.findViewById(R.id.shoeslin).performClick();
		RegistActivity regist = StandIn.open(home, RegistActivity.class);
		regist.findViewById(R.id.registbtn).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

		// From here the post cannot connect, so the screen shows the network toast, stays open and
		// stores nothing.
		StandIn.down();
		((EditText) regist.findViewById(R.id.registphone)).setText("13700000004");
		regist.findViewById(R.id.registbtn).performClick();
		StandIn.waitFor(() -> "登录失败  请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(regist.isFinishing());
		assertEquals(null, storedPhone());
	}

	@Test
	public void serviceAreaListsTheSchools() throws Exception {
		home.findViewById(R.id.fuwufanwei).performClick();
		fwfwActivity area = StandIn.open(home, fwfwActivity.class);
		ListView schools = area.findViewById(R.id.schoollist);
		StandIn.waitFor(() -> schools.getAdapter() != null);
		assertEquals(3, schools.getAdapter().getCount());
		assertEquals("大连  大连民族大学", schools.getAdapter().getItem(0));

		StandIn.down();
		// A second service-area screen built while the server is down shows the load-failure toast
		// instead of a list.
		Robolectric.buildActivity(fwfwActivity.class).setup();
		StandIn.waitFor(() -> "加载数据失败  请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void bagIntroLeadsToTheBagCount() {
		StandIn.login(StandIn.PHONE);
		controller.pause().resume();
		home.findViewById(R.id.daixi1).performClick();
		SmallCountActivity count = StandIn.open(home, SmallCountActivity.class);
		count.findViewById(R.id.jieshaosmall1).performClick();
		DaixiIntro intro = StandIn.open(count, DaixiIntro.class);
		intro.findViewById(R.id.bagnext).performClick();
		StandIn.open(intro, SmallCountActivity.class);
	}
}
