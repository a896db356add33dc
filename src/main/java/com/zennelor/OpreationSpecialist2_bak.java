/*
 * Shows a paged list of specialists loaded from a server, with a search box that keeps a
 * comma-joined search history and opens a results screen for the typed text. onCreate builds the
 * views, then requests the department list (request code 1) and the first page of specialists
 * (code 2). Every response comes back through networkCallBack, which dispatches on the request
 * code to replace or append list rows and adjust the footer. On consultation codes 10 and 11 it
 * shows a dialog, opens payment or sends a broadcast. Consultation requests must store the row
 * index in P before their response is read, because the callback uses it to look up the row.
 */
package com.zennelor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.ZhuanjiaKeshiListView4Activity;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.Zhifu;
import com.soldenia.patient.search.SearchAutoAdapter;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class OpreationSpecialist2_bak extends BaseNetWorkActivity2 implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
	public static final String TAG = "ZhuanjiaActivity";
	public static final String SELETE_ITEM_TAG = "select.item.result";
	public static final int SELECT_ZHUANJIA = 4;
	/**
	 * Page size for specialist requests; a response with fewer than this many rows (for example 7
	 * of 10) is treated as the last page.
	 */
	private static final int Len = 10;
	public static final int Len1 = 100;
	private ListView listView;
	/**
	 * Filled only by request code 1 from the response's "Items" array; editMenu assumes it is
	 * already loaded.
	 */
	private List<ZhuanjiaTitle> zhuanjiaTitle;
	/**
	 * After the first non-empty page this is the same list object the adapter holds, so later
	 * pages appended through the adapter also show up here and stay reachable by index P.
	 */
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private RelativeLayout nodata, tailView;
	private ZhuanjiaAdapter adaptor;

	private LinearLayout ll_header;
	private TextView search_text;
	/**
	 * Parsed from the latest consultation response (codes 10 and 11) and handed on to the payment
	 * screen.
	 */
	private MessagePanDuan2 messagePanDuan2;
	/**
	 * Read from the "Id" field of a consultation response; if parsing throws, the value from the
	 * previous response is kept.
	 */
	private int Id;

	private static final int Len11 = 9999;
	private FromUser patient;

	private Boolean isLoading = false;
	private boolean allLoad = true;
	boolean allLoads=true;
	boolean mLastItemVisible = false;
	SwipeRefreshLayout mSwipeLayout;
	public static final String SEARCH_HISTORY = "search_history";
	/**
	 * P holds the row index passed to doNetWorkGoToWhere/doNetWorkGoToWhere2 so that
	 * networkCallBack can find the matching row in zhuanjiaListItem.
	 */
	int doctroId,P;
	public static final String FROM_TAG = "frome_tag";
	String tag2;
	String serviceEnum;
	int which_page = 1;
	public static int GridView_ID = 1000;
	
	

	EditText edt_search;
	private ImageView iv_search;
	private int MaxAutoSearchItem = -1;
	long firstTime;
	ListView mAutoListView;
	SearchAutoAdapter mSearchAutoAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjia2);
		// initUI must run before doNetWork2 because it reads serviceEnum from the intent, and that
		// value goes into the request body.
		initUI();
		doNetWork1(1);
		doNetWork2(1);

		// The swipe layout is looked up here, and callbacks for codes 1 and 2 call
		// setRefreshing(false) on it to stop the spinner.
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright,android.R.color.holo_green_light,android.R.color.holo_orange_light,android.R.color.holo_red_light);

		mSwipeLayout.getViewTreeObserver()
				.addOnGlobalLayoutListener(new Specialist2SwipeLayoutListener(this));

	}

	@Override
	public void onRefresh() {
		(new Handler()).postDelayed(new LoadSpecialistDataTask(this), 3000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		((GlobalApplication) this.getApplication()).clearNotify();
	}

	/**
	 * Requests departments under request code 1 with a loading message; the body carries only the
	 * shared header, and the which argument is not used.
	 */
	final void doNetWork1(int which) {
		try {
			JsonObject object = new JsonObject();
			object.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1,
					getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/System/GetDepartments", object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same department request as doNetWork1 under the same request code; the only difference is
	 * the empty progress text.
	 */
	final void doNetWork11(int which) {
		try {
			JsonObject object = new JsonObject();
			object.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1,
					"",
					"https://api.example:9000/AppApI3/api/System/GetDepartments", object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a specialist search with an empty search string, page size Len and page number which.
	 * Page 1 goes out as code 2, which replaces the list in networkCallBack; any other page goes
	 * out as code 3, which appends it and checks for the end of the list.
	 */
	final void doNetWork2(int which) {
		try {
			JsonObject object = new JsonObject();
			JsonObject jsonContent = new JsonObject();
			jsonContent.addProperty("SearchStr", "");
			jsonContent.addProperty("Size", Len);
			jsonContent.addProperty("Page", which);
			jsonContent.addProperty("serviceEnum", serviceEnum);
			object.add("body",jsonContent);
			object.add("header", MainActivity.headerString);
			if(which==1){
				requestPostAsyncRequest(2,
						getString(R.string.progress_loading),
						"https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", object.toString());
			}else{
				requestPostAsyncRequest(3,
						"",
						"https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", object.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same page request as doNetWork2 but under code 6, whose callback appends rows without
	 * checking whether the page was short, so the footer is never hidden from this path.
	 */
	final void doNetWork22(int which) {
		try {
			JsonObject object = new JsonObject();
			JsonObject jsonContent = new JsonObject();
			jsonContent.addProperty("SearchStr","");
			jsonContent.addProperty("Size",Len);
			jsonContent.addProperty("Page", which);
			jsonContent.addProperty("serviceEnum",serviceEnum);
			object.add("body", jsonContent);
			object.add("header", MainActivity.headerString);
			requestPostAsyncRequest(6, "", "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void initUI() {
		// FROM_TAG decides in onActivityResult whether a search result is passed back to the
		// caller or opened as a detail screen.
		tag2 = getIntent().getStringExtra(FROM_TAG);
		serviceEnum = getIntent().getStringExtra("i17");
		initTitleBarWithImgBtn("专家列表", null);

		nodata = (RelativeLayout) findViewById(R.id.nodata);
		listView = (ListView) findViewById(R.id.zhuanjia_list);


		// The footer and header are added before setAdapter; on older Android versions ListView
		// rejects added header or footer views once an adapter is set.
		tailView = (RelativeLayout) View.inflate(mContext,
				R.layout.activity_pull_down_foot, null);
		listView.addFooterView(tailView);

		ll_header = (LinearLayout) View.inflate(mContext, R.layout.activity_addheader, null);
		listView.addHeaderView(ll_header);

		nodata.setOnClickListener(new LoadSpecialistDataClickListener(this));
		adaptor = new ZhuanjiaAdapter(this);
		listView.setAdapter(adaptor);
		tailView.setOnClickListener(new Specialist2LoadMoreClickListener(this));
		listView.setOnScrollListener(new Specialist2ScrollListener(this));


		edt_search = (EditText) findViewById(R.id.search_text3);
		iv_search = (ImageView) findViewById(R.id.img_search3);
		iv_search.setOnClickListener(this);

		// MaxAutoSearchItem (-1) and this activity are passed straight to the history adapter.
		mSearchAutoAdapter = new SearchAutoAdapter(this, MaxAutoSearchItem,
				this);
		mAutoListView = (ListView) findViewById(R.id.auto_listview2);
		mAutoListView.setAdapter(mSearchAutoAdapter);
		mAutoListView.setOnItemClickListener(new Specialist2SearchItemClickListener(this));

		// 监听搜索内容变化
		edt_search.addTextChangedListener(new SearchTextWatcher2(this));
		edt_search.setOnTouchListener(new ShowListOnTouchListener(this));
	}

	/**
	 * Binds specialist rows. Its item list starts empty and is later either replaced by reference
	 * (setItems) or extended in place (addItems), so the caller's list is shared, not copied.
	 */
	class ZhuanjiaAdapter extends BaseAdapter {
		final OpreationSpecialist2_bak activity = OpreationSpecialist2_bak.this;
		protected Context mContext;
		protected LayoutInflater inflater;
		List<ZhuanjiaListItem> items;

		public ZhuanjiaAdapter(Context context) {
			mContext = context;
			inflater = LayoutInflater.from(mContext);
			items = new ArrayList<ZhuanjiaListItem>();
		}

		public void setItems(List<ZhuanjiaListItem> items) {
			// Stores the caller's list itself, so later addItems calls change the caller's list
			// too.
			this.items = items;
		}

		public void addItems(List<ZhuanjiaListItem> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
			// Guards against a null list passed to setItems, which would otherwise throw in
			// size().
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are positions, so they change whenever rows are inserted or removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final int current =position;
			final ViewHolder holder;
			final ZhuanjiaListItem item = items.get(position);
			// A recycled row reuses its cached ViewHolder; only a new row pays for inflation and
			// the findViewById lookups.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_zhuanjia_list_item3, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyText = (TextView) convertView
						.findViewById(R.id.tv_specialty);
				holder.departmentText = (TextView) convertView
						.findViewById(R.id.tv_department);
				holder.sdPicture = (ImageView) convertView
						.findViewById((R.id.iv_sd_picture));
				holder.ivOne = (ImageView) convertView.findViewById((R.id.iv_one));
				holder.ivTwo = (ImageView) convertView.findViewById((R.id.iv_two));
				holder.ivThree = (ImageView) convertView.findViewById((R.id.iv_three));
				holder.ivFour = (ImageView) convertView.findViewById((R.id.iv_four));
				holder.ivFive = (ImageView) convertView.findViewById((R.id.iv_five));
				holder.ivSix = (ImageView) convertView.findViewById((R.id.iv_six));
				holder.consultButton  = (Button) convertView
						.findViewById(R.id.btn_xd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every icon's visibility is set on each bind because a recycled row still carries the
			// last item's state. Only ivOne (OpenAsk == 1) and ivFive (OpenVedio == 1) can ever
			// show; the other four are always hidden.
			if(item.getOpenAsk()==1){
				holder.ivOne.setVisibility(View.VISIBLE);
			}else{
				holder.ivOne.setVisibility(View.GONE);
			}
			holder.ivTwo.setVisibility(View.GONE);
			holder.ivThree.setVisibility(View.GONE);
			holder.ivFour.setVisibility(View.GONE);
			if(item.getOpenVedio()==1){
				holder.ivFive.setVisibility(View.VISIBLE);
			}else{
				holder.ivFive.setVisibility(View.GONE);
			}
			holder.ivSix.setVisibility(View.GONE);


			// The display name is wrapped in HTML so Html.fromHtml renders it large and black,
			// followed by the department and duty in the default style.
			String nameTextStr="<font color='#000000'><big>"+item.getDisplayName()+"</big></font> "+item .getDepName()+" "+item .getDuty();
			holder.nameText .setText(Html.fromHtml(nameTextStr));
			holder.departmentText.setText(item.getHospitalName());
			holder.specialtyText.setText(mContext.getResources().getString(R.string.sc2)
					+ item.getSpeciality());

			GlobalApplication.getImageLoader()
					.displayImage(item.getHeadImageUrl(), holder.sdPicture,GlobalApplication.getLoaderOptionsheadmeal23());
			// Click listeners are replaced on every bind so a recycled row never acts on the item
			// it showed before.
			holder.consultButton.setOnClickListener(new ZhuanjiaItemClickListener(this,current,item));
			convertView.setOnClickListener(new ZhuanjiaDetailClickListener(this, item));
			return convertView;
		}

		// 避免重复加载控件
		private class ViewHolder {
			ImageView sdPicture;
			ImageView ivOne,ivTwo,ivThree,ivFour,ivFive,ivSix;
			TextView nameText;
			TextView specialtyText;
			TextView departmentText;
			Button consultButton;


		}

	}



	/**
	 * Removes a GridView_ID (1000) entry either at index 7 or at the end of zhuanjiaTitle. The
	 * list needs at least eight entries, since get(7) throws on anything shorter.
	 */
	private void editMenu() {
		if (zhuanjiaTitle.get(7).getId()== GridView_ID){
			zhuanjiaTitle.remove(7);
		} else if(zhuanjiaTitle.get(zhuanjiaTitle.size() - 1).getId()== GridView_ID) {
			zhuanjiaTitle.remove(zhuanjiaTitle.size() - 1);
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage jo) {
		// Dispatches on the request code given when the request was sent; a what value of 1 marks
		// a successful response in codes 1–6.
		switch (jo.requestCode) {
			case 1:
				if (jo.what == 1) {
					zhuanjiaTitle = new ArrayList<ZhuanjiaTitle>();
					zhuanjiaTitle.addAll(JsonUtils.getBeanList(jo.result,"Items",ZhuanjiaTitle.class));
					mSwipeLayout.setRefreshing(false);
				}
				break;
			case 2:
				// A new list is created even when the request fails, so after a failure
				// zhuanjiaListItem is empty and the adapter keeps its old rows.
				zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
				if (jo.what == 1) {
					zhuanjiaListItem.addAll(JsonUtils.getBeanList(jo.result,"Items",ZhuanjiaListItem.class));
					// An empty first page leaves the adapter and the nodata view unchanged.
					if (zhuanjiaListItem.size() > 0) {
						nodata.setVisibility(View.GONE);
						mSwipeLayout.setVisibility(View.VISIBLE);
						adaptor.setItems(zhuanjiaListItem);
						adaptor.notifyDataSetChanged();
						// A short first page, for example 4 rows when Len is 10, means nothing
						// more is left to load, so the footer is removed at once.
						if (zhuanjiaListItem.size() < Len) {
							allLoads = false;
							hideListFooter();
						}
					}
				}
				else {
					ToastUtil.showToastLong(jo.error);
				}
				// The spinner is stopped whether the request succeeded or failed.
				mSwipeLayout.setRefreshing(false);
				break;
			case 3:
				if (jo.what == 1) {
					List<ZhuanjiaListItem> moreList = new ArrayList<ZhuanjiaListItem>();
					moreList.addAll(JsonUtils.getBeanList(jo.result,"Items",ZhuanjiaListItem.class));
					adaptor.addItems(moreList);
					adaptor.notifyDataSetChanged();
					// Same end-of-list rule as code 2, applied to each appended page.
					if (moreList.size() < Len) {
						allLoads = false;
						hideListFooter();
					}
				} else {
					// On failure the footer goes back to its tap-to-load state so the user can
					// retry the page.
					resetListFooter();
				}
				break;
			case 6:
				if (jo.what == 1) {
					List<ZhuanjiaListItem> moreList = new ArrayList<ZhuanjiaListItem>();
					moreList.addAll(JsonUtils.getBeanList(jo.result,"Items",ZhuanjiaListItem.class));
					adaptor.addItems(moreList);
					adaptor.notifyDataSetChanged();
				} else {
					resetListFooter();
				}
				break;
			case 10:

			{
				// A what value of 3 only asks for confirmation; the continue button's listener is
				// given this activity to act on the choice.
				if (jo.what == 3) {
					AlertDialog dialog2;
					dialog2 = new AlertDialog.Builder(
							new ContextThemeWrapper(mContext, R.style.common_dialog))
							.setTitle(R.string.dialog_tips)
							.setMessage(
									getString(R.string.answerdess))
							.setPositiveButton(R.string.dialog_continue,new GoToWhereDialogListener(OpreationSpecialist2_bak.this))
							.setNegativeButton(R.string.dialog_cancle,new DismissDialogListener2(OpreationSpecialist2_bak.this))
							.show();

				} else {
					messagePanDuan2 = JsonUtils.getBean(jo.result, MessagePanDuan2.class);
					try {
						Id = new JSONObject(jo.result).getInt("Id");
					} catch (Exception e) {
						e.printStackTrace();
					}

					// P was set by doNetWorkGoToWhere before this request; it indexes
					// zhuanjiaListItem, which holds every page appended since the first non-empty
					// one.
					final ZhuanjiaListItem item = zhuanjiaListItem.get(P);
					if (jo.what == 1) {
					}
					if (jo.what == 4) {
						// 跳到支付
						Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(),item);
						intentToPay(Id, messagePanDuan2, item,
								getResources().getString(R.string.tips_two),
								OpreationSpecialist2_bak.TAG);
					}
					if (jo.what == 2) {

						// A what value of 2 sends the "Open_WenZhen_FromLookAdd" broadcast and
						// shows a toast instead of opening payment.
						sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));

						ToastUtil.showToastLong(getResources().getString(
								R.string.ts));
					}

				}

				break;
			}
			// Mirrors code 10 for requests sent without IsAddNumber, but here the response is
			// parsed and the row fetched before what == 3 is checked, and the payment screen gets
			// the tips_three text.
			case 11:
				AlertDialog dialog2;
			{
				messagePanDuan2 = JsonUtils.getBean(jo.result, MessagePanDuan2.class);
				try {
					Id = new JSONObject(jo.result).getInt("Id");
				} catch (Exception e) {
					e.printStackTrace();
				}
				final ZhuanjiaListItem item = zhuanjiaListItem.get(P);
				if (jo.what == 3) {
					dialog2 = new AlertDialog.Builder(
							new ContextThemeWrapper(mContext,
									R.style.common_dialog))
							.setTitle(R.string.dialog_tips)
							.setMessage(getString(R.string.answerdess))
							.setPositiveButton(R.string.dialog_continue,new GoToWhere2DialogListener(OpreationSpecialist2_bak.this))
							.setNegativeButton(R.string.dialog_cancle,new DismissDialogListener(OpreationSpecialist2_bak.this))
							.show();
					// Leaves the switch so none of the other what branches run once the dialog is
					// shown.
					break;
				}
				if (jo.what == 4) {
					Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(),item);
					intentToPay(Id, messagePanDuan2, item,
							getResources().getString(R.string.tips_three),
							OpreationSpecialist2_bak.TAG);
				}
				if (jo.what == 1) {


				}
				if (jo.what == 2) {

					sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
					ToastUtil.showToastLong(getResources().getString(R.string.ts));

				}

				break;
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_search3:
				// History is saved only for non-blank text, and the history adapter reloads it
				// right after saving.
				if (edt_search.getText().toString().trim() != null && !edt_search.getText().toString().trim().equals("")){
					saveSearchHistory();
					mSearchAutoAdapter.initSearchHistory();
				}
				Intent intent = new Intent(mContext,ZhuanjiaKeshiListView4Activity.class);
				// The text is read into the extra before clear() empties the field below, so this
				// order must be kept.
				intent.putExtra("i14", edt_search.getEditableText().toString());
				intent.putExtra("i17",serviceEnum);
				startActivityForResult(intent, SELECT_ZHUANJIA);
				edt_search.getEditableText().clear();
				mAutoListView.setVisibility(View.GONE);

				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case SELECT_ZHUANJIA:
				// When this screen was opened with the selection tag, the result data is passed
				// back to the caller with RESULT_CANCELED and the screen closes. Otherwise the
				// selected item opens a detail screen; whether that happens depends only on data
				// being non-null, not on resultCode.
				if (OpreationSpecialist2_bak.SELETE_ITEM_TAG != null
						&& OpreationSpecialist2_bak.SELETE_ITEM_TAG.equals(tag2)) {
					setResult(RESULT_CANCELED, data);
					finish();
				} else {

					if (data != null) {
						ZhuanjiaListItem selected = (ZhuanjiaListItem) data.getExtras().getSerializable("Item");
						Intent intent = new Intent(this,OpreationPatientDetail.class);
						intent.putExtra("i7", 110);
						intent.putExtra("i1", selected.getId());
						startActivity(intent);
					}
				}
				break;
		}
	}
	private void doNetWork111(int which) {
		// The only place isLoading is set; the request itself is the same department request as
		// doNetWork1 with empty progress text.
		isLoading = true;
		try {
			JsonObject object = new JsonObject();
			object.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, "", "https://api.example:9000/AppApI3/api/System/GetDepartments", object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends a consultation request with IsAddNumber 1 under code 10. which2 becomes doctroId,
	 * which222 becomes isValidatePatientCount, and which22 is stored in P for the callback; which
	 * is not used.
	 */
	final void doNetWorkGoToWhere(int which, int which2, int which22, int which222) {
		try {
			JsonObject object = new JsonObject();
			JsonObject jsonContent = new JsonObject();
			P=which22;
			jsonContent.addProperty("IsAddNumber", 1);
			jsonContent.addProperty("doctroId",which2);
			jsonContent.addProperty("isValidatePatientCount", which222);
			object.add("body",jsonContent);
			object.add("header", MainActivity.headerString);
			requestPostAsyncRequest(10,
					getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/ToAsk", object.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Same as doNetWorkGoToWhere but with IsAddNumber 0 and request code 11, so the response takes
	 * the code 11 branch.
	 */
	final void doNetWorkGoToWhere2(int which, int which2, int which22, int which222) {
		try {
			JsonObject object = new JsonObject();
			JsonObject jsonContent = new JsonObject();
			P=which22;
			jsonContent.addProperty("IsAddNumber", 0);
			jsonContent.addProperty("doctroId",which2);
			jsonContent.addProperty("isValidatePatientCount", which222);
			object.add("body",	jsonContent);
			object.add("header", MainActivity.headerString);
			requestPostAsyncRequest(11,
					getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/ToAsk", object.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * The footer is detached from the list as well as hidden, marking that every page has been
	 * loaded.
	 */
	private void hideListFooter() {
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/**
	 * Shows the loading indicator inside the footer and hides its tap-to-load text;
	 * resetListFooter does the reverse.
	 */
	final void setListFooterLoading() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}

	private void resetListFooter() {
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}


	/**
	 * Opens the payment screen with the parsed response bean (i1), the chosen row (i9), a tip text
	 * (i10), a source tag (i7) and the response Id (i11).
	 */
	private void intentToPay(int Id,MessagePanDuan2 messagePanDuan2, ZhuanjiaListItem j, String value,
							 String value2) {
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i1", messagePanDuan2);
		intent.putExtra("i9", j);
		intent.putExtra("i10", value);
		intent.putExtra("i7", value2);
		intent.putExtra("i11", Id);
		startActivity(intent);
	}

	private void saveSearchHistory() {
		String text = edt_search.getText().toString().trim();
		if (text.length() < 1) {
			return;
		}
		SharedPreferences search_shared = getSharedPreferences(
				OpreationSpecialist2_bak.SEARCH_HISTORY, MODE_PRIVATE);
		String history = search_shared.getString(
				OpreationSpecialist2_bak.SEARCH_HISTORY, "");
		// History is one comma-joined string. With no saved history, "".split(",") gives one empty
		// element, so the list is never empty here, while trailing empty entries from a stored
		// "a,b," are dropped.
		String[] historyArray = history.split(",");

		ArrayList<String> list = new ArrayList<String>(
				Arrays.asList(historyArray));
		if (list.size() > 0) {
			// An earlier copy of the same text is removed before inserting it at the front. With
			// "a,b," saved, saving "b" gives ["b","a"], which is written as "b,a,"; saving "c"
			// into empty history gives "c,,".
			for (int i = 0; i < list.size(); i++) {
				String name = list.get(i);
				if (text.equals(name)) {
					list.remove(i);
					break;
				}
			}
			list.add(0, text);
		}
		if (list.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i) + ",");
			}
			// commit writes the preference synchronously, so the history adapter reloaded right
			// after in onClick sees the new entry.
			search_shared.edit()
					.putString(OpreationSpecialist2_bak.SEARCH_HISTORY,
							sb.toString()).commit();
		} else {
			search_shared.edit()
					.putString(OpreationSpecialist2_bak.SEARCH_HISTORY,
							text + ",").commit();
		}
	}
}
