/*
 * Animation handler for MagicTextView. Message 1 counts the displayed number up toward mGalValue,
 * posting itself again every 50 ms until it reaches the target. Message 2 passes arg1 and arg2 to
 * doScroll.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class MagicTextViewHandler extends Handler{
	
	final MagicTextView view;
	
	MagicTextViewHandler(MagicTextView view)
	{
		this.view = view;
	}
	
	
	
	@SuppressLint("HandlerLeak")
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			// 增长
			case 1:
				
				// Each tick adds mRate*rate to mCurValue. While counting, a target of 1 or less is
				// shown directly as text, and the final tick shows mGalValue formatted.
				if(view.rate*view.mCurValue < view.mGalValue)
				{
					view.refreshing = true;
					if(view.mGalValue > 1)
						view.setText(view.fnum.format(view.mCurValue));
					else
						view.setText(""+view.mGalValue); 
					view.mCurValue += view.mRate*view.rate;
					view.mHandler.sendEmptyMessageDelayed(1, 50);/* 50毫秒 */
				}
				
				else // 增长结束
				{
					view.refreshing = false;
					view.setText(view.fnum.format(view.mGalValue));
				}
				break;
			// 移动 
			case 2:
				view.doScroll(msg.arg1,msg.arg2);
				break;
		}
		
	}
	
}
