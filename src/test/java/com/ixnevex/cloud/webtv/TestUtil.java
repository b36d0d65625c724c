package com.ixnevex.cloud.webtv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevex.cloud.webtv.obj.CatalogObj;
import com.ixnevex.cloud.webtv.obj.CatalogType;
import com.ixnevex.cloud.webtv.utils.MConfig;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Starts the stand-in API server for a test and waits for the app's callbacks on the main looper. */
public final class TestUtil {
	private TestUtil() {
	}

	/** A server with fresh seed data; the app's http calls reach it through the JVM's proxy settings. */
	public static ApiServer startServer() throws Exception {
		ApiServer server = ApiServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	/** Runs the main looper until cond holds: background threads post to it, the test thread idles it. */
	public static void idleUntil(BooleanSupplier cond) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting on the main looper");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Appends a module to MConfig.CatalogList at the next index, as the start screen does. */
	public static void addModule(String name, String id, CatalogType type) {
		CatalogObj catalog = new CatalogObj();
		catalog.name = name;
		catalog.id = id;
		catalog.index = MConfig.CatalogList.size();
		catalog.type = type;
		MConfig.CatalogList.add(catalog);
	}
}
