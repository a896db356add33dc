/*
 * Loads a list of ZhuanjiaTitle entries from the server and shows them in a GridView through
 * ZhuanjiaTitleAdaptor2. onCreate sends request 1 and adds the activity to
 * MessageActivity.waitClosedActivity. networkCallBack parses the "Items" list and updates the
 * adapter through the handler. A broadcast receiver registered in onResume finishes the activity
 * when "close_keshi_GridView" arrives. onDestroy unregisters it and takes the activity out of the
 * shared list.
 */
package com.soldenia.patient;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.ZhuanjiaTitleAdaptor2;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class KeshiActivity extends BaseNetWorkActivity implements View.OnClickListener {

    private GridView gridView;
    /**
     * Replaced with a new list on each successful load, then handed to the adapter.
     */
    List<ZhuanjiaTitle> zhuanjiaTitle;
    ZhuanjiaTitleAdaptor2 adaptor;

    public static final String TAG = "KeshiActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanjia_title);
        initUI();
        // The body holds only the header, and the reply comes back in networkCallBack under
        // request code 1.
        doNetWork1(1);
        // Registers in the static list shared with MessageActivity; onDestroy removes it again.
        MessageActivity.waitClosedActivity.add(this);
    }

    private void doNetWork1(int is_flushToCache) {
        try {
            JsonObject object = new JsonObject();
            object.add("header", MainActivity.headerString);

            requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://dev.consult-service.example:9000/AppApI3/api/System/GetDepartments",
                    object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initUI() {

        initTitleBarWithImgBtn(getString(R.string.wenzhen), null);
        gridView = (GridView) findViewById(R.id.keshi_grid);
        adaptor = new ZhuanjiaTitleAdaptor2(this);
        gridView.setAdapter(adaptor);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });
    }

    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume for the analytics session.
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("close_keshi_GridView");
        // Registration here pairs with the unregisterReceiver call in onDestroy.
        registerReceiver(broadcastReceiver1, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver1);
        // Drops this activity from the shared static list so MessageActivity stops holding it
        // after destroy.
        if (MessageActivity.waitClosedActivity.contains(this)) {
            MessageActivity.waitClosedActivity.remove(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        // Only request 1 is handled. A failed reply (what != 1) changes nothing and shows no
        // message.
        switch (msg.requestCode) {
            case 1:
                if (msg.what == 1) {
                    zhuanjiaTitle = new ArrayList<ZhuanjiaTitle>();
                    // Copies the beans parsed from the "Items" key into a fresh list.
                    zhuanjiaTitle.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaTitle.class));
                    // The adapter swap and refresh run together as one task queued on the base
                    // class's handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adaptor.setContacts(zhuanjiaTitle);
                            adaptor.notifyDataSetChanged();
                            if (adaptor.getCount() > 0) {
                                // The column count equals the item count, so all entries sit in
                                // one row, e.g. 4 items give 4 columns. An empty list skips this,
                                // keeping the count above zero.
                                gridView.setNumColumns(adaptor.getCount());
                            }

                        }
                    });
                }

                break;
        }
    }

    private static final int Len = 9999;
    /**
     * Finishes the activity when the close action is broadcast while the receiver is registered.
     */
    private BroadcastReceiver broadcastReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("close_keshi_GridView")) {
                ((Activity) context).finish();
            }
        }
    };

}
