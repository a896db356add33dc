/*
 * Binds a list of MyRatings entries to list rows, one row per entry. Each row shows the
 * specialist's picture and name, the rater's region, the text, the time, a star rating, an
 * optional reply section and a flow of impression tags. setContacts and setMyRatings replace the
 * list reference, while addConstacts appends to whatever list is current. None of them calls
 * notifyDataSetChanged, so the caller must do that after changing data. Rows are recycled through
 * a holder kept in the row's tag, so getView resets every shown field on each bind.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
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
import com.soldenia.patient.domain.Pingjia;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyRatingsAdaptor extends BaseAdapter {
	protected LayoutInflater inflater;
	protected Context context;
	/**
	 * Starts as an empty list, so getCount is 0 before any data is set. A list passed to
	 * setContacts or setMyRatings is stored by reference, so a later addConstacts adds into that
	 * same list object.
	 */
	private List<MyRatings> myRatings;




	public MyRatingsAdaptor(Context context) {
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
		// The id is just the position, so ids do not follow an entry when the list is replaced.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final MyRatings pr = myRatings.get(position);
		MyRatingsViewHolder holder;
		// A row is inflated only when the list view has none to recycle. The child views found
		// here are cached in the holder so recycled rows skip these lookups, though the impression
		// section is still looked up on every bind.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_patientratings_item2, null);
			holder = new MyRatingsViewHolder();
			holder.time = (TextView) view.findViewById(R.id.tv_mtime);
			holder.photo = (ImageView) view.findViewById(R.id.iv_m);
			holder.title = (TextView) view.findViewById(R.id.tv_mtitle);
			holder.department = (TextView) view.findViewById(R.id.tv_mdepartment);
			holder.impressionsLayout= (FlowLayout) view.findViewById(R.id.layou2356);
			holder.content = (TextView) view.findViewById(R.id.tv_rcontent);
			holder.ratingBar = (RatingBar) view.findViewById(R.id.rm_ratingbar);
			holder.reply= (TextView) view.findViewById(R.id.tv_huifu);
			holder.replyIcon=(ImageView) view.findViewById(R.id.iv_img);
			holder.serviceLayout= (LinearLayout) view.findViewById(R.id.llkefu);
			view.setTag(holder);
		} else {
			holder = (MyRatingsViewHolder) view.getTag();
		}
		GlobalApplication.getImageLoader().displayImage(pr.getSpecialistProfilePicture(),
				holder.photo,GlobalApplication.getLoaderOptionsFace());
		holder.title.setText(pr.getSpecialistName());
		holder.department.setText(pr.getRaterRegion());
		holder.content.setText(pr.getContent());
		// Both branches set the reply text and the visibility of the icon and service layout,
		// because a recycled row may still show the previous entry's reply.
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
		// Progress is twice the rate, e.g. a rate of 4 sets progress 8.
		holder.ratingBar.setProgress(pr.getRate() * 2);
		// A new listener holding this adapter replaces the row's previous listener on every bind.
		view.setOnClickListener(new MyRatingsClickListener(this));
		List<Pingjia> mylist= new ArrayList<Pingjia>();
		mylist=pr.getImpressions();
		// A recycled row still holds the tag views of its previous entry, so they are removed
		// before the new tags are added.
		holder.impressionsLayout.removeAllViews();
		// one tag view per impression; the section is hidden when there are no impressions
		if(mylist != null){
			if(mylist.size()>0){
				LinearLayout lllayou=(LinearLayout) view.findViewById(R.id.lllayou23);
				lllayou.setVisibility(View.VISIBLE);

				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.gravity= Gravity.CENTER_VERTICAL;
				for(int i=0;i<mylist.size();i++){
					Pingjia as= mylist.get(i);
					TextView textView1=new TextView(context);
					textView1.setTextSize(13);
					textView1.setText(as.getContent());
					// Each tag view takes the impression's id as its view id and false as its tag.
					textView1.setId(as.getId());
					textView1.setBackgroundResource(R.anim.flag_0444);
					textView1.setTag(false);
					textView1.setTextColor(context.getResources().getColor(R.color.red2));
					holder.impressionsLayout.addView(textView1,lp);
				}
			}else{
				LinearLayout lllayou=(LinearLayout) view.findViewById(R.id.lllayou23);
				lllayou.setVisibility(View.GONE);
			}
		}else{
			LinearLayout lllayou=(LinearLayout) view.findViewById(R.id.lllayou23);
			lllayou.setVisibility(View.GONE);
		}
		return view;
	}

	private class MyRatingsViewHolder {
		TextView time;
		ImageView photo;
		TextView title;
		TextView department;
		TextView content;
		FlowLayout impressionsLayout;
		RatingBar ratingBar;
		TextView reply;
		ImageView replyIcon;
		LinearLayout serviceLayout;
	}
}
