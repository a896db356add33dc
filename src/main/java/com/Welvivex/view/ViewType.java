/*
 * Single-list picker of doctor service types. Every constructor requests the service list. init
 * later inflates the list layout and binds itemValues to an adapter whose item clicks go to
 * ServiceTypeItemClickListener.
 */
package com.Welvivex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.Welvivex.adapter.DepartmentAdapter;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.utils.VolleyUtils;

public class ViewType extends RelativeLayout implements ViewBaseAction {
	Context mContext;
	private ListView mListView;
	private DepartmentAdapter adapter;

	/**
	 * Each of the three constructors stores the context and starts the same service-list request.
	 */
	public ViewType(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		GetDoctorService();
	}

	public ViewType(final Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		GetDoctorService();
	}

	OnSelectListener mOnSelectListener;

	public void GetDoctorService() {
		JsonObject request = new JsonObject();
		request.add("header", MainActivity.headerString);
		/* 传入参数 */
		VolleyUtils.singPost(
				"https://api.service.example/v1/specialist/getServiceList",
				request.toString(), new DoctorServiceResponseCallback(this));
	}

	/**
	 * itemValues feeds the adapter in init, so it must be set before init runs; itemKeys holds int
	 * keys kept next to those display strings.
	 */
	int[] itemKeys;
	String[] itemValues;

	public ViewType(final Context context) {
		super(context);
		mContext = context;
		GetDoctorService();
	}

	public interface OnSelectListener {
		public void getValue(int eara, int plate);
	}

	/**
	 * Unlike the two-list views, this one uses the view_distance layout and a single ListView.
	 */
	final void init(Context context) {
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_distance, this, true);

		setBackgroundDrawable(getResources().getDrawable(R.color.gray_light));
		mListView = (ListView) findViewById(R.id.listView);
		// This form of the adapter gets the names array and no second list.
		adapter = new DepartmentAdapter(context, itemValues,R.color.gray_light,
				R.drawable.choose_eara_item_selector);
		adapter.setTextSize(17);
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new ServiceTypeItemClickListener(this));
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}

}
