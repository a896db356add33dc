package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ConsultationNew;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class ConsultationsAdaptor2 extends BaseAdapter {
	protected Context context;

	private List<ConsultationNew> myConsultation;
	protected LayoutInflater inflater;
	private HashMap<Integer, ConsultationNew> hashMap;

	public ConsultationsAdaptor2(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		myConsultation = new ArrayList<ConsultationNew>();
		hashMap = new HashMap<Integer, ConsultationNew>();
	}

	/**
	 * Keeps the caller's list rather than a copy, and sorts that list in place. A null list throws
	 * from Collections.sort.
	 */
	public void setMyConsultation(List<ConsultationNew> myConsultation) {
		this.myConsultation = myConsultation;
		sortList(this.myConsultation);
		notifyDataSetChanged();
	}

	/**
	 * Appends into the current list, which may be the caller's list from setMyConsultation, then
	 * re-sorts all of it.
	 */
	public void addMyConsultation(List<ConsultationNew> myConsultation) {
		this.myConsultation.addAll(myConsultation);
		sortList(this.myConsultation);
		notifyDataSetChanged();
	}

	public List<ConsultationNew> getMyConsultation() {
		return myConsultation;
	}

	// Keeps only the most recently updated consultation for each sender
	private void clearCommonData() {
		for (int i = 0; i < myConsultation.size(); i++) {
			ConsultationNew cn = myConsultation.get(i);
			// Both branches remove one item at or before index i, so i-- stops the loop from
			// skipping the item that shifts into its place. On equal update times, the later item
			// in list order is kept.
			if (this.hashMap.containsKey(cn.getFromUser().getId())) {
				ConsultationNew cn1 = this.hashMap.get(cn.getFromUser().getId());
				if (cn1.getLastUpdateTime() > cn.getLastUpdateTime()) {
					this.myConsultation.remove(cn);
					i--;
				} else {
					this.hashMap.put(cn.getFromUser().getId(), cn);
					this.myConsultation.remove(cn1);
					i--;
				}
			} else {
				this.hashMap.put(cn.getFromUser().getId(), cn);
			}
		}
		// Emptied after each pass so the next call starts with no senders recorded.
		this.hashMap.clear();
	}

	public void sortList(List<ConsultationNew> list) {
		Collections.sort(list, new ConsultationUpdateTimeComparator(this));
	}

	@Override
	public int getCount() {
		return this.myConsultation.size();
	}

	@Override
	public Object getItem(int position) {
		return myConsultation.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultationViewHolder viewHolder;
		ConsultationNew cn = myConsultation.get(position);
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.activity_myconsultations_item2, null);
			viewHolder = new ConsultationViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.descroption);
			viewHolder.positionView = (TextView) convertView.findViewById(R.id.position);
			viewHolder.closerView = (TextView) convertView.findViewById(R.id.closer);
			viewHolder.tipView = (Button) convertView.findViewById(R.id.tip);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConsultationViewHolder) convertView.getTag();
		}
		// A null sender or an empty display name falls back to the kf icon and title. An empty
		// name is also written back into the model, so later binds take the first branch.
		if (cn.getFromUser() != null) {
			if (cn.getFromUser().getDisplayName().equals(context.getResources().getString(R.string.kf))) {
				viewHolder.imageView.setImageResource(R.drawable.kfwenzhen);
				viewHolder.titleView.setText(cn.getFromUser().getDisplayName());
			} else if (cn.getFromUser().getDisplayName().equals("")) {
				viewHolder.imageView.setImageResource(R.drawable.kfwenzhen);
				viewHolder.titleView.setText(context.getResources().getString(R.string.kf));
				cn.getFromUser().setDisplayName(context.getResources().getString(R.string.kf));
			} else {
				GlobalApplication.getImageLoader().displayImage(cn.getFromUser().getProfilePicture(),viewHolder.imageView, GlobalApplication.getLoaderOptionsFace());
				viewHolder.titleView.setText(cn.getFromUser().getDisplayName());
			}
		} else{
			viewHolder.imageView.setImageResource(R.drawable.kfwenzhen);
			viewHolder.titleView.setText(context.getResources().getString(R.string.kf));
		}
		if(cn.getLastMessage()!=null){
			viewHolder.descriptionView.setText(cn.getLastMessage().getContent());
		}
		viewHolder.positionView.setText(DialogUtil.getDateString2(context, cn.getLastUpdateTime()));
		if(cn.getStatusString().equals(context.getResources().getString(R.string.jxz))){
			viewHolder.closerView.setBackgroundResource(R.drawable.backgroundbtnen);
			viewHolder.closerView.setTextColor(context.getResources().getColor(R.color.white));
			// setPadding takes raw pixels, so the visual padding varies with screen density.
			viewHolder.closerView.setPadding(15, 3, 15, 3);
		}else if(cn.getStatusString().equals(context.getResources().getString(R.string.yjs))){
			viewHolder.closerView.setBackgroundColor(context.getResources().getColor(R.color.white));
			viewHolder.closerView.setTextColor(context.getResources().getColor(R.color.gray));
			viewHolder.closerView.setPadding(0, 3, 0, 3);
		}
		viewHolder.closerView.setText(cn.getStatusString());
		// The badge shows only for a positive count. Zero or less hides it and frees its space.
		if(cn.getMessageCount()>0){
			viewHolder.tipView.setVisibility(View.VISIBLE);
			viewHolder.tipView.setText(""+cn.getMessageCount());
		}else{
			viewHolder.tipView.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ConsultationViewHolder {
		ImageView imageView;
		TextView titleView;
		TextView descriptionView;
		TextView positionView;
		TextView closerView;
		Button tipView;
	}
	
}
