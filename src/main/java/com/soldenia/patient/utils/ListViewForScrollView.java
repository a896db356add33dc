/*
 * ListView that measures at its full content height so it can sit inside a ScrollView.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForScrollView extends ListView { 
    public ListViewForScrollView(Context context, AttributeSet attrs) { 
        super(context, attrs); 
    }
    @Override 
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		// 展开全部高度，便于嵌套在ScrollView中
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE shifted right by 2 fits the size into the 30 bits a MeasureSpec leaves
		// beside its mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
