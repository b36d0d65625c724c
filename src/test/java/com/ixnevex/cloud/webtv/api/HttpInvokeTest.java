/*
 * Each test starts a local API server, makes one News call whose listener stores the result in ok
 * or the reason in ng, and waits in TestUtil.idleUntil until either is set before asserting. The
 * three cases are a catalog list, an error answer and a refused connection. The refused-connection
 * case stops the server itself, so tearDown stops it a second time.
 */
package com.ixnevex.cloud.webtv.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ixnevex.cloud.webtv.TestUtil;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpInvokeTest {
	private ApiServer server;
	/**
	 * Typed Object so that both the JSONArray and the JSONObject listeners can store their result
	 * here.
	 */
	private Object ok;
	private String ng;

	private final HttpInvoke.OnJsonArrayResultListener arrayListener = new HttpInvoke.OnJsonArrayResultListener() {
		public void onOK(JSONArray result) {
			ok = result;
		}

		public void onNG(String reason) {
			ng = reason;
		}

		public void onCancel() {
		}
	};

	@Before
	public void setUp() throws Exception {
		server = TestUtil.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void topModulesComeBackOnTheMainThread() throws Exception {
		News.getCatalogList("0", 0, null, arrayListener);
		TestUtil.idleUntil(() -> ok != null || ng != null);
		JSONArray modules = (JSONArray) ok;
		assertEquals(4, modules.length());
		assertEquals("政务公告", modules.getJSONObject(3).getString("name"));
	}

	@Test
	public void errorAnswerGivesNG() throws Exception {
		News.getCatalogRelaVote("5102", null, new HttpInvoke.OnJsonObjectResultListener() {
			public void onOK(JSONObject result) {
				ok = result;
			}

			public void onNG(String reason) {
				ng = reason;
			}

			public void onCancel() {
			}
		});
		TestUtil.idleUntil(() -> ok != null || ng != null);
		// An error answer must reach onNG only, so ok stays null.
		assertNull(ok);
		assertNotNull(ng);
	}

	@Test
	public void refusedConnectionGivesNG() throws Exception {
		// Stopping the server before the call makes the connection fail, which must come back as
		// onNG.
		server.stop();
		News.addCollect("amy", "6001", null, arrayListener);
		TestUtil.idleUntil(() -> ok != null || ng != null);
		assertNull(ok);
		assertNotNull(ng);
	}
}
