/*
 * Detail-button handler bound to one ZhuanjiaListItem in a ZXDocActivityHave list adapter. A click
 * opens ZhuanjiaDetailActivity1 with that item and the owner's listItemDoc, scanType and cooSpId
 * as extras.
 */
package com.zxing.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.soldenia.patient.ZhuanjiaDetailActivity1;
import com.soldenia.patient.domain.ZhuanjiaListItem;

/**
 * 查看详情按钮
 *
 */
class ZXDocActivityHaveDetailClickListener implements OnClickListener {

	final ZhuanjiaListItem item ;

	final ZXDocActivityHave.ZhuanjiaListAdapter host ;

	ZXDocActivityHaveDetailClickListener(ZXDocActivityHave.ZhuanjiaListAdapter host_,ZhuanjiaListItem item_) {
		this.host = host_ ;
		this.item = item_ ;
	}

	public void onClick(View v) {
		Intent intent=new Intent(host.context,ZhuanjiaDetailActivity1.class) ;
		intent.putExtra("i1", item) ;//注意类型
		intent.putExtra("i9", host.owner.listItemDoc) ;
		intent.putExtra("i13", host.owner.scanType);
		intent.putExtra("i10", host.owner.cooSpId);
		// i14 carries the constant 1, and i6 names the caller as ZXDocActivityHave.
		intent.putExtra("i14", 1) ;
		intent.putExtra("i6", "ZXDocActivityHave") ;
		host.context.startActivity(intent) ;
	}

}
