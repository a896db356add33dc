/*
 * Builds the message screen for one consultation: it inflates the layout, creates the button
 * panels, and starts loading stored messages in the background when the conversation id is
 * positive. Messages are added one at a time by fillSingleDataToView. That method records each id
 * so a message is not shown twice. It tracks the highest id, which becomes the begin value of the
 * next server request. It also collects image paths so a click can open the right picture.
 * updateBottomBtn reads the latest response in resp and puts the rating, pay or send panel in the
 * bottom area, or clears it.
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
import com.soldenia.patient.domain.ConversationUser;
import com.soldenia.patient.domain.GetMessageListReq;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.domain.PGetMsgListReq;
import com.soldenia.patient.domain.getMessageListResp;
import com.soldenia.patient.utils.AsyncTaskUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.views.PayBtnView;
import com.soldenia.patient.views.RatingBtnView;
import com.soldenia.patient.views.SpecialistProfileView;

import java.util.ArrayList;
import java.util.List;

public class MessageView {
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

    public MessageView(int conversationId) {
        this.conversationId = conversationId;
    }

    // 会诊标题
    public String title;

    // 医生信息层
    SpecialistProfileView specialistProfileView;
    // 发送信息层
    SendMessageView sendMessageView;
    // 评价按钮层
    RatingBtnView ratingBtnView;
    // 支付按钮层
    PayBtnView payBtnView;
    // 服务接口
    private ConsultationApi consultationApi;

    // 信息内容层
    public LinearLayout layoutMsgContent;
    // 按钮层（评价、支付、无）
    private LinearLayout btmLayout;
    // 专家信息显示
    LinearLayout topLayout;
    // 滚动容器
    public ScrollView sv;
    public ArrayList<String> arrayListImg;
    /**
     * Latest message-list response, reset to null by init; updateBottomBtn and addTip dereference
     * it, so it must be assigned before either is called.
     */
    getMessageListResp resp;
    /**
     * Gates getHttpData: no server request is made until this is true, and init resets it to
     * false.
     */
    boolean isLocalDataLoaded = false;
    // 当前按钮层状态常量，0--无按钮 1--评价按钮 2--发送按钮 3--支付按钮
    private int currentStyle;
    public final static int DEFAULT_STYLE = 0;
    public final static int RATING_STYLE = 1;
    public final static int CHAT_STYLE = 2;
    public final static int PAY_STYLE = 3;
    public static int fzAskType = 0;
    public static ConversationUser conversationUser;
    public static boolean isKefu = false;
    /**
     * Ids (as strings) of messages already on screen; fillDataToView checks it to skip duplicates,
     * and only ids greater than zero are added.
     */
    public List<String> messageIds;

    /**
     * Highest message id added so far, starting at 0; both request builders send it as the begin
     * value.
     */
    private int maxMessageId;

    public Runnable operateAfterInit;
    boolean isInit;

    /**
     * 初始化视图并加载信息
     */
    public void init(Context context) {
        mContext = context;
        consultationApi = new ConsultationApi(mContext);
        // Inflated with a null parent, so the caller must attach getView() to its own container.
        setView(LayoutInflater.from(context).inflate(R.layout.message, null));
        layoutMsgContent = (LinearLayout) getView().findViewById(R.id.msg_linear);
        btmLayout = (LinearLayout) getView().findViewById(R.id.msg_btmLayout);
        topLayout = (LinearLayout) getView().findViewById(R.id.topLayout);
        sv = (ScrollView) getView().findViewById(R.id.msg_sv);

        specialistProfileView = new SpecialistProfileView(context);
        sendMessageView = new SendMessageView(context, this);
        ratingBtnView = new RatingBtnView(mContext);
        // The pay panel captures conversationId here, so the id must be final before init is
        // called.
        payBtnView = new PayBtnView(mContext, conversationId);
        arrayListImg = new ArrayList<String>();
        messageIds = new ArrayList<String>();
        isLocalDataLoaded = false;
        isInit = false;
        currentStyle = DEFAULT_STYLE;
        resp = null;

        maxMessageId = 0;
        // A conversation id of zero or below skips the local load, leaving an empty list.
        if (conversationId > 0) {
            initMessages();
        }
    }

    public void showCase(String imgUrl, CaseModelD case0) {
        // Packs all case fields into one text bubble; sex 1 shows as male and any other value as
        // female, and firstVisit 1 as a first visit, otherwise a follow-up.
        String content = "姓        名：" + case0.getPatientName() + "\n";
        content += "年        龄：" + case0.getAge() + "\n";
        content += "性        别：" + (case0.getSex() == 1 ? "男" : "女") + "\n";
        content += "地        区：" + case0.getArea() + "\n";
        content += "病情名称：" + case0.getCaseName() + "\n";
        content += "已就诊医院：" + case0.getHospital() + "\n";
        content += "初诊/复诊：" + (case0.getFirstVisit() == 1 ? "初诊" : "复诊") + "\n";
        content += "病情描述：" + case0.getDesc() + "\n";
        MessageBean mb = new MessageBean();
        mb.setContent(content);
        mb.setProfilePicture(imgUrl);
        mb.setSender("sender");
        fillSingleDataToView(mb, 1);
        if (case0.getCaseImages() != null) {
            // Each case image becomes its own bubble in the sender style, marked image/jpg so
            // fillSingleDataToView registers it in arrayListImg and makes it clickable.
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
    final void addTip() {
        MessageBean message = new MessageBean();
        message.setMimeType("");
        // The tip appears only when the response has no sender user or that user's id is zero or
        // below; index 0 puts it at the top of the list.
        if (resp.getFromUser() == null || resp.getFromUser().getId() <= 0) {
            message.setContent(mContext.getResources().getString(R.string.tips_one_new));
            Message msg = Message.createMessageItemView(mContext, 0, message);
            View v = msg.view;
            layoutMsgContent.addView(v, 0);
        }
    }

    private GetMessageListReq createGetMessageListReq() {
        GetMessageListReq req = new GetMessageListReq();
        req.setConversationId(conversationId);
        // Sending the highest id shown so far means repeated calls continue from the last message
        // already on screen.
        req.setBegin(maxMessageId);
        req.setCount(9999);
        req.setMode(1);
        return req;
    }

    private PGetMsgListReq createGetPMessageListReq() {
        PGetMsgListReq req = new PGetMsgListReq();
        req.setId(conversationId);
        req.setBegin(maxMessageId);
        return req;
    }

    public void getHttpData() {
        // Until local data is marked loaded this does nothing, so server messages cannot arrive
        // before the stored ones are shown.
        if (isLocalDataLoaded) {
            consultationApi.getMessageList(createGetMessageListReq(), new MessageListPostListener(this));
        }
    }

    /**
     * 更新按钮显示层
     */
    public void updateBottomBtn() {
        // Each branch also checks currentStyle, so a repeat call in the same state leaves the
        // panel alone. Example: status 0 with a sender shows rating. Status 3 with order status 4
        // shows pay. Status 3 with no order shows the send panel. Status 5 or 7 clears the area.
        // Status 0 with no sender matches no branch and leaves the area unchanged. The rating
        // branch casts mContext to Activity to hide bar_right_btn, so the context must be an
        // Activity.
        if (resp.getStatus() == 0 && resp.getFromUser() != null && currentStyle != RATING_STYLE) {
            btmLayout.removeAllViews();
            btmLayout.addView(ratingBtnView.view);
            currentStyle = RATING_STYLE;
            ((Button) ((Activity) mContext).findViewById(R.id.bar_right_btn)).setVisibility(View.GONE);
        } else if (resp.getStatus() != 5 && resp.getStatus() != 7 && resp.getStatus() != 0 && resp.getOrder() != null && resp.getOrder().getStatus() == 4 && currentStyle != PAY_STYLE) {
            btmLayout.removeAllViews();
            btmLayout.addView(payBtnView.view);
            currentStyle = PAY_STYLE;
        } else if (resp.getStatus() != 7 && resp.getStatus() != 0 && (resp.getOrder() == null || resp.getOrder().getStatus() != 4) && resp.getStatus() != 5 && currentStyle != CHAT_STYLE) {
            btmLayout.removeAllViews();
            btmLayout.addView(sendMessageView.view);
            currentStyle = CHAT_STYLE;
        } else if (resp.getStatus() == 7 || resp.getStatus() == 5) {
            btmLayout.removeAllViews();
            currentStyle = DEFAULT_STYLE;
        }
    }

    /**
     * 获取本地数据
     */
    final List<MessageBean> getLocalData() {
        List<MessageBean> list = new ArrayList<>();
        // The empty list created above is replaced by whatever the DAO returns for this
        // conversation.
        list = MessageDAO.getInstance().getMessages(conversationId);
        return list;
    }

    private void initMessages() {
        AsyncTaskUtils getLocalTask = new AsyncTaskUtils();
        // The same task object is handed to both the runnable and the listener.
        getLocalTask.setMethod(new LocalDataRunnable(this, getLocalTask));
        getLocalTask.execute(new LocalDataAsyncListener(this, getLocalTask));
    }

    /**
     * 逐个添加尚未显示的信息
     */
    final void fillDataToView(List<MessageBean> list) {
            for (MessageBean m : list) {
                // This is a linear search of messageIds per message, so ids already added are
                // skipped. Messages whose id is zero or below were never recorded and are added
                // every time.
                if (!messageIds.contains(String.valueOf(m.getId()))) {
                    int style = DEFAULT_STYLE;
                    // Messages sent by the cached current user use style 1; all others keep style
                    // 0.
                    if (m.getSender() != null && m.getSender().equals(String.valueOf(CacheUtil.getUser().getId())))
                        style = 1;
                    fillSingleDataToView(m, style);
                }
            }
    }

    /**
     * 添加单条信息
     */
    public void fillSingleDataToView(MessageBean m, int style) {
        // A time header is inserted only when this message is at least timeSpan after the last
        // header and has a positive time. Example: with lastTime 1000 and timeSpan 300, a message
        // at 1200 gets none, and one at 1300 gets a header and moves lastTime to 1300.
        if (m.getSendTime() - sendMessageView.lastTime >= sendMessageView.timeSpan && m.getSendTime() > 0) {
            MessageTime messageTime = new MessageTime(mContext);
            messageTime.setContent(m.getSendTime());
            sendMessageView.lastTime = m.getSendTime();
            layoutMsgContent.addView(messageTime.getView());
        }

        Message msg = Message.createMessageItemView(mContext, style, m);
            View v = msg.view;
            layoutMsgContent.addView(v);

        // Updated before the id check below, so ids of zero or below never raise it.
        if (m.getId() > maxMessageId) {
            maxMessageId = m.getId();
        }
        if (m.getId() > 0) {
            messageIds.add(String.valueOf(m.getId()));
        }

        // Only jpg/jpeg types, compared case-insensitively, are treated as images.
        if (m.getMimeType() != null && (m.getMimeType().toLowerCase().equals("image/jpg") || m.getMimeType().toLowerCase().equals("image/jpeg"))) {
            // A non-empty local path is preferred over the remote URL.
            if (m.getLocalPath() != null && !m.getLocalPath().equals(""))
                arrayListImg.add(m.getLocalPath());
            else
                arrayListImg.add(m.getUrl());

            // Index of this image in arrayListImg. Example: with two images already listed, this
            // one is at 2, and the click listener receives that position.
            int sum = arrayListImg.size() - 1;
            v.setOnClickListener(new MessageViewImageClickListener(this, sum));
        }
    }

    /**
     * 将信息保存到数据库中
     */
    final void saveMessageListToDB(List<MessageBean> list) {
        AsyncTaskUtils messageViewSaveTask = new AsyncTaskUtils();
        messageViewSaveTask.setMethod(
                new MessageViewSaveRunnable(this, list));
        // Runs with no listener, so nothing on the UI side is told when the save finishes.
        messageViewSaveTask.execute(null);
    }
}
