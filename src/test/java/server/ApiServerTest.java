package server;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ApiServerTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = ApiServer.start(0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Sends the pairs as a form POST through the server as proxy, like the app does. */
	private Object call(String... pairs) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8")).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
		HttpURLConnection conn = (HttpURLConnection) new URL("http://api.example/APIServiceReceiver").openConnection(proxy);
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, conn.getResponseCode());
		return JSON.parse(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	private String returnCode(String method) throws Exception {
		return ((JSONArray) call("method", method, "userName", "amy", "articleId", "6101")).getJSONObject(0).getString("returncode");
	}

	private JSONObject article(String user) throws Exception {
		return ((JSONArray) call("method", "getArticleById", "articleId", "6101", "userName", user)).getJSONObject(0);
	}

	@Test
	public void favouritesChangeOnlyWhenTheyDiffer() throws Exception {
		assertEquals("SUCCESS", returnCode("addCollect"));
		assertEquals("FAIL", returnCode("addCollect"));
		assertEquals("1", article("amy").getString("iscollect"));
		assertEquals("0", article("bob").getString("iscollect"));
		assertEquals("SUCCESS", returnCode("deleteCollect"));
		assertEquals("FAIL", returnCode("deleteCollect"));
		assertEquals("0", article("amy").getString("iscollect"));
	}

	@Test
	public void reviewsAndHitsAreCounted() throws Exception {
		JSONObject before = article("amy");
		call("method", "goodOrBadReviewArticle", "articleId", "6101", "good", "1");
		JSONObject counts = (JSONObject) call("method", "goodOrBadReviewArticle", "articleId", "6101", "good", "0");
		assertEquals(before.getIntValue("goodviewcount") + 1, counts.getIntValue("GoodViewCount"));
		assertEquals(before.getIntValue("badviewcount") + 1, counts.getIntValue("BadViewCount"));
		call("method", "increaseHitCount", "catalogId", "5201", "articleId", "6101");
		assertEquals(before.getIntValue("hitcount") + 1, article("amy").getIntValue("hitcount"));
	}

	@Test
	public void signUpNeedsEveryFieldButThePicture() throws Exception {
		JSONObject missing = (JSONObject) call("method", "addLineActivityPlayer", "ActivityID", "8001", "姓名", "李四", "电话", "", "年龄", "9", "性别", "男");
		assertEquals("0", missing.getString("Status"));
		JSONObject full = (JSONObject) call("method", "addLineActivityPlayer", "ActivityID", "8001", "姓名", "李四", "电话", "555", "年龄", "9", "性别", "男");
		assertEquals("1", full.getString("Status"));
		JSONArray stored = (JSONArray) call("method", "getLineActivityPlayers", "ActivityID", "8001");
		assertEquals(1, stored.size());
		assertEquals("555", stored.getJSONObject(0).getString("电话"));
	}
}
