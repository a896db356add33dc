/*
 * Shows a paged list of specialists from a search request and handles the consultation requests
 * started from it. doNetWork sends page 1 under request code 1, which replaces the list, and later
 * pages under code 2, which append. Taps on the footer and scroll events both drive which_page and
 * stop once allLoad turns false. doNetWorkGoToWhere and doNetWorkGoToWhere2 store the row index in
 * P before sending codes 10 and 11. networkCallBack reads it back with Id and messagePanDuan2 to
 * pick a confirm dialog, the payment screen, or closing. A broadcast can close the screen while
 * the receiver is registered.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.app.Activity;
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

@SuppressLint("InflateParams")
public class ZhuanjiaKeshiListView4Activity extends BaseNetWorkActivity implements OnClickListener{

	public static final String TAG = "ZhuanjiaSearchActivity";
	private ListView listView;
	private ZhuanjiaListAdapter adaptor;
	private RelativeLayout nodata,tailView;
	/**
	 * Page size sent as Size, and also the end-of-data test: a page shorter than this clears
	 * allLoad and removes the footer, so 10 asked and 7 returned ends paging.
	 */
	private static final int Len = 10;
	private MessagePanDuan2 messagePanDuan2;
	int doctroId;
	/**
	 * Row index written by doNetWorkGoToWhere/doNetWorkGoToWhere2 before their request goes out,
	 * and read in the code 10/11 callbacks to pick the item.
	 */
	int P;
	/**
	 * First-page list; because setData keeps this same reference, later pages appended through
	 * addData land here too, so indices from any loaded page resolve.
	 */
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	private ZhuanjiaTitle zhuanjiaTitle;
	private FromUser patient;
	private String from;
	/**
	 * Filled from the "Id" field of a code 10/11 response and passed to PayActivity; if parsing
	 * fails it keeps its previous value.
	 */
	private int Id;
	private String ServiceEnum;//查看问诊传进来的值
	private String queryString;//查询字段

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjia_keshi);
		
		// Lets typing on the keyboard start a local search without an explicit search action.
		setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL);
		// initUI must run first: it reads ServiceEnum, which the request body needs, and creates
		// the views and adapter the callback fills.
		initUI();
		doNetWork(1);
	}

	/**
	 * allLoad stays true while more pages may exist; mLastItemVisible is refreshed by the scroll
	 * listener on each scroll event.
	 */
	boolean allLoad = true,mLastItemVisible = false;;
	/**
	 * Last page requested; pre-incremented before each load and stepped back when a page request
	 * fails.
	 */
	int which_page = 1;
	/**
	 * Builds a body of SearchStr, ServiceEnum, Size and Page plus the shared header; page 1 uses
	 * request code 1 with a loading message, later pages code 2 with an empty one.
	 */
	final void doNetWork(int PageIndex) {
		try {
			JsonObject object = new JsonObject();

			JsonObject body = new JsonObject();

			// query string
			String queryString = getIntent().getStringExtra("i14");
			// SearchStr is left out entirely when extra i14 is absent, rather than sent as null.
			if (queryString != null)
				body.addProperty("SearchStr", queryString.toString());

			body.addProperty("ServiceEnum", ServiceEnum);
			body.addProperty("Size", Len);
			body.addProperty("Page", PageIndex);
			object.add("body", body);
			object.add("header", MainActivity.headerString);
			
			if(PageIndex == 1)
				this.requestPostAsyncRequest(1,
					getString(R.string.progress_loading),
					"https://api.service.example:9000/AppApI3/api/Specialist/SearchSpecialists", object.toString());
			else
				this.requestPostAsyncRequest(2, "",
					"https://api.service.example:9000/AppApI3/api/Specialist/SearchSpecialists", object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUI() {
		// Expects the launching intent to carry extras; i1 supplies the title whose ask type
		// drives the consult dialogs.
		from = getIntent().getExtras().getString("i6");
		zhuanjiaTitle = (ZhuanjiaTitle) getIntent().getExtras().getSerializable(
				"i1");
		ServiceEnum = getIntent().getStringExtra("i17");
		
		initTitleBarWithImgBtn(getString(R.string.zhuanjia), R.drawable.img_patien_des);

		nodata = (RelativeLayout) findViewById(R.id.nodata);

		// The button is hidden, but its listener still routes to onSearchRequested through
		// onClick.
		findViewById(R.id.bar_right_btn).setVisibility(View.GONE);
		findViewById(R.id.bar_right_btn).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.zhuanjia_keshi_list);
		tailView = (RelativeLayout) View.inflate(mContext,R.layout.activity_pull_down_foot, null);
		// Footer is attached before setAdapter, which older ListView versions require for footers
		// to show.
		listView.addFooterView(tailView);
		adaptor = new ZhuanjiaListAdapter(ZhuanjiaKeshiListView4Activity.this);
		listView.setAdapter(adaptor);
		tailView.setOnClickListener(new ctl());
		listView.setOnScrollListener(new sl());
		
	}
	
	/**
	 * Loads the next page on a footer tap; with which_page at 1 the pre-increment requests page 2,
	 * and nothing is sent once allLoad is false.
	 */
	class ctl implements OnClickListener{ //不需要滚动到最底部就可以加载更多
		@Override
		public void onClick(View v) {
			if(allLoad){
				setListFooterLoading();
				doNetWork(++which_page);
			}
		}
	}
	
	/**
	 * Auto-loads when scrolling stops while the last row is on screen, with the same allLoad guard
	 * and page step as the footer tap.
	 */
	class sl implements OnScrollListener{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 判断滑动到底部时自动加载
			if(scrollState == SCROLL_STATE_IDLE && mLastItemVisible){
				if(allLoad){
					setListFooterLoading();
					doNetWork(++which_page);
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// totalItemCount includes the footer, so first 5 plus visible 6 equal to total 11
			// means the footer row is showing.
			mLastItemVisible = (firstVisibleItem+visibleItemCount == totalItemCount);
		}
	}

	class ZhuanjiaListAdapter extends BaseAdapter {
		final ZhuanjiaKeshiListView4Activity activity = ZhuanjiaKeshiListView4Activity.this;

		protected LayoutInflater inflater;
		protected Context context;
		/**
		 * Caches the row's child views on the row via setTag so recycled rows skip findViewById.
		 */
		private class ItemViewHolder {
			TextView nameView;
			TextView specialtyView;
			TextView departmentView;
			ImageView picture;
			ImageView imageOne;
			ImageView imageTwo;
			ImageView imageThree;
			ImageView imageFour;
			ImageView imageFive;
			ImageView imageSix;
			ImageView imageSeven;
			Button consultButton;
		}

		List<ZhuanjiaListItem> data;

		public ZhuanjiaListAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			data = new ArrayList<ZhuanjiaListItem>();
		}

		/**
		 * 设置数据
		 */
		public void setData(List<ZhuanjiaListItem> data) {
			// Stores the given list itself, not a copy, so addData later appends into the caller's
			// list.
			this.data = data;
		}

		/**
		 * 追加数据
		 */
		public void addData(List<ZhuanjiaListItem> data) {
			this.data.addAll(data);
		}

		@Override
		public int getCount() {
			// Treats a null list as empty.
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup paren) {

			final ZhuanjiaListItem item = data.get(position);
			ItemViewHolder itemViewHolder;
			// Inflates only when the ListView offers no recycled row; otherwise the cached holder
			// is reused.
			if (view == null) {

				view = inflater.inflate(R.layout.activity_zhuanjia_list_item3, null);

				itemViewHolder = new ItemViewHolder();
				itemViewHolder.nameView = (TextView) view.findViewById(R.id.tv_zhuanjianame);
				itemViewHolder.specialtyView = (TextView) view.findViewById(R.id.tv_specialty);
				itemViewHolder.departmentView = (TextView) view.findViewById(R.id.tv_department);
				itemViewHolder.picture = (ImageView) view.findViewById(R.id.iv_sd_picture);
				itemViewHolder.imageOne = (ImageView) view.findViewById(R.id.iv_one);
				itemViewHolder.imageTwo = (ImageView) view.findViewById(R.id.iv_two);
				itemViewHolder.imageThree = (ImageView) view.findViewById(R.id.iv_three);
				itemViewHolder.imageFour = (ImageView) view.findViewById(R.id.iv_four);
				itemViewHolder.imageFive = (ImageView) view.findViewById(R.id.iv_five);
				itemViewHolder.imageSix = (ImageView) view.findViewById(R.id.iv_six);
				itemViewHolder.imageSeven = (ImageView) view.findViewById(R.id.iv_seven);
				itemViewHolder.consultButton = (Button) view.findViewById(R.id.btn_xd);
				view.setTag(itemViewHolder);
				
			} else {
				itemViewHolder = (ItemViewHolder) view.getTag();
			}
	
			// Every visibility is set on each bind so a recycled row does not keep a previous
			// item's badges.
			if (item.getOpenAsk() == 1) {
				itemViewHolder.imageOne.setVisibility(View.VISIBLE);
			}else {
				itemViewHolder.imageOne.setVisibility(View.GONE);
			}
			itemViewHolder.imageTwo.setVisibility(View.GONE);
			itemViewHolder.imageThree.setVisibility(View.GONE);
			itemViewHolder.imageFour.setVisibility(View.GONE);
			itemViewHolder.imageFive.setVisibility(View.GONE);
			itemViewHolder.imageSix.setVisibility(View.GONE);
			
			
			String departmentName = "";
			if(item != null) departmentName = item.getDepName();
			// Name is rendered large and black through Html.fromHtml, followed by department and
			// duty separated by spaces.
			itemViewHolder.nameView.setText(Html.fromHtml("<font color='#000000'>"+"<big>"+item.getDisplayName()+"</big>"+"</font>"+" "+departmentName+" "+ item.getDuty()));
			
			// A null hospital name clears the text so a recycled row does not show the previous
			// hospital.
			if (item.getHospitalName() != null) {
				itemViewHolder.departmentView.setText(item.getHospitalName());
			}else {
				itemViewHolder.departmentView.setText("");
			}
			itemViewHolder.specialtyView.setText(context.getResources().getString(R.string.sc2) + item.getSpeciality());
			// A fresh listener per bind carries the current position, since recycled rows move
			// between positions.
			itemViewHolder.consultButton.setOnClickListener(new ZhuanjiaKeshiListView4SelectResultListener(this, position));
			
			//头图片
			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(),itemViewHolder.picture, GlobalApplication.getLoaderOptionsheadmeal23());
			
			// Tapping the row anywhere outside the button opens the doctor hall screen with this
			// item as extra i1.
			view.setOnClickListener(new ItemClickListener(item));
			return view;
		}
		/**
		 * view的点击监听
		 */
		class ItemClickListener implements OnClickListener {

			private ZhuanjiaListItem conditionItemCust;

			public ItemClickListener(ZhuanjiaListItem conditionItem) {
				this.conditionItemCust = conditionItem;
			}

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ZhuanjiaDoctorHallActivity.class);
				it.putExtra("i1", conditionItemCust);
				context.startActivity(it);
			}
		}

		/**
		 * 选择结果监听
		 */
		class SelectResultListener implements OnClickListener {

			int postion;
			
			SelectResultListener(int pos) {
				postion = pos;
			}

			@Override
			public void onClick(View v) {
				// Reads the activity's first-page list, which also holds appended pages. OpenAsk 1
				// with ask type 1 and video enabled opens the Wenzheng dialog. OpenAsk 1 or 0 with
				// ask type 1 or 2 otherwise opens the Guanha dialog, so OpenAsk 1, type 1, video 0
				// lands there. OpenAsk 0 with any other type shows a toast, and OpenAsk 1 with
				// another type does nothing.
				ZhuanjiaListItem item = zhuanjiaListItem.get(postion);
				if (item.getOpenAsk() == 1) {
					if (zhuanjiaTitle.getAskType() == 1 && item.getIsVideoMeetingEnable() ==1) {
						ZhuanjiaDialogWenzheng zhuanjiaDialogWenzheng = new ZhuanjiaDialogWenzheng(
								ZhuanjiaKeshiListView4Activity.this, postion);
						zhuanjiaDialogWenzheng.setParams(zhuanjiaTitle, item);
						zhuanjiaDialogWenzheng.show();
						return;
					} else if (zhuanjiaTitle.getAskType() == 2 || zhuanjiaTitle.getAskType() == 1){
						ZhuanjiaDialogGuanha zhuanjiaDialogGuanha = new ZhuanjiaDialogGuanha(ZhuanjiaKeshiListView4Activity.this,1);
						zhuanjiaDialogGuanha.setParams(zhuanjiaTitle,item);
						zhuanjiaDialogGuanha.show();
						return;
					}
				}else if (item.getOpenAsk() == 0) {
					if (zhuanjiaTitle.getAskType() == 2 || zhuanjiaTitle.getAskType() == 1) {
						ZhuanjiaDialogGuanha zhuanjiaDialogGuanha = new ZhuanjiaDialogGuanha(ZhuanjiaKeshiListView4Activity.this,1);
						zhuanjiaDialogGuanha.setParams(zhuanjiaTitle,item);
						zhuanjiaDialogGuanha.show();
					} else {
						ToastUtil.showToastLong("对不起,该专家不提供问诊,当前服务类型不能取号.请从新选择!");
					}
				}
				
			}
		}
	}

	/**
	 * Closes this screen when the matching close action is broadcast; registered in onResume.
	 */
	class ZhuanjiaKeshiListView4FinishReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("close_ZhuanjiaKeshiListView2Activity")) {
				finish();
			}
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
			case 1:
				// A fresh list is made for every first-page response, even a failed one, before
				// what is checked.
				zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
				if (msg.what == 1) {
					zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result,"Items", ZhuanjiaListItem.class));
	
					// An empty first page leaves the nodata and list visibility as they were.
					if (zhuanjiaListItem != null && zhuanjiaListItem.size() > 0) {
						nodata.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						adaptor.setData(zhuanjiaListItem);
						adaptor.notifyDataSetChanged();
						// A short first page means no more pages, so paging stops and the footer
						// goes away.
						if (zhuanjiaListItem.size() < Len) {
							allLoad = false;
							hideListFooter();
						}
					}
				} else {
					ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
				}
				break;
			case 2:
				if (msg.what == 1) {
					List<ZhuanjiaListItem> zhuanjiaListItem2 = new ArrayList<ZhuanjiaListItem>();
					zhuanjiaListItem2.addAll(JsonUtils.getBeanList(msg.result,"Items", ZhuanjiaListItem.class));
					// Appends into the shared list and redraws; a short page ends paging as on the
					// first page.
					adaptor.addData(zhuanjiaListItem2);
					adaptor.notifyDataSetChanged();
					if (zhuanjiaListItem2.size() < Len) {
						allLoad = false;
						hideListFooter();
					}
				} else {
					// Steps back so the next attempt retries the same page: a failed page 3
					// returns which_page to 2, and the next load asks for 3 again.
					which_page--;
					resetListFooter();
				}
				break;
			
			case 10:
				// Response to doNetWorkGoToWhere (IsAddNumber 1). The body is parsed both as
				// MessagePanDuan2 and for its raw Id, and the row comes from P.
				messagePanDuan2 = JsonUtils.getBean(msg.result,MessagePanDuan2.class);
				try {
					JSONObject Objecnn = new JSONObject(msg.result);
					Id = Objecnn.getInt("Id");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				ZhuanjiaListItem item = zhuanjiaListItem.get(P);
				// what 3 asks the user to confirm; continuing resends through GoToWhereListener
				// with the validate flag set to 1. what 4 creates the consultation through Zhifu
				// and opens payment. what 2 broadcasts, closes and toasts.
				if (msg.what == 3) {
					final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
							new ContextThemeWrapper(mContext,R.style.common_dialog));
					builder.setTitle(R.string.dialog_tips)
							.setMessage(getString(R.string.answerdess))
							.setPositiveButton(R.string.dialog_continue,
									new GoToWhereListener())
							.setNegativeButton(R.string.dialog_cancle,
									new DialogDismissListener()).show();
				}else if (msg.what == 4) {
					Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(),
							item);
					// 是否现在就跳转支付
					intentToPay(Id, messagePanDuan2, item,getResources().getString(R.string.tips_two),"ZhuanjiaActivity");
				}

				if (msg.what == 1) {

				}
				if (msg.what == 2) {
					Intent intent2 = new Intent("Open_WenZhen_FromLookAdd");
					sendBroadcast(intent2);
					finish();
					ToastUtil.showToastLong(getResources().getString(R.string.ts));
				}
				break;
				
		case 11:
			// Same handling as code 10 but for doNetWorkGoToWhere2 (IsAddNumber 0):
			// GoToWhere2Listener resends, the cancel button cancels rather than dismisses, and
			// payment shows tips_three.
			messagePanDuan2 = JsonUtils.getBean(msg.result,MessagePanDuan2.class);
			try {
				JSONObject Objecnn = new JSONObject(msg.result);
				Id = Objecnn.getInt("Id");
			} catch (Exception e) {
				e.printStackTrace();
			}
			item = zhuanjiaListItem.get(P);
			if (msg.what == 3) {
				final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
						new ContextThemeWrapper(mContext,R.style.common_dialog));
				builder.setTitle(R.string.dialog_tips)
						.setMessage(getString(R.string.answerdess))
						.setPositiveButton(R.string.dialog_continue,
								new GoToWhere2Listener())
						.setNegativeButton(R.string.dialog_cancle,
								new DialogCancelListener()).show();

			}else if (msg.what == 4) {
				Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(),
						item);
				intentToPay(Id, messagePanDuan2, item,getResources().getString(R.string.tips_three),"ZhuanjiaActivity");
			}

			if (msg.what == 1) {

			}
			if (msg.what == 2) {
				Intent intent2 = new Intent("Open_WenZhen_FromLookAdd");
				sendBroadcast(intent2);
				finish();
				ToastUtil.showToastLong(getResources().getString(R.string.ts));

			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("close_ZhuanjiaKeshiListView2Activity");
		// Registered on each resume and unregistered only in onDestroy.
		registerReceiver(broadcastReceiver1, filter);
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
		}
	}

	/**
	 * Stores dex in P before sending, so the code 10 callback can find the specialist row;
	 * IsAddNumber is 1 here.
	 */
	final void doNetWorkGoToWhere(int tag, int docorId, int dex,int IsValidatePatientCount) {
		try {
			JsonObject obj = new JsonObject();
			JsonObject json = new JsonObject();
			
			P = dex;
			
			json.addProperty("IsAddNumber", 1);
			json.addProperty("doctroId", docorId);
			json.addProperty("isValidatePatientCount", IsValidatePatientCount);
			obj.add("body", json);
			obj.add("header", MainActivity.headerString);
			this.requestPostAsyncRequest(10, getString(R.string.progress_loading),
					 "https://api.service.example:9000/AppApI3/api/Consultation/ToAsk", obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Same as doNetWorkGoToWhere but with IsAddNumber 0 and request code 11.
	 */
	final void doNetWorkGoToWhere2(int tag, int docorId, int dex,int isValidatePatientCount) {

		try {
			JsonObject obj = new JsonObject();
			JsonObject json = new JsonObject();
			P = dex;
			json.addProperty("IsAddNumber", 0);
			json.addProperty("doctroId", docorId);
			json.addProperty("isValidatePatientCount", isValidatePatientCount);

			obj.add("body", json);
			obj.add("header", MainActivity.headerString);
			this.requestPostAsyncRequest(11, getString(R.string.progress_loading),
					 "https://api.service.example:9000/AppApI3/api/Consultation/ToAsk", obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	// 跳转支付
	class GoToWhereListener implements
			DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Resends using the id from the last response as the doctor id, the same row index P,
			// and isValidatePatientCount 1.
			doNetWorkGoToWhere(4,messagePanDuan2.getId(),P,1);
		}
	}

	// 跳转支付
	class GoToWhere2Listener implements
			DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			doNetWorkGoToWhere2(4, messagePanDuan2.getId(),P, 1);
		}
	}

	// 取消支付
	class DialogDismissListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (dialog != null)
				dialog.dismiss();
		}
	}

	// 取消支付
	class DialogCancelListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// cancel, unlike dismiss, also fires any cancel listener on the dialog.
			if (dialog != null)
				dialog.cancel();
		}
	}

	/**
	 * Removing the footer stops further tap loads; scroll loads stay blocked because allLoad is
	 * already false when this runs.
	 */
	private void hideListFooter(){
	    tailView.setVisibility(View.GONE);
	    listView.removeFooterView(tailView);
	}
	
	/**
	 * Shows the spinner and hides the tap-to-load text while a page request is pending.
	 */
	final void setListFooterLoading(){
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}
	
	/**
	 * Restores the tap-to-load state after a failed page so the user can retry.
	 */
	private void resetListFooter(){
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Created with the activity so it exists before onResume registers it.
	 */
	private BroadcastReceiver broadcastReceiver1 = new ZhuanjiaKeshiListView4FinishReceiver();
	/**
	 * Hands the response bean, the chosen specialist, the tip text, the calling screen name and Id
	 * to PayActivity under extras i1, i9, i10, i7 and i11.
	 */
	private void intentToPay(int id,MessagePanDuan2 medifySpcialist, ZhuanjiaListItem specialist,String wenzhen,String erjiActivity) {
		Intent intentpay = new Intent(ZhuanjiaKeshiListView4Activity.this,
				PayActivity.class);
		intentpay.putExtra("i1", medifySpcialist);
		intentpay.putExtra("i9", specialist);
		intentpay.putExtra("i10", wenzhen);
		intentpay.putExtra("i7", erjiActivity);
		intentpay.putExtra("i11", id);
		startActivity(intentpay);
	}
}
