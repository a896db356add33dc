/*
 * Handles the message list reply for a MessageView. Each reply is stored on the view, and a
 * non-empty list is drawn, saved to the database and scrolled into view. The first reply after
 * operateAfterInit is set also adds the tip, then either sets up the specialist views or hides the
 * bottom chat view, and runs operateAfterInit. The isInit flag makes this setup run once. The
 * bottom button state is refreshed on every reply.
 */
package com.soldenia.patient.message;

import android.view.View;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.getMessageListResp;
import com.soldenia.patient.utils.ViewUtils;

class MessageListPostListener implements BaseApi.PostListener {
    final MessageView view;

    MessageListPostListener(MessageView view) {
        this.view = view;
    }

    @Override
    public void onError(String errcode, Object obj) {
        onMessageListError(errcode, (getMessageListResp) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        handleMessageList((getMessageListResp) obj);
    }

    public void handleMessageList(getMessageListResp resp) {
        // The reply is stored even when it is null, so the view always holds the latest reply.
        view.resp = resp;
        if (resp != null && resp.getMessageList() != null && resp.getMessageList().size() > 0) {
            view.fillDataToView(resp.getMessageList());
            view.saveMessageListToDB(resp.getMessageList());
            ViewUtils.scrollToBottom(view.sv);
        }
        // isInit is set before the setup runs, so later replies skip this block.
        if (view.operateAfterInit != null && !view.isInit) {
            view.isInit = true;
            //添加提示语
            view.addTip();

            // A null resp on first load, or a from-user with id 0, counts as absent and hides
            // the bottom chat view.
            if(resp != null && resp.getFromUser() != null && resp.getFromUser().getId() != 0){
                //获得专家信息数据源
                MessageView.conversationUser = resp.getFromUser();
                // The same user also feeds the rating button with its id and the conversation id,
                // and the profile view is then added to the top layout.
                view.specialistProfileView.setData(resp.getFromUser());
                view.ratingBtnView.setData(resp.getFromUser().getId(), view.conversationId);
                view.topLayout.addView(view.specialistProfileView.view);
            } else {
                view.sendMessageView.chatbtmView.view.setVisibility(View.GONE);
            }
            ViewUtils.scrollToBottom(view.sv);
            view.operateAfterInit.run();
        }
        //调用 底部聊天Btn的view的更新状态
        view.updateBottomBtn();
    }

    public void onMessageListError(String errcode, getMessageListResp resp) {

    }
}
