/*
 * Shows a grid of departments above a paged list of specialists, with pull-to-refresh, a
 * tap-to-load footer, and row buttons that start a consultation request. onCreate builds the
 * views, then posts the department request (request code 1) and the first specialist page (code
 * 2). Every reply comes back through networkCallBack, keyed by request code: 1 rebuilds the
 * department list and its toggle entry, 2 replaces the specialist list, 3 appends a later page,
 * and 10 and 11 handle the consultation replies. Listener and runnable classes built with this
 * activity call back into its package-private final methods. Those methods share state through the
 * fields zhuanjiaListItem, zhuanjiaTitle, P and the allLoad/allLoads flags.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.domain.ZhuanjiaTitle;
import com.soldenia.patient.main.animation.Constant;
import com.soldenia.patient.main.animation.SwitchAnimationUtil;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.Zhifu;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.ui.view.adapter.ZhuanjiaTitleAdaptor;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class ZhuanjiaActivity2 extends BaseNetWorkActivity2 implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{
	/**
	 * List from the last non-empty first-page reply. The adapter keeps this same list object and
	 * appends later pages into it, so it also holds those pages and can be indexed by any row
	 * position P.
	 */
	private List<ZhuanjiaListItem> zhuanjiaListItem;
	/**
	 * Rebuilt from scratch on every department reply (code 1). setMenu then inserts one entry with
	 * id GridView_ID as the toggle cell.
	 */
	List<ZhuanjiaTitle> zhuanjiaTitle;
    private ZhuanjiaListAdapter adaptor;
    private ListView listView;
    private EditText edt_search;
    private ImageView iv_search;
    /**
     * Page size sent as Size. A reply with fewer than 10 items is taken as the last page.
     */
    private static final int Len = 10;
    public static final int Len1 = 100;
    private static final int Len11 = 9999;
    private RelativeLayout nodata;
    public static final String TAG = "ZhuanjiaActivity";
    private RelativeLayout tailView;
    private RelativeLayout ll_header;
	private GridView zhuanjia_gridview;
	private Boolean isLoading = false;
    /**
     * When true, setMenu puts the toggle at index 7 and posts the first-eight runnable. When
     * false, it appends the toggle at the end and posts the all-items runnable.
     */
    boolean allLoad = true;//是否是全部
    /**
     * Cleared once any page comes back shorter than Len, at the same moment the footer is removed.
     */
    boolean allLoads = true;//还有几页数据
    boolean mLastItemVisible = false;//已经滚动到最后的一个Item了，底部了

	SwipeRefreshLayout mSwipeLayout;
	/**
	 * Time of the last back press that showed the exit toast, for the 3000 ms double-press exit.
	 */
	long firstTime;
	private MessagePanDuan2 messagePanDuan2;
	FromUser patient;
	private int Id;
	private TextView search_text;
	/**
	 * Row position stored when a consultation request is sent, and used to pick the item when code
	 * 10 or 11 replies. Only one position is kept, so a second tap before the reply overwrites it.
	 */
	int P;
	int which_page = 1;
	/**
	 * Marks the synthetic toggle entry so editMenu can find and remove it. A real department with
	 * id 1000 would be treated as the toggle.
	 */
	public static int GridView_ID = 1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initUI runs before the requests are posted, so the adapters, the footer and the nodata
		// view exist when the replies arrive.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjia);
		Constant.mType = SwitchAnimationUtil.AnimationType.HORIZION_LEFT;
		new SwitchAnimationUtil().startAnimation(getWindow().getDecorView(),Constant.mType);
		initUI();
		doNetWork1(1); 
		doNetWork2(1);
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright,  
				android.R.color.holo_green_light,   
				android.R.color.holo_orange_light,  
				android.R.color.holo_red_light);	
		mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SwipeRefreshDistanceListener(this));
	}
	
	@Override
	public void onRefresh() {
		new Handler().postDelayed(new Runnable() {   
			@Override
			public void run() {
				doNetWork22(1);
				doNetWork11(1); 
			}
		}, 3000L);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Posts a body holding only the shared header as request code 1, with a progress message. The
	 * reply is handled in the code 1 branch of networkCallBack.
	 */
	private void doNetWork1(int taskId){
		try {
			JsonObject json=new JsonObject();
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_loading), "https://api.example:9000/AppApI3/api/System/GetDepartments", json.toString()); 	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same request as doNetWork1 but with an empty progress string. Used by the delayed refresh.
	 */
	final void doNetWork11(int taskId){
		try {
			JsonObject json=new JsonObject();
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, "", "https://api.example:9000/AppApI3/api/System/GetDepartments", json.toString()); 	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds body {SearchStr "", Size 10, Page}. Page 1 goes out as code 2, which replaces the
	 * list; any other page goes out as code 3, which appends. For example, Page 3 is sent as code
	 * 3 and its items are added below the existing rows.
	 */
	final void doNetWork2(final int Page){
		try {
			JsonObject json=new JsonObject();
			JsonObject requestData=new JsonObject();
			requestData.addProperty("SearchStr", "");
			requestData.addProperty("Size", Len);
			requestData.addProperty("Page", Page);
			json.add("body", requestData);
			json.add("header", MainActivity.headerString);
			if(Page==1)
			{
				requestPostAsyncRequest(2, getString(R.string.progress_loading), "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", json.toString()); 	
			}else
			{
				requestPostAsyncRequest(3, "", "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", json.toString());	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Always uses code 2 whatever the Page, so the reply replaces the list rather than appending.
	 */
	final void doNetWork22(final int Page){
		try {
			JsonObject json=new JsonObject();
			JsonObject requestData=new JsonObject();
			requestData.addProperty("SearchStr", "");
			requestData.addProperty("Size", Len);
			requestData.addProperty("Page", Page);
			json.add("body", requestData);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(2, "", "https://api.example:9000/AppApI3/api/Specialist/SearchSpecialists", json.toString()); 	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The header and footer are added before setAdapter, because older ListView versions reject
	 * addHeaderView or addFooterView after an adapter is set. The footer holds the loading and
	 * click-to-load states that the footer helpers switch between.
	 */
	private void initUI() {

		edt_search = (EditText) findViewById(R.id.search_text);
		iv_search = (ImageView) findViewById(R.id.img_search);
		iv_search.setOnClickListener(this);	
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		listView = (ListView) findViewById(R.id.zhuanjia_list);
		tailView = (RelativeLayout) View.inflate(mContext, R.layout.activity_pull_down_foot, null);
		listView.addFooterView(tailView);
		ll_header=(RelativeLayout)View.inflate(mContext, R.layout.activity_addheader, null);
		listView.addHeaderView(ll_header);	
		zhuanjia_gridview = (GridView) ll_header.findViewById(R.id.zhuanjia_gridview);
		zhuanjia_gridview.setOnItemClickListener(new ZhuanjiaGridItemClickListener(this));
		adaptor1 = new ZhuanjiaTitleAdaptor(this);
		zhuanjia_gridview.setAdapter(adaptor1);	
		adaptor = new ZhuanjiaListAdapter(this);
		listView.setAdapter(adaptor);
		tailView.setOnClickListener(new LoadNextPageClickListener(this));
		listView.setOnScrollListener(new ZhuanjiaActivity2ScrollListener(this));		
	}
	
	// Removes the expand/collapse toggle entry from the department menu
    private void editMenu(){
		// Checks index 7 first, where the collapsed toggle sits, and then the last slot, where the
		// expanded toggle sits. Example: 12 departments plus a toggle at index 7 (size 13) removes
		// index 7.
		if(zhuanjiaTitle.size()>7 && zhuanjiaTitle.get(7).getId()==GridView_ID)
		{
			zhuanjiaTitle.remove(7);
		}else if(!zhuanjiaTitle.isEmpty() && zhuanjiaTitle.get(zhuanjiaTitle.size()-1).getId()==GridView_ID)
		{
			zhuanjiaTitle.remove(zhuanjiaTitle.size()-1);
		}
	}
	/**
	 * Calls editMenu before adding, so repeated calls on the same list keep at most one toggle
	 * entry.
	 */
	final void setMenu(){
		if(allLoad)
		{
			editMenu();
			ZhuanjiaTitle zt = new ZhuanjiaTitle();
			zt.setDisplayName("更多");
			zt.setId(GridView_ID);
			// With fewer than 7 departments, no toggle is added in collapsed mode. With 12, the
			// toggle becomes the 8th cell.
			if(zhuanjiaTitle.size()>=7)
			{
				zhuanjiaTitle.add(7,zt);				
			}
			handler.post(new SetFirstEightContactsRunnable(this));
		}else
		{
			editMenu();
			ZhuanjiaTitle zt = new ZhuanjiaTitle();
			zt.setDisplayName("收起");
			zt.setId(GridView_ID);
			// add(size, zt) appends, so the toggle ends up after every department.
			zhuanjiaTitle.add(zhuanjiaTitle.size(),zt);					
			handler.post(new SetAllContactsRunnable(this));
		}
	}
	
	
	/**
	 * Stores the list it is given without copying it. addItems therefore grows the caller's list,
	 * which is the activity's zhuanjiaListItem after a code 2 reply.
	 */
	class ZhuanjiaListAdapter extends BaseAdapter {
		final ZhuanjiaActivity2 activity = ZhuanjiaActivity2.this;
		private List<ZhuanjiaListItem> items;
		protected LayoutInflater inflater;
		protected Context context;
		public ZhuanjiaListAdapter(Context cx) {
			this.context = cx;
			this.inflater = LayoutInflater.from(context);
			// Starts empty, so getCount is 0 until the first page arrives.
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
			// A null list yields zero rows instead of an exception.
			return items== null? 0 : items.size();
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
			ViewHolder holder;
			// Inflates and caches child views only for new rows. Recycled rows reuse the
			// ViewHolder stored in the tag.
			if (convertView == null){
				convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
				holder.department = (TextView) convertView.findViewById(R.id.tv_department);
				holder.address = (TextView) convertView.findViewById(R.id.tv_addre);
				holder.headImage = (ImageView) convertView.findViewById(R.id.iv_picture);
				holder.specialty = (TextView) convertView.findViewById(R.id.tv_specialty);
				holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_zhuanjia_detail);
				holder.ansButton = (Button) convertView.findViewById(R.id.btn_ans);
				holder.addNumButton = (Button) convertView.findViewById(R.id.btn_addnum);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(item.getDisplayName());
			holder.department.setText(item.getDuty());
			// A missing hospital name is set to "" so a recycled row does not keep the previous
			// row's text.
			if(item.getHospitalName()!=null)
			{
			holder.address.setText(item.getHospitalName());
			}else
			{		
			holder.address.setText("");	
			}
			holder.specialty.setText(item.getSpeciality());			
			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(),holder.headImage,GlobalApplication.getLoaderSDImagefang());
			// Listeners are recreated on every bind so they capture this row's item and position,
			// not those of an earlier row the view showed.
			holder.detailLayout.setOnClickListener(new ZhuanjiaDetailClickListener(this,item));	
			holder.ansButton.setOnClickListener(new ZhuanjiaListItemClickListener(this,item,position));
			holder.addNumButton.setOnClickListener(new ZhuanjiaListItemClickListener2(this,item,position));
			return convertView;
		}
		private class ViewHolder {
			TextView name;// 名字
			TextView department;// 科室
			ImageView headImage;// 头像
			LinearLayout detailLayout;
			TextView address;// 医院
			TextView specialty;// 擅长
			Button ansButton;
			Button addNumButton;
		}
	}

	@Override
	public void onBackPressed() {
		if (System.currentTimeMillis() - firstTime < 3000) {
			super.onBackPressed();
			handler.post(new CloseAppRunnable(this));
		} else {
			firstTime = System.currentTimeMillis();
			ToastUtil.showToastLong(getString(R.string.toast_back));
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg){
		switch(msg.requestCode){
		case 1:
			if(msg.what==1)
			{
				zhuanjiaTitle=new ArrayList<ZhuanjiaTitle>();
				zhuanjiaTitle.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaTitle.class));
				setMenu();
				mSwipeLayout.setRefreshing(false);
			}
			break;
		case 2:
			List<ZhuanjiaListItem> newItems = new ArrayList<ZhuanjiaListItem>();
			if(msg.what==1)
			{
				newItems.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));
				// An empty success reply leaves the current list and the nodata view as they were.
				if(newItems.size()>0)
				{
				zhuanjiaListItem = newItems;
				nodata.setVisibility(View.GONE);
				mSwipeLayout.setVisibility(View.VISIBLE);
				adaptor.setItems(zhuanjiaListItem);
				adaptor.notifyDataSetChanged();					
				// Example: 7 items is fewer than 10, so there are no more pages and the footer is
				// removed. Exactly 10 keeps the footer, and the next page then returns fewer and
				// removes it.
				if(zhuanjiaListItem.size()<Len)
				{
					allLoads=false;
					hideListFooter();
				}
				}
			}else
			{
				ToastUtil.showToastLong(msg.error);
			}
			// Clears the spinner on both success and failure.
			mSwipeLayout.setRefreshing(false);
			break;
		case 3:
			
			if(msg.what==1)
			{
				// This local list shadows the field. It is appended to the adapter's list, which
				// is the field's list object.
				List<ZhuanjiaListItem> zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
				zhuanjiaListItem.addAll(JsonUtils.getBeanList(msg.result, "Items", ZhuanjiaListItem.class));
				adaptor.addItems(zhuanjiaListItem);
				adaptor.notifyDataSetChanged();	
				if(zhuanjiaListItem.size()<Len)
				{
					allLoads=false;
					hideListFooter();
				}
			}else
			{
				// On failure, the footer returns to its click-to-load state so a tap can retry the
				// page.
				resetListFooter();
			}
			break;
		case 10:
			// A result of 3 asks for confirmation in a dialog. Any other result is parsed into
			// messagePanDuan2 and Id. If "Id" is missing, the exception is printed and Id keeps
			// its previous value.
			if(msg.what==3){
				new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog))
			      .setTitle(R.string.dialog_tips)
			      .setMessage(getString(R.string.answerdess))
			      .setPositiveButton(R.string.dialog_continue, new ZhuanjiaGoToWhereDialogListener(this))
			      .setNegativeButton(R.string.dialog_cancle,new ZhuanjiaActivity2DismissListener(this))
			      .show();
			}else
			{
				messagePanDuan2 = JsonUtils.getBean(msg.result, MessagePanDuan2.class);
			try {
				JSONObject jsonObject = new JSONObject(msg.result);
				Id = jsonObject.getInt("Id");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Looks up the tapped row by P in the shared list, which includes any appended pages.
			ZhuanjiaListItem newList = zhuanjiaListItem.get(P);
			// A result of 4 creates the consultation and opens the pay screen with tips_two. A
			// result of 2 broadcasts and shows a toast. A result of 1 does nothing.
			if (msg.what == 4) {
				Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(),newList);
				intentToPay(Id,messagePanDuan2,newList,getResources().getString(R.string.tips_two),"ZhuanjiaActivity");
			}
			if (msg.what == 1) {
			}

			if (msg.what == 2) {
				sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
				ToastUtil.showToastLong(getResources().getString(R.string.ts));
			}
			}
			break;
		case 11:
			// Parses the reply before checking for 3, unlike code 10. It otherwise mirrors code 10
			// but uses tips_three and its own dialog listeners.
			messagePanDuan2 = JsonUtils.getBean(msg.result, MessagePanDuan2.class);
		try {
			JSONObject jsonObject = new JSONObject(msg.result);
			Id = jsonObject.getInt("Id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ZhuanjiaListItem newList = zhuanjiaListItem.get(P);
		if(msg.what==3){
			new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog))
		      .setTitle(R.string.dialog_tips)
		      .setMessage(getString(R.string.answerdess))
		      .setPositiveButton(R.string.dialog_continue, new GoToWhere2DialogListener(this))
		      .setNegativeButton(R.string.dialog_cancle,new DismissDialogListener(this))
		      .show();
		}		
		if (msg.what == 4) {
			Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(),newList);
			intentToPay(Id,messagePanDuan2,newList,getResources().getString(R.string.tips_three),"ZhuanjiaActivity");
		}
		if (msg.what == 1) {
		}

		if (msg.what == 2) {
			sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
			ToastUtil.showToastLong(getResources().getString(R.string.ts));
		}
			break;
		default:	
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_search:
			// Passes the typed text to the search screen under "i14", then clears the field.
			Intent intent = new Intent(mContext,ZhuanjiaSearchActivity.class);
			intent.putExtra("i14", edt_search.getEditableText().toString());
			startActivity(intent);
			edt_search.getEditableText().clear();
			break;
		default:
			break;
		}
	}

	ZhuanjiaTitleAdaptor adaptor1;
	int doctroId;
	
	private void doNetWork111(int taskId) {
		isLoading = true;
		try {
			JsonObject json = new JsonObject();
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, "", "https://api.example:9000/AppApI3/api/System/GetDepartments",
					json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Stores position in P before posting, so the code 10 reply can find the row. Sends
	 * IsAddNumber 1.
	 */
	final void doNetWorkGoToWhere(int taskId, int doctroId, int position,int ispatient) {
		try {
			JsonObject json = new JsonObject();
			JsonObject requestData = new JsonObject();
			P = position;
			requestData.addProperty("IsAddNumber", 1);
			requestData.addProperty("doctroId", doctroId);
			requestData.addProperty("isValidatePatientCount", ispatient);
			json.add("body", requestData);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(10, getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/ToAsk", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same as doNetWorkGoToWhere but sends IsAddNumber 0 and uses request code 11.
	 */
	final void doNetWorkGoToWhere2(int taskId, int doctroId, int position,int ispatient) {
		try {
			JsonObject json = new JsonObject();
			JsonObject requestData = new JsonObject();
			P = position;
			requestData.addProperty("IsAddNumber", 0);
			requestData.addProperty("doctroId", doctroId);
			requestData.addProperty("isValidatePatientCount", ispatient);
			json.add("body", requestData);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(11, getString(R.string.progress_loading),
					"https://api.example:9000/AppApI3/api/Consultation/ToAsk", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the footer from the ListView as well as hiding it, so no empty footer row remains at
	 * the bottom.
	 */
	private void hideListFooter(){
		tailView.setVisibility(View.GONE);
		listView.removeFooterView(tailView);
	}

	/**
	 * Shows the spinner and hides the click-to-load prompt. resetListFooter below does the
	 * reverse.
	 */
	final void setListFooterLoading(){
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
	}
	private void resetListFooter(){
		tailView.setVisibility(View.VISIBLE);
		tailView.findViewById(R.id.loding).setVisibility(View.GONE);
		tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}	

	/**
	 * Both callers pass "ZhuanjiaActivity" as str. duan and item travel as intent extras, so their
	 * types must be Serializable or Parcelable for putExtra to accept them.
	 */
	private void intentToPay(int Id,MessagePanDuan2 duan,ZhuanjiaListItem item,String tip,String str) {
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("i1", duan);
		intent.putExtra("i9", item);
		intent.putExtra("i10", tip);
		intent.putExtra("i7", str);
		intent.putExtra("i11", Id);
		startActivity(intent);
	}
}
