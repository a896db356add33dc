/*
 * Returns a hospital pick to the calling screen. The tapped item's display name and id go into an
 * intent, that intent becomes the host activity's result with code 2, and the activity then
 * finishes.
 */
package com.zxing.newui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.zxing.activity.ZXHosActivity;

class VpSimpleFragmentTwwz2HosClick implements OnClickListener {
	final VpSimpleFragmentTwwz2.ZhuanjiaListAdapter holder;
	final ZhuanjiaListItem item;

	VpSimpleFragmentTwwz2HosClick(VpSimpleFragmentTwwz2.ZhuanjiaListAdapter holder, ZhuanjiaListItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(holder.fragment.getActivity(), ZXHosActivity.class);
		intent.putExtra("SpecialistName", item.getDisplayName());
		intent.putExtra("SpecialistId", item.getId());
		// setResult has to run before finish, or the caller's onActivityResult would not see code
		// 2 and these extras.
		holder.fragment.getActivity().setResult(2, intent);
		holder.fragment.getActivity().finish();
	}
}
