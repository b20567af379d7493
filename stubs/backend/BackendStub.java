// Stands in for the laser backend services (the qj platform's gateway and its services): one HTTP endpoint,
// /gateway, answers the API codes from records it keeps in memory per entity (saved through it); nothing canned.
// Start: main(args) (port args[0], default 18080) or start(port) from a test. Redis: -Dredis.host / -Dredis.port.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import redis.clients.jedis.Jedis;

public class BackendStub {
	static final Map<String, List<JSONObject>> DB = new HashMap<String, List<JSONObject>>();
	static final Map<String, Integer> IDS = new HashMap<String, Integer>();
	static final Map<String, JSONObject> SESSIONS = new HashMap<String, JSONObject>();
	/** Paging and control keys: never filters. */
	static final Set<String> CONTROL = new HashSet<String>(Arrays.asList("page", "rows", "order", "fuzzy", "startRow",
			"exportFlag", "excelTemplate", "sortField", "sort", "fileName", "pageSize", "limit", "offset", "sortOrder", "headMap",
			"imgMap", "_"));

	/** Starts a server on an empty store (a test class gets its own records). */
	public static HttpServer start(int port) throws IOException {
		DB.clear();
		IDS.clear();
		SESSIONS.clear();
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/gateway", BackendStub::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("backend stand-in on http://localhost:" + server.getAddress().getPort() + "/gateway");
	}

	static void handle(HttpExchange ex) throws IOException {
		Object answer;
		if (!"POST".equals(ex.getRequestMethod())) {
			answer = fail("POST only");
		} else {
			JSONObject p = parseForm(read(ex.getRequestBody()));
			String method = (String) p.remove("method");
			try {
				synchronized (DB) {
					answer = call(method == null ? "" : method, p);
				}
			} catch (Exception e) {
				answer = fail(method + ": " + e);
			}
		}
		byte[] out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
				SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	static Object call(String method, JSONObject p) throws Exception {
		switch (method) {
		case "os.oauthserver.validateLogin":
			return login(p.getString("userName"), p.getString("userPasswd"), p.getString("tenantCode"), true);
		case "os.oauthserver.LoginWithName":
			return login(p.getString("userName"), null, p.getString("tenantCode"), false);
		case "os.oauthserver.validateLoginMap": {
			JSONObject m = p.getJSONObject("map");
			return login(m.getString("userName"), m.getString("userPasswd"), m.getString("tenantCode"), true);
		}
		case "os.oauthserver.validateLoginByAll": {
			JSONObject f = clean(p.getJSONObject("map"));
			if (f.get("userPasswd") == null) return null;
			f.put("userPwd", f.remove("userPasswd"));
			return session(first(filter("User", f)));
		}
		case "os.oauthserver.Login": {
			JSONObject s = login(p.getString("userName"), p.getString("passWord"), p.getString("tenantCode"), true);
			return s == null ? null : s.getString("ticketTokenid");
		}
		case "os.oauthserver.LoginOut":
			return loginOut(p.getString("oauthTokenToken"));
		case "os.oauthserver.LoginOutMap":
			return loginOut(p.getJSONObject("map").getString("oauthTokenToken"));
		case "os.oauthserver.getLoginPage":
			return "/oauth/login?clientId=" + enc(p.get("clientId")) + "&tenantCode=" + enc(p.get("tenantCode"))
					+ "&browType=" + enc(p.get("browType")) + "&uri=" + enc(p.get("uri"));
		case "os.oauthserver.reLoadUserSession": {
			JSONObject s = SESSIONS.get(p.getString("oauthTokenToken"));
			if (s == null) return fail("unknown oauthTokenToken");
			s.put(p.getString("key"), p.getString("value"));
			return ok(null);
		}
		case "dis.channel.queryChannelLoadCache":
			try (Jedis j = jedis()) {
				for (JSONObject c : table("Channel"))
					j.hset("DisChannel-memberCode", c.get("memberCode") + "-" + c.get("channelSort") + "-" + c.get("tenantCode"), c.toJSONString());
			}
			return ok(null);
		case "dis.dgoods.queryDgoodLoadCache":
			try (Jedis j = jedis()) {
				for (JSONObject d : table("Dgoods")) {
					String tenant = d.getString("tenantCode"), code = d.getString("dgoodsCode");
					j.hset("DisDgoods-channelCode", d.get("channelCode") + "-" + tenant, d.toJSONString());
					List<JSONObject> scopes = filter("DgoodsScopelist", clean(kv("dgoodsCode", code, "tenantCode", tenant)));
					j.hset("DisDgoodsScopelist-DgoodsCode", code + "-" + tenant, JSON.toJSONString(scopes));
					String key = "DisDgoodsScopelist-DgoodsCode-" + code + "-" + tenant;
					j.del(key);
					for (JSONObject s : scopes) j.hset(key, s.getString("dgoodsScopelistCode"), s.toJSONString());
				}
			}
			return ok(null);
		case "cms.tginfo.loadcache":
			try (Jedis j = jedis()) {
				for (JSONObject t : table("Tginfo"))
					j.hset("CmsTginfo-tginfoCode", t.get("tginfoCode") + "-" + t.get("tenantCode"), t.toJSONString());
			}
			return ok(null);
		case "oc.contractEngine.sendContractNext":
		case "oc.contract.sendContractNext": {
			JSONObject c = find("Contract", "contractBillcode", p.get("contractBillcode"), "tenantCode", p.get("tenantCode"));
			if (c == null) return fail("no contract " + p.get("contractBillcode"));
			int n = c.getIntValue("dataState");
			if (n < 1 || n > 4) return fail("contract " + c.get("contractBillcode") + " in state " + n + " has no next step");
			JSONObject m = p.getJSONObject("map");
			if (m != null && "payByVd".equals(m.getString("type"))) { // the order's money off the balance that getVd shows
				JSONObject u = find("User", "userCode", m.get("userCode"), "tenantCode", p.get("tenantCode"));
				String member = u == null ? null : u.getString("userPcode");
				JSONObject a = member == null ? null : find("Faccount", "userinfoCode", member,
						"faccountType", member.startsWith("2") ? "201" : "101", "tenantCode", p.get("tenantCode"));
				BigDecimal money = c.getBigDecimal("contractMoney"), balance = a == null ? null : a.getBigDecimal("faccountAmount");
				if (money == null) money = BigDecimal.ZERO;
				if (balance == null || balance.compareTo(money) < 0) return fail("no balance of " + money + " to pay " + c.get("contractBillcode"));
				a.put("faccountAmount", balance.subtract(money));
			}
			c.put("nextParams", m); // what the step was given, apart from the order's fields
			c.put("dataState", n + 1);
			return ok(n + 1);
		}
		case "oc.contract.updateContractBatch": {
			int count = 0;
			for (Object o : p.getJSONArray("list")) {
				JSONObject m = (JSONObject) o;
				if (m.get("contractBillcode") == null) continue;
				for (JSONObject c : filter("Contract", clean(kv("contractBillcode", m.get("contractBillcode"), "tenantCode", m.get("tenantCode"))))) {
					merge(c, m);
					count++;
				}
			}
			return ok(count);
		}
		case "cp.recharge.saveSendTrade": {
			JSONObject r = save("Recharge", p.getJSONObject("cpRechargeDomain"));
			String trade = "PT" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%08d", r.getIntValue("rechargeId"));
			r.put("ptradeSeqno", trade);
			return ok(trade);
		}
		case "fm.file.saveFile": {
			JSONObject f = save("File", p);
			f.put("fileUrl", "/files/" + f.get("fileCode") + "/" + f.get("fileName"));
			JSONObject answer = f.clone();
			answer.remove("fileContent");
			return answer;
		}
		case "dis.channel.sendSaveDgoodsUpdate":
		case "dis.channelsendBase.sendSaveDgoodsUpdate":
			return ok(save("DgoodsUpdate", p).get("dgoodsUpdateCode"));
		case "dis.channel.getUrl": {
			JSONObject c = find("Channel", "channelCode", p.get("channelCode"), "tenantCode", p.get("tenantCode"));
			return c == null ? null : "/oauth/authorize?channelCode=" + enc(c.get("channelCode")) + "&channelName="
					+ enc(c.get("channelName")) + "&memberCode=" + enc(p.get("memberCode")) + "&tenantCode=" + enc(c.get("tenantCode"));
		}
		case "dis.channelsendBase.sendSaveOrUpdateDgoodsScopelistBatch":
			for (Object o : p.getJSONArray("disDgoodsScopelistDomainList")) {
				JSONObject s = (JSONObject) o;
				JSONObject old = find("DgoodsScopelist", "dgoodsCode", s.get("dgoodsCode"),
						"dgoodsScopelistValue", s.get("dgoodsScopelistValue"), "tenantCode", s.get("tenantCode"));
				if (old == null) save("DgoodsScopelist", s);
				else {
					s.remove("dgoodsScopelistId");
					merge(old, s);
				}
			}
			return ok(null);
		case "dis.channelsendBase.sendDeleteDgoodsScopelistByCode":
			return delete("DgoodsScopelist", p);
		case "es.searchengine.find":
			return search(p.getJSONObject("searchDomain"));
		default:
			return generic(method.substring(method.lastIndexOf('.') + 1), p);
		}
	}

	static Object generic(String api, JSONObject p) {
		if (api.startsWith("save")) {
			String name = api.substring(4);
			if (name.endsWith("Batch")) {
				List<Object> codes = new ArrayList<Object>();
				String e = name.substring(0, name.length() - 5);
				for (Object o : JSON.parseArray(firstJson(p, '['))) codes.add(save(e, (JSONObject) o).get(field(e, "Code")));
				return ok(codes);
			}
			return ok(save(name, JSON.parseObject(firstJson(p, '{'))).get(field(name, "Code")));
		}
		if (api.startsWith("update")) {
			String name = api.substring(6);
			if (name.matches(".*(State|StateByCode|StateExtend)$")) return updateState(entity(name), p);
			String e = entity(name);
			JSONObject m = JSON.parseObject(firstJson(p, '{'));
			JSONObject r = m.get(field(e, "Id")) != null ? find(e, field(e, "Id"), m.get(field(e, "Id")))
					: find(e, field(e, "Code"), m.get(field(e, "Code")), "tenantCode", m.get("tenantCode"));
			if (r == null) return fail("no " + e + " to update");
			merge(r, m);
			return ok(null);
		}
		if (api.startsWith("get")) { // nothing without a key value (the tenant alone is none)
			JSONObject f = clean(all(p));
			return f.size() > (f.containsKey("tenantCode") ? 1 : 0) ? first(filter(entity(api.substring(3)), f)) : null;
		}
		if (api.startsWith("delete")) return delete(entity(api.substring(6)), p);
		if (api.startsWith("query")) {
			String name = api.substring(5);
			JSONObject all = all(p);
			String e = entity(name);
			JSONObject f = clean(all);
			f.keySet().removeIf(k -> table(e).stream().noneMatch(r -> r.containsKey(k))); // stray request parameters
			List<JSONObject> rows = filter(e, f, "true".equals(String.valueOf(all.get("fuzzy"))));
			if (!name.endsWith("Page")) return all.get("limit") == null ? rows : page(rows, all.getIntValue("offset") / all.getIntValue("limit") + 1, all.get("limit"));
			JSONObject page = new JSONObject();
			page.put("list", page(rows, all.get("page"), all.get("rows")));
			page.put("total", rows.size());
			return page;
		}
		return fail("unknown api code");
	}

	// ---- records ----

	static List<JSONObject> table(String entity) {
		List<JSONObject> t = DB.get(entity);
		return t == null ? new ArrayList<JSONObject>() : t;
	}

	/** The entity a method name (after its verb) speaks of: suffixes stripped, else the longest known entity it ends with. */
	static String entity(String name) {
		String n = name.replaceFirst("(ReList|List|Page|StateByCode|StateExtend|State|ByCode|Batch)$", "");
		if (DB.containsKey(n)) return n;
		String best = null;
		for (String k : DB.keySet())
			if (n.endsWith(k) && (best == null || k.length() > best.length())) best = k;
		if (best != null) return best;
		return n.contains("By") ? entity(n.substring(0, n.lastIndexOf("By"))) : n;
	}

	static String field(String entity, String suffix) {
		return Character.toLowerCase(entity.charAt(0)) + entity.substring(1) + suffix;
	}

	static JSONObject save(String e, JSONObject domain) {
		JSONObject r = domain.clone();
		int id = IDS.containsKey(e) ? IDS.get(e) + 1 : 1;
		IDS.put(e, id);
		r.put(field(e, "Id"), id);
		if (r.get(field(e, "Code")) == null) r.put(field(e, "Code"), e.replaceAll("[a-z]", "") + String.format("%06d", id));
		if (r.get("dataState") == null) r.put("dataState", 0);
		if (r.get("gmtCreate") == null) r.put("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		DB.computeIfAbsent(e, k -> new ArrayList<JSONObject>()).add(r);
		return r;
	}

	static Object updateState(String e, JSONObject p) {
		JSONObject f = p.clone();
		f.remove("dataState");
		f.remove("oldDataState");
		f.remove("map");
		f = clean(f);
		JSONObject r = f.isEmpty() ? null : first(filter(e, f));
		if (r == null) return fail("no " + e + " for " + f);
		String old = p.getString("oldDataState");
		if (old != null && !old.equals(String.valueOf(r.get("dataState"))))
			return fail(e + " is in dataState " + r.get("dataState") + ", not " + old);
		r.put("dataState", p.getInteger("dataState"));
		merge(r, p.getJSONObject("map"));
		return ok(null);
	}

	static Object delete(String e, JSONObject p) {
		final JSONObject f = clean(all(p));
		if (f.isEmpty()) return fail("delete " + e + " needs a filter");
		if (!table(e).removeIf(r -> matches(r, f, false))) return fail("no " + e + " matches " + f);
		return ok(null);
	}

	static Object search(JSONObject d) {
		JSONObject f = kv("bizType", d.get("bizType"), "tenantCode", d.get("tenantCode"));
		JSONArray accurate = d.getJSONArray("accurateQueryList");
		if (accurate != null) for (Object o : accurate) {
			JSONObject a = (JSONObject) o;
			JSONArray values = a.getJSONArray("accurateFieldValues");
			f.put(a.getString("accurateField").replaceFirst("\\.keyword$", ""), values != null && !values.isEmpty() ? values : a.get("accurateFieldValue"));
		}
		List<JSONObject> rows = filter("SearchDoc", clean(f));
		JSONObject bool = d.getJSONObject("boolMap");
		String name = bool == null ? null : bool.getString("goodsName");
		if (name != null && !name.isEmpty()) rows.removeIf(r -> r.getString("goodsName") == null || !r.getString("goodsName").contains(name));
		JSONObject pageMap = d.getJSONObject("pageMap");
		JSONObject out = new JSONObject();
		out.put("sourcelist", pageMap == null ? rows : page(rows, pageMap.get("page"), pageMap.get("rows")));
		out.put("count", rows.size());
		return out;
	}

	// ---- filtering (get, delete, query and the special codes) ----

	/** Plain params plus the fields of the `map` JSON param. */
	static JSONObject all(JSONObject p) {
		JSONObject f = p.clone();
		f.remove("map");
		JSONObject m = p.getJSONObject("map");
		if (m != null) f.putAll(m);
		return f;
	}

	/** Drops paging/control keys and empty values. */
	static JSONObject clean(JSONObject f) {
		JSONObject c = new JSONObject();
		for (Map.Entry<String, Object> e : f.entrySet())
			if (!CONTROL.contains(e.getKey()) && e.getValue() != null && !"".equals(e.getValue().toString())) c.put(e.getKey(), e.getValue());
		return c;
	}

	static List<JSONObject> filter(String e, JSONObject f) {
		return filter(e, f, false);
	}

	static List<JSONObject> filter(String e, JSONObject f, boolean fuzzy) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : table(e)) if (matches(r, f, fuzzy)) out.add(r);
		return out;
	}

	/** Every filter value equals the record's (as strings); a list or comma list matches any of its values;
	 *  fuzzy: a name field (key ending in Name) matches a value that contains it. */
	static boolean matches(JSONObject r, JSONObject f, boolean fuzzy) {
		for (Map.Entry<String, Object> e : f.entrySet()) {
			Object v = r.get(e.getKey());
			if (v == null) return false;
			String s = v.toString(), want = e.getValue().toString();
			if (s.equals(want) || fuzzy && e.getKey().endsWith("Name") && s.contains(want)) continue;
			Collection<?> any = e.getValue() instanceof Collection ? (Collection<?>) e.getValue() : Arrays.asList(want.split(","));
			boolean hit = false;
			for (Object a : any) hit |= s.equals(String.valueOf(a).trim());
			if (!hit) return false;
		}
		return true;
	}

	/** The record with exactly these key/values (none when a value is missing). */
	static JSONObject find(String e, Object... kv) {
		for (int i = 1; i < kv.length; i += 2) if (kv[i] == null) return null;
		return first(filter(e, kv(kv)));
	}

	static JSONObject first(List<JSONObject> l) {
		return l.isEmpty() ? null : l.get(0);
	}

	static List<JSONObject> page(List<JSONObject> rows, Object page, Object size) {
		if (page == null || size == null || "".equals(page.toString()) || "".equals(size.toString())) return rows;
		int n = Integer.parseInt(page.toString()), s = Integer.parseInt(size.toString());
		int from = Math.min(Math.max(n - 1, 0) * s, rows.size());
		return rows.subList(from, Math.min(from + s, rows.size()));
	}

	static void merge(JSONObject r, JSONObject m) {
		if (m != null) for (Map.Entry<String, Object> e : m.entrySet()) if (e.getValue() != null) r.put(e.getKey(), e.getValue());
	}

	// ---- sign-in ----

	static JSONObject login(String name, String pwd, String tenant, boolean checkPwd) {
		if (name == null || (checkPwd && pwd == null)) return null;
		JSONObject f = clean(kv("userName", name, "tenantCode", tenant));
		if (checkPwd) f.put("userPwd", pwd);
		return session(first(filter("User", f)));
	}

	static JSONObject session(JSONObject user) {
		if (user == null) return null;
		JSONObject s = user.clone();
		s.remove("userPwd");
		String token = UUID.randomUUID().toString().replace("-", "");
		s.put("ticketTokenid", token);
		SESSIONS.put(token, s);
		return s;
	}

	static Object loginOut(String token) {
		return kv("oauthTokenToken", token, "loginOut", token != null && SESSIONS.remove(token) != null);
	}

	// ---- small helpers ----

	static JSONObject ok(Object dataObj) {
		return kv("success", true, "errorCode", null, "msg", null, "dataObj", dataObj);
	}

	static JSONObject fail(String msg) {
		return kv("success", false, "errorCode", "error", "msg", msg, "dataObj", null);
	}

	static JSONObject kv(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	/** The first param value that is JSON text starting with `open` ('{' object, '[' list). */
	static String firstJson(JSONObject p, char open) {
		for (Object v : p.values()) if (v instanceof String && ((String) v).trim().indexOf(open) == 0) return (String) v;
		throw new IllegalArgumentException("no JSON " + (open == '{' ? "object" : "list") + " param");
	}

	static Jedis jedis() {
		return new Jedis(System.getProperty("redis.host", "127.0.0.1"), Integer.getInteger("redis.port", 6379));
	}

	static String enc(Object v) {
		try {
			return v == null ? "" : URLEncoder.encode(v.toString(), "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static JSONObject parseForm(String body) throws IOException {
		JSONObject p = new JSONObject(true);
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
		return p;
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}
}
