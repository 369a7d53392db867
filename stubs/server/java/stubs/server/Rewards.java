/*
 * Stand-in for the rewards SDK's server, which cannot be had here (README; stubs/server/PROTOCOL.md):
 * its state, seeded from stubs/server/catalogue.json, and the answer to each request part.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the rewards server's whole state in memory and answers each request part from it. The
 * parsed catalogue is live state: buy, redeem, igp and other parts change its offer and user
 * objects in place, so stock, bought counts and points carry over between requests. Sessions,
 * coupons and uploaded avatars sit in their own collections beside it. answer splits a request
 * into named parts, finds the session user for each, and hands it to part; part either returns the
 * reply object or throws Failure, and other errors become code 6. The non-private methods other
 * than the constructor are synchronized on the instance, so every helper runs under that one lock.
 */
final class Rewards {
	/** A part that fails; it is answered as {"_e":code,"_m":message}. */
	static final class Failure extends RuntimeException {
		final int code;

		Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** Builds one list item from a catalogue or state object. */
	private interface Item {
		JSONObject of(JSONObject from) throws JSONException;
	}

	/** The profile keys that uup and reg store as sent and gup returns. */
	private static final String[] PROFILE = {"i", "n", "s", "c", "o", "g", "b", "f", "_l"};
	/** The gos sort fields and the offer keys they order by. */
	private static final Map<String, String> SORT_KEYS = Map.of("new", "i", "popular", "bc", "discount", "dc", "price", "cp");

	/**
	 * Package-visible; its "offers", "users", "games" and "languages" arrays are read and changed
	 * in place rather than copied.
	 */
	final JSONObject catalogue;
	private final String base;
	/**
	 * The same array object as the catalogue's "users". A user's id is its 1-based position, and
	 * newUser keeps this by giving length + 1. Coupons, avatars and avatarUrl all key on that id.
	 */
	private final JSONArray users;
	/**
	 * Maps the token made by session to the user object itself, so changes through a session show
	 * in users too; nothing here removes an entry.
	 */
	private final Map<String, JSONObject> sessions = new HashMap<>();
	/**
	 * A coupon's "i" is its 1-based index in this list (buy sets size + 1), which is how coupon
	 * finds it by id - 1.
	 */
	private final List<JSONObject> coupons = new ArrayList<>();
	/**
	 * Keyed by user id; a new upload replaces the earlier bytes.
	 */
	private final Map<Integer, byte[]> avatars = new HashMap<>();
	private final Random random = new SecureRandom();

	Rewards(String base) throws Exception {
		this.base = base;
		// The path is relative, so the process must run from the folder that holds stubs/.
		catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")), StandardCharsets.UTF_8));
		users = catalogue.getJSONArray("users");
		for (int n = 0; n < users.length(); n++) {
			// Ids run 1..n in the file's order, matching the position rule that newUser continues.
			users.getJSONObject(n).put("id", n + 1);
		}
	}

	/** Answers each named part of a request body; the reply's meta carries "psr". */
	synchronized JSONObject answer(JSONObject request) throws JSONException {
		// meta is optional; without it no default session token or game is known.
		JSONObject meta = request.has("meta") ? request.getJSONObject("meta") : new JSONObject();
		JSONObject reply = new JSONObject().put("meta", new JSONObject().put("psr", catalogue.getInt("psr")));
		Iterator<String> names = request.keys();
		while (names.hasNext()) {
			String name = names.next();
			if (name.equals("meta")) {
				continue;
			}
			// A part whose value is not an object, such as "ini":true, is answered as if it had no
			// parameters.
			JSONObject params = request.optJSONObject(name) != null ? request.getJSONObject(name) : new JSONObject();
			// A part's own "_k" wins over the one in meta. A missing or unknown token gives a null
			// user, which signedIn turns into Failure 0x1001 for parts that need a session.
			JSONObject user = sessions.get(params.optString("_k", meta.optString("_k")));
			try {
				reply.put(name, part(name, params, user, meta.optString("g")));
			} catch (Failure failure) {
				reply.put(name, new JSONObject().put("_e", failure.code).put("_m", failure.getMessage()));
			} catch (JSONException | RuntimeException e) {
				reply.put(name, new JSONObject().put("_e", 6).put("_m", "Bad parameters: " + e.getMessage()));
			}
		}
		return reply;
	}

	private JSONObject part(String name, JSONObject p, JSONObject user, String game) throws JSONException {
		switch (name) {
		case "ini":
			return new JSONObject();
		case "gof":
			return new JSONObject().put("br", catalogue.get("brands")).put("ty", catalogue.get("types")).put("lo", catalogue.get("locations"));
		case "goc":
			return new JSONObject().put("ca", catalogue.get("categories"));
		case "gos":
			return page(p, "o", filtered(p), o -> card(o, p));
		case "fof":
			return page(p, "o", offers("fd"), o -> card(o, p));
		case "pop": {
			List<JSONObject> offers = offers(null);
			// Most bought first, by "bc", which buy raises on each purchase.
			offers.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("bc")).reversed());
			return page(p, "o", offers, o -> card(o, p));
		}
		case "gor":
			return detail(offer(p.getInt("i")), p);
		case "buy": {
			JSONObject offer = offer(p.getInt("i"));
			// Costs the offer's full "cp" price in points; compare redeem, which charges 0.
			return new JSONObject().put("ci", buy(signedIn(user), offer, offer.getInt("cp")));
		}
		case "guc":
			return coupon(signedIn(user), p.getInt("i"), p);
		case "gur": {
			List<JSONObject> owned = new ArrayList<>();
			int id = signedIn(user).getInt("id");
			// Walks backwards, so the newest coupon comes first in the list.
			for (int n = coupons.size() - 1; n >= 0; n--) {
				if (coupons.get(n).getInt("u") == id) {
					owned.add(coupons.get(n));
				}
			}
			// Each item is the offer's card with the coupon's own id and the points actually paid
			// laid over it.
			return page(p, "s", owned, c -> card(offer(c.getInt("oi")), p).put("i", c.get("i")).put("cp", c.get("cp")));
		}
		case "gup":
		case "lvl":
			// Without a session these two answer {"er":true} rather than a Failure.
			if (user == null) {
				return new JSONObject().put("er", true);
			}
			// copy leaves out the profile keys the user lacks; "pt" and "sc" read 0 when unset.
			return copy(user, PROFILE).put("e", user.get("e")).put("pt", user.optInt("pt")).put("sc", user.optInt("sc")).put("dn", displayName(user));
		case "uup":
			signedIn(user);
			// Only the profile keys can change here; "e", "pw", "pt" and "id" are not touched.
			for (String key : PROFILE) {
				if (p.has(key)) {
					user.put(key, p.get(key));
				}
			}
			return new JSONObject();
		case "gua":
			return user == null ? new JSONObject().put("er", true) : new JSONObject().put("ai", avatarUrl(user, p));
		case "uua":
			// The MIME decoder accepts Base64 broken into lines. Raising "av" changes the avatar
			// URL on each upload.
			avatars.put(signedIn(user).getInt("id"), Base64.getMimeDecoder().decode(p.getString("fb")));
			user.put("av", user.optInt("av") + 1);
			return new JSONObject().put("ai", avatarUrl(user, p));
		case "reg": {
			String email = p.optString("e").trim();
			if (email.isEmpty()) {
				throw new Failure(-262, "No e-mail");
			}
			if (byEmail(email) != null) {
				throw new Failure(5, "This e-mail is already registered");
			}
			// Without "p", a random 8-character password is set; the reply is a new session, so
			// the user is signed in at once.
			JSONObject created = newUser(email, p.optString("p", code(8, "abcdefghkmnpqrstuvwxyz23456789")));
			for (String key : PROFILE) {
				if (p.has(key)) {
					created.put(key, p.get(key));
				}
			}
			return session(created);
		}
		case "login": {
			JSONObject known = byEmail(p.optString("e").trim());
			if (known == null) {
				throw new Failure(-262, "Unknown e-mail");
			}
			// The password is compared exactly; no trimming or case folding.
			if (!known.getString("pw").equals(p.optString("p"))) {
				throw new Failure(-261, "Wrong password");
			}
			return session(known);
		}
		case "pwd":
			return new JSONObject().put("url", base + "/reset");
		case "igp": {
			int points = p.getInt("p");
			// "pt" is the spendable balance and "sc" the running total, so buying lowers only
			// "pt". For example pt 50, sc 50 and p 30 give pt 80, sc 80.
			signedIn(user).put("pt", user.optInt("pt") + points).put("sc", user.optInt("sc") + points);
			// Per-game totals go under gm[game]; the game comes from "g" in the part, else from
			// meta.
			JSONObject played = child(child(user, "gm"), p.optString("g", game));
			played.put("pt", played.optInt("pt") + points).put("t", played.optInt("t") + p.optInt("t"));
			return new JSONObject();
		}
		case "ams": {
			JSONObject money = child(signedIn(user), "ms");
			String currency = p.getString("cc");
			// A sum per currency code under "ms", starting from 0.
			money.put(currency, money.optDouble(currency, 0) + p.getDouble("a"));
			return new JSONObject();
		}
		case "fly": {
			JSONObject found = find(catalogue.getJSONArray("games"), "g", game);
			if (found == null) {
				throw new Failure(2, "No flyer for game " + game);
			}
			JSONObject flyer = found.getJSONObject("fl");
			// The flyer's banner "bi" comes from the offer it points at, so a flyer with a bad
			// "oi" fails as "No such offer".
			return copy(flyer, "i", "t", "cp", "ds").put("ti", image(flyer.getString("ti"), p)).put("bi", offer(flyer.getInt("oi")).get("bi"));
		}
		case "red":
			return redeem(p, user);
		case "gms":
			return page(p, "o", list(catalogue.getJSONArray("games")), g -> copy(g, "i", "t").put("ti", image(g.getString("ti"), p)));
		case "gmi": {
			JSONObject found = find(catalogue.getJSONArray("games"), "i", p.getInt("i"));
			if (found == null) {
				throw new Failure(2, "No such game");
			}
			JSONArray platforms = new JSONArray();
			for (JSONObject platform : list(found.getJSONArray("p"))) {
				platforms.put(copy(platform, "gameUrl").put("pictureUrl", image(platform.getString("pictureUrl"), p)));
			}
			return copy(found, "i", "t", "vr", "ds", "di", "dn").put("ti", image(found.getString("ti"), p)).put("p", platforms)
					.put("sc", images(found.getJSONArray("sc"), p));
		}
		case "ldb": {
			List<JSONObject> leaders = list(users);
			// Ranks all users by points, highest first.
			leaders.sort(Comparator.comparingInt((JSONObject u) -> u.optInt("pt")).reversed());
			return page(p, "o", leaders, u -> new JSONObject().put("ai", avatarUrl(u, p)).put("n", displayName(u)).put("pt", u.optInt("pt")));
		}
		case "ban":
			return page(p, "o", offers("ban"), o -> new JSONObject().put("i", o.get("i")).put("url", image(o.getJSONArray("im").getString(0), p)));
		case "cnt":
			return new JSONObject().put("it", catalogue.get("countries"));
		case "lng":
			return new JSONObject().put("it", catalogue.get("languages"));
		case "gsl": {
			// The level is a language's "id"; only languages with a "vr" have a pack, and the same
			// rule serves the zip through languageCode.
			JSONObject language = find(catalogue.getJSONArray("languages"), "id", p.getInt("_l"));
			if (language == null || !language.has("vr")) {
				throw new Failure(2, "No language pack for level " + p.getInt("_l"));
			}
			return new JSONObject().put("url", base + "/lang/" + language.getInt("id") + ".zip").put("vr", language.getInt("vr"));
		}
		case "gpl":
			// Level 1 when there is no session or the user never set "_l".
			return new JSONObject().put("_l", user == null ? 1 : user.optInt("_l", 1));
		case "flg": {
			JSONObject language = find(catalogue.getJSONArray("languages"), "code", p.optString("ln"));
			// An unknown language code falls back to level 1 rather than failing.
			return new JSONObject().put("_l", language == null ? 1 : language.getInt("id"));
		}
		default:
			throw new Failure(1, "Unknown request " + name);
		}
	}

	/** gos: the offers that pass the brand, type, category and location filters, in the sort order asked. */
	private List<JSONObject> filtered(JSONObject p) throws JSONException {
		JSONArray brands = p.optJSONArray("b");
		JSONArray types = p.optJSONArray("tp");
		JSONObject place = p.optJSONObject("lc");
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject offer : offers(null)) {
			// With no "lc" every offer passes; otherwise one of the offer's locations must match
			// both its type "t" and id "i".
			boolean inPlace = place == null;
			for (JSONObject at : list(offer.getJSONArray("lo"))) {
				inPlace = inPlace || at.getInt("t") == place.getInt("t") && at.getInt("i") == place.getInt("i");
			}
			if (inPlace && contains(brands, offer.getInt("bi")) && contains(types, offer.getInt("ty"))
					&& (!p.has("c") || p.getInt("c") == offer.getInt("ca"))) {
				found.add(offer);
			}
		}
		// "s" is one {f,d} or an array of them; the first one decides first.
		JSONArray order = p.optJSONArray("s");
		if (order == null) {
			order = p.has("s") ? new JSONArray().put(p.get("s")) : new JSONArray();
		}
		// Starts from a comparator that calls all offers equal, so with no sort options the
		// catalogue order stays (List.sort is stable). For example
		// [{f:"price",d:"desc"},{f:"new"}] sorts by "cp" descending, then ties by "i" ascending.
		Comparator<JSONObject> sort = (a, b) -> 0;
		for (JSONObject option : list(order)) {
			String key = SORT_KEYS.get(option.getString("f"));
			// An offer without the key sorts as 0.
			Comparator<JSONObject> by = Comparator.comparingInt(o -> o.optInt(key));
			sort = sort.thenComparing("desc".equals(option.optString("d")) ? by.reversed() : by);
		}
		found.sort(sort);
		return found;
	}

	private JSONObject redeem(JSONObject p, JSONObject user) throws JSONException {
		JSONObject flyer = null;
		// There is no break, so if two games had the same flyer id the later one would win.
		for (JSONObject game : list(catalogue.getJSONArray("games"))) {
			if (game.getJSONObject("fl").getInt("i") == p.getInt("i")) {
				flyer = game.getJSONObject("fl");
			}
		}
		if (flyer == null) {
			throw new Failure(2, "No such flyer");
		}
		JSONObject reply = new JSONObject();
		if (p.optBoolean("au")) {
			signedIn(user);
		} else {
			// Not authorized: the coupon goes to the e-mail's user, made here when there is none.
			String email = p.optString("e").trim();
			// byEmail gives null for an empty e-mail, so this lookup before the empty check has no
			// effect there.
			user = byEmail(email);
			if (email.isEmpty()) {
				throw new Failure(-262, "No e-mail");
			} else if (user == null) {
				user = newUser(email, p.optString("p", code(8, "abcdefghkmnpqrstuvwxyz23456789")));
				// A new user gets a session, and its "_k" goes back in this reply so the client
				// can sign in.
				reply = session(user);
			} else if (p.has("p") && !user.getString("pw").equals(p.getString("p"))) {
				throw new Failure(-261, "Wrong password");
			}
		}
		// The coupon costs 0 points, and then the flyer's "cp" is credited. For example pt 10 and
		// cp 25 end at pt 35.
		reply.put("ci", buy(user, offer(flyer.getInt("oi")), 0));
		user.put("pt", user.optInt("pt") + flyer.optInt("cp"));
		return reply;
	}

	/** Takes the points, lowers the stock (a negative stock is unlimited), raises the bought count and makes a coupon. */
	private int buy(JSONObject user, JSONObject offer, int points) throws JSONException {
		// Stock is checked before points, so an empty offer fails with 4 even for a user without
		// enough points.
		if (offer.getInt("st") == 0) {
			throw new Failure(4, "Out of stock");
		}
		if (user.optInt("pt") < points) {
			throw new Failure(3, "Not enough points");
		}
		// For example pt 100 and price 30 leave 70, stock 5 becomes 4 and "bc" rises by 1; a stock
		// of -1 stays -1.
		user.put("pt", user.optInt("pt") - points);
		if (offer.getInt("st") > 0) {
			offer.put("st", offer.getInt("st") - 1);
		}
		offer.put("bc", offer.getInt("bc") + 1);
		JSONObject coupon = new JSONObject().put("i", coupons.size() + 1).put("u", user.getInt("id")).put("oi", offer.get("i"))
				.put("cp", points).put("pc", code(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789")).put("pn", code(4, "0123456789"))
				.put("ed", offer.get("ed"));
		coupons.add(coupon);
		return coupon.getInt("i");
	}

	private JSONObject coupon(JSONObject user, int id, JSONObject p) throws JSONException {
		// An id out of range and another user's coupon give the same failure, so other users'
		// coupons look absent.
		if (id < 1 || id > coupons.size() || coupons.get(id - 1).getInt("u") != user.getInt("id")) {
			throw new Failure(2, "No such coupon");
		}
		JSONObject coupon = coupons.get(id - 1);
		JSONObject offer = offer(coupon.getInt("oi"));
		// The QR image is a placeholder whose colour follows the code.
		String qr = String.format("%06x", coupon.getString("pc").hashCode() & 0xffffff);
		return card(offer, p).put("i", id).put("oi", offer.get("i")).put("cp", coupon.get("cp")).put("pc", coupon.get("pc"))
				.put("pn", coupon.get("pn")).put("ed", coupon.get("ed")).put("ot", offer.get("t")).put("od", offer.get("ds"))
				.put("pi", image(qr, p)).put("ti", images(offer.getJSONArray("im"), p));
	}

	private JSONObject card(JSONObject offer, JSONObject p) throws JSONException {
		JSONObject brand = find(catalogue.getJSONArray("brands"), "id", offer.getInt("bi"));
		// Renames offer keys for the list item: "dc" becomes "dpc", "pr" "sp", "op" "dp". A brand
		// id not in the catalogue makes brand null and the part fails with code 6.
		return copy(offer, "i", "t", "sd", "cp", "dmn", "csb", "bi").put("ti", image(offer.getJSONArray("im").getString(0), p))
				.put("dpc", offer.get("dc")).put("sp", offer.get("pr")).put("dp", offer.get("op")).put("bn", brand.get("name"));
	}

	private JSONObject detail(JSONObject offer, JSONObject p) throws JSONException {
		JSONObject detail = card(offer, p);
		for (String key : new String[] {"ds", "cn", "fe", "pr", "op", "dc", "bc", "st", "url", "ut", "au", "aut", "ed"}) {
			// Putting a null value removes the key in org.json, so keys the offer lacks stay out
			// of the reply.
			detail.put(key, offer.opt(key));
		}
		// For example "dc" 25 gives "-25%".
		return detail.put("im", images(offer.getJSONArray("im"), p)).put("dv", "-" + offer.getInt("dc") + "%");
	}

	/** One page of items under "it": "l" items from the offset under offsetKey. */
	private static JSONObject page(JSONObject p, String offsetKey, List<JSONObject> all, Item item) throws JSONException {
		JSONArray page = new JSONArray();
		// For example o 20 and l 10 over 25 items give items 20 to 24; "l" defaults to 10, and an
		// offset past the end gives an empty page.
		for (int n = Math.max(0, p.optInt(offsetKey)); n < Math.min(all.size(), p.optInt(offsetKey) + p.optInt("l", 10)); n++) {
			page.put(item.of(all.get(n)));
		}
		return new JSONObject().put("it", page);
	}

	/** The offers, all of them or those with the given flag. */
	private List<JSONObject> offers(String flag) throws JSONException {
		List<JSONObject> offers = list(catalogue.getJSONArray("offers"));
		// A missing flag counts as false, so those offers are dropped.
		offers.removeIf(o -> flag != null && !o.optBoolean(flag));
		return offers;
	}

	private JSONObject offer(int id) throws JSONException {
		JSONObject offer = find(catalogue.getJSONArray("offers"), "i", id);
		if (offer == null) {
			throw new Failure(2, "No such offer");
		}
		return offer;
	}

	/** The URL of a solid placeholder image in the given colour, at the size asked under "is". */
	private String image(String colour, JSONObject p) {
		JSONObject size = p.optJSONObject("is") != null ? p.optJSONObject("is") : new JSONObject();
		// Both sides default to 128 when "is" or its fields are missing.
		return base + "/img/" + colour + "/" + size.optInt("w", 128) + "x" + size.optInt("h", 128) + ".png";
	}

	private JSONArray images(JSONArray colours, JSONObject p) throws JSONException {
		JSONArray urls = new JSONArray();
		for (int n = 0; n < colours.length(); n++) {
			urls.put(image(colours.getString(n), p));
		}
		return urls;
	}

	private String avatarUrl(JSONObject user, JSONObject p) throws JSONException {
		int id = user.getInt("id");
		// With an upload, the URL carries the upload count, so a new upload gives a new URL.
		// Without one, the placeholder colour is worked out from the id.
		return avatars.containsKey(id) ? base + "/avatar/" + id + "/" + user.getInt("av") : image(String.format("%06x", id * 0x3f5a27 & 0xffffff), p);
	}

	/** The avatar a user uploaded, or null. */
	synchronized byte[] avatar(int id) {
		return avatars.get(id);
	}

	/** The code of the language with a pack at this level, or null. */
	synchronized String languageCode(int level) throws JSONException {
		JSONObject language = find(catalogue.getJSONArray("languages"), "id", level);
		return language != null && language.has("vr") ? language.getString("code") : null;
	}

	/** The password-reset page: with a known e-mail it sets a new password and shows it, as no mail can be sent. */
	synchronized String reset(String email) throws JSONException {
		// A null e-mail is treated as empty, which matches no user and shows the form again.
		JSONObject user = byEmail(email == null ? "" : email.trim());
		if (user == null) {
			// The form has no action, so it submits "e" back to this page as a query, which
			// RewardsServer reads.
			return "<form>E-mail: <input name=\"e\"> <input type=\"submit\" value=\"Reset\"></form>";
		}
		user.put("pw", code(8, "abcdefghkmnpqrstuvwxyz23456789"));
		return "<p>New password for " + email + ": " + user.getString("pw") + "</p>";
	}

	private JSONObject signedIn(JSONObject user) {
		if (user == null) {
			throw new Failure(0x1001, "Sign in first");
		}
		return user;
	}

	private JSONObject newUser(String email, String password) throws JSONException {
		// The new user is appended, so its id equals its new position.
		JSONObject user = new JSONObject().put("id", users.length() + 1).put("e", email).put("pw", password);
		users.put(user);
		return user;
	}

	private JSONObject session(JSONObject user) throws JSONException {
		String token = UUID.randomUUID().toString();
		sessions.put(token, user);
		return new JSONObject().put("_k", token);
	}

	private JSONObject byEmail(String email) throws JSONException {
		return email.isEmpty() ? null : find(users, "e", email);
	}

	private static String displayName(JSONObject user) {
		// The first non-blank of "i" then "n" is returned untrimmed; the e-mail is the fallback.
		for (String key : new String[] {"i", "n"}) {
			if (!user.optString(key).trim().isEmpty()) {
				return user.optString(key);
			}
		}
		return user.optString("e");
	}

	private String code(int length, String alphabet) {
		StringBuilder code = new StringBuilder();
		for (int n = 0; n < length; n++) {
			code.append(alphabet.charAt(random.nextInt(alphabet.length())));
		}
		return code.toString();
	}

	private static JSONObject find(JSONArray array, String key, Object value) throws JSONException {
		for (int n = 0; n < array.length(); n++) {
			// Uses equals, so the types must match as well; an int passed in boxes to Integer.
			if (value.equals(array.getJSONObject(n).opt(key))) {
				return array.getJSONObject(n);
			}
		}
		return null;
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (int n = 0; n < array.length(); n++) {
			list.add(array.getJSONObject(n));
		}
		return list;
	}

	/**
	 * A null or empty id list selects everything: the filter screen starts with no brand or type
	 * ticked, and the SDK then sends empty lists.
	 */
	private static boolean contains(JSONArray ids, int id) {
		for (int n = 0; ids != null && n < ids.length(); n++) {
			if (ids.optInt(n) == id) {
				return true;
			}
		}
		return ids == null || ids.length() == 0;
	}

	private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
		JSONObject to = new JSONObject();
		for (String key : keys) {
			// A key the source lacks is left out, since put with null removes it.
			to.put(key, from.opt(key));
		}
		return to;
	}

	private static JSONObject child(JSONObject parent, String key) throws JSONException {
		// Creates the nested object on first use, so callers can add to totals without checking.
		if (!parent.has(key)) {
			parent.put(key, new JSONObject());
		}
		return parent.getJSONObject(key);
	}
}
