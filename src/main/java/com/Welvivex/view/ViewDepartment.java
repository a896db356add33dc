/*
 * Two-list department picker whose content comes from two network requests. Construction asks for
 * the departments of group 1. The first reply fills the name and id lists and, through the
 * handler, triggers the request for the group list. That reply fills strings, ints and groups_im
 * and calls init, which inflates the layout and binds both adapters. Later department replies only
 * refresh the right-hand list through handler message 2, and showString holds the text for the
 * chosen department.
 */
package com.Welvivex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Welvivex.adapter.DepartmentAdapter;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class ViewDepartment extends LinearLayout implements ViewBaseAction {
	Context mContext;
	private ListView regionListView;
	private ListView plateListView;
	private DepartmentAdapter earaListViewAdapter;
	DepartmentAdapter plateListViewAdapter;

	private ArrayList<String> groups = new ArrayList<String>();
	ArrayList<String> groups_im = new ArrayList<String>();

	/**
	 * Names and ids from the latest department reply are kept index-aligned; childrenItem is the
	 * copy the right-hand adapter displays.
	 */
	LinkedList<String> linkedListItem;
	LinkedList<String> childrenItem = new LinkedList<String>();

	private int tEaraPosition = 0;
	private int tBlockPosition = 0;

	OnSelectListener mOnSelectListener;

	/**
	 * Parallel arrays from the group reply hold display names and ids, and groups_im holds icon
	 * URLs in the same order.
	 */
	String[] strings;
	int[] ints;
	LinkedList<Integer> departmentIdList;
	String showString = "不限";
	/**
	 * Cleared at the end of init; DepartmentResponseCallback reads it to choose between first-time
	 * setup and refresh.
	 */
	boolean isFirst = true;

	public ViewDepartment(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		linkedListItem = new LinkedList<String>();
		departmentIdList = new LinkedList<Integer>();
		// Only the department request starts here; the layout is built later, in init.
		GetDepartmentsByBigDepartmentId(1);
	}

	public void GetBigDepartmentData() {
		JsonObject request = new JsonObject();
		request.add("header", MainActivity.headerString);
		/* 传入参数 */
		VolleyUtils.singPost("https://api.service.example/v1/hospital/BigDepartment",
				request.toString(), new BigDepartmentResponseCallback(
						this));
	}

	public void GetDepartmentsByBigDepartmentId(int id) {
		JsonObject request = new JsonObject();
		/* body */
		JsonObject body = new JsonObject();
		body.addProperty("id", id);

		request.add("body", body);
		request.add("header", MainActivity.headerString);
		/* 传入参数 */
		VolleyUtils.singPost("https://api.service.example/v1/hospital/Department",
				request.toString(),
				new DepartmentResponseCallback(this));
	}

	public ViewDepartment(final Context context) {
		super(context);
		mContext = context;
		linkedListItem = new LinkedList<String>();

		departmentIdList = new LinkedList<Integer>();

		GetDepartmentsByBigDepartmentId(1);
	}

	public interface OnSelectListener {
		public void getValue(int eara, int plate);
	}

	/**
	 * Reads strings, so it can run only after the group reply has set that array; it is called
	 * from that reply's callback.
	 */
	final void init(Context context) {
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_region, this, true);
		regionListView = (ListView) findViewById(R.id.listView);
		plateListView = (ListView) findViewById(R.id.listView2);
		setBackgroundDrawable(getResources().getDrawable(R.color.gray_light));

		Drawable drawable_01 = getResources().getDrawable(R.drawable.im_surgical);
		Drawable drawable_02 = getResources().getDrawable(R.drawable.im_biology);
		Drawable drawable_03 = getResources().getDrawable(R.drawable.im_especially);
		Drawable drawable_04 = getResources().getDrawable(R.drawable.im_other);
		Drawable drawable_05 = getResources().getDrawable(R.drawable.im_virus);

		drawable_01.setBounds(drawable_01.getMinimumWidth(),drawable_01.getMinimumHeight(),0,0);
		drawable_02.setBounds(drawable_02.getMinimumWidth(),drawable_02.getMinimumHeight(),0,0);
		drawable_03.setBounds(drawable_03.getMinimumWidth(),drawable_03.getMinimumHeight(),0,0);
		drawable_04.setBounds(drawable_04.getMinimumWidth(),drawable_04.getMinimumHeight(),0,0);
		drawable_05.setBounds(drawable_05.getMinimumWidth(),0,0,drawable_05.getMinimumHeight());

		for (int i = 0; i < strings.length; i++) {
			groups.add(i, strings[i]);
		}

		earaListViewAdapter = new DepartmentAdapter(context, groups, groups_im, R.color.gray_light,
				R.drawable.choose_eara_item_selector, true);
		earaListViewAdapter.setTextSize(17);
		earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
		regionListView.setAdapter(earaListViewAdapter);
		earaListViewAdapter.setOnItemClickListener(new DepartmentRegionItemClickListener(this));

		// tEaraPosition is 0, so this copies the department names whenever at least one group was
		// returned.
		if (tEaraPosition < strings.length) {
			childrenItem.addAll(linkedListItem);
		}
		plateListViewAdapter = new DepartmentAdapter(context, childrenItem, null,
				R.color.gray_light, R.drawable.choose_eara_item_selector,false);
		plateListViewAdapter.setTextSize(15);
		plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
		plateListView.setAdapter(plateListViewAdapter);
		plateListViewAdapter.setOnItemClickListener(new DepartmentPlateItemClickListener(this));

		// Example: with names [a, b, c] and tBlockPosition 0, showString becomes a; with no names
		// it keeps its default, which the next step strips to an empty string.
		if (tBlockPosition < childrenItem.size()) {
			showString = childrenItem.get(tBlockPosition);
		}

		if (showString.contains("不限")) {
			showString = showString.replace("不限", "");
		}
		setDefaultSelect();
		isFirst = false;
	}

	public void setDefaultSelect() {
		regionListView.setSelection(tEaraPosition);
		plateListView.setSelection(tBlockPosition);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	public String getShowText() {
		return showString;
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}

	/**
	 * Field initializers run before the constructor body, so the handler exists before the first
	 * request is sent.
	 */
	Handler handler = new DepartmentMessageHandler(this);
}
