/*
 * Builds the input bar of a MessageView conversation from the message_senditem layout and handles
 * clicks on its widgets. A send click checks the typed text, then sendMessage sends a
 * SendMessageReq through ConsultationApi. It also builds a MessageBean that fillSingleDataToView
 * shows at once, so the message appears before the server answers. sendPMessage takes the same
 * local-echo path with a PSendMessageReq and no callback. The add button opens or closes a
 * ChatbtmView panel inside root, and isAddBtmView records which of the two is current.
 */
package com.soldenia.patient.message;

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

public class SendMessageView implements View.OnClickListener {
    private Context mContext;
    private LinearLayout root;
    private LinearLayout layoutMsgContent;
    private ImageView imgAdd;
    private ImageView imgCamera;
    private EditText txtContent;
    private Button btnSend;
    private RelativeLayout relMsgActionLayout;
    /**
     * Root of the inflated message_senditem layout; every widget field below is looked up inside
     * it.
     */
    View view;
    public ChatbtmView chatbtmView;
    public long lastTime;
    public long timeSpan = 300;
    MessageView msgView;
    ScrollView sv;

    /**
     * True while chatbtmView.view is attached to root. Only switchBtmView changes it, and it flips
     * it after each add or remove so flag and layout stay in step.
     */
    boolean isAddBtmView = false;

    /**
     * Reads layoutMsgContent and sv straight from messageView, so those fields must already be set
     * when this runs.
     */
    public SendMessageView(Context context, MessageView messageView) {
        mContext = context;
        msgView = messageView;
        chatbtmView = new ChatbtmView(context);
        layoutMsgContent = messageView.layoutMsgContent;
        sv = messageView.sv;

        // Inflated with a null parent, so this view is not attached to any window until a caller
        // adds it.
        view = LayoutInflater.from(context).inflate(R.layout.message_senditem, null);

        root = (LinearLayout) view.findViewById(R.id.root);
        imgAdd = (ImageView) view.findViewById(R.id.msg_imgAdd);
        btnSend = (Button) view.findViewById(R.id.msg_btnSend);
        imgCamera = (ImageView) view.findViewById(R.id.msg_imgCamera);
        txtContent = (EditText) view.findViewById(R.id.msg_txtContent);
        relMsgActionLayout = (RelativeLayout) view.findViewById(R.id.msg_add);
        imgAdd.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        // Shows the send button in the action slot from the start; it has to run after
        // relMsgActionLayout and btnSend are looked up.
        switchToSend();
        txtContent.setOnTouchListener(new SendMessageTouchListener(this));
    }

    /**
     * Puts imgAdd alone in the action slot when it is absent or btnSend is still there. Otherwise
     * it does nothing, so calling it twice in a row does not replay the scale animation.
     */
    private void switchToAdd() {
        if (relMsgActionLayout.findViewById(R.id.msg_imgAdd) == null
                || relMsgActionLayout.findViewById(R.id.msg_btnSend) != null) {
            relMsgActionLayout.removeAllViews();
            relMsgActionLayout.addView(imgAdd);
            SwitchAnimationUtil switchAnimationUtil = new SwitchAnimationUtil();
            switchAnimationUtil.startAnimation(imgAdd,
                    SwitchAnimationUtil.AnimationType.SCALE);
        }

    }

    /**
     * Puts btnSend alone in the action slot under the mirror-image test of switchToAdd, and
     * animates it only when the slot actually changes.
     */
    private void switchToSend() {
        if (relMsgActionLayout.findViewById(R.id.msg_imgAdd) != null
                || relMsgActionLayout.findViewById(R.id.msg_btnSend) == null) {
            relMsgActionLayout.removeAllViews();
            relMsgActionLayout.addView(btnSend);
            SwitchAnimationUtil switchAnimationUtil = new SwitchAnimationUtil();
            switchAnimationUtil.startAnimation(btnSend,
                    SwitchAnimationUtil.AnimationType.SCALE);
        }

    }

    /**
     * Returns true only for non-empty text of at most 500 characters; in every other case it shows
     * a short toast and returns false. Example: 500 characters pass, 501 fail.
     */
    private boolean validateData() {
        boolean isSubmit = false;
        if (txtContent.getEditableText() == null
                || txtContent.getEditableText().toString().equals("")) {
            ToastUtil.showToastShort(mContext, "\u8f93\u5165\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (txtContent.getEditableText().toString().length() > 500) {
            ToastUtil.showToastShort(mContext, "\u8f93\u5165\u5b57\u7b26\u8fc7\u957f");
        } else {
            isSubmit = true;
        }
        return isSubmit;
    }

    /**
     * Sends the message and shows it locally as sent by the cached user. CacheUtil.getUser() must
     * not be null here.
     */
    public void sendMessage(String type, String content, String url, int isPlayRecord, int fileSize) {
        SendMessageReq msg = new SendMessageReq();
        msg.setConversationId(this.msgView.conversationId);
        // The recipient is the id of resp's fromUser, or 0 when resp or its fromUser is null.
        msg.setToId(this.msgView.resp != null && this.msgView.resp.getFromUser() != null ? this.msgView.resp.getFromUser().getId() : 0);
        msg.setBLFlag(isPlayRecord);
        msg.setBytes(url);
        // The text goes into the request's content only when type is null or empty; a typed
        // message carries its data in bytes as url.
        if (type == null || type == "") {
            msg.setContent(content);
        }
        msg.setLength(fileSize);
        msg.setMimeType(type);
        // The bean is for local display. Its content and url, and its localPath when a MIME type
        // is set, all take the content argument.
        final MessageBean bean = new MessageBean();
        bean.setContent(content);
        bean.setSender(String.valueOf(CacheUtil.getUser().getId()));
        bean.setMimeType(type);
        bean.setContent(content);
        bean.setUrl(content);
        if (bean.getMimeType() != null && !bean.getMimeType().equals("")) {
            bean.setLocalPath(content);
        }
        bean.setProfilePicture(CacheUtil.getUser().getHeadImageUrl());
        bean.setSendTime(DateUtil.currentUnixTime());
        // Flag 1 marks the item as outgoing. This item only feeds the callback below.
        Message message = Message.createMessageItemView(mContext, 1, bean);
        // Message.send would also add the item's progress view, but this item is not the one shown
        new ConsultationApi(mContext).sendMessage(msg, new SendMessageApiCallback(message,
                new SendMessageViewSuccessListener(txtContent, msgView.messageIds, msgView.conversationId, bean)));
        // Shows the bean right away, before the outcome of the request is known, then scrolls sv
        // to the end.
        msgView.fillSingleDataToView(bean, 1);
        ViewUtils.scrollToBottom(sv);
    }

    public void sendPMessage(String type, String content, String url, int fileSize) {
        PSendMessageReq msg = new PSendMessageReq();
        // The conversation id goes into the request's id field.
        msg.setId(this.msgView.conversationId);
        msg.setToId(this.msgView.resp != null && this.msgView.resp.getFromUser() != null ? this.msgView.resp.getFromUser().getId() : 0);
        msg.setBytes(url);
        if (type == null || type == "") {
            msg.setContent(content);
        }
        msg.setLength(fileSize);
        msg.setMimeType(type);
        final MessageBean bean = new MessageBean();
        bean.setContent(content);
        bean.setSender(String.valueOf(CacheUtil.getUser().getId()));
        bean.setMimeType(type);
        bean.setContent(content);
        bean.setUrl(content);
        if (bean.getMimeType() != null && !bean.getMimeType().equals("")) {
            bean.setLocalPath(content);
        }
        bean.setProfilePicture(CacheUtil.getUser().getHeadImageUrl());
        bean.setSendTime(DateUtil.currentUnixTime());
        Message.createMessageItemView(mContext, 1, bean);
        // No callback is passed, so nothing in this class reacts to the result of this request.
        new ConsultationApi(mContext).sendPMessage(msg, null);
        msgView.fillSingleDataToView(bean, 1);
        ViewUtils.scrollToBottom(sv);
    }

    /**
     * Closing the panel removes chatbtmView.view from root; opening it adds the view at the end of
     * root and hides the keyboard for txtContent.
     */
    final void switchBtmView() {
        if (isAddBtmView) {
            root.removeView(chatbtmView.view);
        } else {
            root.addView(chatbtmView.view);
            ViewUtils.hideInput(txtContent);
        }
        isAddBtmView = !isAddBtmView;
    }


    @Override
    public void onClick(View view) {
        // Matches the clicked widget by reference against the three fields registered in the
        // constructor.
        if (view == imgAdd) {
            switchBtmView();
        } else if (view == btnSend) {
            boolean isSubmit = validateData();
            if (isSubmit) {
                String msgStr = txtContent.getEditableText().toString();
                // Plain-text values: an empty type, so the text is sent as content, no bytes, no
                // recording flag and size 0.
                String type = "";
                String bytes = null;
                int isPlayRecord = 0;
                int fileSize = 0;
                sendMessage(type, msgStr, bytes, isPlayRecord, fileSize);
            }
        } else if (view == imgCamera) {
            // Gives msgView to DataUtils before SelectPhotoView opens.
            DataUtils.setTransferData(msgView);
            new SelectPhotoView(mContext).show();
        }
    }
}
