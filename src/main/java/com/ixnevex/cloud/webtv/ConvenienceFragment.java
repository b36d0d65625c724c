/*
 * Shows a grid of service shortcuts. ViewUtils.inject binds the title view and sends clicks on the
 * listed ids to onclick. onclick finishes the screen for the title-bar button and starts the
 * matching activity for most other ids. Three ids instead call zhengwu, which opens HomeActivity_
 * at a catalog found by its name.
 */
package com.ixnevex.cloud.webtv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.utils.MConfig;

/**
 * 便利服务
 */
public class ConvenienceFragment extends Activity{
	/**
	 * One field is reused for every launch and keeps the last intent built.
	 */
	private Intent intent;
	@ViewInject(R.id.titlebar_name)
	private TextView title;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_convenience_frame);
		// Must run after setContentView, because it looks up the annotated ids in the inflated
		// layout; title is null until it has run.
		ViewUtils.inject(this);
		title.setText("便民服务");
		
	}
	/**
	 * Only the ids listed here reach onclick, so a new button needs its id added both here and as
	 * a case below.
	 */
	@OnClick({R.id.titlebar_module,R.id.two_jiaoyi,R.id.fw_zhongjie,R.id.zp_qiuzhi,R.id.tz_zhongxin_lin,
		R.id.bs_zhinan_lin,R.id.jg_huangye_lin,R.id.wz_chaxun,R.id.gongjiao,R.id.dache,R.id.ct_keyun,R.id.lc_shike})
	public void onclick(View view)
	{
		switch (view.getId()) {
		case R.id.titlebar_module:
			finish();
			break;
		case R.id.two_jiaoyi:
			intent=new Intent(this,PropertyManagementActivity.class);
			startActivity(intent);
			break;
		case R.id.fw_zhongjie:
			intent=new Intent(this,HouseAgentActivity.class);
			startActivity(intent);
			break;
		case R.id.zp_qiuzhi:
			intent=new Intent(this,JobRecruitmentActivity.class);
			startActivity(intent);
			break;
			case R.id.tz_zhongxin_lin:
				zhengwu();
				break;
			case R.id.bs_zhinan_lin:
				zhengwu();
				break;
			case R.id.jg_huangye_lin:
				zhengwu();
				break;
		case R.id.wz_chaxun:
			intent=new Intent(this,QueryTrafficViolationsActivity.class);
			startActivity(intent);
			break;
		case R.id.gongjiao:
			intent=new Intent(this,TransitActivity.class);
			startActivity(intent);
			break;
		case R.id.dache:
			intent=new Intent(this,TakingTaxiActivity.class);
			startActivity(intent);
			break;
		case R.id.ct_keyun:
			intent=new Intent(this,PublicTransportOnRoadActivity.class);
			startActivity(intent);
			break;
		case R.id.lc_shike:
			intent=new Intent(this,AcceleratedScheduleActivity.class);
			startActivity(intent);
			break;

		}
	}
	public void zhengwu()
	{
		// Scans all of CatalogList and starts HomeActivity_, with "index" set to the position, for
		// each entry whose name equals the string; if no name matches, nothing is started.
		for (int i = 0; i < MConfig.CatalogList.size(); i++) {
			if(MConfig.CatalogList.get(i).name.equals("政务公告"))
			{
				Intent intent = new Intent(ConvenienceFragment.this,HomeActivity_.class);
				intent.putExtra("index",i);
				startActivity(intent);
			}	
		}
	}
}
