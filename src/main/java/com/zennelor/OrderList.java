/*
 * Shows the patient's orders for the service type passed in the "TAG" intent extra, all in one
 * ListView. For GlobalApplication.ORDER_TUWEN the list is driven by ConversationListView. For any
 * other tag, doNetWork2Nodata posts a JSON request with request code 3, and networkCallBack parses
 * the "Items" array into AddNum or GroupCon lists for one of two inner adapters. The two tabs set
 * IsFinish, move the underline, clear the shown data and request again. The list reloads on
 * create, on restart and after an activity result with request code 102. Both adapters read the
 * activity's tag and title to choose labels, status text and time format.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AddNum;
import com.soldenia.patient.domain.AddPhone;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.GroupCon;
import com.soldenia.patient.jiahao.DateUtil;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.soldenia.patient.views.ConversationListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 各类服务的订单列表
 */
public class OrderList extends BaseNetWorkActivity implements View.OnClickListener {

	/**
	 * Used only when tag is ORDER_TUWEN: every refreshConversationList and setListView call sits
	 * inside that branch and binds it to hide_list1.
	 */
	private ConversationListView conversationListViewMgr;
	/**
	 * Service type from the "TAG" extra, or -1 when the extra is absent. It selects the title,
	 * request body, endpoint, parsing branch and row rendering.
	 */
	int tag = -1;

	/**
	 * Tab containers; their clicks go to onClick, which sets IsFinish and reloads.
	 */
	private LinearLayout ll_wwc, ll_ywc;

	/**
	 * Shown instead of the list when a successful response has no items.
	 */
	private RelativeLayout nodata;
	/**
	 * The single list; its adapter is swapped between adaptor2 and adaptor23 depending on tag.
	 */
	private ListView hide_list1;
	/**
	 * adaptor2 renders AddNum rows for every list type except ORDER_GROUP, which uses adaptor23
	 * with GroupCon rows.
	 */
	private AddNumAdapter adaptor2;
	private GroupConAdapter adaptor23;

	/**
	 * Underlines under the two tabs; switchView shows one and hides the other.
	 */
	private View view_wwc, view_ywc;

	/**
	 * 0 for the ll_wwc tab, 1 for the ll_ywc tab. Only ORDER_YQSS and ORDER_VIDEO send this value;
	 * ORDER_SMZL always sends -1.
	 */
	private int IsFinish = 0;

	/**
	 * Only assigned here, so every paged request asks for page 1.
	 */
	private int which_page2 = 1;// 列表页码
	/**
	 * Page size sent with ORDER_GROUP and ORDER_SMZL requests, and the threshold for allLoad2 in
	 * the ORDER_YYGH branch.
	 */
	private static final int LenHuizhen = 9999;
	/**
	 * Replaced by a new list on each load. After setItems, adaptor2 holds this same object, so
	 * clearing it in onClick also empties the adapter.
	 */
	private List<AddNum> ratings2;
	/**
	 * Starts as an empty list because onClick calls clear() on it without a null check.
	 */
	private List<GroupCon> groupList = new ArrayList<GroupCon>();
	/**
	 * Set by initView from tag; used as the title bar text and appended after "服务类型：" in every
	 * row.
	 */
	private String title = null;
	/**
	 * Set to true only in the ORDER_YYGH branch, when fewer than LenHuizhen items arrive.
	 */
	private boolean allLoad2 = false;// 是否已全部加载
	/**
	 * tag must be read before initView, which picks the title from it. initView must run before
	 * the branch below, which uses hide_list1 and adaptor2.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center2);

		tag = getIntent().getIntExtra("TAG", -1);
		conversationListViewMgr = new ConversationListView(this);
		initView();

		// For ORDER_TUWEN, ConversationListView fills the list and no network request is made;
		// adaptor2 only gets an empty list.
		if (tag == GlobalApplication.ORDER_TUWEN) {
			conversationListViewMgr.refreshConversationList(1, null);
			conversationListViewMgr.setListView(hide_list1);
			ratings2 = new ArrayList<AddNum>();
			ratings2.clear();
			adaptor2.setItems(ratings2);
			adaptor2.notifyDataSetChanged();
		} else {
			doNetWork2Nodata(1);
		}

	}

	/**
	 * Maps tag to a title string; if no branch matches, title stays null and is passed as-is. Then
	 * it wires the tabs and creates both adapters.
	 */
	private void initView() {
		if (GlobalApplication.ORDER_YYGH == tag) {
			title = "预约挂号";
		} else if (GlobalApplication.ORDER_TUWEN == tag) {
			title = "图文问诊";
		} else if (GlobalApplication.ORDER_SMZL == tag) {
			title = "上门诊疗";
		} else if (GlobalApplication.ORDER_PHONE == tag) {
			title = "电话问诊";
		} else if (GlobalApplication.ORDER_VIDEO == tag) {
			title = "视频问诊";
		} else if (GlobalApplication.ORDER_GROUP == tag) {
			title = "专家会诊";
		} else if (GlobalApplication.ORDER_YQSS == tag) {
			title = "邀请手术";
		} else if (GlobalApplication.ORDER_JH == tag) {
			title = "加号面诊";
		} else if (GlobalApplication.ORDER_JZ == tag) {
			title = "加急电话";
		}

		initTitleBarWithImgBtn(title, null);
		ll_wwc = (LinearLayout) findViewById(R.id.ll_wwc);
		ll_ywc = (LinearLayout) findViewById(R.id.ll_ywc);
		ll_wwc.setOnClickListener(this);
		ll_ywc.setOnClickListener(this);
		view_wwc = findViewById(R.id.view_wwc);
		view_ywc = findViewById(R.id.view_ywc);
		// Only the first tab's underline stays visible, matching the starting IsFinish value 0.
		view_ywc.setVisibility(View.INVISIBLE);
		hide_list1 = (ListView) findViewById(R.id.hide_list1);
		adaptor2 = new AddNumAdapter(this);
		adaptor23 = new GroupConAdapter(this);
		// adaptor2 is attached by default; an ORDER_GROUP response sets adaptor23 in its place.
		hide_list1.setAdapter(adaptor2);
		nodata = (RelativeLayout) findViewById(R.id.nodata1);

	}

	/**
	 * Request code 102 triggers the same reload as onCreate, whatever the result code. All other
	 * request codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 102:
			if (tag == GlobalApplication.ORDER_TUWEN) {
				conversationListViewMgr.refreshConversationList(1, null);
				conversationListViewMgr.setListView(hide_list1);
				ratings2 = new ArrayList<AddNum>();
				ratings2.clear();
				adaptor2.setItems(ratings2);
				adaptor2.notifyDataSetChanged();
			} else {
				doNetWork2Nodata(1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Restores the list and hides nodata before the reload, then moves the underline to the tab
	 * named by IsFinish. Values other than 0 and 1 leave both underlines as they are.
	 */
	private void switchView() {
		hide_list1.setVisibility(View.VISIBLE);
		nodata.setVisibility(View.GONE);
		switch (IsFinish) {
		case 0:
			view_wwc.setVisibility(View.VISIBLE);
			view_ywc.setVisibility(View.INVISIBLE);
			break;
		case 1:
			view_wwc.setVisibility(View.INVISIBLE);
			view_ywc.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles only request code 3, the code every request in doNetWork2Nodata uses. msg.what == 1
	 * is treated as success, and each tag parses msg.result's "Items" array its own way.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 3:
			if (msg.what == 1) {
				// Visibility is reset for success first; each branch below hides the list again if
				// the parsed result is empty.
				hide_list1.setVisibility(View.VISIBLE);
				nodata.setVisibility(View.GONE);
				// ORDER_JH items parse directly as AddNum.
				if (tag == GlobalApplication.ORDER_JH) {
					ratings2 = new ArrayList<AddNum>();
					ratings2.addAll(JsonUtils.getBeanList(msg.result, "Items",
							AddNum.class));
					// A non-empty result goes to adaptor2. An empty one shows nodata but keeps
					// adaptor2 attached, creating it only if it is null.
					if (ratings2 != null && ratings2.size() > 0) {
						adaptor2.setItems(ratings2);
						adaptor2.notifyDataSetChanged();
						hide_list1.setAdapter(adaptor2);
					} else {
						hide_list1.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
						if (adaptor2 != null) {
							hide_list1.setAdapter(adaptor2);
						} else {
							adaptor2 = new AddNumAdapter(this);
							hide_list1.setAdapter(adaptor2);
						}
					}

				} else if (tag == GlobalApplication.ORDER_PHONE) {
					ArrayList<AddPhone> addlist1 = new ArrayList<AddPhone>();
					addlist1.addAll(JsonUtils.getBeanList(msg.result, "Items",
							AddPhone.class));
					ratings2 = new ArrayList<AddNum>();
					ratings2.clear();
					for (AddPhone addNum : addlist1) {
						AddNum anum = new AddNum(addNum.getStatus(),
								addNum.getSpecialistId(),
								addNum.getSpecialistName(),
								addNum.getHospitalName(), addNum.getId(),
								addNum.getPatientName(), addNum.getPatientId(),
								addNum.getCode(), addNum.getDatetime());
						ratings2.add(anum);
					}
					if (ratings2 != null && ratings2.size() > 0) {
						adaptor2.setItems(ratings2);
						adaptor2.notifyDataSetChanged();
						hide_list1.setAdapter(adaptor2);
					} else {
						hide_list1.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
						if (adaptor2 != null) {
							hide_list1.setAdapter(adaptor2);
						} else {
							adaptor2 = new AddNumAdapter(this);
							hide_list1.setAdapter(adaptor2);
						}
					}
				} else if (tag == GlobalApplication.ORDER_JZ) {// 加急电话
					ArrayList<AddPhone> addlist1 = new ArrayList<AddPhone>();
					addlist1.addAll(JsonUtils.getBeanList(msg.result, "Items",
							AddPhone.class));
					ratings2 = new ArrayList<AddNum>();
					ratings2.clear();
					for (AddPhone addNum : addlist1) {
						AddNum anum = new AddNum(addNum.getStatus(),
								addNum.getSpecialistId(),
								addNum.getSpecialistName(),
								addNum.getHospitalName(), addNum.getId(),
								addNum.getPatientName(), addNum.getPatientId(),
								addNum.getCode(), addNum.getDatetime());
						ratings2.add(anum);
					}
					if (ratings2 != null && ratings2.size() > 0) {
						adaptor2.setItems(ratings2);
						adaptor2.notifyDataSetChanged();
						hide_list1.setAdapter(adaptor2);
					} else {
						hide_list1.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
						if (adaptor2 != null) {
							hide_list1.setAdapter(adaptor2);
						} else {
							adaptor2 = new AddNumAdapter(this);
							hide_list1.setAdapter(adaptor2);
						}
					}
				} else if (tag == GlobalApplication.ORDER_VIDEO) {// 视频问诊
					ArrayList<AddPhone> addlist1 = new ArrayList<AddPhone>();
					addlist1.addAll(JsonUtils.getBeanList(msg.result, "Items",
							AddPhone.class));
					ratings2 = new ArrayList<AddNum>();
					ratings2.clear();
					for (AddPhone addNum : addlist1) {
						AddNum anum = new AddNum(addNum.getStatus(),
								addNum.getSpecialistId(),
								addNum.getSpecialistName(),
								addNum.getHospitalName(), addNum.getId(),
								addNum.getPatientName(), addNum.getPatientId(),
								addNum.getCode(), addNum.getDatetime());
						ratings2.add(anum);
					}
					if (ratings2 != null && ratings2.size() > 0) {
						adaptor2.setItems(ratings2);
						adaptor2.notifyDataSetChanged();
					} else {
						hide_list1.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
						if (adaptor2 != null) {
							hide_list1.setAdapter(adaptor2);
						} else {
							adaptor2 = new AddNumAdapter(this);
							hide_list1.setAdapter(adaptor2);
						}
					}
				} else if (tag == GlobalApplication.ORDER_GROUP) {// 专家会诊
					ArrayList<GroupCon> tempList = new ArrayList<GroupCon>();
					tempList.addAll(JsonUtils.getBeanList(msg.result, "Items",
							GroupCon.class));
					groupList = new ArrayList<GroupCon>();
					groupList.clear();
					groupList = tempList;
					if (groupList != null && groupList.size() > 0) {
						adaptor23.setGroups(groupList);
						adaptor23.notifyDataSetChanged();
						hide_list1.setAdapter(adaptor23);
					} else {
						hide_list1.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
						if (adaptor23 != null) {
							hide_list1.setAdapter(adaptor23);
						} else {
							adaptor23 = new GroupConAdapter(this);
							hide_list1.setAdapter(adaptor23);
						}
					}

				} else if (tag == GlobalApplication.ORDER_SMZL) {
					ArrayList<AddPhone> addlist1 = new ArrayList<AddPhone>();
					addlist1.addAll(JsonUtils.getBeanList(msg.result, "Items",
							AddPhone.class));
					ratings2 = new ArrayList<AddNum>();
					ratings2.clear();
					for (AddPhone addNum : addlist1) {
						AddNum anum = new AddNum(addNum.getStatus(),
								addNum.getSpecialistId(),
								addNum.getSpecialistName(),
								addNum.getHospitalName(), addNum.getId(),
								addNum.getPatientName(), addNum.getPatientId(),
								addNum.getCode(), addNum.getDatetime());
						ratings2.add(anum);
					}
					if (ratings2 != null && ratings2.size() > 0) {
						adaptor2.setItems(ratings2);
						adaptor2.notifyDataSetChanged();
						hide_list1.setAdapter(adaptor2);
					} else {
						hide_list1.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
						if (adaptor2 != null) {
							hide_list1.setAdapter(adaptor2);
						} else {
							adaptor2 = new AddNumAdapter(this);
							hide_list1.setAdapter(adaptor2);
						}
					}

				} else if (tag == GlobalApplication.ORDER_YQSS) {// 邀请手术
					ArrayList<AddPhone> addlist1 = new ArrayList<AddPhone>();
					addlist1.addAll(JsonUtils.getBeanList(msg.result, "Items",
							AddPhone.class));
					ratings2 = new ArrayList<AddNum>();
					ratings2.clear();
					for (AddPhone addNum : addlist1) {
						AddNum anum = new AddNum(addNum.getStatus(),
								addNum.getSpecialistId(),
								addNum.getSpecialistName(),
								addNum.getHospitalName(), addNum.getId(),
								addNum.getPatientName(), addNum.getPatientId(),
								addNum.getCode(), addNum.getDatetime(),
								addNum.getDate());
						ratings2.add(anum);
					}
					if (ratings2 != null && ratings2.size() > 0) {
						adaptor2.setItems(ratings2);
						adaptor2.notifyDataSetChanged();
						hide_list1.setAdapter(adaptor2);
					} else {
						hide_list1.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
						if (adaptor2 != null) {
							hide_list1.setAdapter(adaptor2);
						} else {
							adaptor2 = new AddNumAdapter(this);
							hide_list1.setAdapter(adaptor2);
						}
					}
				} else if (tag == GlobalApplication.ORDER_YYGH) {// 预约挂号
					ArrayList<AddPhone> addlist1 = new ArrayList<AddPhone>();
					addlist1.addAll(JsonUtils.getBeanList(msg.result, "Items",
							AddPhone.class));
					ratings2 = new ArrayList<AddNum>();
					ratings2.clear();
					for (AddPhone addNum : addlist1) {
						AddNum anum = new AddNum(addNum.getStatus(),
								addNum.getSpecialistId(),
								addNum.getSpecialistName(),
								addNum.getHospitalName(), addNum.getId(),
								addNum.getPatientName(), addNum.getPatientId(),
								addNum.getCode(), addNum.getOrderDate(),
								addNum.getDepartmentName(), addNum.getOrderId());
						ratings2.add(anum);
					}
					if (ratings2 != null && ratings2.size() > 0) {
						adaptor2.setItems(ratings2);
						adaptor2.notifyDataSetChanged();
						hide_list1.setAdapter(adaptor2);
						// For example, 12 items is fewer than 9999, so allLoad2 becomes true.
						if (ratings2.size() < LenHuizhen) {
							allLoad2 = true;
						}
					} else {
						hide_list1.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
						if (adaptor2 != null) {
							hide_list1.setAdapter(adaptor2);
						} else {
							adaptor2 = new AddNumAdapter(this);
							hide_list1.setAdapter(adaptor2);
						}
					}

				}

				// When the global is_bl_jhfw_default flag is set, the first successful response
				// clears it and resets currentOrderTag to -1, so the flag affects only one load.
				if (GlobalApplication.is_bl_jhfw_default) {
					if (tag == GlobalApplication.ORDER_GROUP) {
						if (tag == GlobalApplication.ORDER_GROUP && adaptor23 != null && groupList != null
								&& groupList.size() > 0) {

						}
					} else {
						if (adaptor2 != null && ratings2 != null
								&& ratings2.size() > 0) {

						}
					}

					GlobalApplication.is_bl_jhfw_default = false;
					GlobalApplication.currentOrderTag = -1;
				}
			} else {
				// Failure path: adaptor2 is emptied and a toast with R.string.zwsj is shown.
				// nodata is not made visible, and adaptor23 keeps its previous groups.
				ratings2 = new ArrayList<AddNum>();
				ratings2.clear();
				adaptor2.setItems(ratings2);
				adaptor2.notifyDataSetChanged();
				ToastUtil.showToastLong(getResources().getString(
						R.string.zwsj));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A tab click records IsFinish, moves the underline and clears the shared lists so the rows
	 * vanish at once. It then requests again, and the response fills the list for the chosen tab.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_wwc:
			IsFinish = 0;
			switchView();
			// ratings2 is null for non-ORDER_TUWEN tags until the first successful response, hence
			// the null check.
			if (tag != GlobalApplication.ORDER_GROUP && ratings2 != null) {
				ratings2.clear();
			}
			// Never null here: groupList starts as an empty list and is only reassigned to newly
			// built lists.
			groupList.clear();
			adaptor2.notifyDataSetChanged();
			adaptor23.notifyDataSetChanged();
			doNetWork2Nodata(1);
			break;
		case R.id.ll_ywc:
			IsFinish = 1;
			switchView();
			if (ratings2 != null) {
				ratings2.clear();
			}
			if (tag != GlobalApplication.ORDER_GROUP && ratings2 != null) {
				ratings2.clear();
			}
			groupList.clear();
			adaptor2.notifyDataSetChanged();
			adaptor23.notifyDataSetChanged();
			doNetWork2Nodata(1);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds {"body": ..., "header": MainActivity.headerString}, with the body chosen by tag, and
	 * posts it with request code 3 to the endpoint for that tag. For example, ORDER_YQSS on the
	 * second tab sends a body of {"IsFinish":1}. ORDER_PHONE, ORDER_JZ and ORDER_YYGH send no
	 * body, and a tag with no branch below sends nothing. Any exception is printed and swallowed,
	 * so no request is made and the list keeps its current rows.
	 */
	private void doNetWork2Nodata(int state) {
		try {
			JsonObject content = new JsonObject();

			if (tag == GlobalApplication.ORDER_JH) {// 加号面诊
				JsonObject bodys = new JsonObject();
				// The patient id comes from the cached user; an exception here is caught below and
				// cancels the request.
				int PatientId = CacheUtil.getUser().getId();
				bodys.addProperty("Id", PatientId);
				content.add("body", bodys);
			}
			if (tag == GlobalApplication.ORDER_GROUP) {// 专家会诊
				JsonObject bodys = new JsonObject();
				bodys.addProperty("Page", which_page2);
				bodys.addProperty("Size", LenHuizhen);
				content.add("body", bodys);
			}
			if (tag == GlobalApplication.ORDER_SMZL) {
				JsonObject bodys = new JsonObject();
				bodys.addProperty("Page", which_page2);
				bodys.addProperty("Size", LenHuizhen);
				// ORDER_SMZL always asks for -1 rather than the current tab's IsFinish.
				bodys.addProperty("IsFinish", -1);
				content.add("body", bodys);
			}
			if (tag == GlobalApplication.ORDER_YQSS) {// 邀请手术
				JsonObject bodys = new JsonObject();
				bodys.addProperty("IsFinish", IsFinish);
				content.add("body", bodys);
			}
			if (tag == GlobalApplication.ORDER_YYGH) {
			}

			if (tag == GlobalApplication.ORDER_VIDEO) {// 视频问诊
				JsonObject bodys = new JsonObject();
				bodys.addProperty("IsFinish", IsFinish);
				content.add("body", bodys);
			}
			// Every request gets the header, whether or not a body was added.
			content.add("header", MainActivity.headerString);
			if (tag == GlobalApplication.ORDER_JH) {// 加号面诊
				// All endpoints share request code 3 so that one networkCallBack case handles
				// every response.
				requestPostAsyncRequest(3,
						getString(R.string.progress_loading),
						"https://server.example:9000/AppApI3/api/Consultation/GetPatientFaceDiagnoseList",
						content.toString());
			} else if (tag == GlobalApplication.ORDER_PHONE) {// 电话问诊
				requestPostAsyncRequest(3,
						getString(R.string.progress_loading),
						"https://server.example:9000/AppApI3/api/Consultation/GetTelInquiryList",
						content.toString());
			} else if (tag == GlobalApplication.ORDER_JZ) {// 加急电话
				requestPostAsyncRequest(3,
						getString(R.string.progress_loading),
						"https://server.example:9000/AppApI3/api/Consultation/GetEmergencyList",
						content.toString());
			} else if (tag == GlobalApplication.ORDER_VIDEO) {// 视频问诊
				requestPostAsyncRequest(3,
						getString(R.string.progress_loading),
						"https://server.example:9000/AppApI3/api/Consultation/GetVideoList",
						content.toString());
			} else if (tag == GlobalApplication.ORDER_GROUP) {// 专家会诊
				requestPostAsyncRequest(3,
						getString(R.string.progress_loading),
						"https://server.example:9000/AppApI3/api/GroupConsultation/GetList",
						content.toString());
			} else if (tag == GlobalApplication.ORDER_SMZL) {// 上门诊疗
				requestPostAsyncRequest(3,
						getString(R.string.progress_loading),
						"https://server.example:9000/AppApI3/api/Consultation/GetComeVisitList",
						content.toString());
			} else if (tag == GlobalApplication.ORDER_YQSS) {// 邀请手术
				requestPostAsyncRequest(3,
						getString(R.string.progress_loading),
						"https://server.example:9000/AppApI3/api/Operate/GetPatOperationList",
						content.toString());
			} else if (tag == GlobalApplication.ORDER_YYGH) {// 预约挂号
				requestPostAsyncRequest(3,
						getString(R.string.progress_loading),
						"https://server.example:9000/AppApI3/api/CooHospital/PatientGetCooFaceDiagnoseList",
						content.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reloads on return to this screen, with the same ORDER_TUWEN split as onCreate, so changes
	 * made elsewhere appear.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (tag == GlobalApplication.ORDER_TUWEN) {
			conversationListViewMgr.refreshConversationList(1, null);
			conversationListViewMgr.setListView(hide_list1);
			ratings2 = new ArrayList<AddNum>();
			ratings2.clear();
			adaptor2.setItems(ratings2);
			adaptor2.notifyDataSetChanged();
		} else {
			doNetWork2Nodata(1);
		}
	}

	/**
	 * Rows for ORDER_GROUP. setGroups keeps the caller's list object, so later changes to
	 * groupList show up after notifyDataSetChanged.
	 */
	class GroupConAdapter extends BaseAdapter {
		final OrderList activity = OrderList.this;
		protected Context context;
		protected LayoutInflater inflater;
		private List<GroupCon> groups;

		public GroupConAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			groups = new ArrayList<GroupCon>();
		}

		public void setGroups(List<GroupCon> groups) {
			this.groups = groups;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows; getItem and getView assume a non-null list.
			return groups == null ? 0 : groups.size();
		}

		@Override
		public Object getItem(int position) {
			return groups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when one is given and takes the cached holder from its tag; otherwise
		 * it inflates activity_referral32_item and stores a new holder. Each bind rewrites the
		 * text fields and the click listener.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GroupCon group = groups.get(position);
			GroupViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_referral32_item, null);
				viewHolder = new GroupViewHolder();

				viewHolder.tvOrderId = (TextView) convertView
						.findViewById(R.id.tv_ddh);

				viewHolder.tvState = (TextView) convertView
						.findViewById(R.id.tv_ddsh);

				viewHolder.tvDoctor = (TextView) convertView
						.findViewById(R.id.tv_fwys);

				viewHolder.tvTime = (TextView) convertView
						.findViewById(R.id.tv_yysj);

				viewHolder.layoutItem = (LinearLayout) convertView
						.findViewById(R.id.llcengitem);
				viewHolder.tvService = (TextView) convertView
						.findViewById(R.id.tv_fwlx);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (GroupViewHolder) convertView.getTag();
			}
			viewHolder.tvOrderId
					.setText(getResources().getString(R.string.jhddh)
							+ group.getGroupConId());
			// Status values 0 to 4 map to strings. Any other value sets no text, so a recycled row
			// keeps its earlier state text.
			if (tag == GlobalApplication.ORDER_GROUP) {
				if (group.getStatus() == 0) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.hzddqr));
				} else if (group.getStatus() == 1) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.hzysjj));
				} else if (group.getStatus() == 2) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.hzddszysks));
				} else if (group.getStatus() == 3) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.hzstart));
				} else if (group.getStatus() == 4) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.hzfinish));
				}
			}
			viewHolder.tvDoctor.setText(getResources().getString(
					R.string.jhfwys)
					+ group.getSpecialistName()
					+ "（"
					+ group.getHospital() + "）");
			// This adapter is attached only when tag is ORDER_GROUP, so rows normally take the
			// R.string.tjsj label.
			if (tag == GlobalApplication.ORDER_JH) {
				viewHolder.tvTime.setText(getResources().getString(
						R.string.jhyysj)
						+ group.getCreateTime());
			} else {
				viewHolder.tvTime.setText(getResources().getString(
						R.string.tjsj)
						+ group.getCreateTime());
			}
			// Status 3 rows open through OrderGroupClickListener; others get a
			// GroupConClickListener built with this row's group and holder. A new listener on each
			// bind keeps recycled rows from acting on old data.
			if (group.getStatus() == 3) {
				convertView
						.setOnClickListener(new OrderGroupClickListener(this));
			} else {
				convertView.setOnClickListener(new GroupConClickListener(this,
						group, viewHolder));
			}
			viewHolder.tvService.setText("服务类型：" + title);

			return convertView;
		}

		/**
		 * Caches the row's views so a recycled row needs no new findViewById calls.
		 */
		class GroupViewHolder {
			TextView tvOrderId, tvState, tvDoctor, tvTime, tvService;
			LinearLayout layoutItem;

			private GroupViewHolder() {
			}
		}
	}

	/**
	 * Rows for every type except ORDER_GROUP. setItems keeps the caller's list object, so clearing
	 * ratings2 empties this adapter.
	 */
	class AddNumAdapter extends BaseAdapter {
		final OrderList activity = OrderList.this;
		protected Context context;
		protected LayoutInflater inflater;
		List<AddNum> items;
		/**
		 * Item being bound by the latest getView call; it is overwritten on each call.
		 */
		AddNum currentItem;

		public AddNumAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			items = new ArrayList<AddNum>();
		}

		public void setItems(List<AddNum> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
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
		 * Written only in the ORDER_SMZL and ORDER_YYGH branches of getView before it is mapped to
		 * text.
		 */
		private int status;

		/**
		 * Same recycling as GroupConAdapter.getView. The order number, state, service line, time
		 * and click listener are then chosen by the activity's tag.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			currentItem = items.get(position);
			AddNumViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_referral32_item, null);
				viewHolder = new AddNumViewHolder();

				viewHolder.tvOrderId = (TextView) convertView
						.findViewById(R.id.tv_ddh);

				viewHolder.tvState = (TextView) convertView
						.findViewById(R.id.tv_ddsh);

				viewHolder.tvDepartment = (TextView) convertView
						.findViewById(R.id.tv_fwys);

				viewHolder.tvTime = (TextView) convertView
						.findViewById(R.id.tv_yysj);

				viewHolder.layoutItem = (LinearLayout) convertView
						.findViewById(R.id.llcengitem);
				viewHolder.tvService = (TextView) convertView
						.findViewById(R.id.tv_fwlx);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (AddNumViewHolder) convertView.getTag();
			}
			// ORDER_YYGH shows the order id passed from getOrderId; every other type shows getId.
			if (tag == GlobalApplication.ORDER_YYGH) {
				viewHolder.tvOrderId.setText(getResources().getString(
						R.string.jhddh)
						+ currentItem.getOrderId());
			} else {
				viewHolder.tvOrderId.setText(getResources().getString(
						R.string.jhddh)
						+ currentItem.getId());
			}

			// Status mappings differ by type: ORDER_JH and ORDER_YQSS cover 0 to 5, the phone
			// group 0 to 2, and ORDER_VIDEO 0 to 3. An unlisted value sets no text, so a recycled
			// row keeps its old state.
			if (tag == GlobalApplication.ORDER_JH || tag == GlobalApplication.ORDER_YQSS) {
				if (currentItem.getStatus() == 0) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.jhddsh));
				} else if (currentItem.getStatus() == 1) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.jhqr));
				} else if (currentItem.getStatus() == 2) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.jhwc));
				} else if (currentItem.getStatus() == 3) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.jhqx1));
				} else if (currentItem.getStatus() == 4) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.jhqx2));
				} else if (currentItem.getStatus() == 5) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.jhywc));
				}
			} else if (tag == GlobalApplication.ORDER_PHONE || tag == GlobalApplication.ORDER_JZ || tag == GlobalApplication.ORDER_GROUP) {
				if (currentItem.getStatus() == 0) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.jhddsh));
				} else if (currentItem.getStatus() == 1) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.jhqr));
				} else if (currentItem.getStatus() == 2) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.wjs));
				}
			} else if (tag == GlobalApplication.ORDER_VIDEO) {
				if (currentItem.getStatus() == 0) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.jhddsh));
				} else if (currentItem.getStatus() == 1) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.jhqr));
				} else if (currentItem.getStatus() == 2) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.wjs));
				} else if (currentItem.getStatus() == 3) {
					viewHolder.tvState.setText(getResources().getString(
							R.string.videofinish));
				}
			} else if (tag == GlobalApplication.ORDER_SMZL) {
				// Starts empty, so an unlisted status shows blank. For example, status 8 shows
				// "等待患者付款", like status 7.
				String statusString = "";
				status = currentItem.getStatus();
				if (status == 1) {
					statusString = "已确认";
				} else if (status == 3) {
					statusString = "已取消";
				} else if (status == 2) {
					statusString = "已完成";
				} else if (status == 6) {// 其他取消
					statusString = "其他取消";
				} else if (status == 5) {// 超时取消
					statusString = "超时取消";
				} else if (status == 4) {// 患者取消
					statusString = "患者取消";
				} else if (status == 0) {// 待确认
					statusString = "等待";
				} else if (status == 7 || status == 8) {// 待付款
					statusString = "等待患者付款";
				}
				viewHolder.tvState.setText(statusString);
			} else if (tag == GlobalApplication.ORDER_YYGH) {// 预约挂号
				// Starts empty, so a status outside 0, 1, 2 and 4 shows blank. Note that 2 means
				// awaiting payment here, unlike ORDER_SMZL.
				String statusString = "";
				status = currentItem.getStatus();
				if (status == 2) {
					statusString = "待付款";
				} else if (status == 1) {
					statusString = "已付款";
				} else if (status == 4) {// 超时取消
					statusString = "超时取消";
				} else if (status == 0) {
					statusString = "挂号失败";
				}

				viewHolder.tvState.setText(statusString);
			}

			// ORDER_YYGH rows show the department; all others show the specialist with the
			// hospital in full-width brackets.
			if (tag == GlobalApplication.ORDER_YYGH) {// 预约挂号
				viewHolder.tvDepartment.setText("服务科室：" + currentItem.getDeptmentName());
			} else {
				viewHolder.tvDepartment.setText(getResources().getString(
						R.string.jhfwys)
						+ currentItem.getSpecialistName()
						+ "（"
						+ currentItem.getHospital() + "）");
			}

			if (tag == GlobalApplication.ORDER_JH) {
				viewHolder.tvTime.setText(getResources().getString(
						R.string.jhyysj)
						+ currentItem.getDatetime());
			} else if (tag == GlobalApplication.ORDER_YQSS) {
				// getDate() is treated as seconds since the epoch. For example, 86400 becomes
				// 86,400,000 ms, which format_ymd turns into a day. If the getter returns int,
				// 1000L forces long arithmetic so a value such as 1,700,000,000 does not overflow.
				viewHolder.tvTime.setText(getResources().getString(
						R.string.tjsj)
						+ DateUtil.format_ymd(new Date(1000L * currentItem
								.getDate())));
			} else if (tag == GlobalApplication.ORDER_YYGH) {
				// The order date is converted from seconds to milliseconds the same way before
				// formatting.
				viewHolder.tvTime.setText(getResources().getString(
						R.string.jhyysj)
						+ DateUtil.format_ymd(new Date(1000L * currentItem
								.getOrderDate())));
			} else {
				viewHolder.tvTime.setText(getResources().getString(
						R.string.tjsj)
						+ currentItem.getDatetime());
			}
			// A new listener per bind carries this row's position and holder, so a recycled view
			// never keeps the position it had before.
			convertView.setOnClickListener(new OrderItemClickListener(
					AddNumAdapter.this, position, viewHolder));
			viewHolder.tvService.setText("服务类型：" + title);
			return convertView;
		}

		/**
		 * Caches the row's views; tvDepartment is the view that holds either the department or the
		 * specialist text.
		 */
		class AddNumViewHolder {
			TextView tvOrderId, tvState, tvDepartment, tvTime, tvService;
			LinearLayout layoutItem;

			private AddNumViewHolder() {
			}
		}
	}
}
