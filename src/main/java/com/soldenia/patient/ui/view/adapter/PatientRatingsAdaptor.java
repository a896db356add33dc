/*
 * Binds Ratings entries to rows showing the rater's picture and display name, the rating text, a
 * formatted time and a star rating. setContacts replaces the list reference and addConstacts
 * appends to the current list. Neither notifies the list view, so the caller must do so. Each row
 * is reused through a holder kept in its tag.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.Ratings;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PatientRatingsAdaptor extends BaseAdapter {
	protected LayoutInflater inflater;
	protected Context context;
	/**
	 * Starts as an empty list, so getCount is 0 until data is set.
	 */
	private List<Ratings> mratings;

	public PatientRatingsAdaptor(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		mratings = new ArrayList<Ratings>();
	}

	public void setContacts(List<Ratings> mRatings) {
		this.mratings = mRatings;
	}

	public void addConstacts(List<Ratings> mRatings) {
		this.mratings.addAll(mRatings);
	}

	public List<Ratings> getMratings() {
		return mratings;
	}

	@Override
	public int getCount() {
		return mratings.size();
	}

	@Override
	public Object getItem(int position) {
		return mratings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Ratings pr = mratings.get(position);
		PatientRatingsViewHolder holder;
		if (view == null) {
			// Only new rows are inflated and searched for their child views. Recycled rows take
			// their holder from the tag.
			view = inflater.inflate(R.layout.activity_patientratings_item, null);
			holder = new PatientRatingsViewHolder();
			holder.photo = (ImageView) view.findViewById(R.id.imageview);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.description = (TextView) view.findViewById(R.id.descroption);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.ratingBar = (RatingBar) view.findViewById(R.id.rm_ratingbar);
			view.setTag(holder);
		} else {
			holder = (PatientRatingsViewHolder) view.getTag();
		}
		GlobalApplication.getImageLoader().displayImage(pr.getRater().getProfilePicture(),
				holder.photo,GlobalApplication.getLoaderOptionsFace());
		holder.title.setText(pr.getRater().getDisplayName());
		holder.description.setText(pr.getContent());
		// the rating time is given in seconds
		Date date =new Date(pr.getTime() * 1000L);
		// The date above multiplies the seconds by 1000L, so the product is a long even if the
		// time is an int. For example, 1,700,000,000 times 1000 is past the int range. The pattern
		// gives year, month and day, then a 24-hour time with seconds.
		holder.time.setText(DateUtil.format(date,"yyyy年MM月dd日  HH:mm:ss"));
		// Progress is twice the rate, e.g. 3 gives 6.
		holder.ratingBar.setProgress(pr.getRate() * 2);
		// A fresh listener bound to this adapter replaces the previous one on each bind.
		view.setOnClickListener(new PatientRatingsClickListener(this));
		return view;
	}

	private class PatientRatingsViewHolder {
		ImageView photo;
		TextView title;
		TextView description;
		TextView time;
		RatingBar ratingBar;
	}
}
