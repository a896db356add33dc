/*
 * Builds a consultation message screen whose behaviour partly depends on consultationType. It
 * inflates the layout, creates the send, rating and pay panels, and starts a background local load
 * when the conversation id is positive. Type 0 reads stored messages and drives the bottom panel
 * from resp; any other type skips both. Messages pass through fillSingleDataToView, which removes
 * duplicates by id, tracks the highest id as the begin value of later requests, and indexes images
 * for click handling. Server fetches come either as a consultation list or as a peer list, and
 * both wait until local data is loaded.
 */
package com.soldenia.patient.message;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.dao.MessageDAO;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.GetMessageListReq;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.domain.PGetMsgListReq;
import com.soldenia.patient.domain.getMessageListResp;
import com.soldenia.patient.utils.AsyncTaskUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.views.PayBtnView;
import com.soldenia.patient.views.RatingBtnView;

import java.util.ArrayList;
import java.util.List;

public class MessageView2 {
    // 当前的view
	private View view;
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	// 当前的上下文
	Context mContext;
	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public int conversationId;

	public MessageView2(int conversationId) {
		this.conversationId = conversationId;
	}
	// 会诊标题
	public String title;
	/**
	 * Zero enables local storage reads and bottom-panel switching; other values disable both.
	 */
	public int consultationType;
	
	// 发送信息层
	SendMessageView2 sendMessageView;
	// 评价按钮层
	RatingBtnView ratingBtnView;
	// 支付按钮层
	PayBtnView payBtnView;
	// 服务接口
	private ConsultationApi consultationApi;
	
	// 信息内容层
	public LinearLayout layoutMsgContent;
	// 按钮层（评价、支付、无）
	LinearLayout btmLayout;
	// 专家信息显示
    private LinearLayout topLayout;
	// 滚动容器
	public ScrollView sv;
	public ArrayList<String> arrayListImg;
	/**
	 * Latest response, null after init; updateBottomBtn with type 0 and addTip read it, so it must
	 * be set first.
	 */
	getMessageListResp resp;
    boolean isLocalDataLoaded = false;
    // 当前按钮层状态常量，0--无按钮 1--评价按钮 2--发送按钮 3--支付按钮
    int currentStyle;
    public final static int DEFAULT_STYLE = 0;
    public final static int RATING_STYLE = 1;
    public final static int CHAT_STYLE = 2;
    public final static int PAY_STYLE = 3;
    /**
     * Ids already displayed, used by fillDataToView to avoid adding a message twice; only ids
     * above zero are recorded.
     */
    public List<String> messageIds;

    /**
     * Highest id added so far, sent as the begin value by both request builders.
     */
    private int maxMessageId;

	public Runnable operateAfterInit;
	boolean isInit;
	
	/**
	 * 初始化视图并加载信息
	 */
	public void init(Context context){
		mContext = context;
		consultationApi = new ConsultationApi(mContext);
		setView(LayoutInflater.from(context).inflate(R.layout.message, null));
		layoutMsgContent = (LinearLayout) getView().findViewById(R.id.msg_linear);
		btmLayout = (LinearLayout) getView().findViewById(R.id.msg_btmLayout);
        topLayout = (LinearLayout) getView().findViewById(R.id.topLayout);
		sv = (ScrollView) getView().findViewById(R.id.msg_sv);
		
		sendMessageView = new SendMessageView2(context, this);
		ratingBtnView = new RatingBtnView(mContext);
		// The pay panel takes conversationId at this point, so the id must be set before init.
		payBtnView = new PayBtnView(mContext, conversationId);
		arrayListImg = new ArrayList<>();
		messageIds = new ArrayList<>();
		isLocalDataLoaded = false;
		isInit = false;
		currentStyle = DEFAULT_STYLE;
		resp = null;
		
		maxMessageId = 0;
		// With an id of zero or below no load starts and the list stays empty.
		if(conversationId > 0){
			initMessages();
		}
	}

    public void showCase(String imgUrl, CaseModelD case0){
        String content = "姓        名：" + case0.getPatientName() + "\n";
        content += "年        龄：" + case0.getAge() +"\n";
        content += "性        别：" + (case0.getSex() == 1 ? "男" : "女") +"\n";
        content += "地        区：" + case0.getArea() +"\n";
        content += "病情名称：" + case0.getCaseName() +"\n";
        content += "已就诊医院：" + case0.getHospital() +"\n";
        content += "初诊/复诊：" + (case0.getFirstVisit() == 1 ? "初诊" : "复诊") +"\n";
        content += "病情描述：" + case0.getDesc() +"\n";
        MessageBean mb = new MessageBean();
        mb.setContent(content);
        mb.setProfilePicture(imgUrl);
        mb.setSender("sender");
        fillSingleDataToView(mb, 1);
        if(case0.getCaseImages() != null){
            for (CaseImagesModel model : case0.getCaseImages()) {
                MessageBean messageBean = new MessageBean();
                messageBean.setContent(content);
                messageBean.setProfilePicture(imgUrl);
                messageBean.setMimeType("image/jpg");
                messageBean.setSender("sender");
                messageBean.setUrl(model.getUrl());
                fillSingleDataToView(messageBean, 1);
            }
        }
    }
	/**
	 * 添加提示信息
	 */
	final void addTip(){
		MessageBean message = new MessageBean();
		message.setMimeType("");
		// Shown at the top of the list only when the response has no sender user or its id is zero
		// or below.
		if(resp.getFromUser() == null || resp.getFromUser().getId() <= 0){
			message.setContent(mContext.getResources().getString(R.string.tips_one_new));
			Message msg = Message.createMessageItemView(mContext, 0, message);
			View v = msg.view;
			layoutMsgContent.addView(v, 0);
		}
	}

    private GetMessageListReq createGetMessageListReq() {
        GetMessageListReq req = new GetMessageListReq();
        req.setConversationId(conversationId);
        req.setBegin(maxMessageId);
        req.setCount(9999);
        req.setMode(1);
        return req;
    }

    /**
     * Peer request: carries the conversation id and the highest id shown as its begin value.
     */
    private PGetMsgListReq createGetPMessageListReq() {
        PGetMsgListReq req = new PGetMsgListReq();
        req.setId(conversationId);
        req.setBegin(maxMessageId);
        return req;
    }

	public void getHttpData(){
        if(isLocalDataLoaded){
            consultationApi.getMessageList(createGetMessageListReq(), new MessageView2MessageListCallback(this));
        }
	}

    /**
     * Like getHttpData but asks for the peer message list; it also does nothing until local data
     * is loaded.
     */
    public void getPeerHttpData() {
        if(isLocalDataLoaded){
            consultationApi.getPMessageList(createGetPMessageListReq(), new MessageView2PMessageCallback(this));
        }
    }

	/**
	 * 更新按钮显示层
	 */
	public void updateBottomBtn() {
        // For types other than zero the bottom panel is never changed here. For type 0, status 0
        // with a sender shows rating, and that branch hides bar_right_btn through an Activity
        // cast. Status 3 with order status 4 shows pay, status 3 without that order state shows
        // send, and status 5 or 7 clears the area. The currentStyle checks stop a panel from being
        // re-added when it is already showing.
        if (consultationType == 0) {
            if (resp.getStatus() == 0 && resp.getFromUser() != null && currentStyle != RATING_STYLE) {
                btmLayout.removeAllViews();
                btmLayout.addView(ratingBtnView.view);
                currentStyle = RATING_STYLE;
                ((Button) ((Activity) mContext).findViewById(R.id.bar_right_btn)).setVisibility(View.GONE);
            } else if (resp.getStatus() != 5 && resp.getStatus() != 7 && resp.getStatus() != 0 && resp.getOrder() != null &&
                    resp.getOrder().getStatus() == 4 && currentStyle != PAY_STYLE) {
                btmLayout.removeAllViews();
                btmLayout.addView(payBtnView.view);
                currentStyle = PAY_STYLE;
            } else if (resp.getStatus() != 7 && resp.getStatus() != 0 && (resp.getOrder() == null || resp.getOrder().getStatus() != 4)
                    && resp.getStatus() != 5 && currentStyle != CHAT_STYLE) {
                btmLayout.removeAllViews();
                btmLayout.addView(sendMessageView.view);
                currentStyle = CHAT_STYLE;
            } else if (resp.getStatus() == 7 || resp.getStatus() == 5) {
                btmLayout.removeAllViews();
                currentStyle = DEFAULT_STYLE;
            }
        }
	}

	/**
	 * 获取本地数据
	 */
	final List<MessageBean> getLocalData(){
		List<MessageBean> list = new ArrayList<>();
        // Non-zero types return the empty list, so nothing stored is shown for them.
        if (consultationType == 0)
		    list = MessageDAO.getInstance().getMessages(conversationId);
		return list;
	}

	private void initMessages(){
		AsyncTaskUtils getLocalTask = new AsyncTaskUtils();
        getLocalTask.setMethod(new MessageView2LocalDataLoader(this, getLocalTask));
        getLocalTask.execute(new MessageView2AsyncTaskListener(this, getLocalTask));
	}

	/**
	 * 逐个添加尚未显示的信息
	 */
	final void fillDataToView(List<MessageBean> list){
        for(MessageBean m : list){
            // Only a title that is already non-blank is replaced: each message from someone other
            // than the current user overwrites it. The last such message in the list therefore
            // decides the title.
            if(!StringUtil.isBlank(title)){
                if(!String.valueOf(CacheUtil.getUser().getId()).equals(m.getSender())){
                    title = m.getDisplayName();
                }
            }
            // Skips messages already shown; those with id zero or below were never recorded, so
            // they are not filtered.
            if(!messageIds.contains(String.valueOf(m.getId()))){
                int style = DEFAULT_STYLE;
                if(m.getSender() != null && m.getSender().equals(String.valueOf(CacheUtil.getUser().getId())))
                    style = 1;
                fillSingleDataToView(m, style);
            }
        }
	}

	/**
	 * 添加单条信息
	 */
	public void fillSingleDataToView(MessageBean m, int style){
        // Adds a time header only for a positive send time at least timeSpan after the previous
        // header. Example: with lastTime 500 and timeSpan 100, 560 gets none and 600 gets one.
        if(m.getSendTime() - sendMessageView.lastTime >= sendMessageView.timeSpan && m.getSendTime() > 0){
            MessageTime messageTime = new MessageTime(mContext);
            messageTime.setContent(m.getSendTime());
            sendMessageView.lastTime = m.getSendTime();
            layoutMsgContent.addView(messageTime.getView());
        }
        Message msg = Message.createMessageItemView(mContext, style, m);
        View v = msg.view;
        layoutMsgContent.addView(v);
        if(m.getId() > maxMessageId){
        	maxMessageId = m.getId();
        }
        if(m.getId() > 0){
            messageIds.add(String.valueOf(m.getId()));
        }
        // Only jpg/jpeg types, in any letter case, are registered as images.
        if(m.getMimeType() != null && (m.getMimeType().toLowerCase().equals("image/jpg") || m.getMimeType().toLowerCase().equals("image/jpeg"))){
        	if(m.getLocalPath() != null && !m.getLocalPath().equals(""))
        		arrayListImg.add(m.getLocalPath());
        	else
        		arrayListImg.add(m.getUrl());
        	
        	// Position of this image in arrayListImg; the listener also receives the message
        	// itself.
        	int sum = arrayListImg.size() - 1;

        	v.setOnClickListener(new MessageView2ImageClickListener(this, sum, m));
        }
	}

	/**
	 * 将信息保存到数据库中
	 */
	final void saveMessageListToDB(List<MessageBean> list)
	{
		AsyncTaskUtils messageViewSaveTask = new AsyncTaskUtils();
        messageViewSaveTask.setMethod(new MessageView2SaveMessagesTask(this, list));
		// No listener is passed, so completion of the save is not reported back.
		messageViewSaveTask.execute(null);
	}

}
