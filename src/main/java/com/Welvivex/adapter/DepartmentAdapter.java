/*
 * Shows strings from either a List or an array, depending on the constructor, as choose_item rows
 * with one selected row. Each bind tags the row container with its position and attaches one
 * shared DepartmentClickListener. That listener calls setSelectedPosition to store the index and
 * text and redraw, then forwards to OnItemClickListener. Highlighting compares each row's text
 * with the stored selected text rather than its position.
 */
package com.Welvivex.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.soldenia.patient.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义科室Adapter
 */
public class DepartmentAdapter extends ArrayAdapter<String> {

    /**
     * Selected index, -1 until set; package-private so DepartmentClickListener can write it
     * directly.
     */
    int selectedPos = -1;
    private List<String> mListData;
    private String mArrayData[];
    private Context mContext;
    private View.OnClickListener onClickListener;
    private int normalDrawbleId;
    private Drawable selectedDrawble;
    /**
     * getView highlights every row whose text equals this, so with items A, B, A, selecting
     * position 2 highlights rows 0 and 2.
     */
    private String selectedText = "";
    private float textSize;
    private Boolean mIsFirst = false;
    private ArrayList<String> groups_im = new ArrayList<>();
    /**
     * List-backed variant with icons; the selected drawable is loaded once, and that same instance
     * is set on every highlighted row.
     */
    public DepartmentAdapter(Context context, List<String> datas, ArrayList<String> groups_im, int selectedDrawbleId, int normalDrawbleId, boolean isFirst) {
        super(context, selectedDrawbleId, datas);
        this.mContext = context;
        this.mListData = datas;
        this.selectedDrawble = mContext.getResources().getDrawable(selectedDrawbleId);
        this.normalDrawbleId = normalDrawbleId;
        this.groups_im = groups_im;
        this.mIsFirst = isFirst;
        init();
    }

    /**
     * Array-backed variant: groups_im stays empty and mIsFirst stays false, so rows load no icon.
     */
    public DepartmentAdapter(Context context, String[] datas, int selectedDrawbleId, int normalDrawbleId) {
        super(context, selectedDrawbleId, datas);
        this.mContext = context;
        this.mArrayData = datas;
        this.selectedDrawble = mContext.getResources().getDrawable(selectedDrawbleId);
        this.normalDrawbleId = normalDrawbleId;
        init();
    }

    private void init() {
        onClickListener = new DepartmentClickListener(this);
    }

    /**
     * Accepts the position only when it is below the size of the active data, with the list
     * checked first; otherwise nothing changes and no redraw happens. Only the upper bound is
     * tested, so the position must not be negative.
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
     * Skips notifyDataSetChanged; selectedPos is stored even when out of range, which leaves
     * selectedText unchanged, and the caller must refresh the view.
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
     * Returns selectedPos when it is below the array length, or else below the list size, and -1
     * otherwise; the initial -1 passes through unchanged.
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
        DepartmentViewHolder holder = null;
        if (view == null) {
            holder = new DepartmentViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
            holder.text = (TextView) view.findViewById(R.id.tv);
            holder.container = (LinearLayout) view.findViewById(R.id.ll);
            holder.icon = (ImageView) view.findViewById(R.id.iv);
            view.setTag(holder);
        } else {
            holder = (DepartmentViewHolder) view.getTag();
        }
        // Position read back by DepartmentClickListener on click; it is set on every bind because
        // recycled views change position.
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
        // Any text containing 不限 is displayed as just 不限, but selection is still matched against
        // the full text.
        if (text.contains("不限")) {
            holder.text.setText("不限");
        } else {
            holder.text.setText(text);
        }
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (selectedText != null && selectedText.equals(text)) {
            holder.container.setBackgroundDrawable(selectedDrawble);
            holder.text.setTextColor(mContext.getResources().getColor(R.color.qingse));
        } else {
            holder.container.setBackgroundDrawable(mContext.getResources().getDrawable(normalDrawbleId));
            holder.text.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // Icons come from groups_im at the same position, so groups_im must be at least as long as
        // the data whenever mIsFirst is true.
        if (mIsFirst) {
            ImageLoader.getInstance().loadImage(groups_im.get(position), holder.icon, false);
        }
        holder.container.setOnClickListener(onClickListener);
        return view;
    }

    private class DepartmentViewHolder {
        LinearLayout container;
        ImageView icon;
        TextView text;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    OnItemClickListener mOnItemClickListener;

    /**
     * Receives the clicked row view and its position after the selection has already been updated.
     */
    public static interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }
}
