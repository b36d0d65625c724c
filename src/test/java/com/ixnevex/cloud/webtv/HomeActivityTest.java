/*
 * Exercises HomeActivity_ against an API server that TestUtil.startServer starts locally for each
 * test, with JVM proxy settings routing the app's HTTP calls to it. The server's seed data
 * supplies the modules and articles the assertions expect. The start helper builds the activity
 * with an optional launch intent, then idles the main looper until the article list has rows,
 * because loads finish on other threads and post their results. The tests cover four cases: the
 * launcher path that fills MConfig.CatalogList, the module menu, launches that pick a catalog by a
 * string index or by a JSON message, and a failed load. tearDown clears the static module list and
 * stops the server.
 */
package com.ixnevex.cloud.webtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.obj.CatalogType;
import com.ixnevex.cloud.webtv.utils.MConfig;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * A new server is started for each test, so each test sees fresh seed data.
	 */
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = TestUtil.startServer();
	}

	@After
	public void tearDown() {
		MConfig.CatalogList.clear();
		server.stop();
	}

	/** Starts the screen and waits for its article list. */
	private HomeActivity start(Intent intent) throws Exception {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity_.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.mListView);
		// idleUntil keeps idling the main looper and fails after ten seconds. Without it the
		// assertions would run before the server's response has been posted to the list.
		TestUtil.idleUntil(() -> !Start.rows(list).isEmpty());
		return activity;
	}

	private static String title(HomeActivity activity) {
		return ((TextView) activity.findViewById(R.id.titlebar_name)).getText().toString();
	}

	private static List<String> rows(HomeActivity activity) {
		return Start.rows((ListView) activity.findViewById(R.id.mListView));
	}

	/** Taps the list's row (header counted) and returns the screen it started. */
	private static Intent tapRow(HomeActivity activity, int row) {
		ListView list = (ListView) activity.findViewById(R.id.mListView);
		// performItemClick positions count header views, so a data row is shifted by
		// getHeaderViewsCount; with one header, row 0 becomes position 1.
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherLoadsTheModulesAndListsModuleZero() throws Exception {
		HomeActivity activity = start(null);

		// The launcher path fills MConfig.CatalogList from the server: four modules in server
		// order, each with index equal to its position, so module 3 has index 3.
		assertEquals(4, MConfig.CatalogList.size());
		assertEquals("新闻", MConfig.CatalogList.get(0).name);
		assertEquals("5002", MConfig.CatalogList.get(0).id);
		assertEquals(CatalogType.Channel, MConfig.CatalogList.get(1).type);
		assertEquals(3, MConfig.CatalogList.get(3).index);
		// With no intent the screen shows module zero, 新闻, and its six articles. Start.rows joins
		// the visible texts of each row with " | ".
		assertEquals("新闻", title(activity));
		List<String> rows = rows(activity);
		assertEquals(6, rows.size());
		assertEquals("一分钟看本周新闻 | 本周要闻回顾。", rows.get(0));
		assertEquals("老街夜景 | 灯光点亮老街。", rows.get(5));

		// A video article opens the video detail with the catalog shown.
		Intent detail = tapRow(activity, 0);
		// Row 0 is a video article. It starts VideoNewsDetailActivity_ with the module id as caId
		// and the article as JSON in "information".
		assertEquals(VideoNewsDetailActivity_.class.getName(), detail.getComponent().getClassName());
		assertEquals("5002", detail.getStringExtra("caId"));
		assertTrue(detail.getStringExtra("information").contains("\"id\":\"6021\""));
	}

	@Test
	public void menuOpensEachModuleByItsType() throws Exception {
		Intent intent = new Intent();
		// An int "index" extra selects module 3 directly, and the menu's checked position follows
		// it.
		intent.putExtra("index", 3);
		HomeActivity activity = start(intent);
		assertEquals("政务公告", title(activity));
		assertEquals(2, rows(activity).size());

		ListView menu = (ListView) activity.findViewById(R.id.module_menu);
		View panel = (View) menu.getParent();
		// The menu sits in a parent panel that starts hidden; tapping titlebar_module shows it.
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(3, menu.getCheckedItemPosition());
		activity.findViewById(R.id.titlebar_module).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(Arrays.asList("新闻", "电视频道", "生活周边", "政务公告"), Start.rows(menu));

		// screens[i] is the screen that menu position i should open, and each launch carries i as
		// its "index" extra.
		Class<?>[] screens = { NewSecondaryHomeActivity_.class, ChannelListActivity.class, ConvenienceFragment.class, HomeActivity_.class };
		for (int i = 0; i < screens.length; i++) {
			// A menu tap hides the panel again, as the GONE check closing each loop pass shows, so
			// showMenu reopens it before each tap.
			activity.showMenu();
			menu.performItemClick(null, i, i);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(i, started.getIntExtra("index", -1));
			assertEquals(View.GONE, panel.getVisibility());
		}
	}

	@Test
	public void stringIndexShowsTheSubCatalog() throws Exception {
		Intent intent = new Intent();
		// A String "index" takes a different path from the int form. With "ids" and "state1" the
		// screen shows sub-catalog 5102 of module 5002 under the given title, and the menu still
		// checks position 0.
		intent.putExtra("index", "0");
		intent.putExtra("ids", "5002");
		intent.putExtra("state1", "5102");
		intent.putExtra("title", "图片新闻");
		HomeActivity activity = start(intent);

		assertEquals("图片新闻", title(activity));
		assertEquals(Arrays.asList("油菜花开满山坡 | 春日田野一片金黄。", "老街夜景 | 灯光点亮老街。"), rows(activity));
		assertEquals(0, ((ListView) activity.findViewById(R.id.module_menu)).getCheckedItemPosition());
		// Row 1 here is a photo article, so the detail screen is PhotoNewsDetailActivity.
		Intent detail = tapRow(activity, 1);
		assertEquals(PhotoNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("information").contains("\"id\":\"6012\""));
	}

	@Test
	public void stateMessageShowsThatCatalog() throws Exception {
		Intent intent = new Intent();
		// A "state" extra makes the screen take its catalog from the "message" JSON, using id 5401
		// for the list and the name 通知公告 as the title.
		intent.putExtra("state", "state");
		intent.putExtra("message", "{\"id\":\"5401\",\"name\":\"通知公告\",\"appstyle\":\"1\"}");
		HomeActivity activity = start(intent);

		assertEquals("通知公告", title(activity));
		assertEquals(Arrays.asList("关于开展安全生产检查的通知 | 五月开展安全生产大检查。"), rows(activity));
		Intent detail = tapRow(activity, 0);
		assertEquals(GeneralNewsDetailActivity_.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("information").contains("\"id\":\"6301\""));
	}

	@Test
	public void failedModuleLoadIsToldAndLeavesTheListEmpty() throws Exception {
		// Stopping the server before the build makes the module request fail. The test waits for
		// the toast instead of rows, because the list never fills.
		server.stop();
		HomeActivity activity = Robolectric.buildActivity(HomeActivity_.class).setup().get();
		TestUtil.idleUntil(() -> ShadowToast.getLatestToast() != null);

		assertTrue(MConfig.CatalogList.isEmpty());
		// After the failure the loading indicator is hidden, even though nothing loaded.
		assertEquals(View.GONE, activity.findViewById(R.id.mLoadingIconLayout).getVisibility());
		assertTrue(rows(activity).isEmpty());
	}
}
