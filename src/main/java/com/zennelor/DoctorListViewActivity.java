/*
 * Lists doctors from a paged search request, then lets the patient open a doctor's detail or start
 * a consultation that may lead to payment. doNetWorkAll posts page requests, and networkCallBack
 * routes every reply by request code. It fills the adapter on page 1 and appends on later pages,
 * while the scroll listener and the footer drive which_page. The consult button and the ToAsk
 * replies share the fields doctroId and position, and after a non-empty first page the adapter
 * holds the same list object as zhuanjiaListItem. Payment results come back through
 * onActivityResult, which reopens MainActivity with an action per order type and then goes back.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.Zhifu;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class DoctorListViewActivity extends BaseNetWorkActivity implements OnClickListener {

    public static final String TAG = "ZhuanjiaSearchActivity";

    /**
     * Page size sent as Size. A page shorter than this marks the end of the list; for example, a
     * page of 7 items sets allLoad.
     */
    private static final int Len = 10;

    private FromUser             patient;
    private ListView             listView;
    private ZhuanjiaListAdapter  adaptor;
    private List<ZhuanjiaListItem> zhuanjiaListItem;
    private RelativeLayout       nodata;
    private RelativeLayout       tailView;
    private MessagePanDuan2      messagePanDuan2;
    private int                  Id;
    /**
     * allLoad starts true, so scrolling cannot request more before the first page reply sets it
     * from the page size. mLastItemVisible is refreshed by onScroll. nextPageLoading blocks a
     * second scroll-triggered request until the case 2 reply arrives. which_page is the last page
     * requested.
     */
    boolean allLoad      = true;
    boolean mLastItemVisible = false;
    boolean nextPageLoading = false;
    int          which_page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanjia_keshi);
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
        MessageActivity.waitClosedActivity.add(this);
        // initUI must run before doNetWorkAll(1), because the reply handler writes to the adapter,
        // list view and footer that initUI creates.
        initUI();
        initTitleBarWithImgBtn("医生", null);
        doNetWorkAll(1);
    }

    /**
     * Builds {"body":{SearchStr?, Size, Page}, "header": MainActivity.headerString} and posts it.
     * Page 1 uses request code 1 with a loading message; any other page uses code 2 with an empty
     * message, so later pages load without the progress text. Any exception while building or
     * sending is only printed.
     */
    final void doNetWorkAll(int wherepage) {
        try {
            JsonObject mainnode = new JsonObject();
            JsonObject subnode = new JsonObject();
            String str = getIntent().getStringExtra("i14");
            // SearchStr is sent only when the launching intent carries extra i14; without it the
            // request has just Size and Page.
            if (str != null) {
                subnode.addProperty("SearchStr", str.toString());
            }
            subnode.addProperty("Size", Len);
            subnode.addProperty("Page", wherepage);

            mainnode.add("body", subnode);
            mainnode.add("header", MainActivity.headerString);

            if (wherepage == 1) {
                requestPostAsyncRequest(1, getString(R.string.progress_loading),
                        "https://patient-api.example:9000/AppApI3/api/Specialist/SearchAllDocs", mainnode.toString());
            } else {
                requestPostAsyncRequest(2, "", "https://patient-api.example:9000/AppApI3/api/Specialist/SearchAllDocs",
                        mainnode.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Adapter index of the doctor the last ToAsk request was for; cases 10 and 11 read it back to
     * pick the item.
     */
    int position;
    private String from;
    String tag;
    private ZhuanjiaTitle zhuanjiaTitle;
    private ZhuanjiaDetailItem detailItem;
    private String queryString;
    int serviceEnum;
    private void initUI() {
        // Every extra is read through getExtras(), so the launching intent must carry an extras
        // bundle or this throws.
        from = getIntent().getExtras().getString("i6");
        zhuanjiaTitle = (ZhuanjiaTitle) getIntent().getExtras()
                .getSerializable("i1");
        tag = getIntent().getExtras().getString("i7");
        serviceEnum = getIntent().getExtras().getInt("i17");
        nodata = (RelativeLayout) this.findViewById(R.id.nodata);
        // The right title button is hidden, so its search handler in onClick only runs if
        // something makes the button visible.
        findViewById(R.id.bar_right_btn).setVisibility(View.GONE);
        findViewById(R.id.bar_right_btn).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
        // The footer shows either a loading indicator or a tap-to-load prompt. It is added before
        // setAdapter and counts in the totalItemCount that onScroll sees.
        tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
        listView.addFooterView(tailView);
        adaptor = new ZhuanjiaListAdapter(this);
        listView.setAdapter(adaptor);
        tailView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // A footer tap always requests the next page; unlike the scroll path, it neither
                // checks nor sets nextPageLoading.
                doNetWorkAll(++which_page);
                setListFooterLoading();
            }

        });
        listView.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling stops with the last row showing; when allLoad is
                // true it removes the footer instead.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        && mLastItemVisible) {
                    if (!allLoad) {
                        if (!nextPageLoading) {
                            nextPageLoading = true;
                            doNetWorkAll(++which_page);
                            setListFooterLoading();
                        }
                    } else {
                        hideListFooter();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // Needs more than one row, so a list holding only the footer never counts as
                // scrolled to the end. For example, first 3 plus 7 visible is at least a total of
                // 10, so this is true.
                mLastItemVisible = (totalItemCount > 1)
                        && (firstVisibleItem + visibleItemCount >= totalItemCount);
            }
        });
    }

    // request codes: 1 first page, 2 next page, 5 doctor detail, 10/11 consultation check
    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        switch (msg.requestCode) {
        case 1:
            // A fresh list replaces the old one on each page-1 reply. On success it becomes the
            // adapter's own list through setItems, so later addItems calls in case 2 append to
            // zhuanjiaListItem too, and adapter indexes address it directly.
            zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
            if (msg.what == 1) {
                zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result,
                        "Items", ZhuanjiaListItem.class));
                // An empty successful page leaves the adapter and the nodata view unchanged; a
                // failed reply only shows a toast.
                if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
                    nodata.setVisibility(RelativeLayout.GONE);
                    listView.setVisibility(RelativeLayout.VISIBLE);
                    adaptor.setItems(zhuanjiaListItem);
                    adaptor.notifyDataSetChanged();
                    // For example, 10 items gives false and keeps the footer, while 4 items gives
                    // true and removes it.
                    allLoad = zhuanjiaListItem.size() < Len;
                    if (allLoad) {
                        hideListFooter();
                    }
                }
            } else {
                ToastUtil
                        .showToastLong(getResources().getString(R.string.zwsj));
            }
            break;
        case 2:
            // Cleared before the outcome is checked, so either success or failure lets the next
            // scroll request a page.
            nextPageLoading = false;
            if (msg.what == 1) {
                List<ZhuanjiaListItem> itemsLoaded = new ArrayList<ZhuanjiaListItem>();
                itemsLoaded.addAll(JsonUtils.getBeanList(msg.result, "Items",
                        ZhuanjiaListItem.class));
                adaptor.addItems(itemsLoaded);
                adaptor.notifyDataSetChanged();
                // A short page, such as 3 of 10, ends paging, while a full page keeps the footer
                // for another load. On failure the footer switches to its tap-to-load prompt.
                if (itemsLoaded.size() < Len) {
                    allLoad = true;
                    hideListFooter();
                }
            } else {
                resetListFooter();
            }
            break;
  
        case 5:
            if (msg.what == 1) {
                detailItem = JsonUtils.getBean(msg.result,
                        ZhuanjiaDetailItem.class);
                // intentTobl is the intent built by the row click that sent this request, so this
                // reply only follows a row tap. It is started for result with code 175.
                intentTobl.putExtra("i9", detailItem);
                startActivityForResult(intentTobl, 175);
            }
            break;
        // Reply to a ToAsk request from doNetWorkGoToWhere. The whole result is parsed into
        // messagePanDuan2 and its Id field into Id; if Id cannot be read, Id keeps its previous
        // value. msg.what picks the outcome: 3 asks for confirmation, 4 creates the consultation
        // and opens payment, 2 broadcasts Open_WenZhen_FromLookAdd and closes this screen, and 1
        // does nothing.
        case 10:
        	   messagePanDuan2 = JsonUtils.getBean(msg.result, MessagePanDuan2.class);
               try {
                   JSONObject orderIDObj = new JSONObject(msg.result);
                   Id = orderIDObj.getInt("Id");
               } catch (Exception e) {
                   e.printStackTrace();
               }
               // Uses the position stored by the request sender. The item is fetched before
               // msg.what is checked, so position must be a valid index into zhuanjiaListItem
               // whatever the outcome.
               ZhuanjiaListItem item = zhuanjiaListItem.get(position);
               if (msg.what == 3) {
                   new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog))
                           .setTitle(R.string.dialog_tips)
                           .setMessage(getString(R.string.answerdess))
                           .setPositiveButton(R.string.dialog_continue,
                                   new DialogInterface.OnClickListener() {
                                       public void onClick(DialogInterface dialog, int id) {
                                           // Confirming resends the ToAsk request for the same
                                           // doctor and row with a last argument of 0, which is
                                           // sent as isValidatePatientCount.
                                           doNetWorkGoToWhere(serviceEnum, doctroId, position, 0);
                                       }
                                   })
                           .setNegativeButton(R.string.dialog_cancle,
                                   new DialogInterface.OnClickListener() {
                                       public void onClick(DialogInterface dialog, int id) {
                                           dialog.dismiss();
                                       }
                                   }).show();
               } else if (msg.what == 4) {
            	   Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), item);
                   intentToPay(Id, messagePanDuan2, item, getResources().getString(R.string.tips_two), "ZhuanjiaActivity");
               } else if (msg.what == 1) {

               } else if (msg.what == 2) {
                   Intent intent = new Intent("Open_WenZhen_FromLookAdd");
                   sendBroadcast(intent);
                   finish();
                   ToastUtil.showToastLong(getResources().getString(R.string.ts));
               }
        	break;
        // Handled the same way as case 10 but for replies to doNetWorkGoToWhere2: confirming
        // resends through doNetWorkGoToWhere2, and the payment screen gets the tips_three text.
        case 11:
        	   messagePanDuan2 = JsonUtils.getBean(msg.result, MessagePanDuan2.class);
               try {
                   JSONObject orderIDObj2 = new JSONObject(msg.result);
                   Id = orderIDObj2.getInt("Id");
               } catch (Exception e) {
                   e.printStackTrace();
               }
               ZhuanjiaListItem item1 = zhuanjiaListItem.get(position);
               if (msg.what == 3) {
                   new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog))
                           .setTitle(R.string.dialog_tips)
                           .setMessage(getString(R.string.answerdess))
                           .setPositiveButton(R.string.dialog_continue,
                                   new DialogInterface.OnClickListener() {
                                       public void onClick(DialogInterface dialog, int id) {
                                           doNetWorkGoToWhere2(serviceEnum, doctroId, position, 0);
                                       }
                                   })
                           .setNegativeButton(R.string.dialog_cancle,
                                   new DialogInterface.OnClickListener() {
                                       public void onClick(DialogInterface dialog, int id) {
                                           dialog.dismiss();
                                       }
                                   }).show();
               } else if (msg.what == 4) {
            	   Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), item1);
                   intentToPay(Id, messagePanDuan2, item1, getResources().getString(R.string.tips_three), "ZhuanjiaActivity");
               } else if (msg.what == 1) {

               } else if (msg.what == 2) {
                   Intent intent = new Intent("Open_WenZhen_FromLookAdd");
                   sendBroadcast(intent);
                   finish();
                   ToastUtil.showToastLong(getResources().getString(R.string.ts));
               }
        	break;
        default:
            break;
        }
    }

    /**
     * Receives the close_ZhuanjiaKeshiListView2Activity action while registered; its handler does
     * nothing with the broadcast.
     */
    private BroadcastReceiver broadcastReceiver1 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

	@Override
	public void onResume() {
		super.onResume();
		// Registration happens on each resume, while the only unregister is in onDestroy.
		IntentFilter myIntentFilter1 = new IntentFilter();
		myIntentFilter1.addAction("close_ZhuanjiaKeshiListView2Activity");
		registerReceiver(broadcastReceiver1, myIntentFilter1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver1);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bar_right_btn:
            onSearchRequested();
            break;
        default:
            break;
        }
    }

    /**
     * Adapter over the doctor list. Its items start as an empty list and are replaced by setItems
     * or extended by addItems; callers must call notifyDataSetChanged afterwards, as
     * networkCallBack does.
     */
    class ZhuanjiaListAdapter extends BaseAdapter {
        final DoctorListViewActivity activity = DoctorListViewActivity.this;

        protected Context context;
        protected LayoutInflater inflater;
        private List<ZhuanjiaListItem> items;

        public ZhuanjiaListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            items = new ArrayList<ZhuanjiaListItem>();
        }

        public void setItems(List<ZhuanjiaListItem> items) {
            this.items = items;
        }

        /**
         * Appends into whichever list setItems last installed, which after page 1 is the
         * activity's zhuanjiaListItem.
         */
        public void addItems(List<ZhuanjiaListItem> items) {
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row id is simply the position.
            return arg0;
        }

        @Override
        public View getView(int arg0, View convertView, ViewGroup arg2) {
            // Reuses a recycled row through its ListItemViewHolder tag and inflates a new row only
            // when none is given.
            ListItemViewHolder holder;
            final ZhuanjiaListItem item = items.get(arg0);
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.activity_zhuanjia_list_item3, null);
                holder = new ListItemViewHolder();
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.tv_zhuanjianame);
                holder.specialtyText = (TextView) convertView
                        .findViewById(R.id.tv_specialty);
                holder.departmentText = (TextView) convertView
                        .findViewById(R.id.tv_department);
                holder.headImage = (ImageView) convertView
                        .findViewById(R.id.iv_sd_picture);
                holder.iconAsk = (ImageView) convertView.findViewById(R.id.iv_one);
                holder.iconTwo = (ImageView) convertView.findViewById(R.id.iv_two);
                holder.iconThree = (ImageView) convertView.findViewById(R.id.iv_three);
                holder.iconFour = (ImageView) convertView.findViewById(R.id.iv_four);
                holder.iconVideo = (ImageView) convertView.findViewById(R.id.iv_five);
                holder.iconSix = (ImageView) convertView.findViewById(R.id.iv_six);
                holder.iconSeven = (ImageView) convertView.findViewById(R.id.iv_seven);
                holder.consultButton = (Button) convertView
                        .findViewById(R.id.btn_xd);
                // The button is hidden only when the row is inflated; because tag is fixed for the
                // activity, recycled rows keep the same state.
                if ("SearchActivity".equals(tag)) {
                    holder.consultButton.setVisibility(View.GONE);
                }
                convertView.setTag(holder);
            } else {
                holder = (ListItemViewHolder) convertView.getTag();
            }
            
            // Each bind sets these icons' visibility explicitly, so a recycled row does not keep
            // icons from the doctor it showed before. Only the ask and video icons depend on the
            // item; two, three, four and six are always hidden.
            if (item.getOpenAsk() == 1) {
				holder.iconAsk.setVisibility(View.VISIBLE);
			} else {
				holder.iconAsk.setVisibility(View.GONE);
			}
            
            holder.iconTwo.setVisibility(View.GONE);
            holder.iconThree.setVisibility(View.GONE);
            holder.iconFour.setVisibility(View.GONE);
            
            if (item.getOpenVedio() == 1) {
				holder.iconVideo.setVisibility(View.VISIBLE);
			} else {
				holder.iconVideo.setVisibility(View.GONE);
			}
            holder.iconSix.setVisibility(View.GONE);

            // Renders the display name as large black HTML text, followed by the department name
            // and duty as plain text, e.g. "<big>name</big> dept duty".
            holder.nameText
                    .setText(Html.fromHtml("<font color='#000000'><big>"
                            + item.getDisplayName() + "</big></font> "
                            + item.getDepName() + " " + item.getDuty()));

            holder.departmentText.setText(item.getHospitalName());
            holder.specialtyText.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());

            // Listeners are set on every bind, not only at inflation, so a recycled row acts on
            // the item it now shows. The button stores the doctor id in doctroId for a later
            // confirmation and sends ToAsk with validation flag 1 for this item's index.
            holder.consultButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    doctroId = item.getDoctorId();
                    // serviceEnum goes into the first parameter, and the doctor id into the
                    // second, which is the one sent as doctroId.
                    doNetWorkGoToWhere(serviceEnum, doctroId, items.indexOf(item), 1);
                }
            });

            GlobalApplication.getImageLoader().displayImage(
                    item.getHeadImageUrl(), holder.headImage,
                    GlobalApplication.getLoaderOptionsheadmeal23());
            
            // Tapping the row loads the detail under request code 5; its reply opens intentTobl,
            // the group consultation form, as ZhuanjiaDetailGroupListener opens it.
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    intentTobl = new Intent(context, JhTjwzActivityNew.class);
                    intentTobl.putExtra("i1", item.getDoctorId());
                    intentTobl.putExtra("i7", "ZhuanjiaDetailActivityGroup");
                    doNetWorkSpecialDetail(item.getDoctorId());
                }
            });

            return convertView;
        }

        /**
         * Caches the row's child views so findViewById runs once per inflated row.
         */
        private class ListItemViewHolder {
            TextView  nameText;
            TextView  specialtyText;
            TextView  departmentText;
            ImageView headImage;
            ImageView iconAsk;
            ImageView iconTwo;
            ImageView iconThree;
            ImageView iconFour;
            ImageView iconVideo;
            ImageView iconSix;
            ImageView iconSeven;
            Button    consultButton;
        }
    }

    /**
     * Posts {"body":{"Id":doctorId}} with the shared header under request code 5; that reply case
     * opens intentTobl.
     */
    private void doNetWorkSpecialDetail(int doctorId) {
        try {
            JsonObject mainnode = new JsonObject();
            JsonObject subnode = new JsonObject();
            subnode.addProperty("Id", doctorId);

            mainnode.add("body", subnode);
            mainnode.add("header", MainActivity.headerString);

            requestPostAsyncRequest(5, getString(R.string.progress_loading),
                    "https://patient-api.example:9000/AppApI3/api/Specialist/GetSpecialistDetail", mainnode.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int doctroId;
    Intent intentTobl;
    /**
     * Stores position for the reply, then posts ToAsk with IsAddNumber 1 under request code 10.
     * The body's doctroId is the second parameter and isValidatePatientCount is the fourth; the
     * first parameter is not sent.
     */
    final void doNetWorkGoToWhere(int doctroId, int sessionServiceNum, int position,
			int contactYfID) {
		try {
			JsonObject mainnode = new JsonObject();
			JsonObject subnode = new JsonObject();
			this.position = position;
			subnode.addProperty("IsAddNumber", 1);
			subnode.addProperty("doctroId", sessionServiceNum);
			subnode.addProperty("isValidatePatientCount", contactYfID);
			mainnode.add("body", subnode);
			mainnode.add("header", MainActivity.headerString);
			requestPostAsyncRequest(10, getString(R.string.progress_loading),
					"https://patient-api.example:9000/AppApI3/api/Consultation/ToAsk", mainnode.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Same request as doNetWorkGoToWhere but with IsAddNumber 0 and request code 11, so its reply
     * goes to case 11.
     */
    final void doNetWorkGoToWhere2(int doctroId, int sessionServiceNum, int position,
			int contactYfID) {
		try {
			JsonObject mainnode = new JsonObject();
			JsonObject subnode = new JsonObject();
			this.position = position;
			subnode.addProperty("IsAddNumber", 0);
			subnode.addProperty("doctroId", sessionServiceNum);
			subnode.addProperty("isValidatePatientCount", contactYfID);
			mainnode.add("body", subnode);
			mainnode.add("header", MainActivity.headerString);
			requestPostAsyncRequest(11, getString(R.string.progress_loading),
					"https://patient-api.example:9000/AppApI3/api/Consultation/ToAsk", mainnode.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Removes the footer from the list. Nothing in this class adds it back, so later footer calls
     * change a detached view.
     */
    private void hideListFooter(){
        tailView.setVisibility(View.GONE);
        listView.removeFooterView(tailView);
    }
    /**
     * Shows the loading indicator and hides the tap-to-load prompt; resetListFooter below does the
     * reverse after a failed page.
     */
    final void setListFooterLoading() {
        tailView.setVisibility(RelativeLayout.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }
    private void resetListFooter() {
        tailView.setVisibility(RelativeLayout.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
    }


    /**
     * Starts PayActivity with the ToAsk reply, the doctor item, the tips text, the caller tag and
     * the order id under extras i1, i9, i10, i7 and i11. It is started without a result code.
     */
    private void intentToPay(int msgID, MessagePanDuan2 messagePanDuan2,
                             ZhuanjiaListItem item, String tips, String tag) {
        Intent intent = new Intent(DoctorListViewActivity.this, PayActivity.class);
        intent.putExtra("i1", messagePanDuan2);
        intent.putExtra("i9", item);
        intent.putExtra("i10", tips);
        intent.putExtra("i7", tag);
        intent.putExtra("i11", msgID);
        startActivity(intent);
    }

 


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each payment request code is matched with its own success code. On success, MainActivity
        // is started with an action string for that order type and this screen backs out. Every
        // branch except REQUEST_WZ_PAY first sets is_bl_jhfw_default and currentOrderTag on
        // GlobalApplication. Only REQUEST_JH_PAY also backs out on failure.
        if (requestCode == ConstantUtil.REQUEST_JH_PAY) {
            if (resultCode == ConstantUtil.REQUEST_JH_PAY_SUCCESS) {
                Intent intent = new Intent(DoctorListViewActivity.this, MainActivity.class);
                intent.setAction("j3");
                GlobalApplication.is_bl_jhfw_default = true;
    			GlobalApplication.currentOrderTag = GlobalApplication.ORDER_JH ;
                startActivity(intent);
                onBackPressed();
            }if (resultCode == ConstantUtil.REQUEST_JH_PAY_FAILED) {
            	onBackPressed();
            }
        } else if (requestCode == ConstantUtil.REQUEST_PHONE_PAY) {
            if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
                Intent intent = new Intent(DoctorListViewActivity.this, MainActivity.class);
                intent.setAction("j5");
                GlobalApplication.is_bl_jhfw_default = true;
    			GlobalApplication.currentOrderTag = GlobalApplication.ORDER_PHONE ;
                startActivity(intent);
                onBackPressed();
            }
        } else if (requestCode == ConstantUtil.REQUEST_JZ_PAY) {
            if (resultCode == ConstantUtil.REQUEST_JZ_PAY_SUCCESS) {
                Intent intent = new Intent(DoctorListViewActivity.this, MainActivity.class);
                intent.setAction("j6");
                GlobalApplication.is_bl_jhfw_default = true;
    			GlobalApplication.currentOrderTag = GlobalApplication.ORDER_JZ ;
                startActivity(intent);
                onBackPressed();
            }
        } else if (requestCode == ConstantUtil.REQUEST_VIDEO_PAY) {
            if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
                Intent intent = new Intent(DoctorListViewActivity.this, MainActivity.class);
                intent.setAction("j7");
                GlobalApplication.is_bl_jhfw_default = true;
    			GlobalApplication.currentOrderTag = GlobalApplication.ORDER_VIDEO ;
                startActivity(intent);
                onBackPressed();
            }
        } else if (requestCode == ConstantUtil.REQUEST_GROUP_PAY) {
            if (resultCode == ConstantUtil.REQUEST_GROUP_PAY_SUCCESS) {
            	 Intent intent = new Intent(DoctorListViewActivity.this, MainActivity.class);
            	 intent.setAction("j8");
            	 GlobalApplication.is_bl_jhfw_default = true;
    			GlobalApplication.currentOrderTag = GlobalApplication.ORDER_GROUP ;
            	 startActivity(intent);
            	 onBackPressed();
            }
        }else if (requestCode == ConstantUtil.REQUEST_WZ_PAY) {
            if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS) {
            	Intent intent = new Intent(DoctorListViewActivity.this, MainActivity.class);
            	intent.setAction("j4");
            	startActivity(intent);
            	onBackPressed();
            }
        }
        // super runs last, after any handling, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
