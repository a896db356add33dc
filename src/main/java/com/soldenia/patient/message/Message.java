/*
 * Builds one chat row: a left or right bubble chosen by type, with a body view chosen by MIME type
 * from one of two message models. Both factories follow the same order: create the bubble
 * subclass, store the model on it, build and fill the IMessageContent, then pass the avatar URL
 * and body to the subclass through setContent or setContent1. send posts a request through
 * ConsultationApi and reports the outcome to a listener.
 */
package com.soldenia.patient.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.domain.IdModel;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.domain.SendMessageReq;
import com.soldenia.patient.domain.SendMessageResp;
import com.soldenia.patient.utils.StringUtil;

public abstract class Message {

	protected Context mContext;
	public View view;
	protected ImageView imgTitle;
	protected TextView txtLength;

	protected MessageBean messageBean;
	protected TuwenMsg tuwenMsg;

	public Message(Context c) {
		mContext = c;
	}

	/**
	 * Type 0 gives MessageLeft; 1 and any other value give MessageRight, though the raw type still
	 * reaches MessageVoice.
	 */
	public static Message createMessageItemView(Context c, int type, MessageBean msgBean) {
		Message msg = null;
		if (type == 0) {
			msg = new MessageLeft(c);
		} else if (type == 1) {
			msg = new MessageRight(c);
		} else {
			msg = new MessageRight(c);
		}
		msg.messageBean = msgBean;
		IMessageContent msgContent = null;
		// Voice and image checks ignore case, the "1"/"5" check is exact, and a null MIME type
		// falls through to plain text.
		if (msgBean.getMimeType() != null && msgBean.getMimeType().toLowerCase().equals("audio/amr")) {
			msgContent = new MessageVoice(c, type);
			msgContent.setContent(msgBean);
			// txtLength must already be set by the bubble's constructor; the length goes through
			// StringUtil.toInt, so a length of "12" shows as ` 12"`.
			msg.txtLength.setText(" " + String.valueOf(StringUtil.toInt(msgBean.getLength())) + "\"");
		} else if (msgBean.getMimeType() != null
				&& (msgBean.getMimeType().toLowerCase().equals("image/jpg") || msgBean.getMimeType().toLowerCase()
						.equals("image/jpeg"))) {
			msgContent = new MessageImage(c);
			msgContent.setContent(msgBean);
		} else if (msgBean.getMimeType() != null
				&& (msgBean.getMimeType().equals("1") || msgBean.getMimeType().equals("5"))) {
			msgContent = new MessageCase(c);
			msgContent.setContent(msgBean);
		} else {
			// Right-side text bodies use the two-argument constructor with 1; all others use the
			// one-argument one.
			if (type == 1) {
				msgContent = new MessageText(c, 1);
				msgContent.setContent(msgBean);
			} else {
				msgContent = new MessageText(c);
				msgContent.setContent(msgBean);
			}
		}
		msg.setContent(msgBean.getProfilePicture(), msgContent);
		return msg;
	}

	public static Message createMessageItemView(Context c, int type, TuwenMsg tmMsg) {
		Message msg = null;
		if (type == 0) {
			msg = new MessageLeft(c);
		} else if (type == 1) {
			msg = new MessageRight(c);
		} else {
			msg = new MessageRight(c);
		}
		msg.tuwenMsg = tmMsg;
		IMessageContent msgContent = null;
		// Unlike the MessageBean path, this accepts only "image/jpg" (not "image/jpeg") and only
		// "1" (not "5").
		if (StringUtil.isNotEmpty(tmMsg.getMsgType()) && tmMsg.getMsgType().toLowerCase().equals("audio/amr")) {
			msgContent = new MessageVoice(c, type);
			msgContent.setContent1(tmMsg);
			// The message content is shown directly as the voice length, with no number
			// conversion.
			msg.txtLength.setText(" " + tmMsg.getMsgContent() + "\"");
		} else if (StringUtil.isNotEmpty(tmMsg.getMsgType()) && tmMsg.getMsgType().toLowerCase().equals("image/jpg")) {
			msgContent = new MessageImage(c);
			msgContent.setContent1(tmMsg);
		} else if (StringUtil.isNotEmpty(tmMsg.getMsgType()) && tmMsg.getMsgType().equals("1")) {
			msgContent = new MessageCase(c);
			msgContent.setContent1(tmMsg);
		} else {
			if (type == 1) {
				msgContent = new MessageText(c, 1);
				msgContent.setContent1(tmMsg);
			} else {
				msgContent = new MessageText(c);
				msgContent.setContent1(tmMsg);
			}
		}
		msg.setContent1(tmMsg.getHeadUrl(), msgContent);
		return msg;
	}

	/**
	 * Subclasses attach the avatar and the body view; the factories call this last, after the body
	 * is filled.
	 */
	public abstract void setContent(String url, IMessageContent icontent);

	public abstract void setContent1(String url, IMessageContent icontent);

	public static interface SendMessageListener {
		public void onSuccess(SendMessageResp resp);

		public void onError();
	}

	public static interface SendPMessageListener {
		public void onSuccess(IdModel resp);

		public void onError();
	}

	/**
	 * A new ConsultationApi is made per send; the callback receives both this message and the
	 * listener.
	 */
	public void send(SendMessageReq req, final SendMessageListener listener) {
		ConsultationApi api = new ConsultationApi(mContext);
		api.sendMessage(req, new SendMessageApiCallback(this, listener));
	}

}
