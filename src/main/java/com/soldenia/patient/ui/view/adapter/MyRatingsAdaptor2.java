/*
 * Binds MyRatings entries to the same row layout as the other ratings adapter, but shows the rater
 * rather than the specialist. Each row shows the rater's picture, a name chosen by the hidden-name
 * flag, the region, the text, the time, a star rating and an optional reply. setContacts and
 * setMyRatings replace the list reference, while addConstacts appends to the current list, and
 * none of them notifies the list view. The impression section of the layout is hidden on every
 * bind.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.MyRatings;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRatingsAdaptor2 extends BaseAdapter {
	protected LayoutInflater inflater;
	protected Context context;
	/**
	 * Starts empty, so the list shows no rows until data is set.
	 */
	private List<MyRatings> myRatings;
	
	
	
	
	public MyRatingsAdaptor2(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		myRatings = new ArrayList<MyRatings>();
	}
	
	public void setContacts(List<MyRatings> mRatings) {
		this.myRatings = mRatings;
	}
	
	public void addConstacts(List<MyRatings> mRatings) {
		this.myRatings.addAll(mRatings);
	}
	
	public List<MyRatings> getMyRatings() {
		return myRatings;
	}
	public void setMyRatings(List<MyRatings> myRatings) {
		this.myRatings = myRatings;
	}
	@Override
	public int getCount() {
		return myRatings.size();
	}

	@Override
	public Object getItem(int position) {
		return myRatings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they are not stable when the list is replaced.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MyRatings pr = myRatings.get(position);
		MyRatings2ViewHolder holder;
		// Rows are reused through a holder in the view's tag. The impression flow layout is not
		// cached because this adapter never fills it.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_patientratings_item2, null);
			holder= new MyRatings2ViewHolder();
			holder.time = (TextView) view.findViewById(R.id.tv_mtime);
			holder.photo = (ImageView) view.findViewById(R.id.iv_m);
			holder.title = (TextView) view.findViewById(R.id.tv_mtitle);
			holder.department = (TextView) view.findViewById(R.id.tv_mdepartment);
			holder.content = (TextView) view.findViewById(R.id.tv_rcontent);
			holder.ratingBar = (RatingBar) view.findViewById(R.id.rm_ratingbar);
			holder.reply=(TextView) view.findViewById(R.id.tv_huifu);
			holder.replyIcon=(ImageView) view.findViewById(R.id.iv_img);
			holder.serviceLayout= (LinearLayout) view.findViewById(R.id.llkefu);
			view.setTag(holder);
		} else {
			holder = (MyRatings2ViewHolder) view.getTag();
		}
		GlobalApplication.getImageLoader().displayImage(pr.getRaterProfilePicture(),
				holder.photo,GlobalApplication.getLoaderOptionsFace());
		// hidden raters are shown by their short name
		if(pr.getHiddenName()!=false)
			holder.title.setText(pr.getRaterName());
		else
			holder.title.setText(pr.getRaterFullName());
		holder.department.setText(pr.getRaterRegion());
		holder.content.setText(pr.getContent());
		// A reply is shown after the kfzx string resource. The icon and the service layout are
		// made visible here.
		if(pr.getReply()!=null){
			holder.reply.setText(context.getResources().getString(R.string.kfzx)
					+ pr.getReply());
			holder.replyIcon.setVisibility(View.VISIBLE);
			holder.serviceLayout.setVisibility(View.VISIBLE);
		}else{
			holder.reply.setText(pr.getReply());
			holder.replyIcon.setVisibility(View.GONE);
			holder.serviceLayout.setVisibility(View.GONE);
		}
		holder.time.setText(DialogUtil.getDateString(context, pr.getTime()));
		// Progress is twice the rate, e.g. a rate of 5 sets progress 10. The log line prints the
		// raw rate, not the progress.
		holder.ratingBar.setProgress(pr.getRate() * 2);
		Log.v("ratingBar->",Long.toString(pr.getRate()));
		// A new listener holding this adapter replaces the row's previous one on every bind.
		view.setOnClickListener(new MyRatingsClickListener2(this));
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.lllayou23);
		ll.setVisibility(View.GONE);
		return view;
	}
	

	private class MyRatings2ViewHolder {
		TextView time;
		ImageView photo;
		TextView title;
		TextView department;
		TextView content;
		RatingBar ratingBar;
		TextView reply;
		ImageView replyIcon;
		LinearLayout serviceLayout;
	}
}
