/*
 * Click handler for a doctor row. It hands the chosen doctor's id and display name back to the
 * screen that opened the list, then leaves the list screen.
 */
package com.soldenia.patient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.DoctorInfo;
import com.soldenia.patient.domain.ZhuanjiaListItem;

class DoctorSelectListener implements View.OnClickListener
{
	final ZhuanjiaKeshiListViewHzActivity.ZhuanjiaListAdapter holder;
	final ZhuanjiaListItem item;

	DoctorSelectListener( final ZhuanjiaKeshiListViewHzActivity.ZhuanjiaListAdapter h,
			final ZhuanjiaListItem i )
	{
		holder = h;
		item = i;
	}

	@Override
	public void onClick( View arg0 )
	{
		// The result is keyed "doctor". It is set before onBackPressed, so it is attached while
		// the screen is closing. The adapter's context must be a ZhuanjiaKeshiListViewHzActivity
		// for the casts below to work.
		Intent intent = new Intent();
		intent.putExtra( "doctor", new DoctorInfo( item.getId(), item.getDisplayName() ) );
		((ZhuanjiaKeshiListViewHzActivity)holder.context).setResult( Activity.RESULT_OK, intent );
		((ZhuanjiaKeshiListViewHzActivity)holder.context).onBackPressed();
	}
}
