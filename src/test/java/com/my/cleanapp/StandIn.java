/*
 * Shares one server across all test classes in the JVM and steers the app's traffic by rewriting
 * http.proxyPort. server() points it at the live server, down() at a closed port, and failNext()
 * at a socket that takes one request. The tests also use it to log in through the preference the
 * app reads, to pump the main looper while background requests finish, and to open started
 * activities and coupon results.
 */
package com.my.cleanapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Test helper: one stand-in server for the JVM, reached through the HTTP proxy setting. */
final class StandIn {
	static final String PHONE = "13800000001";
	static final StandInServer SERVER = new StandInServer(Paths.get("stubs/data"));
	private static int port;

	private StandIn() {
	}

	/**
	 * Starts the server once, on a free port, but rewrites the proxy properties on every call;
	 * this is how tests undo down() and failNext().
	 */
	static synchronized StandInServer server() {
		if (port == 0) {
			try {
				port = SERVER.start(0);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return SERVER;
	}

	/** Sends the app's requests to a port where nothing listens. */
	static void down() throws IOException {
		// The socket only finds a free port and is closed at once, so connections to that port are
		// refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		}
	}

	/** Holds the app's next request for delayMillis, then fails it; the requests after it reach the server. */
	static void failNext(long delayMillis) throws IOException {
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		new Thread(() -> {
			// Accepts one connection, points the proxy back at the server after the delay, then
			// closes the request unanswered; an exception here ends only this thread.
			try (ServerSocket listening = socket; Socket request = listening.accept()) {
				Thread.sleep(delayMillis);
				server();
			} catch (IOException | InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}).start();
	}

	static void login(String phone) {
		RuntimeEnvironment.getApplication().getSharedPreferences("userPhoneNumber", Context.MODE_PRIVATE)
				.edit().putString("phoneNumber", phone).commit();
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// Idling runs the callbacks that background threads posted to the main thread; the
			// sleep gives those threads time to work.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The activity that from started last, created and resumed, after checking its class. */
	static <T extends Activity> T open(Activity from, Class<T> type) {
		// Removes the intent from the started-activity queue, so it cannot be opened twice.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(intent + " opens " + type.getSimpleName(),
				intent != null && intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Picks the coupon named in the coupon list that from asked for, and hands the result back. */
	static void pickCoupon(Activity from, String name) {
		Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
		CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, request).setup().get();
		ListView list = coupons.findViewById(com.my.xinyidaixi.R.id.couponlist);
		waitFor(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Clicks every entry with that name; if none matches, the screen does not finish and
			// the assertion below fails.
			if (list.getAdapter().getItem(i).equals(name)) {
				list.performItemClick(null, i, i);
			}
		}
		assertTrue(coupons.isFinishing());
		// receiveResult delivers the code and intent to the requesting screen's onActivityResult.
		shadowOf(from).receiveResult(request, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
	}
}
