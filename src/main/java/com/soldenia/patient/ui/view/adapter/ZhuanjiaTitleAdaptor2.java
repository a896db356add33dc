/*
 * Binds ZhuanjiaTitle entries to cells that show a name and an icon. Every cell, including the
 * last, takes its icon from the entry's remark, loaded as an image through the application's image
 * loader. When the remark is null, the cell shows the single placeholder drawable instead. Unlike
 * ZhuanjiaTitleAdaptor, no position or list size gets a fixed icon. setContacts replaces the list
 * and addConstacts appends to it. The caller must notify the view after either call.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.module.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ZhuanjiaTitleAdaptor2 extends BaseAdapter {

    private List<ZhuanjiaTitle> zhuanjiaTitle;
    protected Context context;
    protected LayoutInflater inflater;
    private int[] urls = {R.drawable.sjnk, R.drawable.jbwk,
            R.drawable.fsk, R.drawable.gzwk, R.drawable.xnk, R.drawable.xwk,
            R.drawable.fck, R.drawable.ebyhk, R.drawable.btfyk,
            R.drawable.sjwk, R.drawable.yk, R.drawable.hxk, R.drawable.xhk,
            R.drawable.xyk, R.drawable.ssk, R.drawable.fsmyk,
            R.drawable.tlwk, R.drawable.ek, R.drawable.xwk, R.drawable.nfmk,
            R.drawable.fbwk, R.drawable.gk, R.drawable.swk, R.drawable.pfk,
            R.drawable.mnk, R.drawable.sjwk, R.drawable.fbwk};
    private static final int[] ids = new int[]{R.drawable.sjnk,
            R.drawable.jbwk, R.drawable.fsk, R.drawable.gzwk,
            R.drawable.xnk, R.drawable.xwk, R.drawable.fck, R.drawable.ebyhk,
            R.drawable.btfyk, R.drawable.sjwk, R.drawable.yk, R.drawable.hxk,
            R.drawable.xhk, R.drawable.xyk, R.drawable.ssk, R.drawable.fsmyk,
            R.drawable.tlwk, R.drawable.ek, R.drawable.xwk, R.drawable.nfmk,
            R.drawable.fbwk, R.drawable.gk, R.drawable.swk, R.drawable.pfk,
            R.drawable.mnk, R.drawable.sjwk, R.drawable.fbwk, R.drawable.fbwk,
            R.drawable.fbwk, R.drawable.fbwk, R.drawable.fbwk, R.drawable.fbwk};
    /**
     * A single placeholder, so position % ids2.length is always 0 and every cell without a remark
     * shows the same drawable.
     */
    private static final int[] ids2 = new int[]{R.drawable.img_msg_loadingss};

    public ZhuanjiaTitleAdaptor2(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.zhuanjiaTitle = new ArrayList<ZhuanjiaTitle>();
    }

    /**
     * Stores the list by reference. getCount and getItem call it directly, with no null check.
     */
    public void setContacts(List<ZhuanjiaTitle> contacts) {
        zhuanjiaTitle = contacts;
    }

    /**
     * Appends into the current list object, which may be one the caller passed to setContacts.
     */
    public void addConstacts(List<ZhuanjiaTitle> contacts) {
        this.zhuanjiaTitle.addAll(contacts);
    }

    public List<ZhuanjiaTitle> getZhuanjiaTitle() {
        return zhuanjiaTitle;
    }

    @Override
    public int getCount() {
        return zhuanjiaTitle.size();
    }

    @Override
    public Object getItem(int position) {
        return zhuanjiaTitle.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZhuanjiaTitle contact = zhuanjiaTitle.get(position);

        ZhuanjiaTitle2ViewHolder holder;
        // Inflates and caches the child views only for new cells. Recycled cells reuse the holder
        // from getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_zhuanjia_title_item,
                    null);
            holder = new ZhuanjiaTitle2ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_zhuanjia);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ZhuanjiaTitle2ViewHolder) convertView.getTag();
        }

        holder.name.setText(contact.getDisplayName());
        // Each bind sets either a loaded image or the placeholder, so a recycled cell never keeps
        // the previous entry's icon.
        if (contact.getRemark() != null) {
            GlobalApplication.getImageLoader().displayImage(contact.getRemark(),holder.avatar, GlobalApplication.getLoaderOptionsFace2());
        } else {
            holder.avatar.setImageResource(ids2[position % ids2.length]);
        }

        return convertView;
    }

    /**
     * Holds the two child views of one inflated cell so that rebinding skips findViewById.
     */
    private class ZhuanjiaTitle2ViewHolder {
        TextView name;
        ImageView avatar;
    }

}
