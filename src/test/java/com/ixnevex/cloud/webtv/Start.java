package com.ixnevex.cloud.webtv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.ningxiang.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/**
 * The start command: the stand-in server with its seed data, the app pointed at it, and the
 * launcher HomeActivity_ started under Robolectric; prints what the screen shows.
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ApiServer server = TestUtil.startServer();
		try {
			HomeActivity activity = Robolectric.buildActivity(HomeActivity_.class).setup().visible().get();
			final ListView list = (ListView) activity.findViewById(R.id.mListView);
			TestUtil.idleUntil(() -> !rows(list).isEmpty());
			System.out.println("title: " + ((TextView) activity.findViewById(R.id.titlebar_name)).getText());
			for (String row : rows(list)) {
				System.out.println("  row: " + row);
			}
			System.out.println("menu: " + rows((ListView) activity.findViewById(R.id.module_menu)));
		} finally {
			server.stop();
		}
	}

	/** The text each row of the list shows, header and footer views left out. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(text(adapter.getView(i, null, list)));
		}
		return rows;
	}

	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String child = text(group.getChildAt(i));
				if (child.length() > 0 && group.getChildAt(i).getVisibility() == View.VISIBLE) {
					text.append(text.length() > 0 ? " | " : "").append(child);
				}
			}
		}
		return text.toString();
	}
}
