/*
 * Builds the conversation chat screen with a send bar and time labels. init inflates the layout,
 * creates a SendMessageView_more tied to this view, resets state and, for a positive conversation
 * id, loads stored messages asynchronously. fillDataToView removes already shown ids and picks
 * each bubble's side. fillSingleDataToView adds a time label when enough time has passed since the
 * last one, then the bubble, while tracking the highest id and collecting image paths. That time
 * gap is read from and written to the send view's lastTime, so both objects share it. Fetches
 * start from the highest id and only run after isLocalDataLoaded is set. addTip and
 * updateBottomBtn need resp to have been stored.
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
import com.soldenia.patient.views.SpecialistProfileList;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息视图
 */
public class MessageView_more {
    private View view;
    Context mContext;
    getMessageListResp resp;
    boolean isInit;// 是否初始化

    /**
     * While false, getHttpData and getPeerHttpData send nothing. init resets it on every call.
     */
    boolean isLocalDataLoaded = false;// 是否已经装载了(本地)数据

    /**
     * Serves as the database key, the request id and the pay bar id. When it is zero or negative,
     * init skips loading.
     */
    public int conversationId;

    /**
     * 咨询类型
     */
    public int consultationType;

    private ConsultationApi consultationApi;
    /**
     * Largest id appended so far, used as the begin value of later requests. After ids 5 and 12 it
     * is 12.
     */
    private int maxMessageId;// 最大消息ID

    /**
     * Holds ids as strings to match the contains check in fillDataToView. Ids of zero or less are
     * never added, so such messages are never skipped as duplicates.
     */
    public List<String> messageIds;// 已显示的消息ID，防止重复添加
    /**
     * Supplies the chat bar view and owns lastTime and timeSpan, which fillSingleDataToView reads
     * and updates.
     */
    SendMessageView_more sendMessageView;
    LinearLayout topLayout;
    LinearLayout btmLayout;

    SpecialistProfileList specialistProfileList;
    RatingBtnView ratingBtnView;
    PayBtnView payBtnView;
    /**
     * Holds one of the style constants; updateBottomBtn compares against it to avoid rebuilding
     * the same bar.
     */
    int currentStyle;
    
    /**
     * Image paths in append order. A bubble's click listener gets the position of its own path.
     */
    public ArrayList<String> arrayListImg;//存放图片路径List

    public static final int RATING_STYLE = 1;
    public static final int PAY_STYLE = 3;
    public static final int CHAT_STYLE = 2;
    public static final int DEFAULT_STYLE = 0;

    /**
     * 在init完成之后的操作
     */
    public Runnable operateAfterInit;


    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Stores only the id; init must run before any other method.
     */
    public MessageView_more(int cId) {
        conversationId = cId;
    }

    public LinearLayout layoutMsgContent;
    public ScrollView sv;

    /**
     * All views, the send bar and the lists are created, and the counters reset, before
     * initMessages starts, so the asynchronous load fills a fresh screen. The send view is built
     * with this, which gives it access to the screen.
     */
    public void init(Context context) {
        mContext = context;
        consultationApi = new ConsultationApi(context);
        view = LayoutInflater.from(context).inflate(
                R.layout.message, null);

        layoutMsgContent = (LinearLayout) view
                .findViewById(R.id.msg_linear);
        btmLayout = (LinearLayout) view.findViewById(R.id.msg_btmLayout);
        topLayout = (LinearLayout) view.findViewById(R.id.topLayout);
        sv = (ScrollView) view.findViewById(R.id.msg_sv);
        sendMessageView = new SendMessageView_more(context, this);
        specialistProfileList = new SpecialistProfileList(context);
        ratingBtnView = new RatingBtnView(mContext);
        payBtnView = new PayBtnView(mContext, conversationId);
        
        arrayListImg = new ArrayList<String>();
        messageIds = new ArrayList<String>();
        isLocalDataLoaded = false;
        isInit = false;
        currentStyle = DEFAULT_STYLE;
        resp = null;
        maxMessageId = 0;

        // An invalid id leaves the screen empty and isLocalDataLoaded false, so fetch calls do
        // nothing.
        if (conversationId <= 0) {
            return;
        }
        // 初始化消息
        initMessages();
    }

    public String title;

    /**
     * Shows the case as the user's own messages: one text summary (sex 1 shows 男, else 女;
     * firstVisit 1 shows 初诊, else 复诊), then one image bubble per case image.
     */
    public void showCase(String profilePicture, CaseModelD caseModel) {
        String s = "姓        名：" + caseModel.getPatientName() + "\n"
                + "年        龄：" + caseModel.getAge() + "\n"
                + "性        别：" + (caseModel.getSex() == 1 ? "男" : "女")
                + "\n" + "地        区：" + caseModel.getArea() + "\n"
                + "病情名称：" + caseModel.getCaseName() + "\n" + "已就诊医院："
                + caseModel.getHospital() + "\n" + "初诊/复诊："
                + (caseModel.getFirstVisit() == 1 ? "初诊" : "复诊") + "\n"
                + "病情描述：" + caseModel.getDesc() + "\n";
        MessageBean msgBean = new MessageBean();
        msgBean.setContent(s);
        msgBean.setProfilePicture(profilePicture);
        msgBean.setSender("sender");
        fillSingleDataToView(msgBean, 1);
        if (caseModel.getCaseImages() != null) {
            for (CaseImagesModel msg : caseModel.getCaseImages()) {
                MessageBean m = new MessageBean();
                m.setContent(s);
                m.setProfilePicture(profilePicture);
                // The image/jpg type makes each picture clickable and adds its URL to
                // arrayListImg.
                m.setMimeType("image/jpg");
                m.setSender("sender");
                m.setUrl(msg.getUrl());
                fillSingleDataToView(m, 1);
            }
        }
    }

    /**
     * 添加第一条提示
     */
    final void addTip() {
        MessageBean msgBean = new MessageBean();
        msgBean.setMimeType("");
        if (resp.getFromUser() == null || resp.getFromUser().getId() <= 0) {
            msgBean.setContent(mContext.getResources().getString(R.string.tips_one));
            Message message = Message.createMessageItemView(mContext, 0, msgBean);
            layoutMsgContent.addView(message.view, 0);
        }
    }

    /**
     * Requests up to 9999 messages of this conversation starting at maxMessageId.
     */
    private GetMessageListReq createGetMessageListReq() {
        GetMessageListReq req = new GetMessageListReq();
        req.setConversationId(conversationId);
        req.setBegin(maxMessageId);
        req.setCount(9999);
        req.setMode(1);
        return req;
    }
    /**
     * The peer request sends only the conversation id and the starting id.
     */
    private PGetMsgListReq createGetPMessageListReq() {
        PGetMsgListReq req = new PGetMsgListReq();
        req.setId(conversationId);
        req.setBegin(maxMessageId);
        return req;
    }

    /**
     * No request is sent until local data is flagged as loaded; the callback gets this view so
     * results land here.
     */
    public void getHttpData() {
        if (isLocalDataLoaded) {
            consultationApi.getMessageList(createGetMessageListReq(), new MessageViewMoreMessageListCallback(this));
        }
    }

    public void getPeerHttpData() {
        if (isLocalDataLoaded) {
            consultationApi.getPMessageList(createGetPMessageListReq(), new MessageViewMorePMessageCallback(this));
        }
    }

    /**
     * 根据会话状态更新底部按钮
     */
    public void updateBottomBtn() {
        // Only type 0 conversations change the bar. Status 0 with a sender shows rating and hides
        // bar_right_btn. Status outside 0, 5 and 7 shows pay when the order status is 4 and the
        // send bar otherwise. Status 5 or 7 clears the bar. For example, status 2 with no order
        // gives the send bar; repeating the call matches no branch and keeps it.
        if (consultationType == 0) {
            if (resp.getStatus() == 0 && resp.getFromUser() != null
                    && currentStyle != RATING_STYLE) {// 待评价状态
                btmLayout.removeAllViews();
                btmLayout.addView(ratingBtnView.view);
                currentStyle = RATING_STYLE;
                // mContext must be an Activity containing bar_right_btn, or the cast or the lookup
                // fails.
                Button btn = (Button) ((Activity) (mContext))
                        .findViewById(R.id.bar_right_btn);
                btn.setVisibility(View.GONE);
            } else if (resp.getStatus() != 5
                    && resp.getStatus() != 7
                    && resp.getStatus() != 0
                    && resp.getOrder() != null
                    && resp.getOrder().getStatus() == 4
                    && currentStyle != PAY_STYLE) {// 需要显示支付的时候
                btmLayout.removeAllViews();
                btmLayout.addView(payBtnView.view);
                currentStyle = PAY_STYLE;
            } else if (resp.getStatus() != 7
                    && resp.getStatus() != 0
                    && (resp.getOrder() == null || resp.getOrder().getStatus() != 4)
                    && resp.getStatus() != 5
                    && currentStyle != CHAT_STYLE) {// 可聊天状态
            	btmLayout.removeAllViews();
                // Here the chat style shows the send view, unlike the screen that only clears the
                // bar.
                btmLayout.addView(sendMessageView.view);
                currentStyle = CHAT_STYLE;

            } else if (resp.getStatus() == 7
                    || resp.getStatus() == 5) {// 已结束,隐藏
            	btmLayout.removeAllViews();
                currentStyle = DEFAULT_STYLE;

            }

        }
    }

    /**
     * Returns the stored messages for type 0; every other type gets an empty list.
     */
    final List<MessageBean> getLocalData() {
        List<MessageBean> list = new ArrayList<>();
        switch (consultationType) {
            case 0:
                list = MessageDAO.getInstance().getMessages(conversationId);
                break;
        }
        return list;

    }

    /**
     * 初始化消息
     */
    private void initMessages() {
        // 从数据库中获取
        AsyncTaskUtils localDataAt = new AsyncTaskUtils();
        // The task is passed to both the loader and the listener, so it has to exist before them.
        localDataAt.setMethod(new MessageViewMoreLocalDataLoader(this, localDataAt));
        localDataAt.execute(new MessageViewMoreAsyncTaskListener(this, localDataAt));
    }

    /**
     * @param list 待填充的数据
     */
    final void fillDataToView(List<MessageBean> list) {
        for (MessageBean msgBean : list) {

            // 填充数据至视图
            if (StringUtil.isBlank(title)
                    && !String.valueOf(CacheUtil.getUser().getId()).equals(msgBean.getSender())) {
                title = msgBean.getDisplayName();
            }

            if (!messageIds.contains(String.valueOf(msgBean.getId()))) {//如果未出现过


                int type;
                if (msgBean.getSender() != null
                        && msgBean.getSender().equals(
                        String.valueOf(CacheUtil.getUser().getId()))) {


                    // 自己发送的消息里
                    type = 1;
                } else {
                    // 对方发送的消息里
                    type = 0;
                }
                fillSingleDataToView(msgBean, type);
            }
        }
    }
    
    /**
     * 
     * @param msgBean
     * @param type  0：其他人。 1：自己
     */
    public void fillSingleDataToView(MessageBean msgBean, int type) {
        // 与上一条时间间隔足够时插入时间标签
        if (msgBean.getSendTime() - sendMessageView.lastTime >= sendMessageView.timeSpan && msgBean.getSendTime() > 0) {
            MessageTime messageTime = new MessageTime(mContext);
            messageTime.setContent(msgBean.getSendTime());
            sendMessageView.lastTime = msgBean.getSendTime();
            layoutMsgContent.addView(messageTime.getView());
        }

        Message message = Message.createMessageItemView(mContext, type, msgBean);
        // Bubbles are appended in arrival order, so lists must come sorted for display.
        layoutMsgContent.addView(message.view);
        if (msgBean.getId() > maxMessageId) {// 更新最大消息ID
            maxMessageId = msgBean.getId();
        }
        if (msgBean.getId() > 0) {
            messageIds.add(String.valueOf(msgBean.getId()));
        }
        // Matches image/jpg or image/jpeg in any case. The local path is preferred over the URL,
        // and the click listener gets the index of the path just added.
        if(msgBean.getMimeType()!=null && (msgBean.getMimeType().toLowerCase().equals("image/jpg") || msgBean.getMimeType().toLowerCase().equals("image/jpeg")))
        {
        	if(msgBean.getLocalPath()!=null && msgBean.getLocalPath()!="")
        	{
        		arrayListImg.add(msgBean.getLocalPath());
        	}else
        	{
        		arrayListImg.add(msgBean.getUrl());
        	}
        	final int i = arrayListImg.size() - 1;        	
        	
            message.view.setOnClickListener(new MoreImageClickListener(this, i, msgBean));
        }
    }
    
    /**
	 * 保存消息
	 */
	final void saveMessageListToDB(final List<MessageBean> list) {
        // Saving is handed to AsyncTaskUtils with no listener; nothing here waits for the result.
        AsyncTaskUtils saveMsgAt = new AsyncTaskUtils();
        saveMsgAt.setMethod(new MoreSaveMediaRunnable(this, list));
        saveMsgAt.execute(null);
    }


}
