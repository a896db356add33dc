/*
 * Handles a tap on the city field. If the activity's city list is already loaded, the picker opens
 * at once. Otherwise the activity is told to show the picker and the city list is requested.
 */
package com.soldenia.patient;

import android.view.View;

class CityPickerClickListener implements View.OnClickListener
{
	final DataEditActivity activity;

	CityPickerClickListener( final DataEditActivity act )
	{
		activity = act;
	}

	@Override
	public void onClick( View arg0 )
	{
		// A null list and an empty list both count as not loaded, so either one triggers the
		// request.
		if( activity.cityList != null && activity.cityList.size() > 0 )
		{
			activity.cityPickerView.show();
		}
		else
		{
			activity.showCityPickerView = true;
			activity.doNetWorkCity();
		}
	}
}
