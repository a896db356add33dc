/*
 * Shows consultations grouped under sticky date headers, labelled today, yesterday, the day
 * before, or a full date. setContacts and addConstacts each remove duplicate ids, sort by start
 * time through ConsultationStartTimeComparator, and then rebuild the section start indices and the
 * section letters in that order. getHeaderId and the SectionIndexer methods read these arrays and
 * labels, and both depend on rows with the same label sitting next to each other after sorting.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.Consultation;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.view.stickylistheaders.StickyListHeadersAdapter;
import com.soldenia.patient.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MyConsultationsAdaptor  extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	private  List<Consultation> consultations;
	/**
	 * Positions where a new date label begins; mSectionLetters holds the first character of each
	 * of those labels.
	 */
	private int[] mSectionIndices;
	private Character[] mSectionLetters;
	/**
	 * Scratch set of ids seen during clearCommonData; it is emptied after each pass.
	 */
	private List<Integer> integers;
	
	public MyConsultationsAdaptor(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		consultations = new ArrayList<Consultation>();
		integers = new ArrayList<Integer>();
	}
	
	/**
	 * A null list keeps the previous section arrays. Neither this method nor addConstacts
	 * calls notifyDataSetChanged.
	 */
	public void setContacts(List<Consultation> list) {
		this.consultations = list;
		if(this.consultations != null) {
			clearCommonData();
			sortList(this.consultations);
			mSectionIndices = getSectionIndices();
			mSectionLetters = getSectionLetters();
		}
	}
	 
	/**
	 * Appends to the list it already holds, then dedupes and sorts the whole list, so the new rows
	 * merge into date order.
	 */
	public void addConstacts(List<Consultation> list){
		consultations.addAll(list);
		clearCommonData();
		sortList(consultations);
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
	}

	public List<Consultation> getConsultations() {
		return consultations;
	}
	
	//去除主键相同的会诊
	private void clearCommonData() {
		// Keeps the first row for each id and removes later ones, stepping i back so the row that
		// moves into slot i is checked too. Example: ids [5, 7, 5] become [5, 7].
		for(int i = 0 ; i < consultations.size(); i++) {
			Consultation co = consultations.get(i);
			if(integers.contains(co.getId())) {
				consultations.remove(i);
				i--;
			} else {
				integers.add(co.getId());
			}
		}
		integers.clear();
	}
	
	/**
	 * Start times are in seconds. Both days are cut to midnight by formatting to a date and
	 * parsing it back, so only calendar days are compared, not times of day.
	 */
	private String getDateString(long time) {
		
		Long currentTime = System.currentTimeMillis();
		String nowDate = DateUtil.format(new Date(currentTime), "yyyy-MM-dd");
		String currentDate = DateUtil.format(new Date(time*1000), "yyyy-MM-dd");

		Date nowDates = DateUtil.parse(nowDate, "yyyy-MM-dd");
		Date currentDates = DateUtil.parse(currentDate, "yyyy-MM-dd");
		
		if(nowDates.getTime() == currentDates.getTime()){
			return context.getString(R.string.jt);
		}else if(currentDates.getTime() + (24 * 60 * 60 * 1000L) == nowDates.getTime()){
			return context.getString(R.string.zt);
		}else if(currentDates.getTime() + (2 * 24 * 60 * 60 * 1000L) == nowDates.getTime()){
			return context.getString(R.string.stq);
		}else{
			String str = DateUtil.format(new Date(time*1000), "yyyy年MM月dd日");
			return str;
		}
	}
	/**
	 * Needs the list already sorted so equal labels are adjacent. Example: labels [today, today,
	 * yesterday, yesterday, yesterday] give [0, 2].
	 */
	private int[] getSectionIndices() {
		if (consultations.isEmpty()) {
			return new int[0];
		}
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		String tempString = getDateString(consultations.get(0).getStartTime());
		sectionIndices.add(0);
		for (int i = 1; i < consultations.size(); i++) {
			if (!getDateString(consultations.get(i).getStartTime()).equals(tempString)) {
				tempString = getDateString(consultations.get(i).getStartTime());
				sectionIndices.add(i);
			}
		}
		int[] sections = new int[sectionIndices.size()];
		for (int i = 0; i < sectionIndices.size(); i++) {
			sections[i] = sectionIndices.get(i);
		}
		return sections;
	}

	/**
	 * Reads mSectionIndices, so it must run after that array is rebuilt.
	 */
	private Character[] getSectionLetters() {
		Character[] letters = new Character[mSectionIndices.length];
		for (int i = 0; i < mSectionIndices.length; i++) {
			letters[i] = getDateString(consultations.get(mSectionIndices[i]).getStartTime()).charAt(0);
		}
		return letters;
	}
	
	public  void sortList(List<Consultation> list) {
        Collections.sort(list,new ConsultationStartTimeComparator(this));
    }

	@Override
	public int getCount() {
		return consultations.size();
	}

	@Override
	public Object getItem(int position) {
		return consultations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Consultation item = consultations.get(position);
		ItemHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.activity_myconsultations_item, null);
			holder = new ItemHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.imageview);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.description = (TextView) convertView.findViewById(R.id.descroption);
			holder.position = (TextView) convertView.findViewById(R.id.position);
			holder.closer = (TextView) convertView.findViewById(R.id.closer);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		} 
		GlobalApplication.getImageLoader().displayImage(item.getCurrentSpecialist().getProfilePicture(),holder.avatar,GlobalApplication.getLoaderOptionsFace());
		holder.title.setText(item.getCurrentSpecialist().getDisplayName());
		// Set in both branches so a recycled row never keeps the previous consultation's text.
		if(item.getLastMessage() != null){
			holder.description.setText(item.getLastMessage().getContent());
		}else{
			holder.description.setText("");
		}
		holder.position.setText(item.getCurrentSpecialist().getRegion());
		// The closer line is built from two string resources around the closer's display name and
		// is hidden when there is no closer.
		if (item.getCloser() != null){
			holder.closer.setText(context.getString(R.string.you)+item.getCloser().getDisplayName()+context.getString(R.string.wc));
			holder.closer.setVisibility(View.VISIBLE);
		}else{
			holder.closer.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		if (mSectionIndices.length == 0) {
			return 0;
		}
		if (sectionIndex >= mSectionIndices.length) {
			sectionIndex = mSectionIndices.length - 1;
		} else if (sectionIndex < 0) {
			sectionIndex = 0;
		}
		return mSectionIndices[sectionIndex];
	}

	@Override
	public int getSectionForPosition(int position) {
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder holder;
		int header_id = R.layout.activity_contract_list_item_head;
		if (convertView == null) {
			convertView = inflater.inflate(header_id, null);
			holder = new HeaderHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.textview);
			convertView.setTag(holder);
		} else {
			holder = (HeaderHolder) convertView.getTag();
		}
		// The label is computed fresh from the row's start time, so it matches getHeaderId for the
		// same position.
		Consultation item = consultations.get(position);
		holder.dateText.setText(getDateString(item.getStartTime()));
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		Consultation item = consultations.get(position);
		String headerText = getDateString(item.getStartTime());
		// The header id is derived from the whole label, so adjacent rows with the same label
		// share one header.
		return headerText.hashCode();
	}

	/**
	 * Resets the arrays directly to empty and notifies, so section lookups stay in bounds after
	 * the list is emptied.
	 */
	public void clear() {
		consultations = new ArrayList<Consultation>();
		mSectionIndices = new int[0];
		mSectionLetters = new Character[0];
		notifyDataSetChanged();
	}

	/**
	 * The indices are recomputed from the now-empty list, which gives an empty array.
	 * mSectionLetters is recomputed to match.
	 */
	public void restore() {
		consultations = new ArrayList<Consultation>();
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
		notifyDataSetChanged();
	}
	
    class HeaderHolder {
		TextView dateText;
	}
	private class ItemHolder {
		ImageView avatar;
		TextView title;
		TextView description;
		TextView position;
		TextView closer;
	}

	
}
