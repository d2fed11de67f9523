/*
 * Does the app's HTTP: open sets the timeouts, read checks for 200 and returns the body as text,
 * getList parses that text with Gson, and post sends a URL-encoded form and then reads the answer.
 * Every failure is logged and turned into null or false, so callers only test the result.
 */
package com.dlnu.app.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.my.constants.MyConstants;
import com.my.model.Ads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Talks to the server: lists are fetched with GET and parsed from JSON, and forms are sent with
 * POST. Callers run these off the main thread.
 */
public class LoadDataUtil {
	/**
	 * In milliseconds, for connecting and for each read.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * The newest ads from the server, or null when the load fails. The home screen always asks
	 * the server, so fromServer is true there.
	 */
	public static List<Ads> getAllAdsList(boolean fromServer) {
		return getList(MyConstants.All_Ads_URL, new TypeToken<List<Ads>>() {
		}.getType());
	}

	/**
	 * The JSON list at url parsed as type, or null when the load or the parse fails.
	 */
	public static <T> List<T> getList(String url, Type type) {
		try {
			// A connection with no method set sends GET.
			return new Gson().fromJson(read(open(url)), type);
		} catch (IOException | JsonParseException e) {
			Log.w("LoadDataUtil", e.toString());
			return null;
		}
	}

	/**
	 * Posts params as a form, leaving out those without a value; true when the server accepted it.
	 */
	public static boolean post(String url, Map<String, String> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (param.getValue() == null) {
					continue;
				}
				if (form.length() > 0) {
					form.append('&');
				}
				// Key and value are encoded separately; with a LinkedHashMap of phone 123, flag
				// null and memo "a b" the body is phone=123&memo=a+b.
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = open(url);
			// Output and method must be set before getOutputStream, which opens the connection.
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			// Reading the answer throws on any status but 200, so only a 200 returns true; the
			// body itself is dropped.
			read(connection);
			return true;
		} catch (IOException e) {
			Log.w("LoadDataUtil", e.toString());
			return false;
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection;
	}

	private static String read(HttpURLConnection connection) throws IOException {
		try {
			// Checked before the stream is read, so an error status becomes an IOException naming
			// the URL and code instead of an error page being parsed.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(connection.getURL() + " answered " + connection.getResponseCode());
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				// Decoded once at the end, so a multi-byte character split between two reads still
				// comes out whole.
				return out.toString("UTF-8");
			}
		} finally {
			// Runs on success and on failure alike, freeing the connection.
			connection.disconnect();
		}
	}
}
