/*
 * Handler that drives HomePage's auto-advancing pager: each message 0 moves viewPager one page
 * forward and wraps to the first page after the last.
 */
package com.zennelor;

import android.os.Handler;
import android.os.Message;

class HomePageScrollHandler extends Handler{
	
	final HomePage homePage;
	
	HomePageScrollHandler(HomePage homePage)
	{
		this.homePage = homePage;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch(msg.what)
		{
		case 0:
			if(homePage.viewPager!=null)
			{
				homePage.current = homePage.viewPager.getCurrentItem() + 1;
				// The modulo wraps the index. For example, with 4 pages and current item 3, the
				// result is 4 % 4 = 0, the first page.
				homePage.current = homePage.current % homePage.lists.size();
				homePage.viewPager.setCurrentItem(homePage.current);// 切换当前显示的图片
			}
			break;
			
		}
	}
	
	
}
