/*
 * Fills the rating screen's flow layout with one selectable impression tag per Pingjia item. Each
 * TextView carries the item's id as its view id and a Boolean tag starting false, and gets an
 * ImpressionTagListener bound to that view. Errors are ignored, and earlier tags are not cleared,
 * so a second success adds the set again.
 */
package com.soldenia.patient.views;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.ItemsResp;
import com.soldenia.patient.domain.Pingjia;
import com.soldenia.patient.utils.FlowLayout;

class RatingTagsCallback implements BaseApi.PostListener<ItemsResp<Pingjia>> {
	final RatingView ratingView;

	RatingTagsCallback(RatingView ratingView) {
		super();
		this.ratingView = ratingView;
	}

	@Override
	public void onSuccess(ItemsResp<Pingjia> result) {
		showTags(result);

	}

	@Override
	public void onError(String error, ItemsResp<Pingjia> result) {
		handleError(error, result);

	}
	public void showTags(ItemsResp<Pingjia> result) {
		FlowLayout flowLayout = (FlowLayout) this.ratingView.view
				.findViewById(R.id.layou23);
		// One LayoutParams instance is shared by every tag view, vertically centred in its line.
		LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		itemParam.gravity = Gravity.CENTER_VERTICAL;
		for (int i = 0; i < result.getItems().size(); i++) {

			Pingjia pjData = result.getItems().get(i);

			// ratingView.tvNav is overwritten on each pass and ends pointing at the last tag; each
			// listener keeps its own reference to its view.
			this.ratingView.tvNav = new TextView(this.ratingView.context);
			this.ratingView.tvNav.setTextSize(13);
			this.ratingView.tvNav.setText(pjData.getContent());
			this.ratingView.tvNav.setId(pjData.getId());
			this.ratingView.tvNav.setBackgroundResource(R.anim.flag_022);
			this.ratingView.tvNav.setTag(false);
			this.ratingView.tvNav.setTextColor(this.ratingView.context
					.getResources().getColor(R.color.gray));
			this.ratingView.tvNav.setOnClickListener(this.ratingView.new ImpressionTagListener(
					this.ratingView.tvNav));
			flowLayout.addView(this.ratingView.tvNav, itemParam);
		}

	}

	public void handleError(String error, ItemsResp<Pingjia> result) 
	{

	}

}
