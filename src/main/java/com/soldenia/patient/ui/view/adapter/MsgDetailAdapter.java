/*
 * Binds a list of MessageDetail chat messages to list rows, choosing one of three row layouts by
 * who sent each message: the current user, someone else, or nobody. The setters and adders replace
 * or extend listBean, sort it where they call sortList, notify the view, then rebuild arrayList
 * from the image paths. getView reuses a row only when it carries a holder under the tag key of
 * its own view type, hides every optional widget, then shows text with an occasional timestamp, an
 * image, or a voice control, and finally loads the sender's avatar. CacheUtil.getUser() is read
 * for every message that has a sender, both in getItemViewType and in getView.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.MessageDetail;
import com.soldenia.patient.domain.Specialist;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.MsgImgUtils;
import com.soldenia.patient.utils.MsgVoiceUtils;
import com.soldenia.patient.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressLint("InflateParams")
public class MsgDetailAdapter extends BaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    Context context;

    /**
     * Backing list in display order that getCount, getItem and getView index directly; setListBean
     * keeps the caller's list object itself, so it is the same list that gets sorted and extended
     * later.
     */
    ArrayList<MessageDetail> listBean;

    private MsgVoiceUtils voiceManage;

    private MsgImgUtils imgUtils;
    List<TextView> textBars = new ArrayList<TextView>();
    /**
     * Paths of each image/jpg message in listBean order, rebuilt from scratch by getImgUrl after
     * every change to the list.
     */
    ArrayList<String> arrayList;

    public ArrayList<MessageDetail> getListBean() {
        return listBean;
    }

    /**
     * Sorts the given list in place with MessageDetailIdComparator before notifying, so the
     * caller's list is reordered too.
     */
    public void setListBean(ArrayList<MessageDetail> listBean) {
        this.listBean = listBean;
        sortList(listBean);
        notifyDataSetChanged();
        getImgUrl();
    }


    /**
     * Appends the batch and then re-sorts the whole list, so new messages take their place by
     * comparator order rather than staying at the end.
     */
    public void addListBean(ArrayList<MessageDetail> listBean) {
        this.listBean.addAll(listBean);
        sortList(this.listBean);
        notifyDataSetChanged();
        getImgUrl();
    }

    /**
     * Appends without sorting, so a single added message is shown last whatever its order key.
     */
    public void addListBean(MessageDetail mdn) {
        this.listBean.add(mdn);
        notifyDataSetChanged();
        getImgUrl();
    }

    private Specialist specialist;

    public void setSpecialist(Specialist specialist) {
        this.specialist = specialist;
    }

    /**
     * Keeps the path of each message whose MIME type is exactly image/jpg; any other image type is
     * left out. The result is stored in arrayList as well as returned.
     */
    private ArrayList<String> getImgUrl() {
        arrayList = new ArrayList<String>();
        for (MessageDetail mdn : listBean) {
            if ("image/jpg".equals(mdn.getMimeType())) {
                arrayList.add(mdn.getPath());
            }
        }
        return arrayList;
    }

    /**
     * Starts with an empty list so getCount returns 0 until data is set.
     */
    public MsgDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        listBean = new ArrayList<MessageDetail>();
        voiceManage = new MsgVoiceUtils(context);
        imgUtils = new MsgImgUtils();
        arrayList = new ArrayList<String>();
    }


    @Override
    public int getCount() {
        return listBean.size();
    }

    @Override
    public Object getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new MsgDetailProgressHandler(this);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageDetail msg = listBean.get(position);
        // A fresh holder is made on every call and only replaced when a reusable one is found on
        // convertView.
        Item holder = new Item();
        switch (getItemViewType(position)) {
            case 0:
                // Each view type stores its holder under its own tag key (msgcenter_item_data,
                // msgcenter_item_view, name), so a recycled row built for another type has nothing
                // under this key and a new layout is inflated instead of binding into the wrong
                // one.
                if (convertView != null && convertView.getTag(R.id.msgcenter_item_data) != null) {
                    holder = (Item) convertView.getTag(R.id.msgcenter_item_data);
                } else {
                    convertView = inflater.inflate(R.layout.activity_cell_msg_detail_right, null);
                    initWidget(holder, convertView);
                    convertView.setTag(R.id.msgcenter_item_data, holder);
                }
                break;
            case 1:
                if (convertView != null && convertView.getTag(R.id.msgcenter_item_view) != null) {
                    holder = (Item) convertView.getTag(R.id.msgcenter_item_view);
                } else {
                    convertView = inflater.inflate(R.layout.activity_cell_msg_detail_left, null);
                    initWidget(holder, convertView);

                    convertView.setTag(R.id.msgcenter_item_view, holder);
                }
                break;
            case 2:
                if (convertView != null && convertView.getTag(R.id.name) != null) {
                    holder = (Item) convertView.getTag(R.id.name);
                } else {
                    convertView = inflater.inflate(R.layout.activity_cell_msg_detail_middle, null);
                    initWidget(holder, convertView);

                    convertView.setTag(R.id.name, holder);
                }
                break;
        }

        // Every optional widget is hidden first because a recycled row keeps the visibility set
        // for its previous message.
        holder.msg.setVisibility(View.GONE);
        holder.msgTime.setVisibility(View.GONE);
        holder.msgImg.setVisibility(View.GONE);
        holder.msgVideoImg.setVisibility(View.GONE);
        holder.msgVoice.setVisibility(View.GONE);
        holder.bar.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);
        holder.loseImg.setVisibility(View.GONE);
        holder.msgLength.setVisibility(View.GONE);

        // Reset on every bind so a recycled row never keeps the previous message's id as its tag.
        holder.textBar.setTag(Integer.valueOf(msg.getId()));

        // An empty MIME type marks a plain text message.
        if (StringUtil.isEmpty(msg.getMimeType())) {
            holder.msg.setText(msg.getContent());
            holder.msg.setVisibility(View.VISIBLE);

            // The first row always gets a timestamp; later rows get one only when their send time,
            // in seconds scaled to milliseconds, is more than 271850 ms after the previous row's.
            // Example: send times 1000 then 1300 give 300000 ms, so the time shows; 1000 then 1200
            // give 200000 ms, so it stays hidden.
            if (position == 0) {
                holder.msgTime.setText(DateUtil.format(new Date(msg.getSendTime() * 1000L), "yyyy年MM月dd日  HH:mm:ss"));
                holder.msgTime.setVisibility(View.VISIBLE);
            } else {
                if (listBean.get(position).getSendTime() * 1000L - listBean.get(position - 1).getSendTime() * 1000L > 271850L) {
                    holder.msgTime.setText(DateUtil.format(new Date(msg.getSendTime() * 1000L), "yyyy年MM月dd日  HH:mm:ss"));
                    holder.msgTime.setVisibility(View.VISIBLE);
                } else {
                    holder.msgTime.setVisibility(View.GONE);
                }
            }
        } else if ("image/jpg".equals(msg.getMimeType())) {
            if (msg.getPath().startsWith("file://")) {
                imageLoader.displayImage(msg.getPath(), holder.msgImg, GlobalApplication.getLoaderSDNoCatchImage());

            } else if (msg.getPath().startsWith("http://") || msg.getPath().startsWith("https://")) {
                imageLoader.displayImage(msg.getPath(), holder.msgImg, GlobalApplication.getLoaderOptionsImage());
            }
            holder.msgImg.setVisibility(View.VISIBLE);
            holder.msgImg.setOnClickListener(new MsgDetailImageClickListener(this, position));
        } else if ("audio/amr".equals(msg.getMimeType())) {
            // Own voice rows are tagged to and received ones from; a type 2 row keeps whatever tag
            // it had.
            switch (getItemViewType(position)) {
                case 0:
                    holder.msgVoice.setTag("to");
                    break;
                case 1:
                    holder.msgVoice.setTag("from");
                    break;
            }
            holder.msgVoice.setVisibility(View.VISIBLE);
            // The width is 25 slices of a 120th of the screen width: on a 1080 px screen minWidth
            // is 9 and the voice view is 225 px wide.
            int minWidth = context.getResources().getDisplayMetrics().widthPixels / 120;
            holder.msgVoice.setWidth(25 * minWidth);
            voiceManage.initVoiceControl(holder.msgVoice, msg.getPath());
        }

        // After the avatar loads, own messages hide the voice view again, so the voice control
        // shown above only stays on received messages.
        if (msg.getSender() != null) {
            GlobalApplication.getImageLoader().displayImage(msg.getSender().getProfilePicture(), holder.headerImg, GlobalApplication.getLoaderOptionsFace());
            if (msg.getSender().getId() == CacheUtil.getUser().getId()) {
                holder.msgVoice.setVisibility(View.GONE);
            }
        } else {
            // Rows with no sender show the header image and layout but never a voice control.
            holder.headerImg.setVisibility(View.VISIBLE);
            holder.msgVoice.setVisibility(View.GONE);
            holder.header_layout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    // 0: sent by the current user, 1: received, 2: no sender
    @Override
    public int getItemViewType(int position) {
        MessageDetail msg = listBean.get(position);
        if (msg.getSender() == null) {
            return 2;
        } else {
            if (msg.getSender().getId() == CacheUtil.getUser().getId()) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Three covers the values 0, 1 and 2 that getItemViewType returns; the list view requires each
     * type value to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Looks up every widget once per inflated row; all three layouts must define each id, since
     * getView calls setVisibility on these fields without null checks.
     */
    private void initWidget(Item holder, View convertView) {
        holder.msg = (TextView) convertView.findViewById(R.id.msg_text);
        holder.msgTime = (TextView) convertView.findViewById(R.id.msg_time);
        holder.msgImg = (ImageView) convertView.findViewById(R.id.msg_img);
        holder.msgVideoImg = (ImageView) convertView.findViewById(R.id.msgvideo_img);
        holder.headerImg = (ImageView) convertView.findViewById(R.id.header_img);
        holder.msgVoice = (TextView) convertView.findViewById(R.id.playVoice_text);
        holder.msgLength = (TextView) convertView.findViewById(R.id.msg_length);
        holder.progress = (RelativeLayout) convertView.findViewById(R.id.msg_progress_layout);
        holder.header_layout = (RelativeLayout) convertView.findViewById(R.id.header_layout);
        holder.msg_layout = (RelativeLayout) convertView.findViewById(R.id.msg_layout);
        holder.bar = (ProgressBar) convertView.findViewById(R.id.msg_progressBar);
        holder.textBar = (TextView) convertView.findViewById(R.id.msg_progress);
        holder.loseImg = (ImageView) convertView.findViewById(R.id.msg_lose);
    }

    /**
     * Row holder stored as a view tag so getView can skip repeated lookups.
     */
    public class Item {
        public TextView msg;
        public TextView msgTime;
        public ImageView msgImg;
        public ImageView msgVideoImg;
        public ImageView headerImg;
        public TextView msgVoice;
        public RelativeLayout header_layout;
        public RelativeLayout msg_layout;
        public TextView msgLength;
        public RelativeLayout progress;
        public ProgressBar bar;
        public TextView textBar;
        public ImageView loseImg;
    }

    /**
     * Sorts in place with MessageDetailIdComparator; setListBean and the batch addListBean call
     * it, the single-message add does not.
     */
    public void sortList(ArrayList<MessageDetail> list) {
        Collections.sort(list, new MessageDetailIdComparator(this));
    }

}
