/*
 * Lists assistants for a single choice. Entries with status 1 are dropped from the list on every
 * set or add. The row at index p is drawn with a checked box and every other row with an unchecked
 * one. Each row's click listener receives the adapter and the row position. setP moves the check
 * and redraws the list.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.Assistant;

import java.util.ArrayList;
import java.util.List;

public class ReferralAdaptor extends BaseAdapter {
	private Context mContext;
	protected LayoutInflater inflater;
	private List<Assistant>  assistants;
	/**
	 * Index of the checked row. It defaults to 0, so the first row is checked until setP is
	 * called.
	 */
	int p=0;
	public ReferralAdaptor(Context context) {
		super();
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		assistants = new ArrayList<Assistant>();
	}

	public void setAssistant(List<Assistant> assistants) {
		// The passed list is filtered in place, so the caller's own list also loses its status-1
		// entries.
		this.assistants = assistants;
		removeCloseAssitent();
		notifyDataSetChanged();
	}

	public void addAssistant(List<Assistant> list) {
		this.assistants.addAll(list);
		removeCloseAssitent();
		notifyDataSetChanged();
	}
	public void removeCloseAssitent(){
		if(assistants!=null&& assistants.size()!=0){
			for(int i = 0; i < assistants.size(); i++){
				if(assistants.get(i).getStatus()==1){
					assistants.remove(i);
					// Stepping back after a removal makes the loop check the element that shifted
					// into index i. For example, statuses [1, 1, 0] lose both 1s and keep the 0.
					i--;
				}
			}
			
		}
	}
	public int getP() {
		return p;
	}

	public void setP(int p) {
		this.p = p;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return assistants.size();
	}

	@Override
	public Object getItem(int position) {
		return assistants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		Assistant as = assistants.get(position);
		final ReferralViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.activity_refer_assistants_item, null);
			holder = new ReferralViewHolder();
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.phone =  (TextView) view.findViewById(R.id.phonenum);
			holder.checkBox = (ImageView) view.findViewById(R.id.checkBox);
			view.setTag(holder);
		} else {
			holder = (ReferralViewHolder) view.getTag();
		}
		holder.name.setText(as.getDisplayName());
		holder.phone.setText(mContext.getString(R.string.sj)+as.getMobileNumber());
		// only the assistant at position p is shown as checked
		holder.checkBox.setImageResource(position==p?R.drawable.login_checkbox_checked:R.drawable.login_checkbox_normal);
		view.setOnClickListener(new ReferralToggleClickListener(this,position));
		return view;
	}
	private class ReferralViewHolder {
		TextView name;
		TextView phone;
		ImageView checkBox;
	}
}
