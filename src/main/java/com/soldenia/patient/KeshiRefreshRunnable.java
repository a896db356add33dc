/*
 * Pushes the activity's zhuanjiaTitle data into its adapter, then notifies the adapter so the list
 * redraws.
 */
package com.soldenia.patient;

class KeshiRefreshRunnable implements Runnable
{
	final KeshiActivity activity;

	KeshiRefreshRunnable( final KeshiActivity act )
	{
		activity = act;
	}

	@Override
	public void run()
	{
		activity.adaptor.setContacts( activity.zhuanjiaTitle );
		activity.adaptor.notifyDataSetChanged();
	}
}
