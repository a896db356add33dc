/*
 * Binds ShouyeNewComments entries to simple rows of rater name, comment text and rater picture,
 * reusing each row through a holder kept in its tag. setContacts replaces the list reference and
 * addConstacts appends to the current one. Neither notifies the list view, so the caller must call
 * notifyDataSetChanged.
 */
package com.soldenia.patient.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ShouyeNewComments;
import com.soldenia.patient.module.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

public class ShouyeLbListItemAdaptor extends BaseAdapter {
	protected LayoutInflater inflater;
	protected Context context;
	private List<ShouyeNewComments>  shouyeNewComments;

	public ShouyeLbListItemAdaptor(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		shouyeNewComments = new ArrayList<ShouyeNewComments>();
	}

	public void setContacts(List<ShouyeNewComments> mshouyeNewComments) {
		this.shouyeNewComments = mshouyeNewComments;
	}

	public void addConstacts(List<ShouyeNewComments> mshouyeNewComments) {
		this.shouyeNewComments.addAll(mshouyeNewComments);
	}

	public List<ShouyeNewComments> getShouyeNewComments() {
		return shouyeNewComments;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view asks for no items from it.
		return shouyeNewComments==null?0:shouyeNewComments.size();
	}

	@Override
	public Object getItem(int position) {
		return shouyeNewComments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ShouyeNewComments pr = shouyeNewComments.get(position);
		ShouyeLbListItemViewHolder holder;
		if (view == null) {
			// A row is inflated and searched for its child views only when none is recycled.
			// Otherwise the holder comes back from the tag.
			view = inflater.inflate(R.layout.activity_listitemlb, null);
			holder = new ShouyeLbListItemViewHolder();
			holder.name = (TextView) view.findViewById(R.id.tv_lbname);
			holder.content = (TextView) view.findViewById(R.id.tv_lbcontent);
			holder.photo = (ImageView) view.findViewById(R.id.iv_lbimg);
			view.setTag(holder);
		} else {
			holder = (ShouyeLbListItemViewHolder) view.getTag();
		}
		holder.name.setText(pr.getRaterName());
		holder.content.setText(pr.getContent());
		// The picture loads through the shared image loader with the same face options the ratings
		// adapters use.
		GlobalApplication.getImageLoader().displayImage(pr.getRaterProfilePicture(),
				holder.photo,GlobalApplication.getLoaderOptionsFace());
		return view;
	}

	private class ShouyeLbListItemViewHolder {
		ImageView photo;
		TextView name;
		TextView content;
	}
}
