/*
 * Stand-in for the app's server (CleanServer), which can't be had here. It listens on 127.0.0.1;
 * the JVM's http.proxyHost/http.proxyPort send the app's requests to it with their original paths.
 * It serves only what the app calls, answers from the data files in its folder and from what it
 * was sent, and keeps the users and orders posted to it while it runs.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInServer {
	private static final String ROOT = "/CleanServer/";

	private final Path dataDir;
	private final Set<String> users = Collections.synchronizedSet(new LinkedHashSet<String>());
	private final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public StandInServer(Path dataDir) {
		this.dataDir = dataDir;
	}

	/** Starts on the port given, or on a free one for 0, and returns the port. */
	public int start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	/** The phone numbers posted to User/AddUsers. */
	public Set<String> users() {
		return users;
	}

	/** The orders posted to Order/AddOrder, each with the order_id it was given. */
	public List<Map<String, String>> orders() {
		return orders;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
		try {
			if (!path.startsWith(ROOT)) {
				send(exchange, 404, "text/plain", "not found");
			} else if (path.equals(ROOT + "Advertisement/findadvlast4")) {
				sendJson(exchange, newestAds(4));
			} else if (path.equals(ROOT + "School/findschool")) {
				sendJson(exchange, readData("schools.json"));
			} else if (path.equals(ROOT + "UserCoupon/findusbyphone")) {
				sendJson(exchange, couponsOf(query.get("phone")));
			} else if (path.equals(ROOT + "User/AddUsers") && isPost(exchange)) {
				addUser(exchange, readForm(exchange));
			} else if (path.equals(ROOT + "Order/AddOrder") && isPost(exchange)) {
				addOrder(exchange, readForm(exchange));
			} else if (path.startsWith(ROOT + "pics/")) {
				sendPicture(exchange, path.substring((ROOT + "pics/").length()));
			} else {
				send(exchange, 404, "text/plain", "not found");
			}
		} catch (RuntimeException e) {
			send(exchange, 500, "text/plain", String.valueOf(e));
		}
	}

	/** The ads with the latest a_time first, at most count of them. */
	private JsonArray newestAds(int count) throws IOException {
		List<JsonObject> ads = new ArrayList<JsonObject>();
		for (JsonElement ad : readData("ads.json")) {
			ads.add(ad.getAsJsonObject());
		}
		ads.sort((a, b) -> b.get("a_time").getAsString().compareTo(a.get("a_time").getAsString()));
		JsonArray newest = new JsonArray();
		for (JsonObject ad : ads.subList(0, Math.min(count, ads.size()))) {
			newest.add(ad);
		}
		return newest;
	}

	private JsonArray couponsOf(String phone) throws IOException {
		JsonArray coupons = new JsonArray();
		for (JsonElement element : readData("coupons.json")) {
			JsonObject coupon = element.getAsJsonObject().deepCopy();
			if (coupon.remove("phone").getAsString().equals(phone)) {
				coupons.add(coupon);
			}
		}
		return coupons;
	}

	private void addUser(HttpExchange exchange, Map<String, String> form) throws IOException {
		String phone = form.get("phone");
		if (phone == null || phone.isEmpty()) {
			send(exchange, 400, "text/plain", "phone is required");
			return;
		}
		users.add(phone);
		JsonObject answer = new JsonObject();
		answer.addProperty("phone", phone);
		sendJson(exchange, answer);
	}

	private void addOrder(HttpExchange exchange, Map<String, String> form) throws IOException {
		for (String field : new String[] { "phone", "ordertime", "allprices", "flag" }) {
			if (form.get(field) == null || form.get(field).isEmpty()) {
				send(exchange, 400, "text/plain", field + " is required");
				return;
			}
		}
		synchronized (orders) {
			form.put("order_id", String.valueOf(orders.size() + 1));
			orders.add(form);
		}
		System.out.println("stand-in server: order " + form);
		JsonObject answer = new JsonObject();
		answer.addProperty("order_id", form.get("order_id"));
		sendJson(exchange, answer);
	}

	private void sendPicture(HttpExchange exchange, String name) throws IOException {
		Path picture = dataDir.resolve("pics").resolve(name).normalize();
		if (!picture.startsWith(dataDir.resolve("pics")) || !Files.isRegularFile(picture)) {
			send(exchange, 404, "text/plain", "no picture " + name);
			return;
		}
		send(exchange, 200, "image/png", Files.readAllBytes(picture));
	}

	private JsonArray readData(String name) throws IOException {
		return JsonParser.parseString(Files.readString(dataDir.resolve(name))).getAsJsonArray();
	}

	private static boolean isPost(HttpExchange exchange) {
		return "POST".equals(exchange.getRequestMethod());
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			return parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private static Map<String, String> parseForm(String form) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return fields;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	private static void sendJson(HttpExchange exchange, JsonElement body) throws IOException {
		send(exchange, 200, "application/json; charset=UTF-8", new Gson().toJson(body));
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
