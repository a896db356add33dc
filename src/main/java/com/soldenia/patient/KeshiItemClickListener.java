/*
 * Handles a tap on a list row. It logs a Umeng analytics event when the tapped ZhuanjiaTitle's id
 * has an entry in KeshiTongji.map. It then opens ZhuanjiaKeshiListViewActivity with the title, a
 * tips string and the caller's name as extras.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.module.KeshiTongji;
import com.umeng.analytics.MobclickAgent;

class KeshiItemClickListener implements AdapterView.OnItemClickListener
{
	final KeshiActivity activity;

	KeshiItemClickListener( final KeshiActivity act )
	{
		activity = act;
	}

	@Override
	public void onItemClick( AdapterView<?> arg0, View arg1, int arg2, long arg3 )
	{
		ZhuanjiaTitle temp = (ZhuanjiaTitle)arg0.getItemAtPosition( arg2 );
		// 友盟统计
		KeshiTongji.addmap();
		// Each key is compared with the id as decimal text, so an id of 12 matches only the key
		// "12". Because map keys are unique, at most one event is logged.
		for( String key : KeshiTongji.map.keySet() )
		{
			if( key.equals( "" + temp.getId() ) )
			{
				MobclickAgent.onEvent( activity.mContext, KeshiTongji.map.get( key ) );
			}
		}
		Intent intent = new Intent( activity, ZhuanjiaKeshiListViewActivity.class );
		intent.putExtra( "i1", temp );
		intent.putExtra( "i10", activity.getResources().getString( R.string.tips_three ) );
		intent.putExtra( "i6", "KeshiActivity" );
		// With SINGLE_TOP, an existing instance of the target activity at the top of the stack is
		// reused instead of stacking a second copy.
		intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
		activity.startActivity( intent );
	}
}
