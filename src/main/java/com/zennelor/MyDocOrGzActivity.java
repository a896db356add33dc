/*
 * Shows one of two doctor lists, chosen by the int extra "i1". Mode 1 posts to the Attention
 * endpoint and parses "uesrAttentionRelationList". Mode 2 posts to the MyDoc endpoint and parses
 * "doctorInfoCommonList". Both responses refill the shared lists field, which the inner adapter
 * reads for its rows and onItemClick reads to find the tapped doctor. The request runs once in
 * onCreate, after initUI has set the mode, and again on each onRestart. A tap opens
 * SpecialistDetailActivity with that row's id.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.GuanzhuBean;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生关注  我的医生
 *
 */
public class MyDocOrGzActivity extends BaseNetWorkActivity2 implements
        AdapterView.OnItemClickListener {
    private ListView listView;
    private MyLookAdaptor adaptor;
    /**
     * Shared by the adapter and onItemClick, so list-view positions index straight into it. Each
     * successful response clears and refills it, so the rows always show the latest reply only.
     */
    private List<GuanzhuBean> lists;
    /**
     * Empty-state panel for mode 1 only. The mode 2 panel is nodata2, and neither branch of the
     * callback touches the other one.
     */
    private RelativeLayout nodata1;
    private RelativeLayout nodata2;
    /**
     * Read from the "i1" extra. With a value other than 1 or 2, no title is set and no request is
     * ever sent, so the list stays empty.
     */
    private int flag;
    public static final String TAG = "WenzhenActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doc_or_gz);
        // Must come before the request choice below, because initUI is where flag gets its value.
        initUI();
        if (flag == 1) {
            doNetWorkGz();
        } else if (flag == 2) {
            doNetWorkDoc();
        }
    }

    private void initUI() {
        Bundle bundle = this.getIntent().getExtras();
        flag = bundle.getInt("i1");
        if (flag == 1) {
            initTitleBarWithStringBtn(
                    getResources().getString(R.string.wdgz), null);

        } else if (flag == 2) {
            initTitleBarWithStringBtn(
                    getResources().getString(R.string.wdzzys), null);

        }

        listView = (ListView) findViewById(R.id.lv_doc_or_guanzhu);
        nodata1 = (RelativeLayout) findViewById(R.id.nodata1);
        nodata2 = (RelativeLayout) findViewById(R.id.nodata2);
        // Created before the adapter is attached, because getCount reads lists as soon as the list
        // view queries the adapter.
        lists = new ArrayList<GuanzhuBean>();
        adaptor = new MyLookAdaptor(this);
        listView.setAdapter(adaptor);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the whole list again each time the activity restarts after being stopped, using
        // the same mode as in onCreate.
        if (flag == 1) {
            doNetWorkGz();
        } else if (flag == 2) {
            doNetWorkDoc();
        }
    }

    private void doNetWorkGz() {
        try {
            JsonObject json1 = new JsonObject();
            JsonObject json2 = new JsonObject();
            // A single page of up to 1000 entries is asked for, and no later page is ever
            // requested, so any entries past 1000 are never shown.
            json2.addProperty("pageIndex", 1);
            json2.addProperty("pageSize", 1000);
            json1.add("body", json2);
            // The header object is the static field shared from MainActivity, placed beside the
            // body as its sibling.
            json1.add("header", MainActivity.headerString);
            // Request code 1 sends the reply to case 1 of networkCallBack. doNetWorkDoc uses code
            // 2 the same way.
            requestPostAsyncRequest(1, getString(R.string.progress_loading),
                    "https://api.health.example/v1/user/Attention", json1.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doNetWorkDoc() {
        try {
            JsonObject json1 = new JsonObject();
            JsonObject json2 = new JsonObject();
            json2.addProperty("pageIndex", 1);
            json2.addProperty("pageSize", 1000);
            json1.add("body", json2);
            json1.add("header", MainActivity.headerString);
            requestPostAsyncRequest(2, getString(R.string.progress_loading),
                    "https://api.health.example/v1/user/MyDoc", json1.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        // message.what == 1 is taken as success. On any other value the error is shown in a toast
        // and the current rows stay as they are.
        switch (message.requestCode) {
            case 1: // 我的关注
                if (message.what == 1) {
                    // Clearing before addAll makes a reload replace the rows instead of appending
                    // a second copy.
                    lists.clear();
                    lists.addAll(JsonUtils.getBeanList(message.result,
                            "uesrAttentionRelationList", GuanzhuBean.class));
                    // Called after the refill so the adapter redraws from the new contents of
                    // lists.
                    adaptor.notifyDataSetChanged();
                    if (lists != null && lists.size() > 0) {
                        nodata1.setVisibility(View.GONE);
                    } else {
                        nodata1.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
            case 2: // 我的医生
                if (message.what == 1) {
                    lists.clear();
                    lists.addAll(JsonUtils.getBeanList(message.result,
                            "doctorInfoCommonList", GuanzhuBean.class));
                    adaptor.notifyDataSetChanged();
                    if (lists != null && lists.size() > 0) {
                        nodata2.setVisibility(View.GONE);
                    } else {
                        nodata2.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The ListView has no header views, so position maps one-to-one to an index in lists.
        GuanzhuBean bean = lists.get(position);
        int doctorId = bean.getId();

        // The doctor id goes under "i1". The fixed values 0 and "ZXDocActivityHaveZxth" go under
        // "i9" and "i6".
        Intent intent = new Intent(this, SpecialistDetailActivity.class);
        intent.putExtra("i1", doctorId);
        intent.putExtra("i9", 0);
        intent.putExtra("i6", "ZXDocActivityHaveZxth");
        startActivity(intent);
    }

    /**
     * Inner class with no list of its own. Every count, item and row comes from the outer lists
     * field.
     */
    public class MyLookAdaptor extends BaseAdapter {
        protected LayoutInflater inflater;

        public MyLookAdaptor(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyLookViewHolder holder;
            GuanzhuBean bean = lists.get(position);
            // New rows are inflated and their views cached in a holder stored as the tag. Recycled
            // rows reuse the holder, so findViewById runs once per row view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_guanzhu, null);
                holder = new MyLookViewHolder();
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.icon_guanzhu);
                holder.name = (TextView) convertView
                        .findViewById(R.id.name_guanzhu);
                holder.location = (TextView) convertView
                        .findViewById(R.id.location_guanzhu);
                holder.duty = (TextView) convertView
                        .findViewById(R.id.zhiwu_guanzhu);
                holder.department = (TextView) convertView
                        .findViewById(R.id.keshi_guanzhu);
                convertView.setTag(holder);
            } else {
                holder = (MyLookViewHolder) convertView.getTag();
            }
            String categoryName = bean.getDepName();
            // A recycled row keeps old text, so the department is always set. A null name gives "
            // ". An empty string gives "" from the first branch. Any other name, such as
            // "Cardiology", is set, then set again with the same value by the check below.
            if (categoryName != null) {
                holder.department.setText("" + categoryName);
            } else {
                holder.department.setText(" ");
            }

            if (!TextUtils.isEmpty(categoryName)) {
                holder.department.setText(categoryName);
            }
            // Name, duty and hospital are set on every bind, overwriting whatever a recycled row
            // last showed.
            holder.name.setText(bean.getDisplayName());
            holder.duty.setText(bean.getDuty());
            holder.location.setText(bean.getHospitalName());

            String imgUrl = bean.getHeadImageUrl();
            // The image URL is handed to the application's shared image loader with its face
            // options on every bind, so a recycled row's icon is replaced too.
            GlobalApplication.getImageLoader().displayImage(imgUrl,
                    holder.icon, GlobalApplication.getLoaderOptionsFace());

            return convertView;
        }

        private class MyLookViewHolder {
            ImageView icon;
            TextView name;
            TextView location;
            TextView duty;
            TextView department;
        }
    }
}
