/*
 * Builds a tab strip whose buttons are added one at a time with addItem, each paired by index with
 * a content view. Selecting a tab swaps its view into the content area and restyles the buttons.
 * The listener's getData fires the first time a tab's view is shown, which is marked by setting
 * that view's tag, and it fires again on demand through refreshData. Views that already carry a
 * tag are not reloaded on later switches.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TabControl implements OnClickListener {
	private Context context;
	public View view;
	private LinearLayout root;
	private LinearLayout tabBtnLayout;
	private RelativeLayout tabContent;
	private List<View> tabItems;
	private List<TextView> btns;
	/**
	 * After any selection, prev and current both hold the same index; -1 means nothing has been
	 * selected yet.
	 */
	private int prevSelectedIndex = -1;
	private int currentSelectedIndex = -1;

	public TabControl(Context context) {
		super();
		this.context = context;
		this.view = LayoutInflater.from(this.context).inflate(R.layout.tabcontrolview, null);
		root = (LinearLayout) this.view.findViewById(R.id.tabRoot);
		tabBtnLayout = (LinearLayout) this.view.findViewById(R.id.tabBtnLayout);
		tabContent = (RelativeLayout) this.view.findViewById(R.id.tabContent);

		tabItems = new ArrayList<View>();
		btns = new ArrayList<TextView>();
	}

	public void addItem(String title, View itemView) {

		TextView button = new TextView(this.context);
		button.setText(title);

		button.setBackgroundResource(R.drawable.btn_shangchuan000);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;

		// Every button after the first gets a 1 dp left margin to separate the equal-weight tabs.
		if (btns.size() > 0) {
			lp.setMargins(DensityUtil.dip2px(context, 1), 0, 0, 0);
		}

		button.setLayoutParams(lp);

		tabBtnLayout.addView(button);
		btns.add(button);

		tabItems.add(itemView);

		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int index = btns.indexOf(v);
		setCurrentIndex(index);
	}

	public void setCurrentIndex(int newIndex) {
		// Reselecting the current tab does nothing, so its content is neither re-added nor
		// reloaded.
		if (currentSelectedIndex != newIndex) {
			if (prevSelectedIndex >= 0) {
				btns.get(prevSelectedIndex).setBackgroundResource(R.drawable.btn_shangchuan000);
			}

			btns.get(newIndex).setBackgroundResource(R.drawable.tabitemselected);
			prevSelectedIndex = newIndex;
			currentSelectedIndex = newIndex;

			tabContent.removeAllViews();
			View cV = tabItems.get(newIndex);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			tabContent.addView(cV, layoutParams);

			// The tag is set only when a listener exists, so a tab shown before
			// setTabControlLisenter still loads on its next selection.
			if (cV.getTag() == null) {
				if (tabControlLisenter != null) {
					tabControlLisenter.getData(newIndex);
					cV.setTag("1");
				}
			}
		}
	}

	public void refreshData() {
		// Reloads only the visible tab, and does nothing before the first selection.
		if (tabControlLisenter != null && currentSelectedIndex >= 0) {
			tabControlLisenter.getData(currentSelectedIndex);
		}

	}

	public interface TabControlLisenter {
		public abstract void getData(int index);
	}

	private TabControlLisenter tabControlLisenter;

	public void setTabControlLisenter(TabControlLisenter lisenter) {
		this.tabControlLisenter = lisenter;
	}

}
