/*
 * Drives the ConvenienceFragment activity under Robolectric by clicking its entries and popping
 * each started intent from the ShadowActivity queue, then checks which screen the click opened.
 * The service entries are checked against a fixed table of target classes. The government entries
 * depend on which modules are in the static MConfig.CatalogList, so tests that fill that list rely
 * on the @After hook to empty it again.
 */
package com.ixnevex.cloud.webtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.obj.CatalogType;
import com.ixnevex.cloud.webtv.utils.MConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ConvenienceFragmentTest {

	/**
	 * MConfig.CatalogList is static and outlives a test. Clearing it after each one keeps modules
	 * added with addModule from shifting the indexes the next test sees.
	 */
	@After
	public void clearCatalogs() {
		MConfig.CatalogList.clear();
	}

	@Test
	public void eachServiceEntryOpensTheScreenItNames() throws Exception {
		ConvenienceFragment activity = Robolectric.buildActivity(ConvenienceFragment.class).setup().get();
		assertEquals("便民服务", ((TextView) activity.findViewById(R.id.titlebar_name)).getText().toString());

		// entries and screens are parallel arrays: the view at entries[i] must start screens[i],
		// so reordering one array needs the same reordering in the other.
		int[] entries = { R.id.two_jiaoyi, R.id.fw_zhongjie, R.id.zp_qiuzhi, R.id.wz_chaxun, R.id.gongjiao,
				R.id.dache, R.id.ct_keyun, R.id.lc_shike };
		Class<?>[] screens = { PropertyManagementActivity.class, HouseAgentActivity.class,
				JobRecruitmentActivity.class, QueryTrafficViolationsActivity.class, TransitActivity.class,
				TakingTaxiActivity.class, PublicTransportOnRoadActivity.class, AcceleratedScheduleActivity.class };
		PackageManager pm = activity.getPackageManager();
		ShadowActivity shadow = shadowOf(activity);
		for (int i = 0; i < entries.length; i++) {
			TextView entry = (TextView) activity.findViewById(entries[i]);
			entry.performClick();
			// getNextStartedActivity pops one intent off the queue, so the pairing holds only if
			// each click starts exactly one screen.
			Intent started = shadow.getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// The entry shows the name the manifest gives the screen it opens.
			String label = pm.getActivityInfo(started.getComponent(), 0).loadLabel(pm).toString();
			assertEquals(label, entry.getText().toString());
		}
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void governmentEntriesOpenTheNoticeModule() {
		// The two modules added before it put 政务公告 at index 2, and every government entry is
		// expected to pass that index to HomeActivity_ as the "index" extra.
		TestUtil.addModule("新闻", "5002", CatalogType.News);
		TestUtil.addModule("电视频道", "5001", CatalogType.Channel);
		TestUtil.addModule("政务公告", "5004", CatalogType.Recommend);
		ConvenienceFragment activity = Robolectric.buildActivity(ConvenienceFragment.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		for (int id : new int[] { R.id.tz_zhongxin_lin, R.id.bs_zhinan_lin, R.id.jg_huangye_lin }) {
			activity.findViewById(id).performClick();
			Intent started = shadow.getNextStartedActivity();
			assertEquals(HomeActivity_.class.getName(), started.getComponent().getClassName());
			assertEquals(2, started.getIntExtra("index", -1));
			// This check sits inside the loop, so each of the three entries is shown to start a
			// single screen.
			assertNull(shadow.getNextStartedActivity());
		}
	}

	@Test
	public void governmentEntryOpensNothingWithoutTheNoticeModule() {
		// Only a News module is registered, so there is no 政务公告 module and the click must start
		// nothing.
		TestUtil.addModule("新闻", "5002", CatalogType.News);
		ConvenienceFragment activity = Robolectric.buildActivity(ConvenienceFragment.class).setup().get();
		activity.findViewById(R.id.tz_zhongxin_lin).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backEntryFinishes() {
		ConvenienceFragment activity = Robolectric.buildActivity(ConvenienceFragment.class).setup().get();
		// On this screen titlebar_module acts as the back entry.
		activity.findViewById(R.id.titlebar_module).performClick();
		assertTrue(activity.isFinishing());
	}
}
