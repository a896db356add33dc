/*
 * Binds a list of SimpleDepartment items to single-text cells in one of two looks chosen by
 * setItemStyle. When getView inflates a fresh view, it picks the cell layout and keeps the view's
 * TextView in a ViewHolder tag for reuse. On every bind it then sets the background by style and
 * position, the department's display name, and a click listener built from this adapter and the
 * position.
 */
package com.zennelor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.bean.SimpleDepartment;

import java.util.ArrayList;

public class HotSerachAdapter extends BaseAdapter {
	Context mContext;
	private int style;
	public static final int  COLOR_STYLE = 0;// 颜色样式
	public static final int  WRITE_STYLE = 1;// 白色样式
	ArrayList<SimpleDepartment> list;

	/**
	 * The style only picks the layout when a cell is first inflated, so set it before the adapter
	 * is attached; recycled cells keep the layout they were created with.
	 */
	public void setItemStyle(int style) {
		this.style=style;	
	}
	public void setList(ArrayList<SimpleDepartment> list) {
		this.list = list;
	}	

	public HotSerachAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// A list that was never set yields an empty view instead of an exception.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		if (view == null) {
			// Only WRITE_STYLE selects the white layout; any other value, COLOR_STYLE included,
			// falls to the coloured one.
			if (style==WRITE_STYLE) {
				view = View.inflate(mContext, R.layout.gridview_title_write, null);
			}else {
				view = View.inflate(mContext, R.layout.gridview_title, null);
			}
			holder = new ViewHolder();
			holder.tv_title = (TextView) view.findViewById(R.id.gv_title);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		SimpleDepartment title = list.get(position);
		// In the coloured style only positions 0 to 7 get a colour from the gv_title palette. From
		// position 8 on no background call is made, so a reused cell keeps whatever background it
		// last had.
		if (style==WRITE_STYLE) {
			holder.tv_title.setBackgroundResource(R.drawable.serach_hot_btn);
		}else {
			//设置背景颜色
			switch (position) {
			case 0:
				holder.tv_title.setBackgroundColor(mContext.getResources().getColor(R.color.gv_title0));
				break;
			case 1:
				holder.tv_title.setBackgroundColor(mContext.getResources().getColor(R.color.gv_title1));
				break;
			case 2:
				holder.tv_title.setBackgroundColor(mContext.getResources().getColor(R.color.gv_title2));
				break;
			case 3:
				holder.tv_title.setBackgroundColor(mContext.getResources().getColor(R.color.gv_title3));
				break;
			case 4:
				holder.tv_title.setBackgroundColor(mContext.getResources().getColor(R.color.gv_title4));
				break;
			case 5:
				holder.tv_title.setBackgroundColor(mContext.getResources().getColor(R.color.gv_title5));
				break;
			case 6:
				holder.tv_title.setBackgroundColor(mContext.getResources().getColor(R.color.gv_title6));
				break;
			case 7:
				holder.tv_title.setBackgroundColor(mContext.getResources().getColor(R.color.gv_title7));
				break;
			}
		}
		
		holder.tv_title.setText(title.getDisplayName());
		// A new listener is made on every bind so that it carries the position this reused view
		// now shows, not the one it was created for.
		view.setOnClickListener(new HotSearchDepartmentClickListener(this,position));
		return view;
	}
	public static class ViewHolder {
		TextView tv_title;
	}
	

}
