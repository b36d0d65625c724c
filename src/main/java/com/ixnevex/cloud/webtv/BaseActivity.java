package com.ixnevex.cloud.webtv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.obj.CatalogObj;
import com.ixnevex.cloud.webtv.utils.MConfig;

import java.util.ArrayList;

/**
 * Title bar and module menu shared by the module screens. The menu is a panel laid over the
 * content: a list of MConfig.CatalogList by name on the left, a dimmed backdrop that closes it on
 * the right.
 */
public class BaseActivity extends Activity {

	private FrameLayout mMenuLayout;
	private ListView mMenuList;

	/**
	 * Builds the module menu from MConfig.CatalogList as it is now; call after setContentView.
	 * open shows it at once.
	 */
	public void initSliding(boolean open) {
		ArrayList<String> names = new ArrayList<String>();
		for (CatalogObj catalog : MConfig.CatalogList) {
			names.add(catalog.name);
		}
		mMenuList = new ListView(this);
		mMenuList.setId(R.id.module_menu);
		mMenuList.setBackgroundColor(Color.WHITE);
		mMenuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mMenuList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openModule(MConfig.CatalogList.get(position));
			}
		});

		mMenuLayout = new FrameLayout(this);
		mMenuLayout.setBackgroundColor(0x80000000);
		mMenuLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mMenuLayout.setVisibility(View.GONE);
			}
		});
		int width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
		mMenuLayout.addView(mMenuList, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
		mMenuLayout.setVisibility(open ? View.VISIBLE : View.GONE);
		addContentView(mMenuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		View button = findViewById(R.id.titlebar_module);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showMenu();
				}
			});
		}
	}

	public void showMenu() {
		mMenuLayout.setVisibility(View.VISIBLE);
	}

	/** Marks the module at this index of MConfig.CatalogList as the one shown. */
	public void setModuleMenuSelectedItem(int index) {
		mMenuList.setItemChecked(index, true);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		TextView name = (TextView) findViewById(R.id.titlebar_name);
		if (name != null) {
			name.setText(title);
		}
	}

	/** Channel modules open the channel list, News the secondary home, LifeAround the services, the rest a catalog home. */
	private void openModule(CatalogObj catalog) {
		Class<?> screen;
		switch (catalog.type) {
		case Channel:
			screen = ChannelListActivity.class;
			break;
		case News:
			screen = NewSecondaryHomeActivity_.class;
			break;
		case LifeAround:
			screen = ConvenienceFragment.class;
			break;
		default:
			screen = HomeActivity_.class;
			break;
		}
		mMenuLayout.setVisibility(View.GONE);
		Intent intent = new Intent(this, screen);
		intent.putExtra("index", catalog.index);
		startActivity(intent);
	}
}
