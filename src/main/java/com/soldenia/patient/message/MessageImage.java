/*
 * Image bubble whose ImageView is capped at construction to 30% of the screen width and height.
 * Both setContent variants load a local file when one exists and otherwise the remote address,
 * through the shared ImageLoader.
 */
package com.soldenia.patient.message;

import android.app.ActionBar;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.soldenia.patient.R;
import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.utils.ImageLoader;

import java.io.File;

/**
 * 功能描述：图像消息的view
 *
 */
public class MessageImage implements IMessageContent {
    private View view;
    private Context mContext;
    private ImageView imgView;
    private int maxWidth;
    private int maxHeight;

    @Override
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }


    public MessageImage(Context mContext) {
        this.mContext = mContext;
        view = LayoutInflater.from(this.mContext).inflate(
                R.layout.message_image, null);
        imgView = ((ImageView) view.findViewById(R.id.msg_imgContent));
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // 得到屏幕的宽度和高度
        int mScreenWidth = dm.widthPixels;
        int mScreenheight = dm.heightPixels;
        // Example: a 1080x1920 screen gives maxWidth 324 and maxHeight 576; the int cast drops any
        // fraction.
        maxWidth = (int) (Double.parseDouble(String.valueOf(mScreenWidth)) * 0.3);
        maxHeight = (int) (Double.parseDouble(String.valueOf(mScreenheight)) * 0.3);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        imgView.setMaxWidth(maxWidth);
        imgView.setMaxHeight(maxHeight);
        imgView.setLayoutParams(layoutParams);

    }

    @Override
    public void setContent(MessageBean bean) {
        boolean useCache=false;
        // The local path is used only if it is non-null, non-empty and the file exists; otherwise
        // the bean's URL is loaded, so a deleted local copy falls back to the remote one.
        if(bean.getLocalPath()!=null
                &&!bean.getLocalPath().equals("")
                &&new File(bean.getLocalPath()).exists()) {
            ImageLoader.getInstance().loadImage(bean.getLocalPath(), imgView,true);
            useCache=true;
        }
        if(!useCache) {
            ImageLoader.getInstance().loadImage(bean.getUrl(), imgView,true);
        }

    }

    /**
     * Same local-first rule as setContent, falling back to the TuwenMsg path.
     */
    @Override
    public void setContent1(TuwenMsg tuwenMsg) {
        boolean useCache=false;
        if(tuwenMsg.getLocalPath()!=null
                &&!tuwenMsg.getLocalPath().equals("")
                &&new File(tuwenMsg.getLocalPath()).exists()) {
            ImageLoader.getInstance().loadImage(tuwenMsg.getLocalPath(), imgView,true);
            useCache=true;
        }
        if(!useCache) {
            ImageLoader.getInstance().loadImage(tuwenMsg.getPath(), imgView, true);
        }
    }

}
