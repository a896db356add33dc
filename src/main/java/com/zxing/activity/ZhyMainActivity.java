/*
 * Hosts a ViewPager whose fragments come from ZhyMainPagerAdapter, with a ViewPagerIndicator
 * attached at page 0. requestWindowFeature must come before setContentView, because Android
 * rejects window features requested after content is set. initView must run before setAdapter, or
 * mViewPager would still be null, and initDatas must run before it too, because it creates
 * mAdapter.
 */
package com.zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.soldenia.patient.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZhyMainActivity extends FragmentActivity {
	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	private ViewPagerIndicator mIndicator;
	List<Fragment> mTabContents = new ArrayList<Fragment>();

	private List<String> mDatas = Arrays.asList(new String[] { "\u77ed\u4fe11", "\u77ed\u4fe12", "\u77ed\u4fe13",
			"\u77ed\u4fe14", "\u77ed\u4fe15", "\u77ed\u4fe16", "\u77ed\u4fe17", "\u77ed\u4fe18", "\u77ed\u4fe19" });

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.vp_indicator);

		initView();
		initDatas();
		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager, 0);
	}

	private void initDatas() {
		for (String data : mDatas) {
		}
		// The adapter is given this activity and the support fragment manager; it does not receive
		// mDatas or mTabContents.
		mAdapter = new ZhyMainPagerAdapter(this, getSupportFragmentManager());
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.id_vp);
		mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
	}
}
