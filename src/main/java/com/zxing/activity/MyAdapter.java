/*
 * Binds a list of ZhuanjiaListItem records to ListView rows built from
 * activity_zhuanjia_list_item2, caching each row's child views in a ViewHolder stored as the
 * view's tag so recycled rows skip the lookups. Callers fill the list with setContacts or
 * addConstacts and must then call notifyDataSetChanged themselves, because neither method does.
 * Each bind writes a name line built from escaped HTML, the hospital, a prefixed specialty, two
 * flag-driven service icons and a head image loaded through the application's shared image loader.
 */
package com.zxing.activity;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.module.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter {

    /**
     * Backing list. It starts empty but can be swapped for a caller's list by setContacts, so it
     * may become null; getCount treats null as zero rows.
     */
    private List<ZhuanjiaListItem> ZhuanjiaListItem;
    protected Context context;
    protected LayoutInflater inflater;

    public MyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.ZhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
    }

    /**
     * Keeps the caller's list reference rather than copying it. Later edits to that list, or later
     * addConstacts calls, are visible on both sides.
     */
    public void setContacts(List<ZhuanjiaListItem> docs) {
        this.ZhuanjiaListItem = docs;
    }

    /**
     * Appends into whichever list is currently held. After setContacts, that is the caller's own
     * list, which grows as well.
     */
    public void addConstacts(List<ZhuanjiaListItem> docs) {
        this.ZhuanjiaListItem.addAll(docs);
    }

    public List<ZhuanjiaListItem> getZhuanjiaListItem() {
        return ZhuanjiaListItem;
    }

    @Override
    public int getCount() {
        return ZhuanjiaListItem == null ? 0 : ZhuanjiaListItem.size();
    }

    @Override
    public Object getItem(int position) {
        return ZhuanjiaListItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the slot and not the record once
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ZhuanjiaListItem ZhuanjiaListItem = this.ZhuanjiaListItem
                .get(position);
        // A view is inflated only when the ListView has no recycled row to offer. Passing a null
        // parent means the layout's root params are not attached to a parent.
        if (convertView == null) {
            convertView = this.inflater.inflate(
                    R.layout.activity_zhuanjia_list_item2, null);
            holder = new ViewHolder();
            holder.nameText = ((TextView) convertView
                    .findViewById(R.id.tv_zhuanjianame));
            holder.specialtyText = ((TextView) convertView
                    .findViewById(R.id.tv_specialty));

            holder.departmentText = ((TextView) convertView
                    .findViewById(R.id.tv_department));
            holder.headImage = ((ImageView) convertView
                    .findViewById(R.id.iv_sd_picture));
            holder.askIcon = ((ImageView) convertView.findViewById(R.id.iv_one));
            holder.iconTwo = ((ImageView) convertView.findViewById(R.id.iv_two));
            holder.iconThree = ((ImageView) convertView.findViewById(R.id.iv_three));
            holder.iconSeven = ((ImageView) convertView.findViewById(R.id.iv_seven));

            holder.vedioIcon = ((ImageView) convertView.findViewById(R.id.iv_five));
            holder.iconSix = ((ImageView) convertView.findViewById(R.id.iv_six));
            holder.iconFour = ((ImageView) convertView.findViewById(R.id.iv_four));

            // The holder is stored on the view so that the else branch can recover the same child
            // references when this row is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every icon's visibility is set again on each bind, because a recycled row keeps whatever
        // state its previous item left. An OpenAsk or OpenVedio value of exactly 1 shows the icon,
        // and any other value hides it.
        if (ZhuanjiaListItem.getOpenAsk() == 1) {
            holder.askIcon.setVisibility(View.VISIBLE);
        } else {
            holder.askIcon.setVisibility(View.GONE);
        }
        holder.iconTwo.setVisibility(View.GONE);
        holder.iconThree.setVisibility(View.GONE);
        holder.iconFour.setVisibility(View.GONE);
        if (ZhuanjiaListItem.getOpenVedio() == 1) {
            holder.vedioIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vedioIcon.setVisibility(View.GONE);
        }
        holder.iconSix.setVisibility(View.GONE);

        // Each value is HTML-escaped before it is put into markup, so a name such as "A&B" becomes
        // "A&amp;B" and renders as A&B instead of being parsed. String.valueOf turns a null field
        // into the text "null".
        holder.nameText.setText(Html
                .fromHtml("<font color='#000000'><big>" + TextUtils.htmlEncode(String.valueOf(ZhuanjiaListItem.getDisplayName()))
                        + "</big></font>" + " " + TextUtils.htmlEncode(String.valueOf(ZhuanjiaListItem.getDepName()))
                        + " " + TextUtils.htmlEncode(String.valueOf(ZhuanjiaListItem.getDuty()))));
        holder.departmentText.setText(ZhuanjiaListItem.getHospitalName());
        // The specialty is prefixed with the sc2 string resource.
        holder.specialtyText.setText(context.getResources().getString(R.string.sc2) + ZhuanjiaListItem.getSpeciality());

        // The loader fetches the image asynchronously into the reused ImageView, using the shared
        // display options.
        GlobalApplication.getImageLoader().displayImage(ZhuanjiaListItem.getHeadImageUrl(),
                holder.headImage, GlobalApplication.getLoaderOptionsheadmeal23());
        return convertView;
    }

    private class ViewHolder {
        TextView nameText;
        TextView departmentText;
        TextView specialtyText;
        ImageView headImage;
        ImageView askIcon;
        ImageView vedioIcon;
        ImageView iconTwo;
        ImageView iconThree;
        ImageView iconFour;
        ImageView iconSix;
        ImageView iconSeven;
    }

}
