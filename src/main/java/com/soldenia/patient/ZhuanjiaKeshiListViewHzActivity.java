/*
 * Shows a paged list of specialist doctors, lets the user search it, and starts a consultation
 * request for a chosen doctor. The first request loads page 1 with an empty search string. The
 * search button saves the query to a comma-separated history in SharedPreferences and reloads page
 * 1. Every server reply arrives in networkCallBack, which branches on requestCode: 1 replaces the
 * list, 2 appends a page, and 10 or 11 handle a ToAsk reply by showing a dialog, opening
 * PayActivity, or broadcasting and finishing. The field position, set just before each ToAsk
 * request, tells those callbacks which list entry the reply belongs to.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择医生列表
 */
@SuppressLint("InflateParams")
public class ZhuanjiaKeshiListViewHzActivity extends BaseNetWorkActivity implements View.OnClickListener {
	ListView listView;
	private ZhuanjiaListAdapter adaptor;
	/**
	 * Created again for each page-1 reply and then passed to the adapter by reference, so pages
	 * appended through the adapter land in this same list and the indices stored in position stay
	 * valid.
	 */
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	ListView mAutoListView;
	SearchAutoAdapter mSearchAutoAdapter;
	EditText search_text3;
	private ImageButton img_search3;
	RelativeLayout nodata;
	private Button btn_fanhui;
	private RelativeLayout tailView;
	/**
	 * Set to false once a page returns fewer than Len items, and set back to true when a new
	 * search starts.
	 */
	boolean allLoad = true;
	boolean mLastItemVisible = false;
	int which_page = 1;
	private ZhuanjiaTitle zhuanjiaTitle;
	public static final String SEARCH_HISTORY = "search_history";
	/**
	 * Page size, sent as "Size" and also used to detect the last page: a reply with 7 items (7 <
	 * 10) hides the footer.
	 */
	private static final int Len = 10;
	public static final String TAG = "ZhuanjiaSearchActivity";
	
	private int MaxAutoSearchItem = -1;
	private String queryString;
	/**
	 * -1 means "ServiceEnum" is left out of the search body, but initUI overwrites it from the
	 * "i13" extra, which Bundle.getInt reads as 0 when absent.
	 */
	private int current_tag = -1;
	private FromUser patient;
	private MessagePanDuan2 messagePanDuan2;
	/**
	 * The "Id" field of the most recent ToAsk reply, later passed to PayActivity as "i11".
	 */
	private int Id;
	int doctroId;
	/**
	 * Index into zhuanjiaListItem of the doctor whose ToAsk request is in flight.
	 */
	int position;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjia_keshi3);
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
		// initUI must run before the first request, because it sets current_tag, which decides
		// whether "ServiceEnum" is sent.
		this.initUI();
		doNetWork1(1);
	}

	/**
	 * Sends {"body":{SearchStr,Size,Page[,ServiceEnum]},"header":...} using the trimmed text of
	 * the search box.
	 */
	final void doNetWork(int pag) {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonObjectBody = new JsonObject();
			jsonObjectBody.addProperty("SearchStr", search_text3.getText().toString().trim());
			jsonObjectBody.addProperty("Size", Len);
			jsonObjectBody.addProperty("Page", pag);
			if (current_tag != -1) {
				jsonObjectBody.addProperty("ServiceEnum", current_tag);
			}

			jsonObject.add("body", jsonObjectBody);
			jsonObject.add("header", MainActivity.headerString);
			// Page 1 uses request code 1 with a progress message, so its reply replaces the list;
			// any other page uses code 2 with no message, so its reply is appended.
			if (pag == 1) {
				requestPostAsyncRequest(1, this.getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", jsonObject.toString());
			} else {
				requestPostAsyncRequest(2, "",
						"https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", jsonObject.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Same request as doNetWork, except the search string is always empty, so it asks for the
	 * unfiltered list.
	 */
	private void doNetWork1(int pag) {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonObjectBody = new JsonObject();
			jsonObjectBody.addProperty("SearchStr", "");
			jsonObjectBody.addProperty("Size", Len);
			jsonObjectBody.addProperty("Page", pag);
			if (current_tag != -1) {
				jsonObjectBody.addProperty("ServiceEnum", current_tag);
			}

			jsonObject.add("body", jsonObjectBody);
			jsonObject.add("header", MainActivity.headerString);

			if (pag == 1) {
				requestPostAsyncRequest(1, this.getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", jsonObject.toString());

			} else {
				requestPostAsyncRequest(2, "", "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists",
						jsonObject.toString());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUI() {
		// getExtras() requires the launching intent to carry extras.
		current_tag = getIntent().getExtras().getInt("i13");
		this.initTitleBarWithImgBtn(getString(R.string.zhuanjia), null);

		nodata = (RelativeLayout) findViewById(R.id.nodata);

		btn_fanhui = (Button) findViewById(R.id.image_back);
		btn_fanhui.setOnClickListener(this);
		search_text3 = (EditText) findViewById(R.id.search_text3);
		
		search_text3.setOnFocusChangeListener(new  ZhuanjiaKeshiListViewHzSearchFocusListener(ZhuanjiaKeshiListViewHzActivity.this));
		search_text3.addTextChangedListener(new  ZhuanjiaKeshiListViewHzSearchTextWatcher(ZhuanjiaKeshiListViewHzActivity.this));

		img_search3 = (ImageButton) findViewById(R.id.img_search3);
		img_search3.setOnClickListener(this);

		mSearchAutoAdapter = new SearchAutoAdapter(this, MaxAutoSearchItem, this);

		mAutoListView = (ListView) findViewById(R.id.auto_listview2);
		mAutoListView.setAdapter(mSearchAutoAdapter);

		mAutoListView.setOnItemClickListener(new SearchItemClickListener(ZhuanjiaKeshiListViewHzActivity.this));

		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);

		// A single footer view is inflated once and reused; hideListFooter removes it and the
		// search button adds it back.
		tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);

		// The footer is added before setAdapter, which older ListView versions require for footers
		// to show.
		listView.addFooterView(tailView);
		adaptor = new ZhuanjiaListAdapter(this);

		listView.setAdapter(adaptor);

		tailView.setOnClickListener(new LoadMoreClickListener(ZhuanjiaKeshiListViewHzActivity.this));

		listView.setOnScrollListener(new ListScrollListener(ZhuanjiaKeshiListViewHzActivity.this));

	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {

		switch (message.requestCode) {
		case 1:
			// 第一页结果
			this.zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
			if (message.what == 1) {
				// Items are read from the reply's "Items" array and copied into a fresh list.
				this.zhuanjiaListItem.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
				if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
					nodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adaptor.setItems(this.zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
					// Fewer than Len items means there is no further page, so the footer is hidden
					// and removed.
					if (this.zhuanjiaListItem.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				} else {
					// An empty page 1 swaps the list for the nodata view but still gives the
					// adapter the empty list, so no stale rows remain.
					nodata.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					adaptor.setItems(this.zhuanjiaListItem);
					adaptor.notifyDataSetChanged();
				}
			} else {
				// On failure, the adapter keeps its previous rows.
				ToastUtil.showToastLong(this.getResources().getString(R.string.zwsj));
			}
			break;
		case 2:
			// 后续页结果
			if (message.what == 1) {
				List<ZhuanjiaListItem> s = new ArrayList<ZhuanjiaListItem>();
				s.addAll(JsonUtils.getBeanList(message.result, "Items", ZhuanjiaListItem.class));
				// appendItems adds into the list that the adapter shares with zhuanjiaListItem.
				adaptor.appendItems(s);
				adaptor.notifyDataSetChanged();
				if (s.size() < Len) {
					allLoad = false;
					hideListFooter();
				}
			} else {
				// A failed later page switches the footer from its loading indicator back to the
				// clicktoload view.
				this.resetListFooter();
			}
			break;
		case 10:

			// The reply is parsed twice: once as a bean and once as raw JSON for "Id"; if "Id"
			// cannot be read, the exception is caught and Id keeps its earlier value.
			messagePanDuan2 = JsonUtils.getBean(message.result, MessagePanDuan2.class);
			try {
				JSONObject jsonObject = new JSONObject(message.result);
				Id = jsonObject.getInt("Id");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// position was set by doNetWorkGoToWhere just before the request with code 10.
			ZhuanjiaListItem zhuanjiaListItem2 = this.zhuanjiaListItem.get(position);
			if (message.what == 3) {
				new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog)).setTitle(R.string.dialog_tips).setMessage(
						this.getString(R.string.answerdess)).setPositiveButton(R.string.dialog_continue, new GoToWhereConfirmListener(
						ZhuanjiaKeshiListViewHzActivity.this)).setNegativeButton(R.string.dialog_cancle, new DismissDialogListener2(ZhuanjiaKeshiListViewHzActivity.this))
						.show();
			} else if (message.what == 4) {

				// Calls Zhifu.ChuangjiWenzhen before opening PayActivity, passing the tips_two
				// string as the price argument.
				Zhifu.ChuangjiWenzhen(this.mContext, messagePanDuan2.getId(), zhuanjiaListItem2);
				intentToPay(Id, messagePanDuan2,zhuanjiaListItem2, getResources().getString(R.string.tips_two),
						"ZhuanjiaActivity");
			}

			else if (message.what == 1) {

			}

			else if (message.what == 2) {
				// 开启问诊
				Intent intent = new Intent("Open_WenZhen_FromLookAdd");
				// The broadcast is sent before finish() so that listeners for
				// "Open_WenZhen_FromLookAdd" get it as this screen closes.
				sendBroadcast(intent);
				finish();
				ToastUtil.showToastLong(this.getResources().getString(R.string.ts));
			}

			break;
		case 11:

			// Same handling as code 10, but for the IsAddNumber 0 request: it uses different
			// dialog listeners and passes tips_three as the price text.
			messagePanDuan2 = JsonUtils.getBean(message.result, MessagePanDuan2.class);
			try {
				JSONObject jsonObject = new JSONObject(message.result);
				Id = jsonObject.getInt("Id");
			} catch (Exception e) {
				e.printStackTrace();
			}
			 ZhuanjiaListItem zhuanjiaListItem3 = this.zhuanjiaListItem.get(position);
			if (message.what == 3) {
				new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog)).setTitle(R.string.dialog_tips)
						.setMessage(this.getString(R.string.answerdess))
						.setPositiveButton(R.string.dialog_continue, new GoToWhere2ConfirmListener(ZhuanjiaKeshiListViewHzActivity.this))
						.setNegativeButton(R.string.dialog_cancle, new CancelDialogListener(ZhuanjiaKeshiListViewHzActivity.this)).show();
			} else if (message.what == 4) {
				
				Zhifu.ChuangjiWenzhen(this.mContext, messagePanDuan2.getId(), zhuanjiaListItem3);
				intentToPay(Id, messagePanDuan2,zhuanjiaListItem3, getResources().getString(R.string.tips_three),
						"ZhuanjiaActivity");
			}

			else if (message.what == 1) {

			}

			else if (message.what == 2) {
				// 开启问诊
				Intent intent = new Intent("Open_WenZhen_FromLookAdd");
				sendBroadcast(intent);
				finish();
				ToastUtil.showToastLong(this.getResources().getString(R.string.ts));
			}

			break;
		}

	}

	/**
	 * Binds each ZhuanjiaListItem to a row; the list it holds is whatever setItems last passed in,
	 * plus anything appended since.
	 */
	class ZhuanjiaListAdapter extends BaseAdapter {
		protected Context context;
		protected LayoutInflater inflater;
		private List<ZhuanjiaListItem> items;

		public ZhuanjiaListAdapter(Context c) {
			this.context = c;
			this.inflater = LayoutInflater.from(c);
			this.items = new ArrayList<ZhuanjiaListItem>();
		}

		/**
		 * Stores the caller's list itself, so later changes to that list show up in the adapter
		 * after notifyDataSetChanged.
		 */
		public void setItems(List<ZhuanjiaListItem> items) {
			this.items = items;
		}

		public void appendItems(List<ZhuanjiaListItem> item) {
			this.items.addAll(item);
		}

		@Override
		public int getCount() {
			// A null list is counted as zero rows rather than throwing.
			return this.items == null ? 0 : this.items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ZhuanjiaListItem item = this.items.get(position);
			ViewHolder viewHolder;
			// Rows are recycled, so each view is looked up only when a row is inflated and is then
			// reached through the ViewHolder tag.
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.activity_zhuanjia_list_item2, null);
				viewHolder = new ViewHolder();

				viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
				viewHolder.specialtyText = (TextView) convertView.findViewById(R.id.tv_specialty);
				viewHolder.departmentText = (TextView) convertView.findViewById(R.id.tv_department);
				viewHolder.headImage = (ImageView) convertView.findViewById(R.id.iv_sd_picture);

				viewHolder.oneIcon = (ImageView) convertView.findViewById(R.id.iv_one);
				viewHolder.twoIcon = (ImageView) convertView.findViewById(R.id.iv_two);
				viewHolder.threeIcon = (ImageView) convertView.findViewById(R.id.iv_three);
				viewHolder.fourIcon = (ImageView) convertView.findViewById(R.id.iv_four);
				viewHolder.fiveIcon = (ImageView) convertView.findViewById(R.id.iv_five);
				viewHolder.sixIcon = (ImageView) convertView.findViewById(R.id.iv_six);
				viewHolder.sevenIcon = (ImageView) convertView.findViewById(R.id.iv_seven);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = ((ViewHolder) convertView.getTag());

			}
			// Both branches set visibility, because a recycled row may still show the icon from an
			// earlier item.
			if (item.getOpenAsk() == 1) {
				viewHolder.oneIcon.setVisibility(View.VISIBLE);

			} else {
				viewHolder.oneIcon.setVisibility(View.GONE);
			}

			// Icons two to six are always hidden; sevenIcon is looked up but never changed here.
			viewHolder.twoIcon.setVisibility(View.GONE);
			viewHolder.threeIcon.setVisibility(View.GONE);
			viewHolder.fourIcon.setVisibility(View.GONE);
			viewHolder.fiveIcon.setVisibility(View.GONE);
			viewHolder.sixIcon.setVisibility(View.GONE);

			// The display name is shown in black and enlarged, followed by the department name and
			// duty, separated by spaces.
			viewHolder.nameText.setText(Html.fromHtml("<font " + "color='#000000'>" + "<big>" + item.getDisplayName() + "</big>" + "</font> " + item.getDepName()
					+ " " + item.getDuty()));

			viewHolder.departmentText.setText(item.getHospitalName());
			viewHolder.specialtyText.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());
			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl()
					,viewHolder.headImage,
					GlobalApplication.getLoaderOptionsheadmeal23());

			// A new listener is attached on every bind so that a recycled row acts on its current
			// item, not the one it showed before.
			convertView.setOnClickListener(new DoctorSelectListener(this, item));

			return convertView;
		}

		private class ViewHolder {
			ImageView headImage;
			ImageView oneIcon;
			ImageView twoIcon;
			ImageView threeIcon;
			ImageView fourIcon;
			ImageView fiveIcon;
			ImageView sixIcon;
			ImageView sevenIcon;
			TextView nameText;
			TextView specialtyText;
			TextView departmentText;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("close_ZhuanjiaKeshiListView2Activity");

		// onResume runs each time the screen returns, so this flag keeps the receiver from being
		// registered more than once per instance.
		if (!receiverRegistered) {
			registerReceiver(broadcastReceiver1, intentFilter);
			receiverRegistered = true;
		}
	}

	private boolean receiverRegistered = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the single registration in onResume.
		unregisterReceiver(broadcastReceiver1);
	}

	private BroadcastReceiver broadcastReceiver1 = new  ZhuanjiaKeshiListViewHzFinishReceiver(ZhuanjiaKeshiListViewHzActivity.this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.image_back:
			this.onBackPressed();
			break;
		case R.id.img_search3:

			// A blank query only shows a toast; no request is sent and the history is not changed.
			if (search_text3.getText().toString().trim() == null || search_text3.getText().toString().trim().equals("")) {
				ToastUtil.showToastLong(R.string.bnwk);
			} else {
				// Order matters: the query is saved, paging state is reset, the footer is
				// re-attached if an earlier short page removed it, and then page 1 is requested.
				saveSearchHistory();
				allLoad = true;
				which_page = 1;
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(tailView);
				}
				tailView.setVisibility(View.VISIBLE);
				mSearchAutoAdapter.initSearchHistory();
				mAutoListView.setVisibility(View.GONE);
				doNetWork(1);
			}

			break;
		}
	}

	/**
	 * History is one comma-joined string, most recent first, with a query moved to the front
	 * instead of stored twice. Example: stored "a,b," and query "b" split into [a, b]; removing b
	 * and inserting it at index 0 gives [b, a], which is saved as "b,a,". String.split drops the
	 * trailing empty entry left by the final comma.
	 */
	private void saveSearchHistory() {
		String strLSHis = search_text3.getText().toString().trim();
		if (strLSHis.length() >= 1) {
			SharedPreferences prefISearch = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
			String saveLSHis = prefISearch.getString(SEARCH_HISTORY, "");
			String[] mStringArraySHis = saveLSHis.split(",");
			ArrayList<String> listStrSHis2 = new ArrayList<String>(Arrays.asList(mStringArraySHis));
			if (listStrSHis2.size() > 0) {
				for (int i = 0; i < listStrSHis2.size(); i++) {
					if (strLSHis.equals(listStrSHis2.get(i))) {
						listStrSHis2.remove(i);
						break;
					}
				}
				listStrSHis2.add(0, strLSHis);
			}
			if (listStrSHis2.size() > 0) {
				StringBuilder sb = new StringBuilder();// 最后存到sharePreference里面去的
				for (int i = 0; i < listStrSHis2.size(); i++) {

					sb.append(listStrSHis2.get(i) + ",");
				}
				prefISearch.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
			} else {
				prefISearch.edit().putString(SEARCH_HISTORY, strLSHis + ",").commit();
			}
		}
	}

	/**
	 * Stores id in position so the code-10 callback can find the doctor, then posts to ToAsk with
	 * IsAddNumber 1 and the given doctor id and validation flag.
	 */
	final void doNetWorkGoToWhere(int fromUserId, int DoctorId, int id, int validatePatientCount) {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonObjectBody = new JsonObject();
			this.position = id;
			jsonObjectBody.addProperty("IsAddNumber", 1);
			jsonObjectBody.addProperty("doctroId", DoctorId);
			jsonObjectBody.addProperty("isValidatePatientCount", validatePatientCount);

			jsonObject.add("body", jsonObjectBody);
			jsonObject.add("header", MainActivity.headerString);

			requestPostAsyncRequest(10, this.getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/ToAsk", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as doNetWorkGoToWhere, but sends IsAddNumber 0 and uses request code 11, so the reply
	 * goes to the other callback branch.
	 */
	final void doNetWorkGoToWhere2(int fromUserId, int DoctorId, int id, int validatePatientCount) {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonObjectBody = new JsonObject();
			this.position = id;
			jsonObjectBody.addProperty("IsAddNumber", 0);
			jsonObjectBody.addProperty("doctroId", DoctorId);
			jsonObjectBody.addProperty("isValidatePatientCount", validatePatientCount);

			jsonObject.add("body", jsonObjectBody);
			jsonObject.add("header", MainActivity.headerString);

			requestPostAsyncRequest(11, this.getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/ToAsk", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the footer as well as hiding it, so the list stops showing any space for it until
	 * onClick adds it back.
	 */
	private void hideListFooter() {
		this.tailView.setVisibility(View.GONE);
		this.listView.removeFooterView(tailView);
	}

	/**
	 * Shows the loding view and hides clicktoload, the opposite of resetListFooter.
	 */
	final void setListFooterLoading() {
		this.tailView.setVisibility(View.VISIBLE);
		this.tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		this.tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	private void resetListFooter() {
		this.tailView.setVisibility(View.VISIBLE);
		this.tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		this.tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	
	/**
	 * Passes the ToAsk bean as "i1", the doctor as "i9", the price text as "i10", the source label
	 * as "i7" and the task id as "i11".
	 */
	private void intentToPay(int patientTaskId, MessagePanDuan2 pojo, ZhuanjiaListItem item ,String price,String fromClass) {
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i1", pojo);
		intent.putExtra("i9", item);
		intent.putExtra("i10", price);
		intent.putExtra("i7", fromClass);
		intent.putExtra("i11", patientTaskId);
		startActivity(intent);
	}
}
