/*
 * Builds the text-entry bar for a MessageView_more chat. It inflates the send layout, wires the
 * add, send and camera controls, and turns input into a ConsultationApi request plus a bubble
 * shown at once. Both send methods build a MessageBean for the current cached user, add it through
 * fillSingleDataToView and scroll to the bottom without waiting for the server. The action slot
 * shows either the add icon or the send button, and the add icon toggles the ChatbtmView panel
 * inside root.
 */
package com.soldenia.patient.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.domain.PSendMessageReq;
import com.soldenia.patient.domain.SendMessageReq;
import com.soldenia.patient.main.animation.SwitchAnimationUtil;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.ViewUtils;
import com.soldenia.patient.views.ChatbtmView;
import com.soldenia.patient.views.SelectPhotoView;

public class SendMessageView_more implements View.OnClickListener{

	private ImageView imgAdd,imgCamera;
	private Button btnSend;
	private EditText txtContent;
	private Context mContext;
	private RelativeLayout relMsgActionLayout;
	public ChatbtmView chatbtmView;
	private LinearLayout root;
	/**
	 * The owning chat view; its conversationId, resp and messageIds feed each request.
	 */
	MessageView_more  msgView;
	private LinearLayout layoutMsgContent;
	ScrollView sv;
	View view;
	public long lastTime;
	public long timeSpan=300;
	/**
	 * True while chatbtmView is attached to root; switchBtmView flips it on every call.
	 */
	boolean isAddBtmView=false;

	/**
	 * chatFrm must already hold layoutMsgContent and sv, because both are copied here once rather
	 * than read later.
	 */
	@SuppressLint("InflateParams")
	public SendMessageView_more(Context context, MessageView_more chatFrm){
		mContext = context;
		msgView = chatFrm;
		chatbtmView = new ChatbtmView(context);
		this.layoutMsgContent = chatFrm.layoutMsgContent;
		this.sv = chatFrm.sv;
		view = LayoutInflater.from(context).inflate(R.layout.message_senditem, null);
		root=(LinearLayout)view.findViewById(R.id.root);		
		imgAdd = (ImageView)view.findViewById(R.id.msg_imgAdd);
		btnSend = (Button)view.findViewById(R.id.msg_btnSend);
		imgCamera = (ImageView)view.findViewById(R.id.msg_imgCamera);
		txtContent = (EditText)view.findViewById(R.id.msg_txtContent);
		relMsgActionLayout = (RelativeLayout)view.findViewById(R.id.msg_add);
		this.switchToSend();
		this.imgAdd.setOnClickListener(this);
		this.btnSend.setOnClickListener(this);
		this.imgCamera.setOnClickListener(this);
		txtContent.setOnTouchListener(new SendMessageMoreTouchListener(this));
	}
	@SuppressLint("InflateParams") 	
	private void switchToAdd(){
		// Swaps only when the add icon is missing or the send button is present, so repeat calls
		// neither re-add nor re-animate it.
		if(this.relMsgActionLayout.findViewById(R.id.msg_imgAdd) == null || this.relMsgActionLayout.findViewById(R.id.msg_btnSend) != null){
			this.relMsgActionLayout.removeAllViews();
			this.relMsgActionLayout.addView(this.imgAdd);
			new SwitchAnimationUtil().startAnimation(imgAdd, SwitchAnimationUtil.AnimationType.SCALE);
		}	
	}
	private void switchToSend(){
		// Acts only when the add icon is present or the send button is missing.
		if(this.relMsgActionLayout.findViewById(R.id.msg_imgAdd) != null || this.relMsgActionLayout.findViewById(R.id.msg_btnSend) == null){
			this.relMsgActionLayout.removeAllViews();
			this.relMsgActionLayout.addView(this.btnSend);	
			new SwitchAnimationUtil().startAnimation(btnSend, SwitchAnimationUtil.AnimationType.SCALE);
		}		
	}	
	/**
	 * Returns true only for non-empty text of at most 500 characters. An empty box, or text of
	 * e.g. 501 characters, shows a short toast and returns false.
	 */
	private boolean validateData(){
		boolean b = false;
		if(this.txtContent.getEditableText() == null || this.txtContent.getEditableText().toString().equals("")){
			ToastUtil.showToastShort(mContext, "输入内容不能为空");						
		}else if(this.txtContent.getEditableText().toString().length()>500){
			ToastUtil.showToastShort(mContext, "输入字符过长");
		}else{
			b = true;						
		}
		return b;
	}	
	/**
	 * Sends one chat message and shows it at once. The recipient is the sender user from the last
	 * list reply, or 0 if none is known. isAudio goes into BLFlag, url into bytes, and length and
	 * imgType into their request fields.
	 */
	public void sendMessage(String imgType, String localPath, String url, int isAudio, int length){
		SendMessageReq req = new SendMessageReq();
		req.setConversationId(this.msgView.conversationId);
		req.setToId(this.msgView.resp != null && this.msgView.resp.getFromUser() != null ? this.msgView.resp.getFromUser().getId() : 0);	
		req.setBLFlag(isAudio);  //0文字或者图片，1语音
		req.setBytes(url);
		// With no imgType the message is text, and localPath carries the typed text as the request
		// content.
		if(imgType == null || imgType == ""){
			req.setContent(localPath);
		}
		req.setLength(length); //语音的长度
		req.setMimeType(imgType); //文件类型
		// The bubble uses localPath for both content and URL, so a media message is drawn from the
		// device copy rather than from the uploaded url.
		MessageBean msg = new MessageBean();		
		msg.setContent(localPath);
		msg.setSender(String.valueOf(CacheUtil.getUser().getId()));
		msg.setMimeType(imgType);
		msg.setContent(localPath);
		msg.setUrl(localPath);	
		if(msg.getMimeType() != null && !msg.getMimeType().equals("")){
			msg.setLocalPath(localPath);
		}	
		msg.setProfilePicture(CacheUtil.getUser().getHeadImageUrl());
		msg.setSendTime(DateUtil.currentUnixTime());
		// This item is handed to SendMessageApiCallback, whose listener receives the server reply
		// together with txtContent, the view's messageIds, the conversation id and msg.
		Message message = Message.createMessageItemView(mContext, 1, msg);
		// Message.send would also add the item's progress view, but this item is not the one shown
		new ConsultationApi(mContext).sendMessage(req, new SendMessageApiCallback(message,
				new SendMessageViewSuccessListener(txtContent, msgView.messageIds, msgView.conversationId, msg)));
		// The bubble is added before any reply arrives, so it shows even when the request fails.
		msgView.fillSingleDataToView(msg, 1);
		ViewUtils.scrollToBottom(this.sv);	
	}	
	/**
	 * PMessage variant of sendMessage: the conversation id goes into setId, there is no audio
	 * flag, and no listener is given, so nothing here reacts to the server reply.
	 */
	public void sendPMessage(String imgType, String localPath, String url, int length){
		PSendMessageReq req = new PSendMessageReq();
		req.setId(this.msgView.conversationId);
		req.setToId(this.msgView.resp != null && this.msgView.resp.getFromUser() != null ? this.msgView.resp.getFromUser().getId() : 0);		
		req.setBytes(url);
		if(imgType == null || imgType == ""){
			req.setContent(localPath);
		}
		req.setLength(length); //语音的长度
		req.setMimeType(imgType); //文件类型
		
		MessageBean msg = new MessageBean();		
		msg.setContent(localPath);
		msg.setSender(String.valueOf(CacheUtil.getUser().getId()));
		msg.setMimeType(imgType);
		msg.setContent(localPath);
		msg.setUrl(localPath);	
		if(msg.getMimeType() != null && !msg.getMimeType().equals("")){
			msg.setLocalPath(localPath);
		}	
		msg.setProfilePicture(CacheUtil.getUser().getHeadImageUrl());
		msg.setSendTime(DateUtil.currentUnixTime());
		Message.createMessageItemView(mContext, 1, msg);
		new ConsultationApi(mContext).sendPMessage(req, null);
		msgView.fillSingleDataToView(msg, 1);
		ViewUtils.scrollToBottom(this.sv);	
	}
	/**
	 * The first call adds chatbtmView to root and hides the keyboard; the next call removes it,
	 * and so on.
	 */
	final void  switchBtmView(){
		if(isAddBtmView){
			root.removeView(chatbtmView.view);
		}else{
			root.addView(chatbtmView.view);			
			//隐藏输入法，隐藏键盘
			ViewUtils.hideInput(txtContent);
		}
		isAddBtmView=!isAddBtmView;
	}
	@Override
	public void onClick(View v) {
		if(v == this.imgAdd){
			switchBtmView();
		}else if(v == this.btnSend){
			if(this.validateData()){
				// Text goes out with an empty imgType, no url, audio flag 0 and length 0, so the
				// validated text becomes the request content.
				this.sendMessage("", this.txtContent.getEditableText().toString(), null, 0, 0);
			}			
		}else if(v == this.imgCamera){
			// The chat view is put in the DataUtils transfer slot before the photo picker opens,
			// so later code that reads that slot can reach it.
			DataUtils.setTransferData(this.msgView);			
			SelectPhotoView selectPhotoView = new SelectPhotoView(mContext);
			selectPhotoView.show();
		}
	}	
	
}
