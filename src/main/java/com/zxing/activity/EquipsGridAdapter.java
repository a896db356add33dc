/*
 * Feeds a grid of equipment entries, each cell showing an entry's description and its picture. The
 * owner hands over a list with seteList or extends it with addeList, then must call
 * notifyDataSetChanged itself, since neither method does. The grid then calls getCount and
 * getView, which read straight from that same list.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.YyjsMoreDetailBean;
import com.soldenia.patient.module.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

public class EquipsGridAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	protected Context context;
	/**
	 * Starts empty, so getCount returns 0 before any data arrives; after seteList it is the
	 * caller's own list object.
	 */
	private List<YyjsMoreDetailBean.EquipsEntity> eList ;
	private ArrayList<String> arrayList ;
	private Activity activity;

	public EquipsGridAdapter(Context context,Activity activity) {
		this.context = context;
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		eList = new ArrayList<YyjsMoreDetailBean.EquipsEntity>();
		arrayList = new ArrayList<String>();
	}
	/**
	 * Rebuilds the picture-URL list in entry order, one URL per entry, so three entries give three
	 * URLs; a null eList throws here.
	 */
	private ArrayList<String> getImgUrl(){
		arrayList = new ArrayList<String>();
		for (YyjsMoreDetailBean.EquipsEntity eEntity : eList) {
			arrayList.add(eEntity.getPicture());
		}
		return arrayList;
	}

	public void seteList(List<YyjsMoreDetailBean.EquipsEntity> eList) {
		// Only the reference is kept, so later changes the caller makes to that list, and any
		// addeList call, show in the grid after the next notify.
		this.eList = eList;
		getImgUrl();
	}

	public void addeList(List<YyjsMoreDetailBean.EquipsEntity> eLists) {
		this.eList.addAll(eLists);
	}

	public List<YyjsMoreDetailBean.EquipsEntity> geteList() {
		return eList;
	}

	@Override
	public int getCount() {
		return eList.size();
	}

	@Override
	public Object getItem(int position) {
		return eList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not tied to entries and shift when the list
		// is replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final YyjsMoreDetailBean.EquipsEntity equipsEntity = eList.get(position);
		ViewHolder viewHolder;
		// Inflates only when no recycled cell is offered; the holder stored as the tag lets a
		// recycled cell skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_gridview_yyjs, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_hz);
			viewHolder.desc = (TextView) convertView.findViewById(R.id.tv_des);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Text and picture are set on every call, recycled or not, so a reused cell never keeps
		// the previous entry's content.
		viewHolder.desc.setText(equipsEntity.getDesc());
		GlobalApplication.getImageLoader().displayImage(equipsEntity.getPicture(), viewHolder.icon,
				GlobalApplication.getLoaderSDImage2());
		
		
		return convertView;
	}

	private class ViewHolder {
		ImageView icon;
		TextView desc;
	}
}
