/*
 * Lets the user pick an expert for a consultation on behalf of the patient passed in as "modelD".
 * On start it posts the patient's identity to GetPatientVisit with request code 1; the doctors in
 * that reply fill the list and their ids go into idList. A text search posts to
 * SearchCooSpecialists with request code 2 and replaces the list with the matches. When a doctor
 * comes back in onActivityResult, a request goes through ConsultationApi with ask type 2 if the
 * doctor's id is in idList, and ask type 0 otherwise. Each row has a consult button, and tapping a
 * row hands its item to a row listener.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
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
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.search.SearchAutoAdapter;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zxing.activity.DoctorDetialActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 会诊-会诊-问诊-专家列表
 * 
 */
public class RepeatDoctorList extends BaseNetWorkActivity implements
		View.OnClickListener {
	public static final String SEARCH_HISTORY = "search_history";
	private int MaxAutoSearchItem = -1;
	/**
	 * Request code matched in onActivityResult for a doctor chosen on another screen.
	 */
	private final int SELECT_DOCTOR = 1;
	private ImageButton img_search;
	private TextView tv_remind;
private List<ZhuanjiaListItem> list;

	private ListView auto_listview2,mAutoListView;// 搜索结果展示ListView
	private Button image_back;
	private RelativeLayout nodata,nodata2;
	private EditText search_text;
	/**
	 * Shared by both reply branches; each successful reply clears and refills this same list
	 * object.
	 */
	private List<ZhuanjiaListItem> zjList;// 专家数据list
	private DoctorListAdapter adaptor;// 专家适配器
	private SearchAutoAdapter mSearchAutoAdapter;
	private View footer;
	private int hosId;
	CaseModelD modelD;
	/**
	 * Ids of the doctors returned by GetPatientVisit. It stays null until that reply succeeds with
	 * at least one doctor, so any pick before then takes the ask-type-0 branch.
	 */
	ArrayList<Integer> idList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjia2);
		// The serialized patient model is needed, because doNetWork reads from it right away.
		// hosId falls back to -1 when the launcher gives none.
		modelD = (CaseModelD) getIntent().getExtras().getSerializable("modelD");
		hosId = getIntent().getIntExtra("hosId", -1);
		// Adds this screen to the waitClosedActivity collection that MessageActivity holds
		// statically.
		MessageActivity.waitClosedActivity.add(this);
		initUi();
		doNetWork();
	}

	private void initUi() {
		initTitleBarWithImgBtn("专家列表", null);
		auto_listview2 = (ListView) findViewById(R.id.auto_listview2);
		zjList = new ArrayList<ZhuanjiaListItem>();
		nodata2 = (RelativeLayout) findViewById(R.id.nodata2);
		nodata2.setVisibility(View.GONE);
		img_search = (ImageButton) findViewById(R.id.img_search3);
		img_search.setOnClickListener(this);
		image_back = (Button) findViewById(R.id.image_back);
		image_back.setOnClickListener(this);
		tv_remind = (TextView) findViewById(R.id.tv_remind);
		tv_remind.setVisibility(View.VISIBLE);

		footer = View.inflate(mContext, R.layout.doctor_list_footer, null);
		// The footer is added before any adapter is set, which older Android versions require for
		// addFooterView.
		auto_listview2.addFooterView(footer);
		search_text = (EditText) findViewById(R.id.search_text3);
		search_text.clearFocus();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case SELECT_DOCTOR:
				if (data != null) {
					// Expects the picked doctor under the "Item" key; only its id and display name
					// are copied into a ZhuanjiaDetailItem.
					ZhuanjiaListItem zhuanjia = (ZhuanjiaListItem) data.getExtras()
							.getSerializable("Item");
					ZhuanjiaDetailItem zj = new ZhuanjiaDetailItem();
					zj.setId(zhuanjia.getId());
					zj.setSpecialistName(zhuanjia.getDisplayName());

					// A doctor already among the patient's visit results is sent with ask type 2
					// through doNetWorkGoToWhere. Any other doctor, or any pick made before the
					// visit list has loaded, gets ask type 0. Both paths mark the request as
					// co-hospital and attach modelD.
					if(idList!=null&&idList.contains(zj.getId())){
						doNetWorkGoToWhere(zj.getId());
					}else{
						ConsultationApi api = new ConsultationApi(mContext);
						ToAskReq req = new ToAskReq();
						req.setDoctorId(zj.getId());
						req.setAsktype(0);
						req.setIsCooHospital(1);
						req.setCaseModel(modelD);
						api.toAsk(req);
					}
				}
				break;
		}
	}


	/**
	 * Sends the patient's name, id number, age, sex and phone together with hosId; the reply is
	 * handled under request code 1.
	 */
	private void doNetWork() {
		try {
			JsonObject obj2 = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("HospitalId", hosId);
			body.addProperty("PatientName", modelD.getDisplayName());
			body.addProperty("IdCard", modelD.getIdNumber());
			body.addProperty("Age", modelD.getAge());
			body.addProperty("Sex", modelD.getSex());
			body.addProperty("MobileNumber", modelD.getPhone());
			obj2.add("body", body);
			obj2.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, getString(R.string.progress_loading),
					"https://dev.example:9000/AppApI3/api/CooHospital/GetPatientVisit", obj2.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
			case 1:
				if (msg.what == 1) {
					// clear plus addAll keeps the same list object, which the new adapter then
					// holds as its items.
					zjList.clear();
					zjList.addAll(JsonUtils.getBeanList(msg.result,
							"Items", ZhuanjiaListItem.class));
					if (zjList != null && zjList.size() != 0) {
						auto_listview2.setVisibility(View.VISIBLE);
						nodata2.setVisibility(View.GONE);
						adaptor = new DoctorListAdapter(this);
						adaptor.setItems(zjList);
						auto_listview2.setAdapter(adaptor);
						// Rebuilt from scratch on each non-empty visit reply, so ids from an
						// earlier reply do not linger.
						idList = new ArrayList<Integer>();
						for (ZhuanjiaListItem zhuanjia : zjList) {
							idList.add(zhuanjia.getId());
						}
					} else {
						// On an empty reply only the empty view is shown; the list view keeps
						// whatever visibility it had.
						nodata2.setVisibility(View.VISIBLE);
					}
				}
				break;
			// Search results replace the visit doctors in zjList, but idList is left as it was, so
			// the ask-type choice still uses the visit doctors.
			case 2:
				if (msg.what == 1) {
					zjList.clear();
					zjList.addAll(JsonUtils.getBeanList(msg.result,
							"Items", ZhuanjiaListItem.class));
					if (zjList != null && zjList.size() != 0) {
						auto_listview2.setVisibility(View.VISIBLE);
						nodata2.setVisibility(View.GONE);
						adaptor = new DoctorListAdapter(this);
						adaptor.setItems(zjList);
						auto_listview2.setAdapter(adaptor);
						// The reminder text is hidden only once a search has found doctors.
						tv_remind.setVisibility(View.GONE);
					} else {
						// An empty search hides the list and shows the empty view in its place.
						auto_listview2.setVisibility(View.GONE);
						nodata2.setVisibility(View.VISIBLE);
					}
				} else {
					ToastUtil.showToastLong(msg.error);
				}
				break;
		}
	}

	class DoctorListAdapter extends BaseAdapter {
		final RepeatDoctorList activity = RepeatDoctorList.this;
		protected Context mContext;
		protected LayoutInflater inflater;

		public DoctorListAdapter(Context ctx) {
			super();
			mContext = ctx;
			inflater = LayoutInflater.from(ctx);
			items = new ArrayList<ZhuanjiaListItem>();
		}

		public void setItems(List<ZhuanjiaListItem> items) {
			// Keeps a reference to the caller's list rather than a copy, so changes to zjList show
			// up on the next redraw.
			this.items = items;
		}

		List<ZhuanjiaListItem> items;

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int index) {
			return items.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
		 // Fetched before the recycle check so the bindings and listeners below all use this row's
		 // current item.
		 final ZhuanjiaListItem item=items.get(position);
			DoctorViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item3, null);
				holder = new DoctorViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_zhuanjianame);
				holder.specialtyText = (TextView) convertView
						.findViewById(R.id.tv_specialty);
				holder.departmentText = (TextView) convertView
						.findViewById(R.id.tv_department);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_sd_picture);
				holder.askIcon = (ImageView) convertView.findViewById(R.id.iv_one);
				holder.icon2 = (ImageView) convertView.findViewById(R.id.iv_two);
				holder.icon3 = (ImageView) convertView.findViewById(R.id.iv_three);
				holder.icon4 = (ImageView) convertView.findViewById(R.id.iv_four);
				holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_five);
				holder.icon6 = (ImageView) convertView.findViewById(R.id.iv_six);
				holder.consultButton = (Button) convertView.findViewById(R.id.btn_xd);
				convertView.setTag(holder);
			} else {
				holder = (DoctorViewHolder) convertView.getTag();
			}

			// Visibility is set both ways on every bind because a recycled row may still show
			// icons from its previous item.
			if (item.getOpenAsk() == 1) {
				holder.askIcon.setVisibility(View.VISIBLE);
			} else {
				holder.askIcon.setVisibility(View.GONE);
			}
			// Icons two, three, four and six are hidden on every row; only the ask and video icons
			// depend on the item's flags being 1.
			holder.icon2.setVisibility(View.GONE);
			holder.icon3.setVisibility(View.GONE);
			holder.icon4.setVisibility(View.GONE);
			if (item.getOpenVedio() == 1) {
				holder.videoIcon.setVisibility(View.VISIBLE);
			} else {
				holder.videoIcon.setVisibility(View.GONE);
			}
			holder.icon6.setVisibility(View.GONE);
			// Builds one line: the display name in large black type, then department and duty
			// separated by spaces, with Html.fromHtml rendering the font and big tags.
			holder.nameText.setText(Html.fromHtml("<"
					+ "font color='#000000'><big>"
					+ item.getDisplayName() + "</big></font>" + " "
					+ item.getDepName() + " " + item.getDuty()));
			holder.departmentText.setText(item.getHospitalName());
			holder.specialtyText.setText(mContext.getResources().getString(R.string.sc2)
					+ item.getSpeciality());
			GlobalApplication.getImageLoader().displayImage(item.getHeadImageUrl(),
					holder.headImage, GlobalApplication.getLoaderOptionsheadmeal23());

			// Both listeners are created again on each bind, so the button carries this row's
			// position and the row carries this row's item.
			holder.consultButton.setOnClickListener(new RepeatDoctorClickListener(DoctorListAdapter.this, position));
			convertView.setOnClickListener(new RepeatDoctorSearchListener(DoctorListAdapter.this,item));
			return convertView;
		}

		private class DoctorViewHolder {
			TextView nameText;
			TextView specialtyText;
			TextView departmentText;
			ImageView headImage;
			ImageView askIcon;
			ImageView icon2;
			ImageView icon3;
			ImageView icon4;
			ImageView videoIcon;
			ImageView icon6;
			Button consultButton;
		}
	}
	/**
	 * 点击专家时打开专家详情
	 */
	final void startSearcht(ZhuanjiaListItem item) {
		// Opens DoctorDetialActivity for the given expert; the hospital id is sent under both
		// "i10" and "i13", while "i6" and "i11" carry fixed values.
		Intent zj = new Intent(this, DoctorDetialActivity.class);
		zj.putExtra("i1",item);
		zj.putExtra("i10",hosId);
		zj.putExtra("i13", hosId);
		zj.putExtra("i6","ZXDocActivityHave");
		zj.putExtra("i11",1);
		startActivity(zj);
	}
	/**
	 * Builds the same request as the ask-type-0 path in onActivityResult, but with ask type 2, for
	 * a doctor already in the visit list.
	 */
	final void doNetWorkGoToWhere(int iD) {
		ToAskReq req = new ToAskReq();
		ConsultationApi api = new ConsultationApi(RepeatDoctorList.this);
		req.setDoctorId(iD);
		req.setIsCooHospital(1);
		req.setAsktype(2);
		req.setCaseModel(modelD);
		api.toAsk(req);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image_back:
				finish();
				break;
			case R.id.img_search3://搜索
				// Only a non-empty trimmed query starts a search, and it always asks for page 1; a
				// blank query just shows a toast.
				if (search_text.getText().toString().trim() != null && !"".equals(search_text.getText().toString().trim())) {
					doNetWork_search(1);
				} else {
					ToastUtil.showToastShort("请输入搜索内容");
				}

				break;
		}
	}

	/**
	 * 保存搜索记录
	 */
	private void saveSearchHistory() {
		String text = search_text.getText().toString().trim();
		if (text.length() < 1) {
			return;
		}
		SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
		String longhistory = sp.getString(SEARCH_HISTORY, "");
		String[] tmpHistory = longhistory.split(",");
		ArrayList<String> history = new ArrayList<String>(
				Arrays.asList(tmpHistory));
		if (history.size() > 0) {
			int i = 0;
			for (; i < history.size(); i++) {
				if (text.equals(history.get(i))) {
					history.remove(i);
					break;
				}
			}
			history.add(0, text);// 新的历史记录添加到第0的位置
		}
		if (history.size() > 0) {
			StringBuilder tmpHistory2 = new StringBuilder();
			for (int i = 0; i < history.size(); i++) {
				tmpHistory2.append(history.get(i) + ",");
			}
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(SEARCH_HISTORY, tmpHistory2.toString()).commit();
		} else {// 第一次
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(SEARCH_HISTORY, text + ",").commit();
		}
	}

	private void doNetWork_search(int i) {
		try {
			JsonObject obj2 = new JsonObject();
			JsonObject body = new JsonObject();
			getIntent();
			String str = search_text.getEditableText().toString().trim();

			if (str != null) {
				body.addProperty("SearchStr", str);
			}
			body.addProperty("HospitalId", hosId);
			body.addProperty("Size", 100);// 每页一百条
			body.addProperty("Page", i);

			obj2.add("body", body);
			obj2.add("header", MainActivity.headerString);
			// Both branches use request code 2, so replies land in the search branch of
			// networkCallBack; only page 1 shows the loading text, and later pages pass an empty
			// message.
			if (i == 1) {
				requestPostAsyncRequest(2, getString(R.string.progress_loading),
						"https://dev.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", obj2.toString());
			} else {
				requestPostAsyncRequest(2,"", "https://dev.example:9000/AppApI3/api/Specialist/SearchCooSpecialists", obj2.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
