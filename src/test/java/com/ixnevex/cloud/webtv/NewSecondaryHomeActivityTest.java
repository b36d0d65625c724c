/*
 * Tests the secondary home screen of a News module, with its sub-catalog grid, its carousel and
 * its article list, plus the detail and query screens its taps start. Each test starts a local API
 * server and registers module 5002 at index 0 of MConfig.CatalogList, so later addModule calls
 * land at index 1 and up. The openCached helper instead seeds JsonCache with a module's
 * sub-catalogs and registers that module last; tests using it tap the grid without waiting. Data
 * otherwise arrives from other threads, so tests idle the main looper with TestUtil.idleUntil
 * before they read adapters.
 */
package com.ixnevex.cloud.webtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.obj.CatalogType;
import com.ixnevex.cloud.webtv.utils.JsonCache;
import com.ixnevex.cloud.webtv.utils.MConfig;
import com.zaltaro.advancedimageview.AdvancedImageCarousel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;

/** The secondary home of the News module (5002) and the article and query screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class NewSecondaryHomeActivityTest {

	/**
	 * Started in setUp before the module is registered; the offline test stops it partway through.
	 */
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = TestUtil.startServer();
		// Module 5002 is always at index 0 here, and most tests open that index.
		TestUtil.addModule("新闻", "5002", CatalogType.News);
	}

	@After
	public void tearDown() {
		server.stop();
		MConfig.CatalogList.clear();
	}

	private static NewSecondaryHomeActivity open(Intent intent) {
		return Robolectric.buildActivity(NewSecondaryHomeActivity_.class, intent).setup().visible().get();
	}

	/** A module whose sub-catalogs are only in the cache, opened at its index. */
	private static NewSecondaryHomeActivity openCached(String moduleId, String catalogs, Intent intent) throws Exception {
		// The array is cached under the module id with the key "catalog". The module is then
		// appended, so its index is size() - 1, which the "index" extra points at; with only 5002
		// registered, module 4180 gets index 1.
		JsonCache.getInstance().set(moduleId, "catalog", new JSONArray(catalogs));
		TestUtil.addModule("test", moduleId, CatalogType.News);
		return open(intent.putExtra("index", MConfig.CatalogList.size() - 1));
	}

	private static GridView grid(Activity a) {
		// The generic return type of findViewById lets these helpers return GridView and ListView
		// without a cast.
		return a.findViewById(R.id.myGridView);
	}

	private static ListView list(Activity a) {
		return a.findViewById(R.id.mListView);
	}

	/** Waits for the article list, then taps its first row (row 0 is the carousel). */
	private static Intent tapFirstArticle(NewSecondaryHomeActivity a) throws Exception {
		// The list counts the carousel as an item, so a count above 1 means at least one article
		// has loaded; position 1 is then that first article.
		TestUtil.idleUntil(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() > 1);
		list(a).performItemClick(null, 1, 1);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void showsSubCatalogsAndFirstArticlesThenTheCacheWhenOffline() throws Exception {
		NewSecondaryHomeActivity a = open(new Intent().putExtra("index", 0));
		TestUtil.idleUntil(() -> grid(a).getAdapter() != null && list(a).getAdapter() != null);
		// Seed data gives module 5002 three sub-catalogs, the second named 图片新闻. The list holds
		// four items, the carousel row and three articles, and the first article has id 6001.
		assertEquals(3, grid(a).getAdapter().getCount());
		assertEquals("图片新闻", ((JSONObject) grid(a).getAdapter().getItem(1)).optString("name"));
		assertEquals(4, list(a).getAdapter().getCount());
		assertEquals("6001", ((JSONObject) list(a).getAdapter().getItem(1)).optString("id"));
		assertEquals(View.VISIBLE, list(a).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.mLoadingIconLayout).getVisibility());
		// The carousel and its caption are private fields, read here by reflection. Two slides are
		// expected, and the caption is expected to show 县城新建三座公园开园.
		AdvancedImageCarousel carousel = ReflectionHelpers.getField(a, "mImageCarousel");
		assertEquals(View.VISIBLE, carousel.getVisibility());
		assertEquals(2, carousel.getCarouselCount());
		assertEquals("县城新建三座公园开园", ((TextView) ReflectionHelpers.getField(a, "mImageCarouselBottomViewTitle")).getText().toString());

		// After the server stops, a second screen for the same module still has three
		// sub-catalogs, with no idling, so they come from what the first load cached.
		server.stop();
		NewSecondaryHomeActivity again = open(new Intent().putExtra("index", 0));
		assertEquals(3, grid(again).getAdapter().getCount());
	}

	@Test
	public void gridTapOpensTheCatalogHome() throws Exception {
		NewSecondaryHomeActivity a = open(new Intent().putExtra("index", 0));
		TestUtil.idleUntil(() -> grid(a).getAdapter() != null);
		// Position 2 is the third sub-catalog, 5103 视频新闻. The tap starts HomeActivity_ with that
		// id as state1, its name as title and the module id as ids, the same extras
		// HomeActivityTest's string-index case sends.
		grid(a).performItemClick(null, 2, 2);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(HomeActivity_.class.getName(), started.getComponent().getClassName());
		assertEquals("5103", started.getStringExtra("state1"));
		assertEquals("视频新闻", started.getStringExtra("title"));
		assertEquals("5002", started.getStringExtra("ids"));
	}

	@Test
	public void aModuleWithNoSubCatalogsShowsAnEmptyGrid() throws Exception {
		TestUtil.addModule("美食", "5301", CatalogType.News);
		// Module 5301 lands at index 1, after 5002. It is expected to have no sub-catalogs, so the
		// grid adapter is empty while the article list stays visible.
		NewSecondaryHomeActivity a = open(new Intent().putExtra("index", 1).putExtra("fromTwo", "1"));
		TestUtil.idleUntil(() -> grid(a).getAdapter() != null);
		assertEquals(0, grid(a).getAdapter().getCount());
		assertEquals(View.VISIBLE, list(a).getVisibility());
	}

	@Test
	public void theQueryCatalogStaysWhenTheSubCatalogsArrive() throws Exception {
		TestUtil.addModule("生活周边", "5003", CatalogType.News);
		// With "chaxun" set, mCatalogId is expected to still hold 2905 after the two sub-catalogs
		// of 5003 arrive, so the arriving grid does not replace the catalog chosen for queries.
		NewSecondaryHomeActivity a = open(new Intent().putExtra("index", 1).putExtra("chaxun", "chaxun"));
		TestUtil.idleUntil(() -> grid(a).getAdapter() != null);
		assertEquals(2, grid(a).getAdapter().getCount());
		assertEquals("2905", ReflectionHelpers.getField(a, "mCatalogId"));
	}

	@Test
	public void queryTapOpensTheWeatherPage() throws Exception {
		// The cached catalogs use the relaxed JSON that org.json accepts, with single quotes and
		// unquoted keys. Position 1 is 天气预报, and in query mode the tap opens QueryActivity instead
		// of a catalog home.
		NewSecondaryHomeActivity a = openCached("4180", "[{id:'4181',name:'违章查询'},{id:'4182',name:'天气预报'}]", new Intent().putExtra("chaxun", "chaxun"));
		grid(a).performItemClick(null, 1, 1);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(QueryActivity.class.getName(), started.getComponent().getClassName());

		// The started intent is used to build a real QueryActivity, to check that it takes the
		// tapped name as its title and loads the weather page into its WebView.
		QueryActivity query = Robolectric.buildActivity(QueryActivity.class, started).setup().get();
		assertEquals("天气预报", ((TextView) query.findViewById(R.id.titlebar_name)).getText().toString());
		assertEquals("http://tianqi.2345.com/ningxiang/70343.htm", shadowOf((android.webkit.WebView) query.findViewById(R.id.query_webview)).getLastLoadedUrl());
	}

	@Test
	public void articleTapOpensGeneralDetailWithTheVote() throws Exception {
		NewSecondaryHomeActivity a = open(new Intent().putExtra("index", 0));
		// The test waits for the private mVoteInformation field to be set before tapping. After
		// the tap, the detail screen shows the vote title and three voter rows.
		TestUtil.idleUntil(() -> ReflectionHelpers.getField(a, "mVoteInformation") != null);
		Intent started = tapFirstArticle(a);
		assertEquals(GeneralNewsDetailActivity_.class.getName(), started.getComponent().getClassName());

		Activity detail = Robolectric.buildActivity(GeneralNewsDetailActivity_.class, started).setup().get();
		assertEquals("县城新建三座公园开园", ((TextView) detail.findViewById(R.id.mNewsdetailContentTitle)).getText().toString());
		assertEquals("2024-05-03 09:00:00", ((TextView) detail.findViewById(R.id.mNewsdetailContentDate)).getText().toString());
		assertEquals("三座社区公园今日向市民开放，新增绿地十二公顷。", ((TextView) detail.findViewById(R.id.mNewsdetailContent)).getText().toString().trim());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.mNewsdetailVoteLayout).getVisibility());
		assertEquals("你最喜欢哪座新公园？", ((TextView) detail.findViewById(R.id.mNewsdetailVoteTitle)).getText().toString());
		assertEquals(3, ((LinearLayout) detail.findViewById(R.id.mNewsdetailVoters)).getChildCount());
	}

	@Test
	public void photoArticleTapOpensPhotoDetail() throws Exception {
		// For a catalog with appstyle 3, the first article opens PhotoNewsDetailActivity. Its
		// image layout holds four children, and the fourth is a caption TextView.
		NewSecondaryHomeActivity a = openCached("4190", "[{id:'5102',name:'图片新闻',appstyle:'3'}]", new Intent());
		Intent started = tapFirstArticle(a);
		assertEquals(PhotoNewsDetailActivity.class.getName(), started.getComponent().getClassName());

		Activity detail = Robolectric.buildActivity(PhotoNewsDetailActivity.class, started).setup().get();
		assertEquals("油菜花开满山坡", ((TextView) detail.findViewById(R.id.mNewsdetailContentTitle)).getText().toString());
		LinearLayout images = detail.findViewById(R.id.mNewsdetailImageLayout);
		assertEquals(View.VISIBLE, images.getVisibility());
		assertEquals(4, images.getChildCount());
		assertEquals("游人赏花", ((TextView) images.getChildAt(3)).getText().toString());
		assertEquals(View.GONE, detail.findViewById(R.id.mNewsdetailVoteLayout).getVisibility());
	}

	@Test
	public void videoArticleTapOpensVideoDetail() throws Exception {
		// For a catalog with appstyle 2, the first article opens VideoNewsDetailActivity_, which
		// gets catalog 5103 as caId.
		NewSecondaryHomeActivity a = openCached("4191", "[{id:'5103',name:'视频新闻',appstyle:'2'}]", new Intent());
		Intent started = tapFirstArticle(a);
		assertEquals(VideoNewsDetailActivity_.class.getName(), started.getComponent().getClassName());
		assertEquals("5103", started.getStringExtra("caId"));

		// A "vote" extra is added by hand before the detail screen is built, so the test can check
		// that the screen shows the vote title from the intent. The article title is waited on
		// because the article loads asynchronously.
		started.putExtra("vote", "{title:'看过吗？',items:[{name:'看过',count:1}]}");
		Activity detail = Robolectric.buildActivity(VideoNewsDetailActivity_.class, started).setup().get();
		TestUtil.idleUntil(() -> ((TextView) detail.findViewById(R.id.details_title_textview)).getText().length() > 0);
		assertEquals("一分钟看本周新闻", ((TextView) detail.findViewById(R.id.details_title_textview)).getText().toString());
		assertEquals("看过吗？", ((TextView) detail.findViewById(R.id.mNewsdetailVoteTitle)).getText().toString());
	}
}
