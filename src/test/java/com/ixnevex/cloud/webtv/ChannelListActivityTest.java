/*
 * Robolectric tests of the screen that lists a module's child catalogs. Each test registers two
 * top modules, opens the second by index 1 and waits until the loading layer hides. It then checks
 * the rows against what the ApiServer returns. Three children fill two rows of two halves. The
 * tests also cover reloading by pull-down after a failed load, and opening a catalog from a half.
 */
package com.ixnevex.cloud.webtv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.obj.CatalogType;
import com.ixnevex.cloud.webtv.utils.MConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {
	private ApiServer server;
	private ChannelListActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		server = TestUtil.startServer();
		// The seed's top modules: 新闻 (5002), then the Channel module 电视频道 (5001) with three children.
		TestUtil.addModule("新闻", "5002", CatalogType.News);
		TestUtil.addModule("电视频道", "5001", CatalogType.Channel);
	}

	/** Opens the Channel module's list and waits until its first load has ended. */
	private void open() throws Exception {
		// Index 1 selects the second registered module, 电视频道, whose name becomes the title bar
		// text.
		Intent intent = new Intent().putExtra("index", 1);
		activity = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.advancedlistview);
		TestUtil.idleUntil(() -> activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
	}

	private int rows() {
		// Header and footer views count as list items, so they are subtracted to count only the
		// catalog rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@After
	public void tearDown() {
		server.stop();
		// CatalogList is static, so modules added in setUp would otherwise remain for the next
		// test.
		MConfig.CatalogList.clear();
	}

	/** The i-th row view under the list's header. */
	private View row(int i) {
		// getChildAt indexes only the views on screen, so the first visible position is
		// subtracted.
		return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheChildCatalogsTwoToARow() throws Exception {
		open();
		assertEquals("电视频道", text(activity.getWindow().getDecorView(), R.id.titlebar_name));
		// Three children at two per row give two rows, and the last row's right half is hidden.
		assertEquals(2, rows());
		assertEquals("本地新闻", text(row(0), R.id.left_title));
		assertEquals("每晚七点半", text(row(0), R.id.left_summary));
		assertEquals("民生热线", text(row(0), R.id.right_title));
		assertEquals("周一至周五", text(row(0), R.id.right_summary));
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.right_layout).getVisibility());
		assertEquals("文化生活", text(row(1), R.id.left_title));
		assertEquals(View.GONE, row(1).findViewById(R.id.right_layout).getVisibility());
	}

	@Test
	public void pullingTheListDownReloadsItFromTheServer() throws Exception {
		// The first load fails: the list stays empty, and a later pull-down still loads.
		server.stop();
		open();
		assertEquals(0, rows());
		server = TestUtil.startServer();
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		// A drag from y 20 to y 420, in ten moves of 40 px each 20 ms apart, pulls the list 400 px
		// down.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 20 + i * 40, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 420, 0));
		// This waits for the reload from the restarted server to fill both rows.
		TestUtil.idleUntil(() -> rows() == 2);
		assertEquals("本地新闻", text(row(0), R.id.left_title));
		assertEquals("文化生活", text(row(1), R.id.left_title));
	}

	@Test
	public void tappingTheRightHalfOpensThatCatalog() throws Exception {
		open();
		row(0).findViewById(R.id.right_layout).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
		// The right half of row 0 is the second child, 民生热线, and its id 5202 is passed on as
		// catalog_id.
		assertEquals("5202", started.getStringExtra("catalog_id"));
	}
}
