// Stand-in for the game maker's promo code server (it cannot be had here): a JDK HTTP server on loopback.
// It keeps a table of codes, who used each code, and the purchases posted with a code, and answers
// the form POST of EngineActivity (promo_code, email, app_id, optional purchaseId) with
// {"rs":1} or {"rs":0,"errorCode":n}: 1 unknown code, 2 a field missing, 3 this user has the code
// already (a purchase posted with the code is always kept).
package com.norrivik.promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PromoCodeServer {
	private final HttpServer server;
	/** For each known code, the e-mails of the users who used it. */
	private final Map<String, Set<String>> usedBy = new HashMap<String, Set<String>>();
	/** Each purchase posted, as "purchaseId code email". */
	private final List<String> purchases = new ArrayList<String>();

	public PromoCodeServer(int port, String... codes) throws IOException {
		for (String code : codes)
			usedBy.put(code, new HashSet<String>());
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public PromoCodeServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public synchronized Set<String> getUsers(String code) {
		return new HashSet<String>(usedBy.get(code));
	}

	public synchronized List<String> getPurchases() {
		return new ArrayList<String>(purchases);
	}

	synchronized String answer(Map<String, String> form) {
		String code = form.get("promo_code");
		String email = form.get("email");
		String appId = form.get("app_id");
		String purchaseId = form.get("purchaseId");
		if (isEmpty(code) || isEmpty(email) || isEmpty(appId))
			return error(2);
		Set<String> users = usedBy.get(code);
		if (users == null)
			return error(1);
		if (purchaseId != null) {
			purchases.add(purchaseId + " " + code + " " + email);
			users.add(email);
			return "{\"rs\":1}";
		}
		return users.add(email) ? "{\"rs\":1}" : error(3);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		byte[] reply = ("POST".equals(exchange.getRequestMethod()) ? answer(form) : error(2)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static String error(int code) {
		return "{\"rs\":0,\"errorCode\":" + code + "}";
	}
}
