/*
 * Shows a paged list of specialists found by a keyword search and lets the patient start a
 * consultation with one of them. onCreate reads intent extras in initUI and then posts the first
 * page through doNetWork(1). networkCallBack handles request code 1 (replace the list), code 2
 * (append the next page after a footer tap), and codes 10 and 11 (consultation check replies,
 * which show a dialog, open payment, or close the screen). Once a non-empty first page arrives,
 * the zhuanjiaListItem field and the adapter hold the same list object, so clickedPosition indexes
 * both. A receiver registered in onResume finishes the activity on a named broadcast.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家列表
 * <p/>
 * 专家服务挑选列表
 */
@SuppressLint("InflateParams")
public class ZhuanjiaKeshiListView5Activity extends BaseNetWorkActivity implements
        View.OnClickListener {

    public static final String TAG = "ZhuanjiaSearchActivity";

    /**
     * Page size, sent as "Size". It is also the end-of-data test: a page shorter than this is
     * treated as the last one.
     */
    private static final int Len = 10;

    /**
     * 列表数据
     */
    private List<ZhuanjiaListItem> zhuanjiaListItem;
    private ZhuanjiaTitle zhuanjiaTitle;
    private FromUser patient;

    /**
     * Starts true so a footer tap does nothing until the first page returns at least Len items.
     */
    boolean allLoad = true;
    private ListView listView;
    private RelativeLayout tailView;

    private ZhuanjiaListAdapter5 adaptor;

    private RelativeLayout nodata;
    private String ServiceEnum;

    /**
     * Set by ScrollListener to whether the last row is on screen.
     */
    boolean mLastItemVisible = false;

    /**
     * One-based page number sent as "Page". It is incremented before each load-more request.
     */
    int which_page = 1;


    private String from;

    private String queryString;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanjia_keshi);
        // Key presses the activity does not handle start the local search, the same one that
        // onSearchRequested opens from the title-bar button.
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
        initUI();

        // Must run after initUI, because doNetWork reads ServiceEnum, which initUI sets from the
        // extra "i17".
        doNetWork(1);

    }


    /**
     * Builds {"body":{SearchStr?, ServiceEnum, Size, Page}, "header": MainActivity.headerString}
     * and posts it. requestType 1 shows a loading message and replies under code 1 (replace the
     * list). Any other value posts silently under code 2 (append). SearchStr is omitted when the
     * extra "i14" is absent. Any exception is printed, and then no request is made.
     */
    final void doNetWork(int requestType) {
        try {
            JsonObject jb = new JsonObject();
            JsonObject body = new JsonObject();

            String keyword = getIntent().getStringExtra("i14");
            if (keyword != null) {
                body.addProperty("SearchStr", keyword.toString());
            }

            body.addProperty("ServiceEnum", ServiceEnum);
            body.addProperty("Size", Len);
            body.addProperty("Page", which_page);
            jb.add("body", body);
            jb.add("header", MainActivity.headerString);

            // The request code chosen here picks the branch in networkCallBack: 1 resets the list,
            // 2 appends to it.
            if (requestType == 1) {
                requestPostAsyncRequest(1,
                        getString(R.string.progress_loading), "https://dev.clinic.example:9000/AppApI3/api/Specialist/SearchSpecialists",
                        jb.toString());
            } else {
                requestPostAsyncRequest(2, "", "https://dev.clinic.example:9000/AppApI3/api/Specialist/SearchSpecialists",
                        jb.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras or this
        // line throws.
        from = getIntent().getExtras().getString("i6");
        zhuanjiaTitle = (ZhuanjiaTitle) getIntent().getExtras().getSerializable("i1");
        ServiceEnum = getIntent().getStringExtra("i17");
        initTitleBarWithImgBtn(getString(R.string.zhuanjia), R.drawable.img_patien_des);
        nodata = (RelativeLayout) findViewById(R.id.nodata);

        // The title-bar button is hidden but still wired to onClick, so showing it again would
        // open search.
        findViewById(R.id.bar_right_btn).setVisibility(View.GONE);
        findViewById(R.id.bar_right_btn).setOnClickListener(this);


        listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
        // The footer is added before setAdapter. Older platform versions require that order for
        // ListView footers.
        tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
        listView.addFooterView(tailView);
        adaptor = new ZhuanjiaListAdapter5(this);
        listView.setAdapter(adaptor);

        tailView.setOnClickListener(new LoadMoreClickListener());
        listView.setOnScrollListener(new ScrollListener());
    }

    /**
     * Tapping the footer requests the next page unless paging has ended. For example, if page 1
     * returned 10 items, allLoad is false, so a tap sets which_page to 2, shows the spinner and
     * posts under code 2.
     */
    private class LoadMoreClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (allLoad) {
                return;
            }
            ++which_page;
            // 更新尾部视图显示
            setListFooterLoading();
            doNetWork(0);
        }
    }


    private class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Worked example: firstVisibleItem 3, visibleItemCount 8, totalItemCount 11 gives 11
            // >= 11, so the value is true. A count of 0 always yields false.
            mLastItemVisible = (totalItemCount > 0)
                    && (firstVisibleItem + visibleItemCount >= totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }


    @Override
    protected void networkCallBack(AsyncTaskMessage message) {
        // A what value of 1 is handled as success for codes 1 and 2. For codes 10 and 11, what
        // selects the next step.
        switch (message.requestCode) {
            case 1:
                // This fresh list is handed to the adapter by reference in setItems. Later
                // addItems calls append into this same object, which keeps zhuanjiaListItem
                // positions equal to row positions.
                zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
                if (message.what == 1) {
                    zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
                                        /*首次显示list*/
                    if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
                        nodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adaptor.setItems(zhuanjiaListItem);
                        adaptor.notifyDataSetChanged();
                        // Example: 7 items is fewer than 10, so paging ends and the footer is
                        // removed. Exactly 10 leaves paging open.
                        if (zhuanjiaListItem.size() < Len) {
                            allLoad = true;
                            hideListFooter();
                        } else {
                            allLoad = false;
                        }
                    }
                } else {
                    // On failure only a toast is shown; the adapter keeps whatever it already had.
                    ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
                }

                break;

            case 2:

                // Appends the next page into the adapter's list, which is also zhuanjiaListItem. A
                // short page ends paging the same way as in code 1.
                if (message.what == 1) {
                    List<ZhuanjiaListItem> tmp = new ArrayList<ZhuanjiaListItem>();
                    tmp.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
                    /*上拉加载*/
                    adaptor.addItems(tmp);
                    adaptor.notifyDataSetChanged();

                    if (tmp.size() < Len) {
                        allLoad = true;
                        hideListFooter();
                    }
                } else {// 加载失败
                    // A failed page shows the tap-to-load view again so the user can retry.
                    resetListFooter();
                }

                break;

            // Reply to doNetWorkGoToWhere. The body is parsed twice: once into messagePanDuan2,
            // and once for the top-level "Id". If "Id" is missing or not an int, the exception is
            // printed and Id keeps its previous value.
            case 10:
                messagePanDuan2 = JsonUtils.getBean(message.result, MessagePanDuan2.class);
                try {
                    JSONObject jsonObject = new JSONObject(message.result);
                    Id = jsonObject.getInt("Id");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // clickedPosition was set by the row's consult button before the request, so this
                // is the doctor whose button was tapped.
                ZhuanjiaListItem clickZhuanjiaListItem = zhuanjiaListItem.get(clickedPosition);
                // what 3 asks for confirmation, and Continue opens AnswerWhatViewActivity with Id.
                // what 4 starts the consultation through Zhifu and opens PayActivity.
                if (message.what == 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                            mContext, R.style.common_dialog)).setTitle(R.string.dialog_tips)
                            .setMessage(getString(R.string.answerdess))
                            .setPositiveButton(R.string.dialog_continue, new GoToWhereListener1())
                            .setNegativeButton(R.string.dialog_cancle, new DialogDismissListener());
                    builder.show();

                } else if (message.what == 4) {

                    /**
                     * 打开付诊
                     */
                    Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), clickZhuanjiaListItem);
                    // The tip passed to PayActivity differs by branch: tips_two here, tips_three
                    // for code 11.
                    String shifualert = getResources().getString(R.string.tips_two);
                    intentToPay(Id, messagePanDuan2, clickZhuanjiaListItem, shifualert, "ZhuanjiaActivity");

                }
                if (message.what == 1) {

                } else if (message.what == 2) {
                    // what 2 broadcasts "Open_WenZhen_FromLookAdd", then finishes this screen and
                    // shows a toast. what 1 takes no action.
                    sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
                    this.finish();
                    ToastUtil.showToastLong(getResources().getString(R.string.ts));
                }
                break;

            // Reply to doNetWorkGoToWhere2, which sends IsAddNumber 0. The handling matches code
            // 10 except for the dialog listeners and the payment tip.
            case 11:
                messagePanDuan2 = JsonUtils.getBean(message.result, MessagePanDuan2.class);
                try {
                    JSONObject jsonObject = new JSONObject(message.result);
                    Id = jsonObject.getInt("Id");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                ZhuanjiaListItem clickZhuanjiaListItem2 = zhuanjiaListItem.get(clickedPosition);
                if (message.what == 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                            mContext, R.style.common_dialog)).setTitle(R.string.dialog_tips)
                            .setMessage(getString(R.string.answerdess))
                            .setPositiveButton(R.string.dialog_continue, new GoToWhereListener2())
                            .setNegativeButton(R.string.dialog_cancle, new DialogCancelListener());
                    builder.show();

                } else if (message.what == 4) {


                    /**
                     * 打开付诊
                     */
                    Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), clickZhuanjiaListItem2);
                    String shifualert = getResources().getString(R.string.tips_three);
                    intentToPay(Id, messagePanDuan2, clickZhuanjiaListItem2, shifualert, "ZhuanjiaActivity");

                }
                if (message.what == 1) {

                } else if (message.what == 2) {
                    sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
                    this.finish();
                    ToastUtil.showToastLong(getResources().getString(R.string.ts));
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("close_ZhuanjiaKeshiListView2Activity");
        // The receiver is registered on every resume and unregistered only in onDestroy.
        registerReceiver(broadcastReceiver1, filter1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver1);
    }

    // 监听广播
    private BroadcastReceiver broadcastReceiver1 = new FinishReceiver1();

    private class FinishReceiver1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Finishes the activity when the close action arrives; the filter registers only that
            // one action.
            if (arg1.getAction().equals("close_ZhuanjiaKeshiListView2Activity")) {
                // 执行finsh
                ZhuanjiaKeshiListView5Activity.this.finish();
            }
        }

    }


    /**
     * Only the title-bar button is handled; it opens the search UI.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_right_btn:
                onSearchRequested();
                break;

            default:
                break;
        }

    }


    /**
     * ******************* adapter *************************
     */

    class ZhuanjiaListAdapter5 extends BaseAdapter {
        final ZhuanjiaKeshiListView5Activity activity = ZhuanjiaKeshiListView5Activity.this;

        protected Context context;
        protected LayoutInflater inflater;
        List<ZhuanjiaListItem> items;

        /**
         * Starts with an empty list, so getCount is 0 and the list shows only the footer until the
         * first page is set.
         */
        public ZhuanjiaListAdapter5(Context ctx) {
            this.context = ctx;
            this.inflater = LayoutInflater.from(ctx);
            items = new ArrayList<ZhuanjiaListItem>();
        }

        /**
         * Keeps the caller's list by reference, with no copy. Changes made through either
         * reference are seen by both.
         */
        public void setItems(List<ZhuanjiaListItem> items) {
            this.items = items;
        }

        /**
         * Appends into whichever list setItems last supplied, or the constructor's empty list if
         * setItems was never called.
         */
        public void addItems(List<ZhuanjiaListItem> tmp) {
            items.addAll(tmp);
        }

        @Override
        public int getCount() {
            // The null guard lets the ListView ask for a count even if setItems was given null.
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

        /**
         * Reuses rows through the holder stored in the view tag. Every visibility and listener is
         * set again on each bind, because a recycled row still carries the previous doctor's
         * state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ZhuanjiaListItem item = items.get(position);
            ListItemHolder5 holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item3, null);
                holder = new ListItemHolder5();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
                holder.specialtyText = (TextView) convertView.findViewById(R.id.tv_specialty);
                holder.departmentText = (TextView) convertView.findViewById(R.id.tv_department);
                holder.picture = (ImageView) convertView.findViewById(R.id.iv_sd_picture);
                holder.iconOne = (ImageView) convertView.findViewById(R.id.iv_one);
                holder.iconTwo = (ImageView) convertView.findViewById(R.id.iv_two);
                holder.iconThree = (ImageView) convertView.findViewById(R.id.iv_three);
                holder.iconFour = (ImageView) convertView.findViewById(R.id.iv_four);
                holder.iconFive = (ImageView) convertView.findViewById(R.id.iv_five);
                holder.iconSix = (ImageView) convertView.findViewById(R.id.iv_six);
                holder.iconSeven = (ImageView) convertView.findViewById(R.id.iv_seven);

                holder.consultButton = (Button) convertView.findViewById(R.id.btn_xd);
                convertView.setTag(holder);

            } else
                holder = (ListItemHolder5) convertView.getTag();
            // The first icon shows only when OpenAsk equals exactly 1. Icons two to six are always
            // hidden in this list.
            if (item.getOpenAsk() == 1) {
                holder.iconOne.setVisibility(View.VISIBLE);
            } else {
                holder.iconOne.setVisibility(View.GONE);
            }

            holder.iconTwo.setVisibility(View.GONE);

            holder.iconThree.setVisibility(View.GONE);

            holder.iconFour.setVisibility(View.GONE);

            holder.iconFive.setVisibility(View.GONE);

            holder.iconSix.setVisibility(View.GONE);

            String depname;
            if (item != null) {
                depname = item.getDepName();
            } else {
                depname = "";
            }
            // Each part is escaped by htmlText before being wrapped in markup, so server text such
            // as "A<B" renders literally as "A&lt;B". A null part renders as "null".
            holder.nameText.setText(Html.fromHtml("<font color='#000000'>" + "<big>" + htmlText(item.getDisplayName()) + "</big>" + "</font>" + " "
                    + htmlText(depname) + " " + htmlText(item.getDuty())));

            // A null hospital name shows as an empty line rather than the text "null".
            if (item.getHospitalName() != null)
                holder.departmentText.setText(item.getHospitalName());
            else
                holder.departmentText.setText("");

            // The specialty is prefixed with the sc2 label. A null specialty is concatenated as
            // "null".
            holder.specialtyText.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());

            // A new listener is made on each bind so it carries this row's current position rather
            // than a recycled one.
            holder.consultButton.setOnClickListener(new OpenFzListener(position, item));

            GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(), holder.picture,
                    GlobalApplication.getLoaderOptionsheadmeal23());
            convertView.setOnClickListener(new ItemClickListener(item));

            return convertView;

        }

        /**
         * Records the tapped row in clickedPosition and posts the consultation check with
         * IsAddNumber 1 and isValidatePatientCount 1. The reply arrives in networkCallBack under
         * code 10.
         */
        private class OpenFzListener implements View.OnClickListener {

            int position = 0;
            ZhuanjiaListItem item = null;

            public OpenFzListener(int position, ZhuanjiaListItem item) {
                this.position = position;
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                clickedPosition = position;
                doNetWorkGoToWhere(4, item.getDoctorId(), position, 1);
            }
        }

        private class ListItemHolder5 {
            ImageView picture;
            ImageView iconOne;
            ImageView iconTwo;
            ImageView iconThree;
            ImageView iconFour;
            ImageView iconFive;
            ImageView iconSix;
            ImageView iconSeven;
            TextView nameText;
            TextView specialtyText;
            TextView departmentText;
            Button consultButton;

        }

        /**
         * Tapping anywhere else on the row opens DoctorDeActivity with the tapped item under "i9".
         */
        private class ItemClickListener implements View.OnClickListener {

            ZhuanjiaListItem item;

            public ItemClickListener(ZhuanjiaListItem item) {
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhuanjiaKeshiListView5Activity.this, DoctorDeActivity.class);
                intent.putExtra("i9", item);
                startActivity(intent);
            }
        }

    }


	/**
     * ********************* 计费相关接口******************************
     */

    private MessagePanDuan2 messagePanDuan2;
    /**
     * Filled from the "Id" of the last code 10 or 11 reply. It is read later by the dialog
     * listeners and intentToPay.
     */
    private int Id;

    /**
     * Reads Id when Continue is tapped, so it uses the value from the reply that raised the
     * dialog.
     */
    private class GoToWhereListener1 implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            Intent tmp = new Intent(ZhuanjiaKeshiListView5Activity.this, AnswerWhatViewActivity.class);
            tmp.putExtra("Id", Id);
            startActivity(tmp);


        }
    }

    /**
     * Cancel only closes the dialog; no request or navigation follows.
     */
    private class DialogDismissListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }


    /**
     * Same navigation as GoToWhereListener1, attached to the dialog raised by a code 11 reply.
     */
    private class GoToWhereListener2 implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            Intent tmp = new Intent(ZhuanjiaKeshiListView5Activity.this, AnswerWhatViewActivity.class);
            tmp.putExtra("Id", Id);
            startActivity(tmp);
        }
    }

    private class DialogCancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Index into zhuanjiaListItem of the doctor whose consultation check is pending. It is read
     * when the reply comes back.
     */
    int clickedPosition;
    int doctroId;

    /**
     * Posts {"body":{IsAddNumber 1, doctroId, isValidatePatientCount}, "header": ...} with a
     * loading message. The reply comes back under request code 10.
     */
    final void doNetWorkGoToWhere(int request, int doctorId, int position, int isValidatePatientCount) {
        try {
            JsonObject jb = new JsonObject();
            JsonObject body = new JsonObject();
            clickedPosition = position;

            body.addProperty("IsAddNumber", 1);
            body.addProperty("doctroId", doctorId);
            body.addProperty("isValidatePatientCount", isValidatePatientCount);

            jb.add("body", body);
            jb.add("header", MainActivity.headerString);
            requestPostAsyncRequest(10, getString(R.string.progress_loading), "https://dev.clinic.example:9000/AppApI3/api/Consultation/ToAsk",
                    jb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request as doNetWorkGoToWhere but with IsAddNumber 0. The reply comes back under
     * request code 11.
     */
    final void doNetWorkGoToWhere2(int request, int doctorId, int position, int isValidatePatientCount) {
        try {
            JsonObject jb = new JsonObject();
            JsonObject body = new JsonObject();
            clickedPosition = position;

            body.addProperty("IsAddNumber", 0);
            body.addProperty("doctroId", doctorId);
            body.addProperty("isValidatePatientCount", isValidatePatientCount);

            jb.add("body", body);
            jb.add("header", MainActivity.headerString);
            requestPostAsyncRequest(11, getString(R.string.progress_loading), "https://dev.clinic.example:9000/AppApI3/api/Consultation/ToAsk",
                    jb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // ListFooter操作
    private void hideListFooter() {
        // Removing the footer means no later tap can request another page. No method here adds it
        // back, so paging stays ended for the life of the activity.
        tailView.setVisibility(View.GONE);
        listView.removeFooterView(tailView);
    }


    /**
     * Shows the footer with the loading view and hides the tap-to-load view while a page request
     * is in flight.
     */
    final void setListFooterLoading() {
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }


    /**
     * Shows the footer with the tap-to-load view, undoing setListFooterLoading after a failed
     * page.
     */
    private void resetListFooter() {
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
    }


    private static String htmlText(Object value) {
        // String.valueOf turns null into "null", and htmlEncode escapes <, >, &, ' and ", so the
        // result is safe to embed inside Html.fromHtml markup.
        return TextUtils.htmlEncode(String.valueOf(value));
    }


    /**付诊**/

    private void intentToPay(int Id, MessagePanDuan2 messagePanDuan2,
                             ZhuanjiaListItem zhuanjiaListItem, String tips, String from) {
        // Passes the parsed reply, the chosen doctor, the tip text, the caller tag and the reply
        // Id to PayActivity under the extras i1, i9, i10, i7 and i11.
        Intent tmp = new Intent(ZhuanjiaKeshiListView5Activity.this, PayActivity.class);
        tmp.putExtra("i1", messagePanDuan2);
        tmp.putExtra("i9", zhuanjiaListItem);
        tmp.putExtra("i10", tips);
        tmp.putExtra("i7", from);
        tmp.putExtra("i11", Id);
        startActivity(tmp);
    }


}
