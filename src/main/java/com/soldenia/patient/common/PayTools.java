/*
 * Starts PayActivity from the given context, passing conversationId under the extra key "i11" and
 * a fixed activity-name string under "i7".
 */
package com.soldenia.patient.common;

import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.PayActivity;

public class PayTools {

	public static void PayConversation(Context context, int conversationId) {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("i11", conversationId);
		intent.putExtra("i7", "ZhuanjiaActivity");
		context.startActivity(intent);
	}

}
