/*
 * Response handler for sending one chat message. On success (what == 1) it reads the server id
 * from the JSON message field, clears the input box, records the id in messageIds, hides the
 * bubble's progress view and saves the message locally. On failure or error it shows the bubble's
 * error view and toasts the error text.
 */
package com.soldenia.patient.activity;

import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.dao.MessageDAO;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.message.Message;
import com.soldenia.patient.message.MessageRight;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TuwenMessageSendCallback implements VolleyUtils.VolleyCallBlack{
	
	final TuwenDetailActivity activity;
	final TuwenMsg msg;
	final Message message;
	
	TuwenMessageSendCallback(TuwenDetailActivity activity,TuwenMsg msg,Message message){
		this.activity=activity;
		this.msg=msg;
		this.message=message;
	}
	
	@Override
    public void onResponse(AsyncTaskMessage o) {
        if (o.what == 1) {
            try {
                JSONObject jsonObject = new JSONObject(o.result);
                // The value must be numeric, because Integer.parseInt below throws
                // NumberFormatException, which only the JSONException catch does not cover.
                String string = jsonObject.getString("message");
                activity.edt_msg_content.setText("");
                // 将结果存到数据库中
                msg.setId(Integer.parseInt(string));
                // Checked first so the same id is not added twice.
                if (!activity.messageIds.contains(string)) {
                    activity.messageIds.add(string);
                }
                ((MessageRight) message).hideProgressView();
                MessageDAO.getInstance().insertMessage1(msg, activity.orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ((MessageRight) message).showErrorView();
            ToastUtil.showToastLong(o.error);
        }
    }

    @Override
    public void onErrorResponse(AsyncTaskMessage o) {
        ((MessageRight) message).showErrorView();
        ToastUtil.showToastLong(o.error);
    }
}
