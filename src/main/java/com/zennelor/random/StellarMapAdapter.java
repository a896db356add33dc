/*
 * Supplies the word views for a StellarMap: two fixed groups of 19 words each, taken in order from
 * listitem. Each word gets a random size and colour and an ItemClickListener, which uses strMap to
 * find the ZhuanjiaTitle to open.
 */
package com.zennelor.random;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.domain.ZhuanjiaTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class StellarMapAdapter implements StellarMap.Adapter {
	Context mContext;
	public static HashMap<String, ZhuanjiaTitle> strMap = new HashMap<String, ZhuanjiaTitle>();
	ArrayList<String> listitem = new ArrayList<String>();;

	public StellarMapAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getGroupCount() {
		return 2;
	}

	public void setList(ArrayList<String> listitem) {
		this.listitem = listitem;
	}

	@Override
	public int getCount(int group) {
		return 19;
	}

	@Override
	public View getView(int group, int position, View convertView) {
		// 这里需要提醒的是，实际开发请合理使用缓存
		TextView textView = new TextView(mContext);
		// Group 1, position 0 gives index 19, so listitem must hold at least 38 entries.
		int index = group * getCount(group) + position;
		String content = listitem.get(index);
		textView.setText(content);
		Random random = new Random();
		// The size is 14 to 19 sp, and each colour channel on the next line falls between 50 and
		// 199.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 + random.nextInt(6));
		textView.setTextColor(Color.rgb(50 + random.nextInt(150), 50 + random.nextInt(150), 50 + random.nextInt(150)));
		textView.setOnClickListener(new ItemClickListener(this, group, position));
		return textView;
	}

	@Override
	public int getNextGroupOnPan(int group, float velocity) {
		// 一般而言，是需要处理加速度velocity的。为了简单，这里一直返回0
		return 0;
	}

	@Override
	public int getNextGroupOnZoom(int group, boolean isZoomIn) {
		// 另外一个会经常处理的就是缩放到极限值后要显示的下一个group。这里我们做的就是0->1->0->1...
		return (group + 1) % getGroupCount();
	}

}
