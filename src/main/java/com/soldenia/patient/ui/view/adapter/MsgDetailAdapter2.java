/*
 * Binds MessageDetailNew chat messages to list rows with two layouts: right for messages whose
 * sender id matches the current user, left for all others. New lists are taken in the given order,
 * batches are appended at the end or, after time sorting, inserted at the front, and each change
 * rebuilds arrayList from image URLs. getView resets each row, shows send status on own messages,
 * fills text, image or voice content with a timestamp separator, and loads an avatar from the
 * patient, the current user or a bundled drawable. The constructor fixes voice bubble width bounds
 * from the screen width, and pos marks the one row whose voice animation runs.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessageDetailNew;
import com.soldenia.patient.emoji.util.EmojiUtil;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.MsgImgUtils;
import com.soldenia.patient.utils.MsgVoiceUtils;
import com.soldenia.patient.utils.SelectPicPopupWindow4;
import com.soldenia.patient.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class MsgDetailAdapter2 extends BaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    Context context;
    Activity activity;
    private ArrayList<MessageDetailNew> listBean;
    private MsgVoiceUtils voiceManage;

    private MsgImgUtils imgUtils;
    List<TextView> textBars = new ArrayList<TextView>();
    ArrayList<String> arrayList;
    /**
     * Position of the row whose voice animation runs; -1 matches no row, so every voice row takes
     * the jingzhi branch until it is changed.
     */
    int pos = -1;
    TextView viewVoice;
    /**
     * getView reads this patient's id for every row with a non-empty sender, so setPatient has to
     * be called before such rows are bound.
     */
    FromUser patient;
    SelectPicPopupWindow4 menuWindow;

    /**
     * Voice bubble width bounds in pixels, 45% and 5% of the screen width, fixed once in the
     * constructor and not recomputed on later size changes.
     */
    private int mMaxItemWidth;
    private int mMinItemWidth;

    public ArrayList<MessageDetailNew> getListBean() {
        return listBean;
    }

    /**
     * Takes the list in the order given, without sorting.
     */
    public void setListBean(ArrayList<MessageDetailNew> listBean) {
        this.listBean = listBean;
        notifyDataSetChanged();
        getImgUrl();
    }


    /**
     * Appends the batch at the end, unsorted.
     */
    public void addListBean(ArrayList<MessageDetailNew> listBean) {
        this.listBean.addAll(listBean);
        notifyDataSetChanged();
        getImgUrl();
    }

    /**
     * Sorts only the incoming batch by time, in place, then inserts it ahead of the existing
     * messages; existing rows shift down by the batch size, and since ids are positions their ids
     * change too.
     */
    public void addListBean2(ArrayList<MessageDetailNew> listBean) {
        sortList(listBean);
        this.listBean.addAll(0, listBean);
        notifyDataSetChanged();
        getImgUrl();
    }

    /**
     * Appends one message at the end without sorting.
     */
    public void addListBean(MessageDetailNew mdn) {
        this.listBean.add(mdn);
        notifyDataSetChanged();
        getImgUrl();
    }

    public void setPatient(FromUser patient) {
        this.patient = patient;
    }

    /**
     * Collects the URL, not a path, of each image/jpg message in list order into arrayList.
     */
    private ArrayList<String> getImgUrl() {
        arrayList = new ArrayList<String>();
        for (MessageDetailNew mdn : listBean) {
            if ("image/jpg".equals(mdn.getMimeType())) {
                arrayList.add(mdn.getUrl());
            }
        }
        return arrayList;
    }

    public MsgDetailAdapter2(Context context, Activity activity) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
        listBean = new ArrayList<MessageDetailNew>();
        voiceManage = new MsgVoiceUtils(context);
        imgUtils = new MsgImgUtils();
        arrayList = new ArrayList<String>();

        // Example: a 1080 px wide display gives mMaxItemWidth 486 and mMinItemWidth 54.
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        manager.getDefaultDisplay().getMetrics(outMetrics);
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.45f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.05f);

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

    // Inflates the layout and tags it with its widgets unless the view already carries an Item under the key
    private void TOleftRightMiddle(Item holder, View convertView, int tagKey, int layoutId, int tagOffset) {
        // The tag key is the sum tagKey + tagOffset; View.setTag with an int key needs a resource
        // id, so the sum has to land on one.
        if (convertView != null && convertView.getTag(tagKey + tagOffset) != null) {
            Item tagged = (Item) convertView.getTag(tagKey + tagOffset);
        } else {
            View itemView = inflater.inflate(layoutId, null);
            initWidget(holder, itemView);
            itemView.setTag(tagKey + tagOffset, holder);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new MsgDetailAdapter2ProgressHandler(this);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageDetailNew mdn = listBean.get(position);
        Item holder;

        // A row is inflated only when convertView is null; otherwise the holder is read back from
        // msgcenter_item_data, which relies on the list handing back a row of the same view type.
        if (convertView == null) {
            holder = new Item();
            switch (getItemViewType(position)) {
                case 0:
                    convertView = inflater.inflate(R.layout.activity_cell_msg_detail_right, null);
                    initWidget(holder, convertView);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.activity_cell_msg_detail_left, null);
                    initWidget(holder, convertView);

                    convertView.setTag(R.id.msgcenter_item_data, holder);
                    break;
            }
            // Both view types store their holder under the same key, so the read below works for
            // either.
            convertView.setTag(R.id.msgcenter_item_data, holder);
        } else {
            holder = (Item) convertView.getTag(R.id.msgcenter_item_data);
        }

        // Every optional widget is hidden first because a recycled row keeps the state of its
        // previous message.
        holder.msg.setVisibility(View.GONE);
        holder.rltime.setVisibility(View.GONE);
        holder.rltime2.setVisibility(View.GONE);
        holder.msgTime.setVisibility(View.GONE);
        holder.msgImg.setVisibility(View.GONE);
        holder.msgVideoImg.setVisibility(View.GONE);
        holder.msgVoice.setVisibility(View.GONE);
        holder.bar.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);
        holder.loseImg.setVisibility(View.GONE);
        holder.tv_voicelength.setVisibility(View.GONE);
        // The failure icon gets a listener for this message and the bubble's listener is cleared,
        // so a recycled row never acts on the message it showed before; voice rows set a new
        // bubble listener further down.
        holder.loseImg.setOnClickListener(new MsgDetailAdapter2LoseClickListener(this, mdn));
        holder.msg_layout.setOnClickListener(null);

        holder.msgLength.setVisibility(View.GONE);

        holder.textBar.setTag(Integer.valueOf(mdn.getId()));

        // Send status applies to own messages only: 1 hides both markers, 0 shows the progress
        // bar, 2 shows the failure icon, and any other value leaves both hidden from the reset
        // above.
        if (getItemViewType(position) == 0 && !StringUtil.isEmpty(mdn.getStatus())) {
            if (mdn.getStatus().equals("1")) {
                holder.bar.setVisibility(View.GONE);
                holder.loseImg.setVisibility(View.GONE);
            } else if (mdn.getStatus().equals("0")) {
                holder.bar.setVisibility(View.VISIBLE);
                holder.loseImg.setVisibility(View.GONE);
            } else if (mdn.getStatus().equals("2")) {
                holder.bar.setVisibility(View.GONE);
                holder.loseImg.setVisibility(View.VISIBLE);
            }
        }

        // An empty MIME type means a text message, drawn in a blue bubble when own and a white one
        // otherwise.
        if (StringUtil.isEmpty(mdn.getMimeType())) {

            if (getItemViewType(position) == 0) {
                holder.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_blue);
            } else if (getItemViewType(position) == 1) {
                holder.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_white);
            }
            if (EmojiUtil.containsEmoji(mdn.getContent())) {
                holder.msg.setText(mdn.getContent());
            } else {
                holder.msg.setText(EmojiUtil.filterEmoji(mdn.getContent()));
            }
            holder.msg.setText(mdn.getContent());
            holder.msg.setVisibility(View.VISIBLE);

            // rltime and rltime2 alternate: when the timestamp is shown rltime is visible, and
            // when it is suppressed rltime2 takes its place.
            holder.rltime.setVisibility(View.VISIBLE);
            holder.rltime2.setVisibility(View.GONE);

            // The first row always gets a timestamp; other rows only when more than 543700 ms
            // passed since the previous row, with send times read as seconds. Example: 1000 then
            // 1600 gives 600000 ms, so it shows; 1000 then 1500 gives 500000 ms, so rltime2
            // appears instead.
            if (position == 0) {
                holder.msgTime.setText(DialogUtil.getDateString(context, mdn.getSendTime()));
                holder.msgTime.setVisibility(View.VISIBLE);
                holder.rltime.setVisibility(View.VISIBLE);
                holder.rltime2.setVisibility(View.GONE);

            } else {
                if (listBean.get(position).getSendTime() * 1000L - listBean.get(position - 1).getSendTime() * 1000L > 543700L) {
                    holder.msgTime.setText(DialogUtil.getDateString(context, mdn.getSendTime()));
                    holder.msgTime.setVisibility(View.VISIBLE);
                    holder.rltime.setVisibility(View.VISIBLE);
                    holder.rltime2.setVisibility(View.GONE);
                } else {
                    holder.msgTime.setVisibility(View.GONE);
                    holder.rltime.setVisibility(View.GONE);
                    holder.rltime2.setVisibility(View.VISIBLE);
                }
            }
        } else if ("image/jpg".equals(mdn.getMimeType())) {
            if (getItemViewType(position) == 0) {
                holder.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubbles_blue2);
            } else if (getItemViewType(position) == 1) {
                holder.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubbles_white2);
            }
            if (mdn.getUrl().startsWith("file://")) {

                mLastPath = mdn.getUrl();
                imageLoader.displayImage(mLastPath, holder.msgImg, GlobalApplication.getLoaderSDNoImage());

            } else {
                imageLoader.displayImage(mdn.getUrl(), holder.msgImg, GlobalApplication.getLoaderSDNoImage());
            }
            holder.msgImg.setVisibility(View.VISIBLE);

            holder.rltime.setVisibility(View.VISIBLE);
            holder.rltime2.setVisibility(View.GONE);
            if (position == 0) {
                holder.msgTime.setText(DialogUtil.getDateString(context, mdn.getSendTime()));
                holder.msgTime.setVisibility(View.VISIBLE);
                holder.rltime.setVisibility(View.VISIBLE);
                holder.rltime2.setVisibility(View.GONE);
            } else {
                if (listBean.get(position).getSendTime() * 1000L - listBean.get(position - 1).getSendTime() * 1000L > 543700L) {
                    holder.msgTime.setText(DialogUtil.getDateString(context, mdn.getSendTime()));
                    holder.msgTime.setVisibility(View.VISIBLE);
                    holder.rltime.setVisibility(View.VISIBLE);
                    holder.rltime2.setVisibility(View.GONE);
                } else {
                    holder.msgTime.setVisibility(View.GONE);
                    holder.rltime.setVisibility(View.GONE);
                    holder.rltime2.setVisibility(View.VISIBLE);
                }
            }
            holder.msgImg.setOnClickListener(new MsgDetailAdapter2ImageClickListener(this, mdn));
        } else if ("audio/amr".equals(mdn.getMimeType())) {
            if (getItemViewType(position) == 0) {
                holder.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_blue);
            } else if (getItemViewType(position) == 1) {
                holder.msg_layout.setBackgroundResource(R.drawable.rc_conversation_bubble_white);
            }
            switch (getItemViewType(position)) {
                case 0:
                    holder.msgVoice.setTag("to");
                    break;
                case 1:
                    holder.msgVoice.setTag("from");
                    break;
            }
            holder.msgVoice.setVisibility(View.VISIBLE);
            holder.tv_voicelength.setVisibility(View.VISIBLE);
            holder.rltime.setVisibility(View.VISIBLE);
            holder.rltime2.setVisibility(View.GONE);
            if (position == 0) {
                holder.msgTime.setText(DialogUtil.getDateString(context, mdn.getSendTime()));
                holder.msgTime.setVisibility(View.VISIBLE);
                holder.rltime.setVisibility(View.VISIBLE);
                holder.rltime2.setVisibility(View.GONE);
            } else {
                if (listBean.get(position).getSendTime() * 1000L - listBean.get(position - 1).getSendTime() * 1000L > 543700L) {
                    holder.msgTime.setText(DialogUtil.getDateString(context, mdn.getSendTime()));
                    holder.msgTime.setVisibility(View.VISIBLE);
                    holder.rltime.setVisibility(View.VISIBLE);
                    holder.rltime2.setVisibility(View.GONE);
                } else {
                    holder.msgTime.setVisibility(View.GONE);
                    holder.rltime.setVisibility(View.GONE);
                    holder.rltime2.setVisibility(View.VISIBLE);
                }
            }
            // The label rounds the length, so 3.6 shows as 4 followed by a double-quote mark.
            holder.tv_voicelength.setText(Math.round(mdn.getLength()) + "\"");
            // Width grows from mMinItemWidth by mMaxItemWidth/60 per unit of length: on a 1080 px
            // screen a length of 30 gives 54 + 8.1 × 30 = 297 px. The result is not clamped, so
            // lengths above 60 go past mMinItemWidth + mMaxItemWidth.
            holder.msgVoice.getLayoutParams().width = (int) (mMinItemWidth + (mMaxItemWidth / 60f * mdn.getLength()));
            // Because rows are recycled, each voice bind picks a branch: only the row at pos runs
            // donghua and starts the shared MsgVoiceUtils.anim, every other row goes through
            // jingzhi.
            if (position != pos) {
                MsgVoiceUtils.jingzhi(holder.msgVoice);
            } else {
                MsgVoiceUtils.donghua(holder.msgVoice);
                MsgVoiceUtils.anim.start();
            }

            // The listener receives this adapter, the holder, the position and the message, which
            // it needs to act on the right row.
            holder.msg_layout.setOnClickListener(new MsgDetailAdapter2VoiceClickListener(MsgDetailAdapter2.this, holder, position, mdn));
        }

        if (mdn.getSender() != null) {
            // An empty sender shows the drawable named a, looked up by name in the app package;
            // getIdentifier returns 0 when no such drawable exists.
            if (mdn.getSender().equals("")) {
                ApplicationInfo appInfo = context.getApplicationInfo();
                int resID = context.getResources().getIdentifier("a", "drawable", appInfo.packageName);
                holder.headerImg.setImageResource(resID);

            } else {
                // The sender string is parsed as an integer, so a non-numeric sender throws
                // NumberFormatException; a match with the patient's id shows the patient's
                // picture, and any other sender shows the current user's head image.
                if (Integer.valueOf(mdn.getSender()) == patient.getId()) {
                    GlobalApplication.getImageLoader().displayImage(patient.getProfilePicture(), holder.headerImg, GlobalApplication.getLoaderOptionsFace());
                } else {
                    GlobalApplication.getImageLoader().displayImage(CacheUtil.getUser().getHeadImageUrl(), holder.headerImg, GlobalApplication.getLoaderOptionsFace());

                }
            }
        } else {

            // With no sender the bundled avatar and header are shown and the voice view is hidden
            // even for an audio message.
            ApplicationInfo appInfo = context.getApplicationInfo();
            int resID = context.getResources().getIdentifier("a", "drawable", appInfo.packageName);
            holder.headerImg.setImageResource(resID);
            holder.headerImg.setVisibility(View.VISIBLE);
            holder.msgVoice.setVisibility(View.GONE);
            holder.header_layout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    // 0: sent by the current user, 1: anything else
    @Override
    public int getItemViewType(int position) {
        // Null and empty senders are type 1; any other sender is parsed as an integer and compared
        // with the cached user's id.
        MessageDetailNew mdn = listBean.get(position);
        if (mdn.getSender() == null) {
            return 1;
        } else {
            if (mdn.getSender().equals("")) {
                return 1;
            }
            if (Integer.valueOf(mdn.getSender()) == CacheUtil.getUser().getId()) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Both layouts must define each id, including rltime, rltime2 and tv_voicelength, because
     * getView sets their visibility on every bind without null checks.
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
        holder.rltime = (RelativeLayout) convertView.findViewById(R.id.rltime);
        holder.rltime2 = (RelativeLayout) convertView.findViewById(R.id.rltime2);

        holder.bar = (ProgressBar) convertView.findViewById(R.id.msg_progressBar);
        holder.textBar = (TextView) convertView.findViewById(R.id.msg_progress);
        holder.loseImg = (ImageView) convertView.findViewById(R.id.msg_lose);
        holder.tv_voicelength = (TextView) convertView.findViewById(R.id.tv_voicelength);
    }

    /**
     * Row holder stored under msgcenter_item_data on each inflated row.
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
        public RelativeLayout rltime;
        public RelativeLayout rltime2;
        public TextView msgLength;
        public RelativeLayout progress;
        public ProgressBar bar;
        public TextView textBar;
        public ImageView loseImg;
        public TextView tv_voicelength;
    }

    private String mLastPath;

    /**
     * Orders in place with MsgDetailAdapter2TimeComparator; within this class only addListBean2
     * calls it.
     */
    public void sortList(ArrayList<MessageDetailNew> list) {
        Collections.sort(list, new MsgDetailAdapter2TimeComparator(this));
    }

    private Bitmap map;

    /**
     * One click listener built with this adapter when the adapter is created.
     */
    View.OnClickListener itemsOnClick = new MsgDetailAdapter2ItemsOnClickListener(this);
}
