/*
 * Shows a List of strings in choose_item rows. Entries equal to any name in districtList become
 * unclickable gray headings, and the rest are selectable items. Each bind tags the container with
 * its position, and clickable rows share one HospitalClickListener, which calls
 * setSelectedPosition to store the index and text and redraw, then forwards to
 * OnItemClickListener. Text color follows the text: the selected text wins, then a district match,
 * otherwise black.
 */
package com.Welvivex.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.patient.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 自定义医院Adapter
 */
public class HospitalAdapter extends ArrayAdapter<String> {

    int selectedPos = -1;
    private List<String> mListData;
    private String mArrayData[];
    private Context mContext;
    private View.OnClickListener onClickListener;
    private int normalDrawbleId;
    private String selectedText = "";
    private float textSize;
    /**
     * Set during getView when the row text matches a district and reset to false before getView
     * returns, so it carries nothing between rows.
     */
    private boolean equalsDistrict;
    private boolean mBooblean;
    private Boolean mIsFirst = false;

    /**
     * Replaces the district names that getView checks; the change shows on the next bind.
     */
    public void setDisrictList(LinkedList<String> distList) {
        districtList = distList;
    }

    /**
     * Must not be null when rows are bound, since getView iterates over it.
     */
    private List<String> districtList;

    /**
     * Only constructor, list-backed; the strings passed here mark the heading rows.
     */
    public HospitalAdapter(Context context, List<String> datas, List<String> strings,int selectedDrawbleId, int normalDrawbleId, boolean isFirst) {
        super(context, selectedDrawbleId, datas);
        this.mContext = context;
        this.mListData = datas;
        this.districtList = strings;
        this.normalDrawbleId = normalDrawbleId;
        this.mIsFirst = isFirst;
        init();
    }

    private void init() {
        onClickListener = new HospitalClickListener(this);
    }

    /**
     * Accepts only positions below the data size; other values change nothing and skip the redraw.
     * Negative positions are not checked.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.mListData != null && selectedPosition < this.mListData.size()) {
            this.selectedPos = selectedPosition;
            this.selectedText = mListData.get(selectedPos);
            notifyDataSetChanged();
        } else if (this.mArrayData != null && selectedPosition < this.mArrayData.length) {
            this.selectedPos = selectedPosition;
            this.selectedText = mArrayData[selectedPos];
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the position even when it is out of range, updates the text only when it is in range,
     * and leaves redrawing to the caller.
     */
    public void setSelectedPositionNoNotify(int selectedPosition) {
        this.selectedPos = selectedPosition;
        if (this.mListData != null && selectedPosition < this.mListData.size()) {
            this.selectedText = mListData.get(selectedPos);
        } else if (this.mArrayData != null && selectedPosition < this.mArrayData.length) {
            this.selectedText = mArrayData[selectedPos];
        }
    }

    /**
     * Returns the stored position when it is below the active data size, otherwise -1; the initial
     * -1 is returned unchanged.
     */
    public int getSelectedPosition() {
        if (this.mArrayData != null && selectedPos < this.mArrayData.length) {
            return selectedPos;
        } else {
            if (this.mListData != null) {
                if (selectedPos < this.mListData.size())
                    return selectedPos;
                else
                    return -1;
            } else {
                return -1;
            }
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int position, View view, ViewGroup parent) {
        HospitalViewHolder holder = null;
        if (view == null) {
            holder = new HospitalViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
            holder.text = (TextView) view.findViewById(R.id.tv);
            holder.container = (LinearLayout) view.findViewById(R.id.ll);
            holder.icon = (ImageView) view.findViewById(R.id.iv);
            view.setTag(holder);
        } else {
            holder = (HospitalViewHolder) view.getTag();
        }
        // Position read back by HospitalClickListener; it is rebound every time because recycled
        // rows move.
        holder.container.setTag(position);
        String text = "";
        if (mListData != null) {
            if (position < mListData.size()) {
                text = mListData.get(position);
            }
        } else {
            if (mArrayData != null) {
                if (position < mArrayData.length) {
                    text = mArrayData[position];
                }
            }
        }
        // Rows containing 不限 display only 不限, while matching still uses the full text.
        if (text.contains("不限")) {
            holder.text.setText("不限");
        } else {
            holder.text.setText(text);
        }
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Example: with districtList [East] and rows East and H1, the East row is gray and
        // unclickable, while H1 is black and clickable.
        for (int i = 0; i < districtList.size(); i++) {
            mBooblean = text.equals(districtList.get(i));
            if (mBooblean) {
                equalsDistrict = mBooblean;
            }
        }
        // A selected row keeps the highlight color even when its text is also a district name.
        if (selectedText != null && selectedText.equals(text)) {
            holder.text.setTextColor(mContext.getResources().getColor(R.color.qingse));
        } else if (equalsDistrict) {
            holder.text.setTextColor(mContext.getResources().getColor(R.color.gray1));
        } else {
            holder.text.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        if (!equalsDistrict) {
            holder.container.setOnClickListener(onClickListener);
        } else {
            // The listener is cleared explicitly because a recycled view may still carry one from
            // a clickable row.
            holder.container.setOnClickListener(null);
        }
        equalsDistrict = false;
        return view;
    }

    private class HospitalViewHolder {
        LinearLayout container;
        ImageView icon;
        TextView text;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }
}
