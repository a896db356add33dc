package com.soldenia.patient;


/**
 * MessageDetailActivity.java 新消息加载完成：显示并结束加载状态
 */
class LoadDoneTask implements Runnable {
    final MessageDetailActivity activity;

    LoadDoneTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // newMessages holds the whole stored conversation after a save, so it replaces the list.
        if (activity.newMessages != null && activity.newMessages.size() > 0) {
            activity.messages = activity.newMessages;
            activity.adapter.setListBean(activity.messages);
            activity.messageList.setSelection(activity.messageList.getCount() - 1);
        }
        activity.isLoading = false;
        activity.hideFooter();
    }
}
