/*
 * Shows a paged list of experts from a search request, with a search box whose suggestions come
 * from saved query history, and starts a consultation request for a chosen entry. initUI wires the
 * views. doNetWork and doNetWork1 post a search: the first page uses request code 1 with a
 * progress text, and later pages use code 2. networkCallBack replaces or appends adapter rows, and
 * the fields allLoad and which_page decide whether the footer offers more pages.
 * doNetWorkGoToWhere and doNetWorkGoToWhere2 record position before posting codes 10 and 11, so
 * the callback can find the chosen item and then confirm, open payment, or broadcast and finish.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.Zhifu;
import com.soldenia.patient.search.SearchAutoAdapter;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.KeyBoardUtils;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inflater is called with a null parent for the footer and the rows, which is what this
 * annotation silences.
 */
@SuppressLint("InflateParams")
public class ZhuanjiaKeshiListView3Activity extends BaseNetWorkActivity implements OnClickListener {

    private ZhuanjiaTitle zhuanjiaTitle;
    /**
     * Rebuilt on every code-1 response. After adaptor.setItems it is the same list object the
     * adapter holds, so pages appended by code 2 land here too, and codes 10 and 11 index into it
     * with position.
     */
    private List<ZhuanjiaListItem> zhuanjiaListItem;
    /**
     * Taken from the "Id" field of a code 10 or 11 response and passed on to intentToPay.
     */
    private int Id;
    private String queryString;
    private Button btn_fanhui;
    private RelativeLayout tailView;
    /**
     * Sent as "Size" in every search. A page that returns fewer rows than this is treated as the
     * last one, for example 7 rows ends paging.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Read from extra "i7"; it is used only in onCreate, to decide whether to load at start.
     */
    private String from;
    private FromUser patient;
    public static final String TAG = "ZhuanjiaKeshiListView3Activity";
    private ExpertListAdapter adaptor;
    ListView mAutoListView;
    SearchAutoAdapter mSearchAutoAdapter;


    /**
     * Written by doNetWorkGoToWhere and doNetWorkGoToWhere2 before the request. networkCallBack
     * reads it to pick the item from zhuanjiaListItem.
     */
    int position;

    int doctroId;

    private MessagePanDuan2 messagePanDuan2;
    /**
     * True means no further page may be requested. It starts true, so footer taps and scrolling do
     * nothing until a full first page arrives.
     */
    boolean allLoad = true;
    RelativeLayout nodata;
    EditText search_text3;
    private ImageButton img_search3;
    /**
     * Recomputed on every scroll and consumed only when scrolling stops.
     */
    boolean mLastItemVisible = false;
    // 页码
    int which_page = 1;
    /**
     * Incremented before each load-more request, reset to 1 by a successful first page, and
     * decremented again when a later page fails.
     */
    ListView listView;
    private int MaxAutoSearchItem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanjia_keshi3);
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
        initUI();
        // The second test implies the first, so the unfiltered first page is requested at start
        // only when from is exactly "ShouyeActivity_wenzhen". Otherwise the list stays empty until
        // a search.
        if (!"ShouyeActivity_search".equals(from) && "ShouyeActivity_wenzhen".equals(from)) {
            doNetWork1(1);
        }
    }

    /**
     * Comes from extra "i13". -1 leaves "ServiceEnum" out of the request. Bundle.getInt yields 0
     * when the extra is absent, and 0 would be sent.
     */
    private int current_tag = -1;

    /**
     * 初始化UI
     */
    @SuppressWarnings("deprecation")
    private void initUI() {
        from = this.getIntent().getExtras().getString("i7");
        current_tag = getIntent().getExtras().getInt("i13");
        initTitleBarWithImgBtn(getString(R.string.zhuanjia), null);
        nodata = (RelativeLayout) findViewById(R.id.nodata);
        // 返回按钮
        btn_fanhui = (Button) findViewById(R.id.image_back);
        btn_fanhui.setOnClickListener(this);
        // 搜索框
        search_text3 = (EditText) findViewById(R.id.search_text3);
        // 取消键盘
        search_text3.setOnFocusChangeListener(new OnFocusChangeListener() {
            // Runs on both gaining and losing focus, so the keyboard is closed either way.
            public void onFocusChange(View v, boolean hasFocus) {
                KeyBoardUtils.closeKeybord(v, ZhuanjiaKeshiListView3Activity.this);
            }
        });
        // 搜索框文字变化监听
        search_text3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text skips filtering, so the suggestion list keeps its
                // last filter result.
                String str = s.toString().trim();
                if (str != null && !str.equals("")) {
                    mSearchAutoAdapter.getFilter().filter(str);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 搜索按钮
        img_search3 = (ImageButton) findViewById(R.id.img_search3);
        img_search3.setOnClickListener(this);
        // 自动提示列表
        mSearchAutoAdapter = new SearchAutoAdapter(this, MaxAutoSearchItem, this);// 建立适配器
        mAutoListView = (ListView) findViewById(R.id.auto_listview2);
        mAutoListView.setAdapter(mSearchAutoAdapter);// 为列表绑定适配器
        mAutoListView.setOnItemClickListener(new OnItemClickListener() {// 为列表设置item点击事件
            // Saves whatever is in the box to history, reloads the history into the suggestion
            // adapter, hides the suggestions and searches page 1 with the box text.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                saveSearchHistory();
                mSearchAutoAdapter.initSearchHistory();
                mAutoListView.setVisibility(View.GONE);
                doNetWork(1);
            }
        });
        // 专家列表
        listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
        // The footer is created once and reused. hideListFooter detaches it, and networkCallBack
        // re-attaches it when a full first page arrives.
        tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
        listView.addFooterView(tailView);
        adaptor = new ExpertListAdapter(ZhuanjiaKeshiListView3Activity.this);
        listView.setAdapter(adaptor);
        tailView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // which_page is pre-incremented, so the request carries the next page number. A
                // failed code-2 response steps it back.
                if (!allLoad) {
                    setListFooterLoading();
                    doNetWork(++which_page);
                }
            }
        });
        listView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动到底自动加载，可选
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
                    if (!allLoad) {
                        setListFooterLoading();
                        doNetWork(++which_page);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 计算最后可见条目是否是最后条目。
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
            }
        });

        search_text3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the box brings back the suggestion list that a search or suggestion tap
                // hid.
                mAutoListView.setVisibility(View.VISIBLE);// 开始的时候显示搜索历史
            }
        });
    }

    /**
     * 专家列表
     */
    class ExpertListAdapter extends BaseAdapter {

        protected Context context;
        private List<ZhuanjiaListItem> items;
        protected LayoutInflater inflater;

        public ExpertListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            items = new ArrayList<ZhuanjiaListItem>();
        }

        public void setItems(List<ZhuanjiaListItem> items) {
            this.items = items;
        }

        public void addItems(List<ZhuanjiaListItem> items) {
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            // A null list counts as 0 rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ZhuanjiaListItem item = items.get(position);

            ViewHolder viewHolder = null;

            // Rows are inflated once and their child views cached in a ViewHolder tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item2, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
                viewHolder.specialty = (TextView) convertView.findViewById(R.id.tv_specialty);
                viewHolder.department = (TextView) convertView.findViewById(R.id.tv_department);
                viewHolder.picture = (ImageView) convertView.findViewById(R.id.iv_sd_picture);
                viewHolder.imageOne = (ImageView) convertView.findViewById(R.id.iv_one);

                viewHolder.imageTwo = (ImageView) convertView.findViewById(R.id.iv_two);
                viewHolder.imageThree = (ImageView) convertView.findViewById(R.id.iv_three);
                viewHolder.imageFour = (ImageView) convertView.findViewById(R.id.iv_four);
                viewHolder.imageFive = (ImageView) convertView.findViewById(R.id.iv_five);
                viewHolder.imageSix = (ImageView) convertView.findViewById(R.id.iv_six);
                viewHolder.imageSeven = (ImageView) convertView.findViewById(R.id.iv_seven);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Only the first badge depends on data (getOpenAsk() == 1). Badges two to six are
            // always hidden on each bind, which resets recycled rows, and imageSeven is never
            // touched here.
            if (item.getOpenAsk() == 1) {
                viewHolder.imageOne.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageOne.setVisibility(View.GONE);
            }

            viewHolder.imageTwo.setVisibility(View.GONE);
            viewHolder.imageThree.setVisibility(View.GONE);
            viewHolder.imageFour.setVisibility(View.GONE);
            viewHolder.imageFive.setVisibility(View.GONE);
            viewHolder.imageSix.setVisibility(View.GONE);

            String DepName = "";
            if (item != null) {
                DepName = item.getDepName();
            }
            // Html.fromHtml renders the display name large in black, followed by department and
            // duty separated by spaces. Any markup inside these fields is interpreted too.
            viewHolder.name.setText(Html.fromHtml("<font color='#000000'><big>" + item.getDisplayName() + "</big></font> "
                    + DepName + " " + item.getDuty()));

            if (item.getHospitalName() != null) {
                viewHolder.department.setText(item.getHospitalName());
            } else {
                viewHolder.department.setText("");
            }
            // Prefixes the speciality with a fixed label string from resources.
            viewHolder.specialty.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());

            // Loads the head image asynchronously into the row through the shared image loader
            // with its head-image options.
            GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), viewHolder.picture,
                    GlobalApplication.getLoaderOptionsheadmeal23());
            // The listener is set on each bind so it captures this row's item, not the one a
            // recycled view last showed. It opens AssociatedDoctorActivity with the item id, a
            // fixed origin tag and the item itself.
            convertView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = null;

                    intent = new Intent(ZhuanjiaKeshiListView3Activity.this, AssociatedDoctorActivity.class);
                    intent.putExtra("i14", item.getId());
                    intent.putExtra("i7", "ZhuanjiaKeshiListView2Activity");
                    intent.putExtra("i9", item);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        private class ViewHolder {

            TextView name;
            TextView specialty;
            TextView department;
            ImageView picture;
            ImageView imageOne;
            ImageView imageTwo;
            ImageView imageThree;
            ImageView imageFour;
            ImageView imageFive;
            ImageView imageSix;
            ImageView imageSeven;
        }
    }

    /**
     * 请求网络
     *
     * @param page
     */
    final void doNetWork(int page) {
        // Builds {"body": {...}, "header": MainActivity.headerString}. For example, page 3 with
        // the text "ab" sends SearchStr "ab", Size 10, Page 3. Page 1 uses code 1 with a progress
        // text, and any other page uses code 2 with none. Exceptions are only printed.
        try {
            JsonObject bodyObject = new JsonObject();
            JsonObject headerObject = new JsonObject();

            bodyObject.addProperty("SearchStr", search_text3.getText().toString().trim());
            bodyObject.addProperty("Size", PAGE_SIZE);
            bodyObject.addProperty("Page", page);
            if (current_tag != -1) {
                bodyObject.addProperty("ServiceEnum", current_tag);
            }
            headerObject.add("body", bodyObject);
            headerObject.add("header", MainActivity.headerString);
            if (page == 1) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                        "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", headerObject.toString());
            } else {
                requestPostAsyncRequest(2, "",
                        "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", headerObject.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求网络
     *
     * @param page
     */
    private void doNetWork1(int page) {
        // Same as doNetWork but always with an empty SearchStr, which gives the unfiltered list
        // used at start.
        try {
            JsonObject bodyObject = new JsonObject();
            JsonObject headerObject = new JsonObject();

            bodyObject.addProperty("SearchStr", "");
            bodyObject.addProperty("Size", PAGE_SIZE);
            bodyObject.addProperty("Page", page);
            if (current_tag != -1) {
                bodyObject.addProperty("ServiceEnum", current_tag);
            }
            headerObject.add("body", bodyObject);
            headerObject.add("header", MainActivity.headerString);
            if (page == 1) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                        "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists",
                        headerObject.toString());
            } else {
                requestPostAsyncRequest(2, "",
                        "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", headerObject.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        // Codes 1 and 2 answer searches; 10 and 11 answer the requests from doNetWorkGoToWhere and
        // doNetWorkGoToWhere2. msg.what carries the outcome.
        switch (msg.requestCode) {
            case 1:
                // A new list is created even when the response fails. In that case the adapter
                // keeps showing its previous rows.
                zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
                if (msg.what == 1) {
                    which_page = 1;
                    zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));
                    if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
                        nodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adaptor.setItems(zhuanjiaListItem);
                        adaptor.notifyDataSetChanged();
                        // A short first page, for example 4 rows, removes the footer. A full page
                        // of 10 re-attaches it if it was removed earlier and shows the tap-to-load
                        // state.
                        if (zhuanjiaListItem.size() < PAGE_SIZE) {
                            allLoad = true;
                            hideListFooter();
                        } else {
                            allLoad = false;
                            if (listView.getFooterViewsCount() == 0) {
                                listView.addFooterView(tailView);
                            }
                            resetListFooter();
                        }
                    } else {
                        // An empty result clears the adapter and swaps the list for the no-data
                        // view.
                        allLoad = true;
                        adaptor.setItems(zhuanjiaListItem);
                        adaptor.notifyDataSetChanged();
                        listView.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
                }
                break;
            case 2:
                if (msg.what == 1) {
                    List<ZhuanjiaListItem> item = new ArrayList<ZhuanjiaListItem>();
                    item.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));
                    // Appends the new page. Since the adapter shares zhuanjiaListItem, those rows
                    // become reachable by position in codes 10 and 11.
                    adaptor.addItems(item);
                    adaptor.notifyDataSetChanged();
                    if (item.size() < PAGE_SIZE) {
                        allLoad = true;
                        hideListFooter();
                    }
                } else {
                    // Stepping back makes the next tap or scroll request the same page again, and
                    // the footer returns to tap-to-load.
                    which_page--;
                    resetListFooter();
                }

                break;
            case 10:
                // The response is read twice: as a MessagePanDuan2 bean and as raw JSON for its
                // "Id". A missing Id only prints the error and keeps the old value.
                messagePanDuan2 = JsonUtils.getBean(msg.result, MessagePanDuan2.class);
                try {
                    JSONObject o = new JSONObject(msg.result);
                    Id = o.getInt("Id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // position must index zhuanjiaListItem as it is now, so the lists must not have
                // been reloaded since the request.
                final ZhuanjiaListItem item = zhuanjiaListItem.get(position);
                // Outcome 3 asks for confirmation. Continue resends through doNetWorkGoToWhere
                // with isValidatePatientCount 0, which returns here as code 10.
                if (msg.what == 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext,
                            R.style.common_dialog));
                    builder.setTitle(R.string.dialog_tips).setMessage(getString(R.string.answerdess))
                            .setPositiveButton(R.string.dialog_continue, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    doNetWorkGoToWhere(1, item.getId(), position, 0);
                                    dialog.dismiss();
                                }
                            })

                            .setNegativeButton(R.string.dialog_cancle, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();

                } else if (msg.what == 4) {
                    Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), item);
                    intentToPay(Id, messagePanDuan2, item, getResources().getString(R.string.tips_two),
                            "ZhuanjiaActivity");
                }

                if (msg.what == 1) {
                }
                // Outcome 2 broadcasts "Open_WenZhen_FromLookAdd", finishes this screen and shows
                // a toast.
                if (msg.what == 2) {
                    sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
                    this.finish();
                    ToastUtil.showToastLong(getResources().getString(R.string.ts));
                }

                break;
            // Same handling as code 10, but the confirm path goes back through doNetWorkGoToWhere2
            // and payment uses the tips_three remark.
            case 11:
                // 发起会诊后，去往对应页面

                messagePanDuan2 = JsonUtils.getBean(msg.result, MessagePanDuan2.class);

                try {
                    JSONObject o = new JSONObject(msg.result);
                    Id = o.getInt("Id");
                } catch (Exception e) {

                    e.printStackTrace();
                }

                final ZhuanjiaListItem item2 = zhuanjiaListItem.get(position);
                if (msg.what == 3) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext,
                            R.style.common_dialog));
                    builder.setTitle(R.string.dialog_tips).setMessage(getString(R.string.answerdess))
                            .setPositiveButton(R.string.dialog_continue, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    doNetWorkGoToWhere2(2, item2.getId(), position, 0);
                                    dialog.dismiss();
                                }
                            })

                            .setNegativeButton(R.string.dialog_cancle, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();

                } else if (msg.what == 4) {

                    Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), item2);
                    intentToPay(Id, messagePanDuan2, item2, getResources().getString(R.string.tips_three),
                            "ZhuanjiaActivity");
                }

                if (msg.what == 1) {
                }
                if (msg.what == 2) {
                    sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
                    this.finish();
                    ToastUtil.showToastLong(getResources().getString(R.string.ts));
                }

                break;
            default:
                break;
        }

    }

    /**
     * 广播, 关闭当前页面
     */

    private BroadcastReceiver broadcastReceiver1 = new ZhuanjiaKeshiListView3FinishReceiver(this);

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("close_ZhuanjiaKeshiListView2Activity");
        // Registered on every resume for the "close_ZhuanjiaKeshiListView2Activity" action.
        registerReceiver(broadcastReceiver1, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only here, in onDestroy.
        unregisterReceiver(broadcastReceiver1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:// 返回按钮
                onBackPressed();
                break;
            case R.id.img_search3:// 热点查询
                // trim() never returns null, so only the empty check matters. An empty query shows
                // a toast and sends nothing.
                if (search_text3.getText().toString().trim() == null
                        || search_text3.getText().toString().trim().equals("")) {
                    ToastUtil.showToastLong(R.string.bnwk);
                    return;
                }
                // The same steps as tapping a suggestion: store the query, refresh the
                // suggestions, hide them, then search page 1.
                saveSearchHistory();
                mSearchAutoAdapter.initSearchHistory();
                mAutoListView.setVisibility(View.GONE);
                doNetWork(1);
                break;
        }
    }

    /**
     * Used both as the SharedPreferences file name and as the key of the stored string.
     */
    public static final String SEARCH_HISTORY = "search_history";

    /***
     * 储存搜索历史
     */
    private void saveSearchHistory() {
        // History is one comma-joined string, newest first, with no length limit. For example,
        // stored "b,a," splits into [b, a] (String.split drops trailing empties). Saving "a"
        // removes the old "a", puts it first and writes "a,b,".
        String query = search_text3.getText().toString().trim();
        if (query.length() >= 1) {
            SharedPreferences prefs = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
            String longhistory = prefs.getString(SEARCH_HISTORY, "");
            String[] tmpHistory = longhistory.split(",");
            ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
            if (history.size() > 0) {
                int i = 0;
                for (; i < history.size(); i++) {
                    if (query.equals(history.get(i))) {
                        history.remove(i);
                        break;
                    }
                }
                history.add(0, query);
            }
            if (history.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < history.size(); i++) {
                    sb.append(history.get(i) + ",");
                }
                // commit() writes synchronously on the calling thread.
                prefs.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
            } else {
                prefs.edit().putString(SEARCH_HISTORY, query + ",").commit();
            }
        }
    }

    /**
     * 问诊到那个页面去
     *
     * @param why
     * @param DoctorId        医生ID
     * @param position        条目所在位置
     * @param isValidateCount 判断是否验证患者数量
     */
    final void doNetWorkGoToWhere(int why, int DoctorId, int position, int isValidateCount) {
        // position is stored before the request because networkCallBack only gets the response and
        // must look the item up itself. IsAddNumber is 1 here. The body key is literally
        // "doctroId", and the why argument is not read.
        try {
            JsonObject bodyObject = new JsonObject();
            JsonObject headerObject = new JsonObject();
            this.position = position;
            bodyObject.addProperty("IsAddNumber", 1);
            bodyObject.addProperty("doctroId", DoctorId);
            bodyObject.addProperty("isValidatePatientCount", isValidateCount);
            headerObject.add("body", bodyObject);
            headerObject.add("header", MainActivity.headerString);

            requestPostAsyncRequest(10, getString(R.string.progress_loading),
                    "https://api.example:9000/AppApI3/api/Consultation/ToAsk", headerObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 问诊到那个页面去
     *
     * @param why
     * @param DoctorId
     * @param position
     * @param isValidateCount 判断是否验证患者数量
     */
    final void doNetWorkGoToWhere2(int why, int DoctorId, int position, int isValidateCount) {
        // Differs from doNetWorkGoToWhere only in IsAddNumber 0 and request code 11, which selects
        // the tips_three payment remark in the callback.
        try {
            JsonObject bodyObject = new JsonObject();
            JsonObject headerObject = new JsonObject();
            this.position = position;
            bodyObject.addProperty("IsAddNumber", 0);
            bodyObject.addProperty("doctroId", DoctorId);
            bodyObject.addProperty("isValidatePatientCount", isValidateCount);
            headerObject.add("body", bodyObject);
            headerObject.add("header", MainActivity.headerString);

            requestPostAsyncRequest(11, getString(R.string.progress_loading),
                    "https://api.example:9000/AppApI3/api/Consultation/ToAsk", headerObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载更多UI
     */
    private void hideListFooter() {
        // Hides the footer and detaches it, so scrolling to the end no longer shows a load row.
        tailView.setVisibility(View.GONE);
        listView.removeFooterView(tailView);
    }

    /**
     * 设置正在加载监听
     */
    final void setListFooterLoading() {
        // Shows the progress child and hides the tap-to-load child, while the request for the next
        // page is pending.
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);

    }

    /**
     * 重置加载点击监听
     */
    private void resetListFooter() {
        // Returns the footer to tap-to-load, used after a full first page or a failed later page.
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
    }

    private void intentToPay(int Id, MessagePanDuan2 messagePanDuan2, ZhuanjiaListItem zhuanjiaItem, String remark, String from) {
        // Passes the response bean, the chosen item, the remark, an origin tag and the response Id
        // to PayActivity. The parameters shadow the fields of the same names.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("i1", messagePanDuan2);
        intent.putExtra("i9", zhuanjiaItem);
        intent.putExtra("i10", remark);
        intent.putExtra("i7", from);
        intent.putExtra("i11", Id);
        startActivity(intent);
    }
}
