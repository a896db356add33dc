package com.soldenia.patient.jiahao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Consultation;
import com.soldenia.patient.ui.base.BaseNetWorkFragment;
import com.soldenia.patient.ui.base.BaseNetWorkFragmentActivity;
import com.soldenia.patient.ui.view2.PagerSlidingTabStrip;

public class JhFuwucenterActivity extends BaseNetWorkFragmentActivity {

	private DisplayMetrics dm;
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	private MyPagerAdapter adapter;
	private Consultation consultation;

	/** tabBar Title */
	private int[] barTitleArray = new int[] { R.string.wenzhenfw, R.string.jiahaofw };

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_referral22);
		initUI();
		setTabsValue();
	}

	/** 设置滚动Title的属性 */
	private void setTabsValue() {
		// 设置Tab是自动填充满屏幕
		tabs.setShouldExpand(true);
		// 设置Tab的分割线颜色
		tabs.setDividerColor(getResources().getColor(R.color.gray_list_item_text_light));
		// 设置Tab底部线的高度
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, dm));
		// 设置Tab Indicator的高度
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm));
		// 设置字体大小(Tab标题)
		tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
		// 设置选中颜色(Tab下面的横线颜色）
		tabs.setIndicatorColor(getResources().getColor(R.color.qingse));
		// 设置选中字体颜色
		tabs.setSelectedTextColor(getResources().getColor(R.color.qingse));
		// 设置Tab的背景，为0时候是无背景
		tabs.setTabBackground(0);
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
		// Get the display metrics used for the tab sizes.
		dm = getResources().getDisplayMetrics();
		// Get the tab strip, which displays the the sector titles.
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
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
