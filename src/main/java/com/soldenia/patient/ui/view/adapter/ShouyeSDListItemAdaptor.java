/*
 * Binds ZhuanjiaListItem entries to rows with a picture, a styled name line with department and
 * duty, the hospital name and an ask icon. The ask icon shows only when openAsk is 1. setContacts
 * replaces the list reference and addConstacts appends to the current one, without notifying the
 * list view. Rows are reused through a holder in their tag, so each shown field is set again on
 * every bind.
 */
package com.soldenia.patient.ui.view.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.module.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

public class ShouyeSDListItemAdaptor extends BaseAdapter {
	protected LayoutInflater inflater;
	protected Context context;
	private List<ZhuanjiaListItem>  zhuanjiaListItem;

	public ShouyeSDListItemAdaptor(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
	}

	public void setContacts(List<ZhuanjiaListItem> mzhuanjiaListItem) {
		this.zhuanjiaListItem = mzhuanjiaListItem;
	}

	public void addConstacts(List<ZhuanjiaListItem> mzhuanjiaListItem) {
		this.zhuanjiaListItem.addAll(mzhuanjiaListItem);
	}

	public List<ZhuanjiaListItem> getZhuanjiaListItem() {
		return zhuanjiaListItem;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return zhuanjiaListItem==null?0:zhuanjiaListItem.size();
	}

	@Override
	public Object getItem(int position) {
		return zhuanjiaListItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ZhuanjiaListItem zhuanjiaListItem1= zhuanjiaListItem.get(position);
		ShouyeSDListItemViewHolder holder;
		// Inflation and all the child view lookups happen only for new rows.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_shouye_stardlist_item, null);
			holder = new ShouyeSDListItemViewHolder();
			holder.name = (TextView) view.findViewById(R.id.tv_zhuanjianame);
			holder.specialty = (TextView) view.findViewById(R.id.tv_specialty);
			holder.department = (TextView) view.findViewById(R.id.tv_department);
			holder.photo = (ImageView) view.findViewById(R.id.iv_sd_picture);
			holder.askIcon = (ImageView) view.findViewById(R.id.iv_one);
			holder.iconTwo = (ImageView) view.findViewById(R.id.iv_two);
			holder.iconThree = (ImageView) view.findViewById(R.id.iv_three);
			holder.iconFour = (ImageView) view.findViewById(R.id.iv_four);
			holder.iconFive = (ImageView) view.findViewById(R.id.iv_five);
			holder.iconSix = (ImageView) view.findViewById(R.id.iv_six);
			holder.iconSeven = (ImageView) view.findViewById(R.id.iv_seven);
			holder.consultLayout= (LinearLayout) view.findViewById(R.id.tv_ykt);
			view.setTag(holder);
		} else {
			holder = (ShouyeSDListItemViewHolder) view.getTag();
		}
		// Both branches set visibility so a recycled row keeps no earlier icon state. For example,
		// openAsk 0 or 2 hides the icon.
		if(zhuanjiaListItem1.getOpenAsk()==1)
			holder.askIcon.setVisibility(View.VISIBLE);
		else
			holder.askIcon.setVisibility(View.GONE);
		// Icons two to six are hidden for every entry, whatever state a recycled row had.
		holder.iconTwo.setVisibility(View.GONE);
		holder.iconThree.setVisibility(View.GONE);
		holder.iconFour.setVisibility(View.GONE);
		holder.iconFive.setVisibility(View.GONE);
		holder.iconSix.setVisibility(View.GONE);
		String strkb = (zhuanjiaListItem1 != null)? zhuanjiaListItem1.getDepName():"";
		// The display name is wrapped in large black markup, followed by the department and duty
		// in default style, separated by spaces. A null duty is shown as empty text.
		holder.name.setText(Html.fromHtml("<font color='#000000'><big>"+
				zhuanjiaListItem1.getDisplayName()+
				"</big></font> "+strkb+" "+
				(zhuanjiaListItem1.getDuty()==null?"":zhuanjiaListItem1.getDuty())));

		// A null hospital name becomes empty text, so a recycled row does not keep the previous
		// hospital.
		if(zhuanjiaListItem1.getHospitalName()!=null)
			holder.department.setText(zhuanjiaListItem1.getHospitalName());
		else
			holder.department.setText("");
		// The picture uses a different loader option set from the face options used by the ratings
		// adapters.
		GlobalApplication.getImageLoader().displayImage(zhuanjiaListItem1.getHeadImageUrl(),
				holder.photo,GlobalApplication.getLoaderOptionsheadmeal23());
		return view;
	}

	private class ShouyeSDListItemViewHolder {
		ImageView photo;
		TextView name;
		ImageView askIcon;
		ImageView iconTwo;
		ImageView iconThree;
		ImageView iconFour;
		ImageView iconFive;
		ImageView iconSix;
		ImageView iconSeven;
		TextView specialty;
		TextView department;
		LinearLayout consultLayout;
	}
}
