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
import com.soldenia.patient.domain.MyConsultation;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.BadgeUtil;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the consultation list. The list is re-sorted in place on every set or add.
 */
@SuppressLint("UseSparseArrays") public class ConsultationsAdaptor extends BaseAdapter {
	protected LayoutInflater inflater;
	private ArrayList<MyConsultation> myConsultation;
	private HashMap<Integer,MyConsultation> hashMap;
	protected Context context;

	public ConsultationsAdaptor(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		myConsultation = new ArrayList<MyConsultation>();
		hashMap = new HashMap<Integer,MyConsultation>();
	}

	/**
	 * Stores the caller's list itself and sorts it in place, so the caller sees the new order too.
	 */
	public void setMyConsultation(ArrayList<MyConsultation> groups) {
		this.myConsultation = groups;
		sortList(myConsultation);
		this.notifyDataSetChanged();
	}

	public void addMyConsultation(ArrayList<MyConsultation> groups) {
		this.myConsultation.addAll(groups);
		sortList(myConsultation);
		this.notifyDataSetChanged();
	}

	public List<MyConsultation> getMyConsultation() {
		return myConsultation;
	}
	
	/**
	 * 清理相同专家的数据
	 */
	private void clearCommonData(){
		for(int i = 0;i<myConsultation.size();i++){
			
			MyConsultation co = myConsultation.get(i);
			// getSpecialist() must be non-null here, unlike in getView.
			if(hashMap.containsKey(co.getSpecialist().getId())){ // 包含了
				
				MyConsultation coo = hashMap.get(co.getSpecialist().getId());
				if(coo.getStartTime()>co.getStartTime()){ // 比较时间早
					myConsultation.remove(co);
					i --;
				}else{
					hashMap.put(co.getSpecialist().getId(), co);
					myConsultation.remove(coo);
					i --;
				}
				
			}else{
				hashMap.put(co.getSpecialist().getId(), co);
			}
		}
		
		hashMap.clear();
		
		
	}
	public void sortList(ArrayList<MyConsultation> consultationList) {
		Collections.sort(consultationList, new MyConsultationComparator(this));
	}
	@Override
	public int getCount() {
		return myConsultation.size();
	}

	@Override
	public Object getItem(int position) {
		return myConsultation.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyConsultation consultation = myConsultation.get(position);

		ConsultationViewHolder holder = null;
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.activity_myconsultations_item,
					null);
			holder = new ConsultationViewHolder();
			
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.imageview);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.descroption);
			holder.timeView = (TextView) convertView.findViewById(R.id.position);
			holder.statusView = (TextView) convertView.findViewById(R.id.closer);
			holder.badgeView = (Button) convertView.findViewById(R.id.tip);
			convertView.setTag(holder);
		} else {
			holder = (ConsultationViewHolder) convertView.getTag();
		}
		
		// Both branches set the avatar and title, so a recycled row never shows another
		// consultation's values.
		if(consultation.getSpecialist()!=null){
			GlobalApplication.getImageLoader()
			.displayImage(
					consultation.getSpecialist().getProfilePicture(),
					holder.avatarView,
					GlobalApplication.getLoaderOptionsFace());
			holder.titleView.setText(consultation.getSpecialist()
					.getDisplayName());
		}else{
			GlobalApplication.getImageLoader()
			.displayImage(
					"",
					holder.avatarView,
					GlobalApplication.getLoaderOptionsFace());
			holder.titleView.setText("");
		}
		
		if(consultation.getLastMessage()!=null){
			holder.descriptionView
			.setText(consultation.getLastMessage().getContent());

		}else{
			holder.descriptionView
			.setText("");

		}
		
		holder.timeView.setText(getDateString(consultation.getStartTime()));
		// Only these two statuses set a background. Any other status keeps whatever color the
		// recycled row had.
		if (consultation.getStatusString().equals("进行中")) {
			holder.statusView.setBackgroundColor(context.getResources().getInteger(R.color.yellow_deep1));
		} else if (consultation.getStatusString().equals("已结束")) {
			holder.statusView.setBackgroundColor(context.getResources().getInteger(R.color.gray_deep));
		}
		holder.statusView.setText(consultation.getStatusString());
		if (consultation.getMessageCount() > 0) {
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.badgeView.setText("" + consultation.getMessageCount());
		} else {
			holder.badgeView.setVisibility(View.GONE);
		}
		MyLogUtil.v("小红点->",""+consultation.getMessageCount());
		// This also sets the app icon badge to this row's count. The last bound row with messages
		// decides the icon badge.
		if (consultation.getMessageCount() > 0) {
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.badgeView.setText("" + consultation.getMessageCount());
			BadgeUtil.setBadgeCount(context, consultation.getMessageCount());
		} else {
			holder.badgeView.setVisibility(View.GONE);
			
		}
		
		return convertView;
	}

	private class ConsultationViewHolder {
		ImageView avatarView;
		TextView titleView;
		TextView descriptionView;
		TextView timeView;
		TextView statusView;
		Button badgeView;
	}

	/**
	 * Compares calendar days by formatting both times to yyyy-MM-dd and parsing them back to
	 * midnight. A difference of 0 gives HH:mm, 86400000 ms gives R.string.zt, and 172800000 ms
	 * gives R.string.stq. Anything else, including future days, gives the full date.
	 */
	private String getDateString(long time) { 
		
		String s_current = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
		// time is in seconds. Multiplying by 1000L stays in long arithmetic, so 1,700,000,000 s
		// becomes 1,700,000,000,000 ms without int overflow.
		String s_left = DateUtil.format(new Date(time*1000L), "yyyy-MM-dd");
		Date d_current = DateUtil.parse(s_current, "yyyy-MM-dd");
		Date d_left = DateUtil.parse(s_left, "yyyy-MM-dd");
		if(d_current.getTime() == d_left.getTime() ) { // 今天
			return DateUtil.format(new Date(time*1000L),  "HH:mm");
		}else if(d_left.getTime() + 86400000L == d_current.getTime()){
			return context.getString(R.string.zt);
		}else if(d_left.getTime() + 86400000L*2L == d_current.getTime()){
			return context.getString(R.string.stq);
		}else{
			return DateUtil.format(new Date(time*1000L),  "yyyy年MM月dd日");
		}
		
	}
}
