/*
 * Lays out a single-row grid of doctor cards from the static sameKeshiDocItemList in
 * MessageActivity_more. The constructor binds ProfileAdapter to that shared list by reference, so
 * later changes to the list show up once setData resizes the grid and notifies the adapter. Each
 * card shows the doctor's title, display name and a head image loaded from the API host, and each
 * card carries its own click listener.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.SameKeshiDocItem;
import com.soldenia.patient.message.MessageActivity_more;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.DisplayUtil;
import com.soldenia.patient.view.RoundImageViewByXfermode;

import java.util.ArrayList;
import java.util.List;

public class SpecialistProfileList implements OnItemClickListener {

	Context context;
	public View view;
	private GridView special_gridView;
	List<SameKeshiDocItem> sameKeshiDocItemList;
	private ProfileAdapter adapter;

	public SpecialistProfileList(Context context) {
		super();
		this.context = context;
		this.view = LayoutInflater.from(this.context).inflate(R.layout.specialistprofilelist, null);
		special_gridView = (GridView) this.view.findViewById(R.id.special_gridView);
		 // The fresh list is replaced at once by the shared static one, which must be non-null by
		 // the time the grid lays out or setData runs.
		 sameKeshiDocItemList=new ArrayList<SameKeshiDocItem>();
		 sameKeshiDocItemList=MessageActivity_more.sameKeshiDocItemList;
		 adapter=new ProfileAdapter();
		 special_gridView.setAdapter(adapter);

	}
	
	public void setData(){
		
		int size = sameKeshiDocItemList.size();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) special_gridView.getLayoutParams();
		// Each column is one fifth of the screen width plus 15 px. For example, on a 1080 px
		// screen the width is 231 px, so 4 doctors give a 924 px grid of 4 columns in one row.
		int width = DisplayUtil.getDisplayWidthPixels(context)/5 +15;
		// 设置gridview总宽度
		params.width = (width * size);
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		special_gridView.setLayoutParams(params);
		special_gridView.setColumnWidth(width);// 设置列宽
		special_gridView.setNumColumns(size);// 设置显示的列数,即图片的个数

		adapter.notifyDataSetChanged();
		this.special_gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	class ProfileAdapter extends BaseAdapter {
		final SpecialistProfileList profileList = SpecialistProfileList.this;

		@Override
		public int getCount() {
			return sameKeshiDocItemList.size();
		}

		@Override
		public Object getItem(int position) {
			return sameKeshiDocItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProfileViewHolder holder;
			// Recycled cells reuse the holder stored in their tag, which avoids repeated
			// findViewById calls.
			if (convertView == null) {
				holder = new ProfileViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.specialistprofilelist_detail_item, parent, false);
				holder.imageHead = (RoundImageViewByXfermode) convertView.findViewById(R.id.img_head);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_Title);
				holder.displayNameView = (TextView) convertView.findViewById(R.id.tv_DisplayName);

				convertView.setTag(holder);
			} else {
				holder = (ProfileViewHolder) convertView.getTag();
			}
			holder.titleView.setText(sameKeshiDocItemList.get(position).getTitle());
			holder.displayNameView.setText(sameKeshiDocItemList.get(position).getDisplayName());

			

			// The profile picture field is a relative path appended to a fixed API base.
			String surl = "http://api.example:9000/AppApI3/" + sameKeshiDocItemList.get(position).getProfilePicture();
			GlobalApplication.getImageLoader().displayImage(surl,holder.imageHead,GlobalApplication.getLoaderOptionsFace());


			// 给条目增加点击事件
			convertView.setOnClickListener(new SpecialistDocClickListener(this, position));
			
			return convertView;
		}

		private class ProfileViewHolder {
			RoundImageViewByXfermode imageHead;
			TextView titleView;
			TextView displayNameView;
		}

	}

	

}
