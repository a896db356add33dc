/*
 * Handler that refreshes the JhTjwz image grid: a message with what == 1 makes the activity's
 * adapter redraw, and other codes are ignored. Sending message 1 lets code on another thread
 * request the redraw.
 */
package com.zennelor;

import android.os.Handler;
import android.os.Message;

class GridAdapterHandler extends Handler{
	
	final JhTjwzActivityZenneLor.GridAdapter gridAdapter;
	
	GridAdapterHandler(JhTjwzActivityZenneLor.GridAdapter gridAdapter)
	{
		this.gridAdapter = gridAdapter;
	}
	
	
    @Override
    public void handleMessage(Message msg) 
    {
        switch (msg.what) 
        {
        case 1:
        	gridAdapter.activity.adapter.notifyDataSetChanged();
        	break;
        }
        super.handleMessage(msg);
    }
    
}
