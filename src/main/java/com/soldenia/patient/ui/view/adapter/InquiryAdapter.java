/*
 * Binds a mixed list of patient orders to ListView rows. Each InquiryListBean pairs an integer key
 * with an AllValue record, and the key decides which fields fill the order number, status, doctor,
 * time and service-type texts. getView writes the current item's key and record into the shared
 * fields keyId and listItems before binding, and switchString and FastAskCase read those fields,
 * so they act on whichever row was bound last. Each row gets an InquiryItemClickListener built
 * from the adapter, position and holder. FastAskCase shows a dialog, sends an ask request through
 * ConsultationApi or opens MessageActivity_more, and donetworkKshz posts a detail request with a
 * Volley callback.
 */
package com.soldenia.patient.ui.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.AllValue;
import com.soldenia.patient.domain.InquiryListBean;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.jiahao.DateUtil;
import com.soldenia.patient.message.MessageActivity_more;
import com.soldenia.patient.message.MessageView_more;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InquiryAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	/**
	 * Starts as an empty list. setInquiryList replaces it by reference, and getCount treats null
	 * as zero rows.
	 */
	List<InquiryListBean> inquiryList;
	/**
	 * Record of the item bound by the latest getView call; FastAskCase and switchString read it
	 * instead of taking a position.
	 */
	AllValue listItems;
	Context mContext;
	/**
	 * Key of the item bound by the latest getView call; every branch in getView and the switch in
	 * switchString test this field, not the local item.
	 */
	int keyId;
	/**
	 * Last label chosen by switchString. It keeps its value between calls, so a key with no case
	 * returns the previous label, or null before the first match.
	 */
	private String str_lx ;
	/**
	 * Labels indexed by switchString; the index order does not follow the key numbers, e.g. key 6
	 * takes index 7 and key 11 takes index 6.
	 */
	private String menu_fwlx[]={"图文问诊","电话问诊","加急电话","预约挂号","上门诊疗","专家会诊","邀请手术","视频问诊","加号面诊"};
	public InquiryAdapter(Context context) {
		mContext=context;
		inflater=LayoutInflater.from(mContext);
		inquiryList=new ArrayList<>();	
	}

	/**
	 * No notifyDataSetChanged is called here, so the caller must trigger it for the list to
	 * redraw.
	 */
	public void setInquiryList(List<InquiryListBean> inquiryList) {
		this.inquiryList = inquiryList;
	}

	@Override
	public int getCount() {
		return inquiryList == null ? 0 : inquiryList.size();
	}

	@Override
	public Object getItem(int position) {
		return inquiryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id refers to a slot, not to a particular order.
		return position;
	}

	/**
	 * Status of the last key-10 or key-12 row bound; only those two branches write it.
	 */
	private int status;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// These two assignments must come before every branch below, which read keyId and
		// listItems rather than the local inquiry.
		InquiryListBean inquiry = inquiryList.get(position);
		keyId = inquiry.getKey();
		listItems=inquiry.getValue();
		ViewHolder holder = null;
		// Inflates only when no recycled view is given, caching the child views plus the status
		// text's original colors and padding in a ViewHolder stored as the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_referral32_item, null);
			holder = new ViewHolder();
			holder.orderNoText = (TextView) convertView.findViewById(R.id.tv_ddh);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_ddsh);
			// Captured once at inflate time so later binds can undo the orange color and 0,3,0,3
			// padding that the key-8 branch sets.
			holder.statusColors = holder.statusText.getTextColors();
			holder.statusPaddingLeft = holder.statusText.getPaddingLeft();
			holder.statusPaddingTop = holder.statusText.getPaddingTop();
			holder.statusPaddingRight = holder.statusText.getPaddingRight();
			holder.statusPaddingBottom = holder.statusText.getPaddingBottom();
			holder.doctorText = (TextView) convertView.findViewById(R.id.tv_fwys);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_yysj);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llcengitem);
			holder.serviceTypeText=(TextView) convertView.findViewById(R.id.tv_fwlx);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		/***设置订单号***/
		if(keyId == 12){
			holder.orderNoText.setText(mContext.getResources().getString(R.string.jhddh) + listItems.getOrderId());
		}else if(keyId == 5){
			holder.orderNoText.setText(mContext.getResources().getString(R.string.jhddh) + listItems.getGroupConId());
		}else {
			holder.orderNoText.setText(mContext.getResources().getString(R.string.jhddh) + listItems.getId());
		}
		// Resets the recycled row before binding. Without this, a row reused from a key-8 item
		// would keep its orange style, padding and doctor text when shown for another key.
		holder.statusText.setTextColor(holder.statusColors);
		holder.statusText.setPadding(holder.statusPaddingLeft, holder.statusPaddingTop, holder.statusPaddingRight, holder.statusPaddingBottom);
		holder.statusText.setText("");
		holder.doctorText.setText("");
		/***状态说明***/
		if (keyId == 2 || keyId == 11) {
			if (listItems.getStatus() == 0) {
				holder.statusText.setText(mContext.getResources().getString(R.string.jhddsh));
			} else if (listItems.getStatus() == 1) {
				holder.statusText.setText(mContext.getResources().getString(R.string.jhqr));
			} else if (listItems.getStatus() == 2) {
				holder.statusText.setText(mContext.getResources().getString(R.string.jhwc));
			} else if (listItems.getStatus() == 3) {
				holder.statusText.setText(mContext.getResources().getString(R.string.jhqx1));
			} else if (listItems.getStatus() == 4) {
				holder.statusText.setText(mContext.getResources().getString(R.string.jhqx2));
			} else if (listItems.getStatus() == 5) {
				holder.statusText.setText(mContext.getResources().getString(R.string.jhywc));
			}
		} else if (keyId == 3 || keyId == 4) {
			if (listItems.getStatus() == 0) {
				holder.statusText.setText(mContext.getResources().getString(R.string.jhddsh));
			} else if (listItems.getStatus() == 1) {
				holder.statusText.setText(mContext.getResources().getString(R.string.jhqr));
			} else if (listItems.getStatus() == 2) {
				holder.statusText.setText(mContext.getResources().getString(R.string.wjs));
			}
		} else if (keyId == 6) {
			if (listItems.getStatus() == 0) {
				holder.statusText.setText(mContext.getResources().getString(R.string.jhddsh));
			} else if (listItems.getStatus() == 1) {
				holder.statusText.setText(mContext.getResources().getString(R.string.jhqr));
			} else if (listItems.getStatus() == 2) {
				holder.statusText.setText(mContext.getResources().getString(R.string.wjs));
			} else if (listItems.getStatus() == 3) {
				holder.statusText.setText(mContext.getResources().getString(R.string.videofinish));
			}
		}else if (keyId == 10) {
			// Key 10 has its own literal labels. Codes 7 and 8 share one label, and any code
			// outside 0 to 8 shows an empty string.
			String desc = "";//上门诊疗的状态
			status = listItems.getStatus();
            if (status == 1) {
                desc = "已确认";
            }
            else if (status == 3){
                desc = "已取消";
            }
            else if (status ==2){
                desc = "已完成";
            }else if(status ==6){
            	desc = "其他取消";
            }
            else if (status ==5){
            	desc = "超时取消";
            }
            else if (status ==4){
            	desc = "患者取消";
            }
            else if (status ==0){
            	desc = "等待确认";
            }
            else if (status ==7){
            	desc = "等待患者付款";
            }
            else if (status == 8){
            	desc = "等待患者付款";
            }
			holder.statusText.setText(desc);
			
		}else if (keyId == 12) {
			// Key 12 recognises codes 0, 1, 2 and 4; code 3 or any other value shows an empty
			// status.
			String desc = "";//预约挂号的Status的4种类型
			status = listItems.getStatus();
            if (status == 2) {
                desc = "待付款";
            }
            else if (status ==1){
                desc = "已付款";
            }else if(status ==4){
                desc = "超时取消";
            }else if(status ==0){
                desc = "挂号失败";
            }
			holder.statusText.setText(desc);
			
		}else if (keyId == 8) {//图文问诊与快速问诊
			// With no fromUser, neither status nor doctor text is set, so both stay empty after
			// the reset.
			if (listItems.getFromUser() != null) {				
				if (listItems.getAskType() == 1) {//快速问诊
					// Quick asks compare the server's status string with a resource label. A match
					// is shown plainly with the doctor name; anything else is shown verbatim in
					// orange with tighter padding.
					if (listItems.getStatusString().equals(mContext.getResources().getString(R.string.yjs))) {
						holder.statusText.setText(mContext.getResources().getString(R.string.yjs));//已结束
						holder.doctorText.setText(mContext.getResources().getString(R.string.jhfwys) + listItems.getFromUser().getDisplayName());
					} else {
						holder.statusText.setTextColor(mContext.getResources().getColor(R.color.orange_color));
						holder.statusText.setPadding(0, 3, 0, 3);
						holder.statusText.setText(listItems.getStatusString());
						//状态为9时显示服务科室
						if (listItems.getStatus() == 9) {
							holder.doctorText.setText("服务科室：" + listItems.getFromUser().getDepartmentName());
						} else{
							holder.doctorText.setText(mContext.getResources().getString(R.string.jhfwys) + listItems.getFromUser().getDisplayName());
						}
					}
					
				} else {//图文问诊，没有医生昵称时显示为客服
					// Only the two recognised status strings are shown. Any other value leaves the
					// status empty, while the doctor line is still filled.
					if (listItems.getStatusString().equals(mContext.getResources().getString(R.string.jxz))) {
						holder.statusText.setTextColor(mContext.getResources().getColor(R.color.orange_color));
						holder.statusText.setPadding(0, 3, 0, 3);
						holder.statusText.setText(mContext.getResources().getString(R.string.jxz));//接诊中
					} else if (listItems.getStatusString().equals(mContext.getResources().getString(R.string.yjs))) {
						holder.statusText.setText(mContext.getResources().getString(R.string.yjs));//已结束
					}
					if(TextUtils.isEmpty(listItems.getFromUser().getDisplayName())){
						//此处显示客服
						holder.doctorText.setText(mContext.getResources().getString(R.string.jhfwys) + mContext.getResources().getString(R.string.kf));
						
					}else{
						
						holder.doctorText.setText(mContext.getResources().getString(R.string.jhfwys) +listItems.getFromUser().getDisplayName());
					}
					
				}
			   }
			
		}else if(keyId == 5){
			if (listItems.getStatus() == 0) {
				holder.statusText.setText(mContext.getResources().getString(R.string.hzddqr));
			} else if (listItems.getStatus() == 1) {
				holder.statusText.setText(mContext.getResources().getString(R.string.hzysjj));
			} else if (listItems.getStatus() == 2) {
				holder.statusText.setText(mContext.getResources().getString(R.string.hzddszysks));
			} else if (listItems.getStatus() == 3) {
				holder.statusText.setText(mContext.getResources().getString(R.string.hzstart));
			} else if (listItems.getStatus() == 4) {
				holder.statusText.setText(mContext.getResources().getString(R.string.hzfinish));
			}
		}
		/**医生昵称**/
		if(keyId == 12){
			holder.doctorText.setText("服务科室：" + listItems.getDepartmentName());
		}else if(keyId ==8){
		}else if(keyId == 5 || keyId ==2){
			holder.doctorText.setText(mContext.getResources().getString(R.string.jhfwys) + listItems.getSpecialistName() + "（" + listItems.getHospital()+"）");
		}else{
			holder.doctorText.setText(mContext.getResources().getString(R.string.jhfwys) + listItems.getSpecialistName() + "（" + listItems.getHospitalName()+"）");
		}
		/****预约时间****/
		if (keyId == 2) {//加号面诊：预约时间
			holder.timeText.setText(mContext.getResources().getString(R.string.jhyysj) + listItems.getDatetime());
		}else if (keyId == 11) {//邀请手术：提交时间
			// The stored value is in seconds and Date takes milliseconds, so it is scaled by 1000,
			// e.g. 1,500,000,000 becomes 1,500,000,000,000 ms.
			long date =listItems.getDate();
			holder.timeText.setText(mContext.getResources().getString(R.string.tjsj) + DateUtil.format_ymdhms(new Date(date*1000)));
		} else if(keyId ==12){
			// Key 12 also scales a seconds value by 1000 but shows only the date. Key 8 shows date
			// and time, and key 5 shows getCreateTime as it is.
			holder.timeText.setText(mContext.getResources().getString(R.string.jhyysj) + com.soldenia.patient.jiahao.DateUtil.format_ymd(new Date(listItems.getOrderDate()*1000)));
		}else if(keyId ==8){
			holder.timeText.setText(mContext.getResources().getString(R.string.tjsj) + com.soldenia.patient.utils.DateUtil.format(new Date(listItems.getLastUpdateTime()*1000),"yyyy-MM-dd HH:mm:ss"));
		}else if(keyId == 5){
			holder.timeText.setText(mContext.getResources().getString(R.string.tjsj) + listItems.getCreateTime());
		}
		else {
			holder.timeText.setText(mContext.getResources().getString(R.string.tjsj) + listItems.getDatetime());
		}
		/**服务类型**/
		holder.serviceTypeText.setText("服务类型："+switchString(keyId));
		
		
		// A new listener is attached on every bind and replaces the one from the row's previous
		// item, so a click carries the current position and holder.
		convertView.setOnClickListener(new InquiryItemClickListener(this, position, holder));
		return convertView;
	}
	
	/**
	 * Per-row cache of child views and the status text's original style, kept in the row's tag.
	 */
	class ViewHolder {
		/** 订单号 **/
		TextView orderNoText;
		/** 订单状态 **/
		TextView statusText;
		/** 医生昵称 **/
		TextView doctorText;
		/** 预约时间 **/
		TextView timeText;
		
		TextView serviceTypeText;
		
		ColorStateList statusColors;
		int statusPaddingLeft;
		int statusPaddingTop;
		int statusPaddingRight;
		int statusPaddingBottom;
		/** 点击item **/
		LinearLayout itemLayout;

		private ViewHolder() {
		}
	}
	
	
	/**
	 * 快速问诊订单的处理
	 */
	final void FastAskCase() {
		// Branches on the status of the last bound record. Status 9 opens a two-button dialog
		// whose listener gets this adapter, 11 sends a new ask request, and any other status opens
		// the chat screen.
		if (listItems.getStatus() == 9) {
			DialogUtil.showDialogTz(mContext, mContext.getResources().getString(R.string.dialog_tips), mContext.getResources().getString(R.string.fastAsk_ddtips),mContext.getResources().getString(R.string.jxdd), mContext.getResources().getString(R.string.qxdd), new CancelFastAskDialogListener(InquiryAdapter.this));
			
		} else if (listItems.getStatus() == 11) {
			// 继续问诊
			ConsultationApi api = new ConsultationApi(mContext);
            // Builds the request from the record's doctor, department, hospital and id, plus the
            // scan type and value held in GlobalApplication. The constant flags of 1 and the null
            // case model are passed as they stand.
            ToAskReq req = new ToAskReq();
            req.setDoctorId(listItems.getFromUser().getId());
            req.setScanType(GlobalApplication.ScanType);
            req.setScanValue(GlobalApplication.ScanValue);
            req.setAllowOtherAnswer(1);
            req.setIsCooHospital(1);
            req.setCaseModel(null);
            req.setAsktype(1);
            req.setDepartmentId(listItems.getDepartmentId());
            req.setFastAskId(listItems.getId());
            req.setHospitalId(listItems.getHospitalId());
            api.toAsk_more(req);
		} else {
			// 进入快速问诊页面
			DataUtils.setTransferData(new MessageView_more(listItems.getId()));
			
			// The view model is handed over through DataUtils before the activity starts. NEW_TASK
			// is needed because mContext is only typed as Context, and starting an activity from a
			// non-Activity context requires it.
			Intent intent = new Intent(mContext, MessageActivity_more.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("i1",
					listItems.getDepartmentId());
			intent.putExtra("i9",
					listItems.getHospitalId());
			mContext.startActivity(intent);
		}
	}
	/**
	 * 会诊
	 */
	 final void donetworkKshz(final int id){
				// Wraps the id in a body object alongside MainActivity.headerString under header,
				// then posts the JSON text. The reply goes to a CaseDetailVolleyCallback built
				// with this adapter and the id.
				JsonObject body = new JsonObject();
				JsonObject param = new JsonObject();
				param.addProperty("Id", id);
				body.add("body", param);
				body.add("header", MainActivity.headerString);
				VolleyUtils.singPost("https://api.example:9000/AppApI3/api/GroupConsultation/GetDetail", body.toString(),
						new CaseDetailVolleyCallback(this, id));
		
	}

	/**
	 * Maps a key to its service-type label. Key 8 also reads askType from listItems, so its result
	 * depends on the row last bound.
	 */
	private String switchString(int type){
		
		 switch (type) {
		 
         //图文
         case 8:
        	 if (listItems.getAskType()==1) {
        		 str_lx="快速问诊";
			}else {
				 str_lx= menu_fwlx[0];
			}
            
             break;
             //电话
         case 3:
        	 str_lx= menu_fwlx[1];
             break;
             //加急
         case 4:
        	 str_lx= menu_fwlx[2];
             break;
             //预约
         case 12:
        	 str_lx= menu_fwlx[3];
             break;
           //上门
         case 10:
        	 str_lx= menu_fwlx[4];
             break;	
           //会诊
         case 5:
        	 str_lx= menu_fwlx[5];
             break;
         case 6:
        	 str_lx= menu_fwlx[7];
             break;
        	//邀请手术
         case 11:
        	 str_lx= menu_fwlx[6];
             break;
          //加号
         case 2:
        	 str_lx= menu_fwlx[8];
             break;
     }
	
 	return str_lx;
	}
}
