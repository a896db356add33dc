/*
 * Binds a list of MyRatings to list rows. Each row shows a specialist avatar, an optional name,
 * the rating text, an optional reply, a formatted time, a rating bar and a flow of impression
 * tags. The list is set through setContacts or extended through addConstacts. Neither method
 * notifies the ListView, so the caller must call notifyDataSetChanged. getView reuses recycled
 * rows through a tagged view holder and rebuilds the impression tags from scratch on every bind,
 * because a recycled FlowLayout still holds the previous row's tags.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.MyRatings;
import com.soldenia.patient.domain.Pingjia;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.FlowLayout;
import com.soldenia.patient.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserPingjiaAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Scratch field that getView overwrites with the current row's impressions on every bind. Its
     * initial empty list is replaced before it is ever read.
     */
    private List<Pingjia> pingjia = new ArrayList<Pingjia>();
    private List<MyRatings> mratings;//定义一个用于存放所有的单项list
    private TextView tvNav;

    public UserPingjiaAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        mratings = new ArrayList<MyRatings>();
    }

    /**
     * Replaces the backing list by reference. Later addConstacts calls append into the caller's
     * own list object.
     */
    public void setContacts(List<MyRatings> mratings) {
        this.mratings = mratings;
    }

    /**
     * Appends to whichever list is current, so after setContacts it mutates the list that was
     * passed in.
     */
    public void addConstacts(List<MyRatings> mratings) {
        this.mratings.addAll(mratings);
    }

    public List<MyRatings> getMratings() {
        return mratings;
    }

    @Override
    public int getCount() {
        return mratings.size();
    }

    @Override
    public Object getItem(int position) {
        return mratings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyRatings ratings = mratings.get(position);
        UserPingjiaViewHolder holder;
        // A null convertView means a new row: inflate it, look up each child once and store the
        // holder as the view's tag. A recycled row returns that holder from getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_new_center_yh_listview_item, null);
            holder = new UserPingjiaViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.imageview);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.description = (TextView) convertView.findViewById(R.id.descroption);
            holder.replyText = (TextView) convertView.findViewById(R.id.tv_kfzx);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            holder.impressionsLayout = (FlowLayout) convertView.findViewById(R.id.layou23);
            holder.pingjiaLayout = (LinearLayout) convertView.findViewById(R.id.ll_pingjia);
            holder.kefuLayout = (LinearLayout) convertView.findViewById(R.id.ll_kefu);
            convertView.setTag(holder);
        } else {
            holder = (UserPingjiaViewHolder) convertView.getTag();
        }
        GlobalApplication.getImageLoader().displayImage(ratings.getSpecialistProfilePicture(), holder.avatar, GlobalApplication.getLoaderOptionsFace());
        // When getHiddenName is true the specialist name is shown. Otherwise the title is blanked,
        // so a recycled row never shows a stale name.
        if (ratings.getHiddenName()) {
            holder.kefuLayout.setVisibility(View.VISIBLE);
            holder.title.setText(ratings.getSpecialistName());
        }else {
            holder.kefuLayout.setVisibility(View.GONE);
            holder.title.setText("");
        }
        // Blank content hides the description view entirely rather than leaving an empty gap. The
        // VISIBLE branch restores it on rows that were hidden before.
        if (StringUtil.isBlank(ratings.getContent())) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(ratings.getContent());
        }
        // Runs after the hidden-name branch, so kefuLayout ends up visible exactly when a reply
        // exists. The reply is prefixed with the R.string.kfzx text.
        if (ratings.getReply() != null) {

            holder.kefuLayout.setVisibility(View.VISIBLE);
            holder.replyText.setText(context.getResources().getString(R.string.kfzx)+ ratings.getReply());
        } else {
            holder.kefuLayout.setVisibility(View.GONE);
        }
        holder.time.setText(DialogUtil.getDateString(context, ratings.getTime()));
        // The rating is doubled before it goes to the bar, e.g. rate 3 sets progress 6.
        holder.ratingBar.setProgress(ratings.getRate() * 2);

        // A null impressions list hides the whole tag area. An empty list leaves the area visible
        // with no tags.
        pingjia = ratings.getImpressions();
        if (pingjia != null) {
            holder.pingjiaLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL; // 将TextView设置为垂直居中显示
            // Clears the tags left over from the previous row bound to this recycled view before
            // adding this row's tags.
            holder.impressionsLayout.removeAllViews();
            for (int j = 0; j < pingjia.size(); j++) {
                Pingjia pingjia1 = pingjia.get(j);
                //创建并实例化要在页面上显示的TextView
                tvNav = new TextView(context);
                //设置字体大小
                tvNav.setTextSize(13);
                //设置要显示在该对象上的内容
                tvNav.setText(pingjia1.getContent());
                // Each tag view takes its Pingjia id as its view id. It is tagged false and gets
                // the same background, size and colour as the others.
                tvNav.setId(pingjia1.getId());
                //设置选项点击背景
                tvNav.setBackgroundResource(R.anim.flag_0444);
                tvNav.setTag(false);
                tvNav.setTextColor(context.getResources().getColor(R.color.red4));
                //添加该TextView对象到FlowLayout中
                holder.impressionsLayout.addView(tvNav, params);
            }

        } else {
            holder.pingjiaLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the child views of one inflated row so that rebinding avoids repeated findViewById
     * calls.
     */
    private class UserPingjiaViewHolder {
        private ImageView avatar;
        private TextView title;
        private TextView time;
        private TextView description;
        private RatingBar ratingBar;
        private TextView replyText;
        private FlowLayout impressionsLayout;
        private LinearLayout pingjiaLayout;
        private LinearLayout kefuLayout;
    }
}
