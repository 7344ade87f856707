/*
 * Replacement for the app's hotel-booking server, which cannot be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the app's web API (every call a POST, answered with
 * {"head":{"state","remark"},"element":"<string>"}) from its own data, stubs/server/data.json, and keeps
 * accounts, SMS codes, comments, collections, orders and uploaded pictures in memory. No SMS is sent:
 * each code is printed to standard output as "SMS to <phone>: <code>".
 */
package hotelserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class HotelServer {
	private static final long MINUTE = 60_000L;
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** Pay status code, its text, the button text and whether the button acts, as the app's entities map them. */
	private static final String[][] PAY_STATES = { { "O", "未支付", "支付", "T" }, { "F", "预订完成", "退房 /退款", "T" },
			{ "S", "交易成功", "交易关闭", "F" }, { "R", "退款中", "退款中", "F" }, { "C", "交易关闭", "交易关闭", "F" },
			{ "I", "订单失效", "订单取消", "F" } };
	private static final String[] HOTEL_KEYS = { "hotelId", "hotelName", "hotelAddress", "hotelPhone", "hotelInCity",
			"hotelInCityName", "star", "lat", "lng", "wifi", "car", "ct", "jsf", "yyc", "meeting", "hotelInfo",
			"hotelIntro", "hotelDate", "hotelKeyWord" };
	private static final String[] ORDER_KEYS = { "chgtoid", "orderInBM", "orderFdMc", "phone", "address", "orderType",
			"rmon", "orderJS", "day", "orderInDate", "orderOutDate", "orderTotal", "orderLXName", "orderLXPhone",
			"invoice", "isCurrentDate" };

	private final HttpServer http;
	private final String baseUrl;
	private final SecureRandom random = new SecureRandom();
	private final JSONArray categories;
	private final Map<String, JSONObject> cities = new LinkedHashMap<>();
	private final Map<String, JSONObject> hotels = new LinkedHashMap<>();
	private final List<JSONObject> users, comments, collects = new ArrayList<>(), orders = new ArrayList<>();
	/** phone -> {code, sentAt} */
	private final Map<String, JSONObject> smsCodes = new HashMap<>();
	/** phone -> time until which its password may be reset (after sms_check) */
	private final Map<String, Long> resetAllowed = new HashMap<>();
	/** uploaded comment pictures, served as upload/comment/<index + 1>.<suffix> */
	private final List<String> uploadSuffixes = new ArrayList<>();
	private final List<byte[]> uploads = new ArrayList<>();
	private JSONObject version = o("versionCode", 1, "isMust", false, "updateLog", "", "downloadUrl", "");
	private int ids;

	private HotelServer(int port) throws IOException {
		JSONObject data = JSON.parseObject(Files.readString(Path.of(System.getProperty("hotel.server.data", "stubs/server/data.json"))));
		categories = data.getJSONArray("categories");
		for (JSONObject city : list(data, "cities")) {
			cities.put(city.getString("id"), city);
			for (JSONObject h : list(city, "hotels")) {
				JSONArray houses = new JSONArray();
				for (JSONObject t : list(h, "roomTypes")) {
					t.putAll(data.getJSONObject("roomTypes").getJSONObject(t.getString("hotelType")));
					for (int floor : t.getJSONArray("floors").toJavaList(Integer.class)) {
						for (int n = 1; n <= data.getIntValue("roomsPerFloor"); n++) {
							houses.add(o("houseId", String.valueOf(floor * 100 + n), "lc", String.valueOf(floor),
									"hotelType", t.getString("hotelType"), "natureName", t.getString("cx") + (n % 2 == 1 ? " 有窗" : " 无窗")));
						}
					}
				}
				hotels.put(h.getString("hotelId"), h.fluentPut("houses", houses).fluentPut("hotelInCity", city.getString("id"))
						.fluentPut("hotelInCityName", city.getString("name")));
			}
		}
		users = list(data, "users");
		comments = list(data, "comments");
		for (int i = 0; i < comments.size(); i++) {
			comments.get(i).fluentPut("id", String.valueOf(i + 1)).fluentPut("picUrl", "");
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on 127.0.0.1; port 0 takes any free port. */
	public static HotelServer start(int port) {
		try {
			return new HotelServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		System.out.println("Hotel server at " + start(Integer.getInteger("hotel.server.port", 8080)).getBaseUrl());
		Thread.currentThread().join();
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void stop() {
		http.stop(0);
	}

	/** The last SMS code generated for phone, or null. */
	public synchronized String lastSmsCode(String phone) {
		return smsCodes.containsKey(phone) ? smsCodes.get(phone).getString("code") : null;
	}

	/** The version the version check offers: an update when versionCode is above the app's. */
	public synchronized void setLatestVersion(int versionCode, boolean isMust, String updateLog, String downloadUrl) {
		version = o("versionCode", versionCode, "isMust", isMust, "updateLog", updateLog, "downloadUrl", downloadUrl);
	}

	// ---------------------------------------------------------------- HTTP and JSON helpers

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().toString().split("\\?")[0].replace("%21", "!").replaceAll("/+", "/").replaceFirst("^/", "");
		try {
			if ("GET".equals(ex.getRequestMethod())) {
				serveFile(ex, path);
				return;
			}
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
			JSONObject out;
			synchronized (this) {
				out = route(path, body.startsWith("{") ? JSON.parseObject(body) : form(body));
			}
			send(ex, out == null ? 404 : 200, "application/json;charset=UTF-8",
					(out == null ? fail("没有这个接口: " + path, null) : out).toJSONString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json;charset=UTF-8", fail("服务器错误", null).toJSONString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject route(String path, JSONObject in) {
		switch (path) {
		case "hotelBooking!verification.action":
		case "consumer/open/getVerifyCode.ns": return smsGet(str(in, "phone"));
		case "registerAction!verifi.action": return smsCheck(str(in, "order.verifi"));
		case "registerAction!checkPhone.action": return ok(findUser(str(in, "customerBean.phoneNumber")) != null ? "0" : "1");
		case "app/appRegisterAction!mRegister.action": return register(in);
		case "app/appRegisterAction!mLogin.action": return login(obj(in, "customerBean"));
		case "app/appMyAccount!mMemberCenter.action": return userInfo(obj(in, "customerBean"));
		case "app/appRegisterAction!mResetPassword.action": return changePassword(in);
		case "app/appHotelBooking!mnewQueryHotel.action": return search(in, false);
		case "app/appHotelBooking!newQueryHotel2.action": return search(in, true);
		case "crsHtlHydwAction!ajaxDict.action": return dictionary(in);
		case "app/appRegisterAction!mviewHotel.action": return hotelInfo(obj(in, "hotel"));
		case "app/appRegisterAction!initChatMsg.action": return commentInit(obj(in, "chatteris"));
		case "app/appRegisterAction!getChatMsgList.action": return commentList(obj(in, "chatteris"), obj(in, "result"));
		case "app/appRegisterAction!saveChat.action": return commentSend(obj(in, "chatteris"));
		case "app/appRegisterAction!uploadPic.action": return upload(obj(in, "chatteris"));
		case "app/appRegisterAction!updatePraise.action": return praise(obj(in, "praise"));
		case "app/appMyAccount!isShow.action": return collectState(obj(in, "myCollect"));
		case "app/appMyAccount!updateCollectInfo.action": return collectAdd(obj(in, "myCollect"));
		case "app/appMyAccount!deletemyCollect.action": return collectDelete(obj(in, "myCollect"));
		case "app/appMyAccount!mGetCollectList.action": return collectList(obj(in, "customerBean"));
		case "app/appRegisterAction!chooseRooms.action": return chooseRooms(obj(in, "hotel"));
		case "app/appHotelBooking!commit.action": return commitOrder(obj(in, "order"));
		case "app/appAlipay!makeOrderInvokingAlipay.action": return pay(str(in, "orderId"));
		case "pay/notify": return payNotify(str(in, "orderId"), str(in, "tradeStatus"));
		case "app/appMyAccount!mInitInfo.action": return orderList(obj(in, "customerBean"), obj(in, "order"));
		case "app/appRegisterAction!visitorOrder.action": return phoneOrders(obj(in, "order"));
		case "app/appRegisterAction!visitorOrderCode.action": return orderById(str(obj(in, "order"), "orderId"));
		case "app/appRegisterAction!visitorOrders.action": return orderRooms(str(obj(in, "order"), "chgtoid"));
		case "app/appRegisterAction!memberAlipayRefund.action": return refund(str(in, "orderId"), str(in, "type"), str(in, "accid"), str(in, "phone"), str(in, "verifi"));
		case "versions/open/upgrade.ns": return versionCheck(str(in, "versionCode"));
		default: return null;
		}
	}

	/** GET images/<id>/<name>: a small PNG, one solid circle in a colour taken from the name; GET upload/comment/<n>.<suffix>. */
	private void serveFile(HttpExchange ex, String path) throws IOException {
		String[] p = path.split("/");
		if (p.length == 3 && p[0].equals("images")) {
			int colour = Color.HSBtoRGB((p[2].hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
			BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 120; x++) {
				for (int y = 0; y < 80; y++) {
					img.setRGB(x, y, (x - 60) * (x - 60) + (y - 40) * (y - 40) < 900 ? colour : 0xf2f2f2);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			send(ex, 200, "image/png", png.toByteArray());
			return;
		}
		if (p.length == 3 && path.startsWith("upload/comment/") && p[2].matches("\\d+\\..+")) {
			int n = Integer.parseInt(p[2].substring(0, p[2].indexOf('.')));
			synchronized (this) {
				if (n >= 1 && n <= uploads.size()) {
					String suffix = uploadSuffixes.get(n - 1);
					send(ex, 200, "image/" + (suffix.equals("jpg") ? "jpeg" : suffix), uploads.get(n - 1));
					return;
				}
			}
		}
		send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/** A form body; keys are kept verbatim, dots included. */
	private static JSONObject form(String body) {
		JSONObject in = new JSONObject();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				in.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return in;
	}

	/** An object built from key, value pairs. */
	private static JSONObject o(Object... keysAndValues) {
		JSONObject o = new JSONObject(new LinkedHashMap<>());
		for (int i = 0; i < keysAndValues.length; i += 2) {
			o.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return o;
	}

	private static List<JSONObject> list(JSONObject o, String key) {
		return o.getJSONArray(key).toJavaList(JSONObject.class);
	}

	/** A nested object, sent either as an object or as JSON text inside a string. */
	private static JSONObject obj(JSONObject in, String key) {
		Object v = in.get(key);
		if (v instanceof JSONObject) {
			return (JSONObject) v;
		}
		return v instanceof String && ((String) v).trim().startsWith("{") ? JSON.parseObject((String) v) : new JSONObject();
	}

	private static String str(JSONObject in, String key) {
		return in.get(key) == null ? "" : in.get(key).toString().trim();
	}

	private static double num(String s, double otherwise) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** The envelope; element, unless null, always goes out as a JSON string value. */
	private static JSONObject reply(String state, String remark, Object element) {
		JSONObject r = o("head", o("state", state, "remark", remark));
		return element == null ? r : r.fluentPut("element", element instanceof String ? element : JSON.toJSONString(element));
	}

	private static JSONObject ok(Object element) {
		return reply("10", "成功", element);
	}

	private static JSONObject fail(String remark, Object element) {
		return reply("0", remark, element);
	}

	/** One page of all; page holds pageNo and pageSize (or limit), numbers or strings. */
	private static <T> List<T> page(List<T> all, JSONObject page) {
		int no = Math.max(1, (int) num(str(page, "pageNo"), 1));
		int size = (int) num(str(page, page.containsKey("pageSize") ? "pageSize" : "limit"), 20);
		size = size > 0 ? size : 20;
		return all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size));
	}

	// ---------------------------------------------------------------- accounts and SMS

	private JSONObject findUser(String idOrPhone) {
		return users.stream().filter(u -> idOrPhone.equals(u.getString("customerId")) || idOrPhone.equals(u.getString("phoneNumber")))
				.findFirst().orElse(null);
	}

	/** A copy of o without the given keys. */
	private static JSONObject copy(JSONObject o, String... without) {
		JSONObject v = o();
		v.putAll(o);
		for (String key : without) {
			v.remove(key);
		}
		return v;
	}

	private static JSONObject userView(JSONObject u) {
		return copy(u, "password");
	}

	private static String masked(String phone) {
		return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
	}

	/** A code is good for 10 minutes after it was sent. */
	private boolean codeValid(String phone, String code) {
		JSONObject sms = smsCodes.get(phone);
		return sms != null && code.equals(sms.getString("code")) && System.currentTimeMillis() - sms.getLongValue("sentAt") < 10 * MINUTE;
	}

	/** A new 6-digit code per phone, at most one a minute ("99" while the last one is younger). */
	private JSONObject smsGet(String phone) {
		if (!phone.matches("1\\d{10}")) {
			return fail("手机号码格式不正确", "0");
		}
		if (smsCodes.containsKey(phone) && System.currentTimeMillis() - smsCodes.get(phone).getLongValue("sentAt") < MINUTE) {
			return fail("验证码已发送,请稍后再试", "99");
		}
		String code = String.format("%06d", random.nextInt(1_000_000));
		smsCodes.put(phone, o("code", code, "sentAt", System.currentTimeMillis()));
		System.out.println("SMS to " + phone + ": " + code);
		return ok("1");
	}

	/** The forgotten-password check sends the code alone: it lets that phone reset its password for 10 minutes. */
	private JSONObject smsCheck(String code) {
		for (String phone : smsCodes.keySet()) {
			if (codeValid(phone, code)) {
				smsCodes.remove(phone);
				resetAllowed.put(phone, System.currentTimeMillis() + 10 * MINUTE);
				return ok("true");
			}
		}
		return fail("验证码错误", "false");
	}

	private JSONObject register(JSONObject in) {
		JSONObject bean = obj(in, "customerBean");
		String phone = str(in, "phone").isEmpty() ? str(bean, "phoneNumber") : str(in, "phone"), password = str(bean, "password");
		if (!phone.matches("1\\d{10}")) {
			return fail("手机号码格式不正确", "false");
		}
		if (findUser(phone) != null) {
			return fail("手机号码已存在", "false");
		}
		if (password.isEmpty() || !password.equals(str(bean, "confirmPass"))) {
			return fail("密码为空或两次输入不一致", "false");
		}
		if (!codeValid(phone, str(in, "verify"))) {
			return fail("验证码错误", "false");
		}
		smsCodes.remove(phone);
		users.add(o("customerId", "E" + (10000000000000L + users.size() + 1), "phoneNumber", phone, "password", password,
				"nickname", masked(phone), "name", "", "email", "", "sex", "0"));
		return ok("true");
	}

	/** customerId holds what the user typed: a phone number or a customer id. */
	private JSONObject login(JSONObject bean) {
		JSONObject u = findUser(str(bean, "customerId"));
		if (u == null || !u.getString("password").equals(str(bean, "password"))) {
			return fail("手机号或密码错误", o("success", false));
		}
		return ok(o("success", true, "customerId", u.getString("customerId")));
	}

	private JSONObject userInfo(JSONObject bean) {
		JSONObject u = findUser(str(bean, "customerId"));
		return u == null ? fail("用户不存在", null) : ok(userView(u).fluentPut("customerBean", userView(u)));
	}

	/** Logged in: by customerId; forgotten password: by phone after sms_check. Refusals are state 10 with "false". */
	private JSONObject changePassword(JSONObject in) {
		JSONObject bean = obj(in, "customerBean");
		String id = str(bean, "customerId"), phone = str(bean, "phoneNumber"), password = str(in, "password");
		JSONObject u = !id.isEmpty() ? findUser(id) : resetAllowed.getOrDefault(phone, 0L) > System.currentTimeMillis() ? findUser(phone) : null;
		if (u == null || password.isEmpty()) {
			return ok("false");
		}
		resetAllowed.remove(u.getString("phoneNumber"));
		u.put("password", password);
		return ok("true");
	}

	// ---------------------------------------------------------------- hotels

	private String picUrl(String ownerId, String name) {
		return baseUrl + "images/" + ownerId + "/" + name + ".png";
	}

	private List<JSONObject> commentsOf(String hotelId) {
		return comments.stream().filter(c -> c.getString("hotelId").equals(hotelId)).collect(Collectors.toList());
	}

	/** Score of a comment: 好评 5, 中评 3, 差评 1. */
	private static int score(JSONObject comment) {
		return 7 - 2 * comment.getIntValue("evalutGrade");
	}

	private static String average(List<JSONObject> cs) {
		return String.format("%.1f", cs.stream().mapToInt(HotelServer::score).average().orElse(0));
	}

	/** Every field the app reads from a hotel (SearchHotelInfo and HotelInfoEntity); prices and counts from live data. */
	private JSONObject hotelView(JSONObject h) {
		JSONObject v = o();
		for (String key : HOTEL_KEYS) {
			v.put(key, h.getString(key));
		}
		String id = h.getString("hotelId"), point = average(commentsOf(id)), count = String.valueOf(commentsOf(id).size());
		String sold = String.valueOf(orders.stream().filter(o -> o.getString("orderInBM").equals(id))
				.flatMap(o -> list(o, "lines").stream()).filter(l -> "FS".contains(l.getString("orderPayStatus"))).count());
		return v.fluentPut("hotelPic", picUrl(id, "p1"))
				.fluentPut("lowPrice", String.valueOf(list(h, "roomTypes").stream().mapToInt(t -> t.getIntValue("lowPrice")).min().orElse(0)))
				.fluentPut("highPrice", String.valueOf(list(h, "roomTypes").stream().mapToInt(t -> t.getIntValue("highPrice")).max().orElse(0)))
				.fluentPut("commentCount", count).fluentPut("countPL", count).fluentPut("totalCount", sold).fluentPut("fj2", sold)
				.fluentPut("totalPoint", point).fluentPut("commentPF", point);
	}

	/** Filters by city (its id, or with none the city the given name contains, e.g. an address), keyword, location (rmwz), star levels ("2" = up to 2), price range and free rooms for the dates; sorts; pages. */
	private JSONObject search(JSONObject in, boolean select) {
		JSONObject q = obj(in, "hotel"), page = obj(in, "result");
		String city = str(q, "hotelInCity"), key = str(q, "name_dz"), place = str(q, "rmwz"), begin = str(q, "quotaBeginDate");
		String named = str(q, "hotelInCityName");
		for (JSONObject c : cities.values()) {
			if (city.isEmpty() && !named.isEmpty() && named.contains(c.getString("name"))) {
				city = c.getString("id");
			}
		}
		List<String> stars = new ArrayList<>();
		for (String s : str(q, "star").split(",")) {
			if (!s.trim().isEmpty()) {
				stars.add(s.trim());
			}
		}
		double min = num(str(q, "tj1"), 0), max = num(str(q, "tj2"), Double.MAX_VALUE);
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject h : hotels.values()) {
			JSONObject v = hotelView(h);
			double price = num(v.getString("lowPrice"), 0);
			if ((city.isEmpty() || city.equals(h.getString("hotelInCity")))
					&& (key.isEmpty() || (v.getString("hotelName") + v.getString("hotelAddress") + v.getString("hotelKeyWord")).contains(key))
					&& (place.isEmpty() || (v.getString("hotelAddress") + v.getString("hotelKeyWord")).contains(place))
					&& (stars.isEmpty() || stars.contains(String.valueOf(Math.max(2, h.getIntValue("star")))))
					&& price >= min && price <= max && (begin.isEmpty() || !freeRooms(h, null, begin, str(q, "quotaEndDate")).isEmpty())) {
				found.add(v);
			}
		}
		if ("22".equals(str(q, "countPL"))) {
			Comparator<JSONObject> byPrice = Comparator.comparingDouble(v -> num(v.getString("lowPrice"), 0));
			found.sort("desc".equals(str(q, "order")) ? byPrice.reversed() : byPrice);
		} else if ("sss".equals(str(q, "zk"))) {
			found.sort(Comparator.comparingDouble((JSONObject v) -> num(v.getString("totalPoint"), 0)).reversed());
		}
		List<JSONObject> rows = page(found, page);
		if (select) {
			return ok(o("treeMap", rows.stream().map(v -> o("hotel", v)).collect(Collectors.toList())));
		}
		JSONArray dm = new JSONArray();
		for (int i = 0; i < categories.size(); i++) {
			String n = String.valueOf(i + 1);
			dm.add(o("dm", "hydw", "dmbh", n, "zwm", categories.getString(i), "px", n, "zt", "1", "fz", ""));
		}
		return ok(o("crsHtlDm", dm, "hotelList", rows, "result", o("pageNo", (int) Math.max(1, num(str(page, "pageNo"), 1)),
				"limit", (int) num(str(page, "pageSize"), 20), "totalCount", found.size())));
	}

	/** Keywords of a city and category joined with "@_@", or "1" when there are none. */
	private JSONObject dictionary(JSONObject in) {
		JSONObject city = cities.get(in.containsKey("dict.dictgroup") ? str(in, "dict.dictgroup") : str(in, "dictgroup"));
		JSONArray words = city == null ? null
				: city.getJSONObject("dict").getJSONArray(in.containsKey("dict.dictstatus") ? str(in, "dict.dictstatus") : str(in, "dictstatus"));
		return ok(words == null || words.isEmpty() ? "1" : String.join("@_@", words.toJavaList(String.class)));
	}

	private JSONObject hotelInfo(JSONObject q) {
		JSONObject h = hotels.get(str(q, "hotelId"));
		if (h == null) {
			return fail("酒店不存在", null);
		}
		String id = h.getString("hotelId");
		JSONArray pictures = new JSONArray(), types = new JSONArray();
		List<String> descs = h.getJSONArray("pictures").toJavaList(String.class);
		for (int i = 0; i < descs.size(); i++) {
			pictures.add(o("hotelPicId", id, "hotelPicMc", picUrl(id, "p" + (i + 1)), "hotelPicDesc", descs.get(i),
					"hotelPicOrder", String.valueOf(i + 1)));
		}
		for (JSONObject t : list(h, "roomTypes")) {
			types.add(o("hotelId", id, "hotelType", t.getString("hotelType"), "hotelTypeName", t.getString("hotelTypeName"),
					"cx", t.getString("cx"), "lowPrice", t.getString("lowPrice"), "highPrice", t.getString("highPrice"), "hotelPic", picUrl(id, "p1")));
		}
		return ok(o("hotel", hotelView(h), "pictureList", pictures, "treeMap", List.of(o("roomType", types)),
				"ssList", List.of(), "rmjdHotelList", List.of()));
	}

	// ---------------------------------------------------------------- comments

	private static String gradeCount(List<JSONObject> cs, String grade) {
		return String.valueOf(cs.stream().filter(c -> grade.equals(c.getString("evalutGrade"))).count());
	}

	private JSONObject commentInit(JSONObject q) {
		JSONObject h = hotels.get(str(q, "hotelId"));
		if (h == null) {
			return fail("酒店不存在", null);
		}
		List<JSONObject> cs = commentsOf(h.getString("hotelId"));
		return ok(o("chatteris", o("chatCount", String.valueOf(cs.size()), "hpcount", gradeCount(cs, "1"), "zhpcount", gradeCount(cs, "2"),
				"chpcount", gradeCount(cs, "3"), "score", average(cs), "jdmc", h.getString("hotelName"),
				"likeNum", String.valueOf(cs.stream().mapToInt(c -> c.getJSONArray("praisers").size()).sum()), "isPraise", "0")));
	}

	/** A hotel's comments (or a member's own), newest first, by grade; counts per grade over the same scope. */
	private JSONObject commentList(JSONObject q, JSONObject page) {
		String hotelId = str(q, "hotelId"), grade = str(q, "evalutGrade"), member = str(q, "memberId");
		boolean mine = "yes".equals(str(q, "isByMemberId"));
		List<JSONObject> scope = comments.stream().filter(c -> (hotelId.isEmpty() || hotelId.equals(c.getString("hotelId")))
				&& (!mine || member.equals(c.getString("memberId")))).collect(Collectors.toList());
		List<JSONObject> shown = scope.stream().filter(c -> grade.isEmpty() || grade.equals(c.getString("evalutGrade")))
				.sorted(Comparator.comparing((JSONObject c) -> c.getString("chatTime")).thenComparingInt(c -> c.getIntValue("id")).reversed())
				.collect(Collectors.toList());
		JSONArray rows = new JSONArray();
		for (JSONObject c : page(shown, page)) {
			JSONObject author = findUser(c.getString("memberId"));
			JSONArray imgs = new JSONArray(), praisers = c.getJSONArray("praisers");
			for (String url : c.getString("picUrl").split(",")) {
				if (!url.trim().isEmpty()) {
					imgs.add(o("imgUrl", url.trim()));
				}
			}
			rows.add(o("id", c.getString("id"), "hotelId", c.getString("hotelId"), "memberId", c.getString("memberId"),
					"sjhm", author == null ? "匿名" : masked(author.getString("phoneNumber")), "chatContent", c.getString("chatContent"),
					"chatTime", c.getString("chatTime"), "evalutGrade", c.getString("evalutGrade"), "score", String.valueOf(score(c)),
					"likeNum", String.valueOf(praisers.size()), "isPraise", praisers.contains(member) ? "1" : "0",
					"picUrl", c.getString("picUrl"), "commentImgs", imgs, "jdmc", hotels.get(c.getString("hotelId")).getString("hotelName")));
		}
		return ok(o("chatList", rows, "hpcount", gradeCount(scope, "1"), "zhpcount", gradeCount(scope, "2"),
				"chpcount", gradeCount(scope, "3")));
	}

	private JSONObject commentSend(JSONObject c) {
		JSONObject u = findUser(str(c, "memberId"));
		if (u == null) {
			return fail("请先登录", "false");
		}
		if (!hotels.containsKey(str(c, "hotelId"))) {
			return fail("酒店不存在", "false");
		}
		if (str(c, "chatContent").isEmpty() || !str(c, "evalutGrade").matches("[123]")) {
			return fail("请填写评论内容并选择评价", "false");
		}
		comments.add(o("id", String.valueOf(comments.size() + 1), "hotelId", str(c, "hotelId"), "memberId", u.getString("customerId"),
				"chatContent", str(c, "chatContent"), "evalutGrade", str(c, "evalutGrade"), "chatTime", LocalDateTime.now().format(TIME),
				"picUrl", str(c, "picUrl"), "praisers", new JSONArray()));
		return ok("true");
	}

	/** picUrl holds the picture in Base64 (line breaks allowed), bdtp its file suffix. */
	private JSONObject upload(JSONObject c) {
		String suffix = str(c, "bdtp").replaceFirst("^\\.", "").toLowerCase();
		byte[] bytes;
		try {
			bytes = Base64.getDecoder().decode(str(c, "picUrl").replaceAll("\\s", ""));
		} catch (IllegalArgumentException e) {
			return fail("图片格式不正确", null);
		}
		if (bytes.length == 0) {
			return fail("图片不能为空", null);
		}
		uploadSuffixes.add(suffix.matches("[a-z0-9]{1,5}") ? suffix : "jpg");
		uploads.add(bytes);
		return ok(o("picUrl", baseUrl + "upload/comment/" + uploads.size() + "." + uploadSuffixes.get(uploads.size() - 1)));
	}

	/** Toggles memberId's praise of a comment; nobody praises their own. */
	private JSONObject praise(JSONObject p) {
		String member = str(p, "memberId");
		JSONObject c = comments.stream().filter(x -> x.getString("id").equals(str(p, "chatId"))).findFirst().orElse(null);
		if (c == null || findUser(member) == null) {
			return fail("评论或用户不存在", null);
		}
		if (member.equals(c.getString("memberId"))) {
			return fail("不能赞自己的评论", null);
		}
		if (!c.getJSONArray("praisers").remove(member)) {
			c.getJSONArray("praisers").add(member);
		}
		return ok("true");
	}

	// ---------------------------------------------------------------- collections

	/** hotelOrCollectId may be the hotel's id or the collection's own id (the collection list sends the latter). */
	private JSONObject findCollect(String customerId, String hotelOrCollectId) {
		return collects.stream().filter(c -> c.getString("customerId").equals(customerId)
				&& (c.getString("hotelId").equals(hotelOrCollectId) || c.getString("collectId").equals(hotelOrCollectId))).findFirst().orElse(null);
	}

	private static JSONObject data(boolean yes) {
		return o("data", yes ? "1" : "0");
	}

	private JSONObject collectState(JSONObject q) {
		return ok(data(findCollect(str(q, "customerId"), str(q, "hotelId")) != null));
	}

	private JSONObject collectAdd(JSONObject q) {
		String customerId = str(q, "customerId"), hotelId = str(q, "hotelId");
		if (findUser(customerId) == null || !hotels.containsKey(hotelId)) {
			return fail("用户或酒店不存在", data(false));
		}
		if (findCollect(customerId, hotelId) == null) {
			collects.add(o("collectId", "C" + (++ids), "customerId", customerId, "hotelId", hotelId, "collectState", "0"));
		}
		return ok(data(true));
	}

	private JSONObject collectDelete(JSONObject q) {
		JSONObject c = findCollect(str(q, "customerId"), str(q, "hotelId"));
		return c != null && collects.remove(c) ? ok(data(true)) : fail("收藏不存在", data(false));
	}

	/** The member's collections, newest first. */
	private JSONObject collectList(JSONObject bean) {
		JSONObject u = findUser(str(bean, "customerId"));
		if (u == null) {
			return fail("用户不存在", null);
		}
		JSONArray rows = new JSONArray();
		for (JSONObject c : collects) {
			if (c.getString("customerId").equals(u.getString("customerId"))) {
				rows.add(0, copy(c).fluentPut("hotel", hotelView(hotels.get(c.getString("hotelId")))));
			}
		}
		return ok(o("CUSTOMER", userView(u), "myList", rows));
	}

	// ---------------------------------------------------------------- rooms and orders

	/** The date part of "yyyy-MM-dd[ HH:mm:ss]", or otherwise when empty or not a date. */
	private static LocalDate date(String text, LocalDate otherwise) {
		try {
			return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/** Rooms of the hotel (of type, when given) not held by an unpaid, paid or refunding order over [begin, end). */
	private List<JSONObject> freeRooms(JSONObject h, String type, String begin, String end) {
		LocalDate in = date(begin, LocalDate.now()), out = date(end, in.plusDays(1));
		List<JSONObject> free = new ArrayList<>();
		for (JSONObject room : list(h, "houses")) {
			boolean held = orders.stream().anyMatch(o -> o.getString("orderInBM").equals(h.getString("hotelId"))
					&& date(o.getString("orderInDate"), null).isBefore(out) && in.isBefore(date(o.getString("orderOutDate"), null))
					&& list(o, "lines").stream().anyMatch(l -> l.getString("rmon").equals(room.getString("houseId"))
							&& "OFR".contains(l.getString("orderPayStatus"))));
			if (!held && (type == null || type.equals(room.getString("hotelType")))) {
				free.add(room);
			}
		}
		return free;
	}

	private JSONObject roomType(JSONObject h, String type) {
		return h == null ? null : list(h, "roomTypes").stream().filter(t -> t.getString("hotelType").equals(type)).findFirst().orElse(null);
	}

	/** The free rooms of a room type for the dates, by floor. */
	private JSONObject chooseRooms(JSONObject q) {
		JSONObject h = hotels.get(str(q, "hotelId"));
		if (roomType(h, str(q, "hotelType")) == null) {
			return fail("酒店或房型不存在", null);
		}
		Map<String, JSONArray> floors = new LinkedHashMap<>();
		for (JSONObject room : freeRooms(h, str(q, "hotelType"), str(q, "startDate"), str(q, "endDate"))) {
			floors.computeIfAbsent(room.getString("lc"), k -> new JSONArray()).add(copy(room).fluentPut("hotelId", h.getString("hotelId"))
					.fluentPut("pic", o("natureName", room.getString("natureName"), "houseId", room.getString("houseId"))));
		}
		JSONArray rows = new JSONArray();
		floors.forEach((floor, rooms) -> rows.add(o("rno", floor, "wroomList", rooms)));
		return ok(o("floorList", rows));
	}

	/** A new unpaid order with one line per chosen room, each of the hotel and room type and free for the dates, confirmed by the SMS code sent to the contact phone. */
	private JSONObject commitOrder(JSONObject q) {
		JSONObject h = hotels.get(str(q, "orderInBM")), type = roomType(h, str(q, "orderFx")), u = findUser(str(q, "commentHY"));
		LocalDate in = date(str(q, "orderInDate"), null), out = date(str(q, "orderOutDate"), null);
		List<String> houses = new ArrayList<>();
		for (String no : str(q, "rmon").split(",")) {
			if (!no.trim().isEmpty() && !houses.contains(no.trim())) {
				houses.add(no.trim());
			}
		}
		if (u == null) {
			return fail("请先登录", null);
		}
		if (type == null) {
			return fail("酒店或房型不存在", null);
		}
		if (houses.isEmpty() || str(q, "orderLXName").isEmpty() || str(q, "orderLXPhone").isEmpty()) {
			return fail("请选择房间并填写联系人", null);
		}
		if (!codeValid(str(q, "orderLXPhone"), str(q, "verifi"))) {
			return fail("验证码错误", null);
		}
		if (in == null || out == null || !in.isBefore(out)) {
			return fail("入住日期不正确", null);
		}
		List<String> free = freeRooms(h, type.getString("hotelType"), in.toString(), out.toString()).stream()
				.map(r -> r.getString("houseId")).collect(Collectors.toList());
		for (String no : houses) {
			if (!free.contains(no)) {
				return fail("房间" + no + "已被预订", null);
			}
		}
		String id = "W" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss")) + String.format("%02d", ++ids % 100);
		double price = type.getDoubleValue("lowPrice");
		JSONArray lines = new JSONArray();
		for (String no : houses) {
			lines.add(o("accid", id + "-" + (lines.size() + 1), "rmon", no, "orderPayStatus", "O"));
		}
		orders.add(o("chgtoid", id, "commentHY", u.getString("customerId"), "orderInBM", h.getString("hotelId"),
				"orderFdMc", h.getString("hotelName"), "phone", h.getString("hotelPhone"), "address", h.getString("hotelAddress"),
				"orderType", type.getString("hotelTypeName"), "bedType", type.getString("cx"), "breakfast", type.getString("breakfast"),
				"broadband", type.getString("broadband"), "price", String.valueOf(price), "rmon", String.join(",", houses),
				"orderJS", String.valueOf(houses.size()), "day", String.valueOf(ChronoUnit.DAYS.between(in, out)),
				"orderInDate", in + " 00:00:00", "orderOutDate", out + " 00:00:00",
				"orderTotal", str(q, "orderTotal").isEmpty() ? String.valueOf(price * houses.size()) : str(q, "orderTotal"),
				"orderLXName", str(q, "orderLXName"), "orderLXPhone", str(q, "orderLXPhone"), "orderLXMail", str(q, "orderLXMail"),
				"invoice", str(q, "invoice").isEmpty() ? "0" : str(q, "invoice"), "isCurrentDate", LocalDateTime.now().format(TIME),
				"orderPayStatus", "O", "lines", lines));
		return ok(o("orderId", id));
	}

	private JSONObject findOrder(String id) {
		return orders.stream().filter(o -> o.getString("chgtoid").equals(id)).findFirst().orElse(null);
	}

	private static JSONObject withStatus(JSONObject v, String code) {
		for (String[] s : PAY_STATES) {
			if (s[0].equals(code)) {
				v.putAll(o("orderPayStatus", code, "orderPayStatusValue", s[1], "orderPayButtonValue", s[2], "setOnclick", s[3].equals("T")));
			}
		}
		return v;
	}

	private JSONObject orderRows(List<JSONObject> list) {
		JSONArray rows = new JSONArray();
		for (JSONObject order : list) {
			JSONObject v = o("orderOtherQue", picUrl(order.getString("orderInBM"), "p1"));
			for (String key : ORDER_KEYS) {
				v.put(key, order.getString(key));
			}
			rows.add(0, withStatus(v, order.getString("orderPayStatus")));
		}
		return o("orderChooseList", rows);
	}

	/** A member's orders, newest first; recentDay = created in the last N days, recentMonth = in the last N months. */
	private JSONObject orderList(JSONObject bean, JSONObject window) {
		JSONObject u = findUser(str(bean, "customerId"));
		if (u == null) {
			return fail("请先登录", "{}");
		}
		LocalDateTime now = LocalDateTime.now();
		LocalDateTime from = window.containsKey("recentDay") ? now.minusDays((long) num(str(window, "recentDay"), 0))
				: window.containsKey("recentMonth") ? now.minusMonths((long) num(str(window, "recentMonth"), 0)) : LocalDateTime.MIN;
		return ok(orderRows(orders.stream().filter(o -> o.getString("commentHY").equals(u.getString("customerId"))
				&& !LocalDateTime.parse(o.getString("isCurrentDate"), TIME).isBefore(from)).collect(Collectors.toList())));
	}

	/** A visitor's orders by contact phone, with the SMS code sent to that phone. */
	private JSONObject phoneOrders(JSONObject q) {
		String phone = str(q, "orderLXPhone");
		if (!codeValid(phone, str(q, "verifi"))) {
			return fail("验证码错误", "{}");
		}
		List<JSONObject> list = orders.stream().filter(o -> o.getString("orderLXPhone").equals(phone)).collect(Collectors.toList());
		return list.isEmpty() ? fail("没有查到相关订单信息", "{}") : ok(orderRows(list));
	}

	private JSONObject orderById(String id) {
		JSONObject order = findOrder(id);
		return order == null ? fail("订单不存在", "{}")
				: ok(orderRows(List.of(order)).fluentPut("order", o("orderPay", order.getString("orderTotal"), "searchType", "PH")));
	}

	private JSONObject orderRooms(String id) {
		JSONObject order = findOrder(id);
		if (order == null) {
			return fail("订单不存在", "{}");
		}
		JSONArray rows = new JSONArray();
		for (JSONObject l : list(order, "lines")) {
			rows.add(withStatus(o("accid", l.getString("accid"), "rmon", l.getString("rmon"), "orderTotal", order.getString("price"),
					"orderFxMc", order.getString("orderType"), "bedType", order.getString("bedType"), "breakfast", order.getString("breakfast"),
					"broadband", order.getString("broadband")), l.getString("orderPayStatus")));
		}
		return ok(o("orderChooseList", rows));
	}

	/** Moves up to count room lines of an order from one status to another; returns how many moved. */
	private static int move(JSONObject order, String from, String to, int count) {
		int moved = 0;
		for (JSONObject l : list(order, "lines")) {
			if (moved < count && from.equals(l.getString("orderPayStatus"))) {
				l.put("orderPayStatus", to);
				moved++;
			}
		}
		return moved;
	}

	/** The pay flow opens a payment for an unpaid order; the order stays unpaid until the payment service notifies. */
	private JSONObject pay(String id) {
		JSONObject order = findOrder(id);
		if (order == null || !"O".equals(order.getString("orderPayStatus"))) {
			return fail("订单不存在或不能支付", null);
		}
		return ok(o("orderId", id, "tradeNo", "T" + id.substring(1) + (++ids), "total", order.getString("orderTotal")));
	}

	/** The payment service's notice of a completed payment: the order and its rooms become paid ("F"). */
	private JSONObject payNotify(String id, String tradeStatus) {
		JSONObject order = findOrder(id);
		if (order == null || !"O".equals(order.getString("orderPayStatus")) || !"TRADE_SUCCESS".equals(tradeStatus)) {
			return fail("订单不存在或不能支付", null);
		}
		move(order, "O", "F", Integer.MAX_VALUE);
		order.put("orderPayStatus", "F");
		return ok("true");
	}

	/** type "0": the whole order; "1": one room, the paid one named by accid (the first paid one when none is named). The order is refunding once no paid room is left. The SMS code sent to phone confirms it. */
	private JSONObject refund(String id, String type, String accid, String phone, String verifi) {
		JSONObject order = findOrder(id);
		if (order == null || !"F".equals(order.getString("orderPayStatus"))) {
			return fail("订单不存在或不能退款", null);
		}
		if (!codeValid(phone, verifi)) {
			return fail("验证码错误", null);
		}
		if ("1".equals(type) && !accid.isEmpty()) {
			JSONObject line = list(order, "lines").stream().filter(l -> accid.equals(l.getString("accid"))
					&& "F".equals(l.getString("orderPayStatus"))).findFirst().orElse(null);
			if (line == null) {
				return fail("该房间不能退款", null);
			}
			line.put("orderPayStatus", "R");
		} else {
			move(order, "F", "R", "1".equals(type) ? 1 : Integer.MAX_VALUE);
		}
		if (move(order, "F", "F", Integer.MAX_VALUE) == 0) {
			order.put("orderPayStatus", "R");
		}
		return ok("true");
	}

	private JSONObject versionCheck(String appVersion) {
		if (version.getIntValue("versionCode") <= (int) num(appVersion, 0)) {
			return reply("601", "已是最新版本", null);
		}
		return ok(copy(version, "versionCode"));
	}
}
