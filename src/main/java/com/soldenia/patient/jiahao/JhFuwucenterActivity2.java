package com.soldenia.patient.jiahao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Consultation;
import com.soldenia.patient.ui.base.BaseNetWorkFragment;
import com.soldenia.patient.ui.base.BaseNetWorkFragmentActivity;
import com.soldenia.patient.ui.view2.SlidingTabLayout;

public class JhFuwucenterActivity2 extends BaseNetWorkFragmentActivity {
	private SlidingTabLayout tabs;
	private ViewPager pager;
	private MyPagerAdapter adapter;
	private Consultation consultation;

	/** tabBar Title */
	private int[] barTitleArray = new int[] { R.string.wenzhenfw, R.string.jiahaofw };

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_referral2);
		initUI();
	}

	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.fwzx), null);
		initTabPager();
	}

	/** 初始化顶部的 tabBar */
	private void initTabPager() {

		// Get the view pager.
		pager = (ViewPager) findViewById(R.id.pager);
		// Give the ViewPager a list of fragments to display, one fragment per sector.
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		tabs = (SlidingTabLayout) findViewById(R.id.tabs);
		tabs.setCustomTabView(R.layout.tab_indicator_brand2, android.R.id.text1);
		// Set the color of the tab indicator
		tabs.setSelectedIndicatorColors(getResources().getColor(R.color.qingse));
		// Set the text color
		tabs.setTextColor(getResources().getColor(R.color.tabbar_title_text));
		// 设置选中的字体颜色
		tabs.setTextColorSelect(getResources().getColor(R.color.qingse));
		// Set the Tabs evenly
		tabs.setDistributeEvenly(true);
		// Attach the tabs to the ViewPager.
		tabs.setViewPager(pager);
		// Set the view pager to the first fragment.
		pager.setCurrentItem(0);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {}

	// 定义 TabPager 的适配器
	public class MyPagerAdapter extends FragmentStatePagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		// Sets the titles for the ViewPager sectors.
		@Override
		public String getPageTitle(int position) {
			return getString(barTitleArray[position]);
		}

		@Override
		public int getCount() {
			return barTitleArray.length;
		}

		@Override
		public Fragment getItem(int position) {
			BaseNetWorkFragment fragment = null;
			switch (position) {
			case 0:
				fragment = new FragmentWenzhenfw();
				break;
			case 1:
				fragment = new FragmentJiahaofw();
				break;
			default:
				break;
			}
			return fragment;
		}
	}

}
