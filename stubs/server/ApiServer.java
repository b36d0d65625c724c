/* Stand-in for the site's API server: serves /APIServiceReceiver and its images from in-memory state loaded from seed.json. */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Reached as an HTTP proxy: requests come as "GET http://api.example/APIServiceReceiver?method=...",
 * and are routed by the URI's path. Answers are computed from the state; errors are HTTP 400/404
 * with {"error": reason}.
 */
public class ApiServer {
	private static final int PAGE_SIZE = 20;

	private final HttpServer http;
	private final JSONArray catalogs;
	private final JSONArray articles;
	private final JSONObject videos;
	private final JSONArray votes;
	private final JSONArray comments;
	private final JSONArray campaigns;
	private final JSONArray signUps = new JSONArray();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private final Map<String, Set<String>> favourites = new HashMap<String, Set<String>>();

	private static class Failure extends Exception {
		final int status;

		Failure(int status, String reason) {
			super(reason);
			this.status = status;
		}
	}

	private ApiServer(HttpServer http, JSONObject seed) {
		this.http = http;
		catalogs = seed.getJSONArray("catalogs");
		articles = seed.getJSONArray("articles");
		videos = seed.getJSONObject("videos");
		votes = seed.getJSONArray("votes");
		comments = seed.getJSONArray("comments");
		campaigns = seed.getJSONArray("campaigns");
		JSONObject seedImages = seed.getJSONObject("images");
		for (String name : seedImages.keySet()) {
			images.put(name, Base64.getDecoder().decode(seedImages.getString(name)));
		}
	}

	public static ApiServer start(int port) throws IOException {
		JSONObject seed;
		try (InputStream in = ApiServer.class.getResourceAsStream("/server/seed.json")) {
			seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		final ApiServer server = new ApiServer(http, seed);
		http.createContext("/", exchange -> server.handle(exchange));
		http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("API server listening on 127.0.0.1:" + server.port() + " (use it as the HTTP proxy for http://api.example)");
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		byte[] body;
		String type = "application/json; charset=UTF-8";
		try {
			if (path.startsWith("/images/") && images.containsKey(path.substring(8))) {
				body = images.get(path.substring(8));
				type = path.endsWith(".png") ? "image/png" : "image/jpeg";
			} else if (path.equals("/APIServiceReceiver")) {
				Map<String, String> p = params(exchange);
				String host = exchange.getRequestHeaders().getFirst("Host");
				body = JSON.toJSONString(answer(p, "http://" + host + "/images/")).getBytes(StandardCharsets.UTF_8);
			} else {
				throw new Failure(404, "no such path " + path);
			}
		} catch (Failure f) {
			status = f.status;
			JSONObject error = new JSONObject();
			error.put("error", f.getMessage());
			body = error.toJSONString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		decode(exchange.getRequestURI().getRawQuery(), p);
		if ("POST".equals(exchange.getRequestMethod())) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(bytes);
			decode(bytes.toString(StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void decode(String query, Map<String, String> p) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private Object answer(Map<String, String> p, String imageBase) throws Failure {
		String method = String.valueOf(p.get("method"));
		switch (method) {
		case "getCatalogList":
			return catalogChildren(need(p, "catalogId"));
		case "getCatalogRelaVote": {
			JSONObject vote = find(votes, "catalogid", need(p, "catalogId"));
			if (vote == null) {
				throw new Failure(404, "no vote for this catalog");
			}
			return vote;
		}
		case "getArticleList":
			return articleList(need(p, "catalogId"), number(p, "page"));
		case "getArticleById": {
			JSONObject article = (JSONObject) article(p).clone();
			Set<String> mine = favourites.get(p.get("userName"));
			article.put("iscollect", mine != null && mine.contains(article.getString("id")) ? "1" : "0");
			JSONArray result = new JSONArray();
			result.add(article);
			return result;
		}
		case "getVideoPath": {
			JSONObject video = videos.getJSONObject(need(p, "playerPath"));
			if (video == null) {
				throw new Failure(404, "no such video");
			}
			JSONObject result = new JSONObject();
			result.put("playerUrl", "var player = " + video.toJSONString() + ";");
			return result;
		}
		case "increaseHitCount": {
			JSONObject article = article(p);
			article.put("hitcount", article.getIntValue("hitcount") + 1);
			JSONObject result = new JSONObject();
			result.put("hitcount", article.getIntValue("hitcount"));
			return result;
		}
		case "goodOrBadReviewArticle": {
			JSONObject article = article(p);
			String key = "1".equals(need(p, "good")) ? "goodviewcount" : "badviewcount";
			article.put(key, article.getIntValue(key) + 1);
			JSONObject result = new JSONObject();
			result.put("GoodViewCount", article.getIntValue("goodviewcount"));
			result.put("BadViewCount", article.getIntValue("badviewcount"));
			return result;
		}
		case "getCommentByArticleId": {
			String id = article(p).getString("id");
			JSONArray result = new JSONArray();
			for (int i = comments.size() - 1; i >= 0; i--) {
				if (id.equals(comments.getJSONObject(i).getString("articleid"))) {
					result.add(comments.getJSONObject(i));
				}
			}
			return result;
		}
		case "addComment": {
			String id = article(p).getString("id");
			if (empty(p.get("userName")) || empty(p.get("content"))) {
				return returnCode("FAIL", "用户名和内容不能为空");
			}
			JSONObject comment = new JSONObject();
			comment.put("articleid", id);
			comment.put("commentuser", p.get("userName"));
			comment.put("logo", imageBase + "gray.png");
			comment.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			comment.put("content", p.get("content"));
			comments.add(comment);
			return returnCode("SUCCESS", "评论成功");
		}
		case "addCollect":
		case "deleteCollect": {
			String user = p.get("userName");
			if (empty(user)) {
				return returnCode("FAIL", "请先登录");
			}
			String id = article(p).getString("id");
			Set<String> mine = favourites.computeIfAbsent(user, k -> new HashSet<String>());
			if (method.equals("addCollect")) {
				return mine.add(id) ? returnCode("SUCCESS", "收藏成功") : returnCode("FAIL", "已经收藏过了");
			}
			return mine.remove(id) ? returnCode("SUCCESS", "取消收藏成功") : returnCode("FAIL", "没有收藏这篇文章");
		}
		case "activityRegistration": {
			JSONArray fields = new JSONArray();
			for (Object name : campaign(p).getJSONArray("fields")) {
				JSONObject field = new JSONObject();
				field.put("name", name);
				fields.add(field);
			}
			JSONObject result = new JSONObject();
			result.put("signUpPropsJson", fields.toJSONString());
			return result;
		}
		case "uploadImage": {
			byte[] data;
			try {
				data = Base64.getMimeDecoder().decode(need(p, "data"));
			} catch (IllegalArgumentException ex) {
				throw new Failure(400, "data is not Base64");
			}
			String name = "upload-" + (images.size() + 1) + ".jpg";
			images.put(name, data);
			JSONObject result = new JSONObject();
			result.put("url", imageBase + name);
			return result;
		}
		case "addLineActivityPlayer": {
			JSONObject campaign = campaign(p);
			JSONObject signUp = new JSONObject();
			signUp.put("ActivityID", campaign.getString("id"));
			signUp.put("UserName", p.get("UserName"));
			signUp.put("img", p.get("img"));
			JSONObject result = new JSONObject();
			result.put("Status", "1");
			for (Object field : campaign.getJSONArray("fields")) {
				if (field.equals("图片")) {
					continue;
				}
				if (empty(p.get(field))) {
					result.put("Status", "0");
					result.put("Message", field + "不能为空");
					return result;
				}
				signUp.put((String) field, p.get(field));
			}
			signUps.add(signUp);
			return result;
		}
		case "getLineActivityPlayers": {
			String id = campaign(p).getString("id");
			JSONArray result = new JSONArray();
			for (int i = 0; i < signUps.size(); i++) {
				if (id.equals(signUps.getJSONObject(i).getString("ActivityID"))) {
					result.add(signUps.getJSONObject(i));
				}
			}
			return result;
		}
		default:
			throw new Failure(404, "unknown method " + method);
		}
	}

	private JSONArray catalogChildren(String parent) throws Failure {
		if (!parent.equals("0") && find(catalogs, "id", parent) == null) {
			throw new Failure(404, "no such catalog");
		}
		JSONArray result = new JSONArray();
		for (int i = 0; i < catalogs.size(); i++) {
			JSONObject c = catalogs.getJSONObject(i);
			if (parent.equals(c.getString("parent"))) {
				JSONObject child = (JSONObject) c.clone();
				child.remove("parent");
				result.add(child);
			}
		}
		return result;
	}

	/** The catalog's own articles and those of every catalog below it, newest first, one page. */
	private JSONObject articleList(String catalogId, int page) throws Failure {
		if (find(catalogs, "id", catalogId) == null) {
			throw new Failure(404, "no such catalog");
		}
		if (page < 0) {
			throw new Failure(400, "bad parameter page");
		}
		Set<String> ids = new HashSet<String>();
		ids.add(catalogId);
		for (boolean grew = true; grew;) {
			grew = false;
			for (int i = 0; i < catalogs.size(); i++) {
				JSONObject c = catalogs.getJSONObject(i);
				if (ids.contains(c.getString("parent"))) {
					grew |= ids.add(c.getString("id"));
				}
			}
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < articles.size(); i++) {
			if (ids.contains(articles.getJSONObject(i).getString("catalogid"))) {
				found.add(articles.getJSONObject(i));
			}
		}
		found.sort((a, b) -> b.getString("publishdate").compareTo(a.getString("publishdate")));
		JSONArray list = new JSONArray();
		for (int i = page * PAGE_SIZE; i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
			list.add(found.get(i));
		}
		JSONObject result = new JSONObject();
		result.put("articles", list);
		return result;
	}

	private JSONObject article(Map<String, String> p) throws Failure {
		JSONObject article = find(articles, "id", need(p, "articleId"));
		if (article == null) {
			throw new Failure(404, "no such article");
		}
		return article;
	}

	private JSONObject campaign(Map<String, String> p) throws Failure {
		JSONObject campaign = find(campaigns, "id", need(p, "ActivityID"));
		if (campaign == null) {
			throw new Failure(404, "no such activity");
		}
		return campaign;
	}

	private static JSONObject find(JSONArray list, String key, String value) {
		for (int i = 0; i < list.size(); i++) {
			if (value.equals(list.getJSONObject(i).getString(key))) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	private static String need(Map<String, String> p, String key) throws Failure {
		if (empty(p.get(key))) {
			throw new Failure(400, "missing parameter " + key);
		}
		return p.get(key);
	}

	private static int number(Map<String, String> p, String key) throws Failure {
		try {
			return p.containsKey(key) ? Integer.parseInt(p.get(key)) : 0;
		} catch (NumberFormatException ex) {
			throw new Failure(400, "bad parameter " + key);
		}
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static JSONArray returnCode(String code, String message) {
		JSONObject o = new JSONObject();
		o.put("returncode", code);
		o.put("returnmsg", message);
		JSONArray result = new JSONArray();
		result.add(o);
		return result;
	}
}
