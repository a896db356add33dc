/*
 * Click handler for a doctor row in search results. It opens SpecialistDetailActivity with the
 * doctor's id in "i1", a 0 in "i9" and the caller's name in "i6".
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.bean.SimpleDoctor;

class SpecialistClickListener implements View.OnClickListener
{
	final ZhuanjiaSearchActivity.DoctorAdapter holder;
	final SimpleDoctor doctor;

	SpecialistClickListener( final ZhuanjiaSearchActivity.DoctorAdapter h, final SimpleDoctor i )
	{
		holder = h;
		doctor = i;
	}

	@Override
	public void onClick( View v )
	{
		// The activity is started from the adapter's context, not from the clicked view.
		Intent intent = new Intent( holder.context, SpecialistDetailActivity.class );
		intent.putExtra( "i1", doctor.getId() );
		intent.putExtra( "i9", 0 );
		intent.putExtra( "i6", "ZhuanjiaSearchActivity" );
		holder.context.startActivity( intent );
	}
}
