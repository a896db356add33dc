/*
 * Builds one row of the consultation list and opens the matching chat screen when the row is
 * tapped. setData stores the consultation and writes the order number, status label, doctor or
 * department, time and service type into the row. onClick reads that same model, so setData must
 * run before a tap. Taps route by kind: national-doctor consultations, fast asks and ordinary ones
 * each go to their own message screen, and fast asks are further split by status. The status
 * label's colour and padding are reset from values captured at construction, so a reused row does
 * not keep another row's styling.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.GetConsultationListResp;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageActivity2;
import com.soldenia.patient.message.MessageActivity_more;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.message.MessageView2;
import com.soldenia.patient.message.MessageView_more;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.ViewUtils;

import java.util.Date;

public class ConverationListItemView implements View.OnClickListener {
	public View view;
	public GetConsultationListResp model;
	private TextView tv_ddh;
	private TextView tv_ddsh;
	/**
	 * Original colours and padding of the status label, captured once so that setData can undo the
	 * orange style for each new model.
	 */
	private ColorStateList ddshColors;
	private int[] ddshPadding;
	// 服务医生
	private TextView tv_fwys;
	private TextView tv_fwlx;
	private TextView tv_yysj;
	private Context context;

	@Override
	public void onClick(View v) {
		if (v == this.view) {

			// getIsNationDoc() == 1 is checked first, so it takes precedence over a fast-ask type.
			if (model.getIsNationDoc() == 1) {
				DataUtils.setTransferData(new MessageView2(model
						.getId()));
				ViewUtils.startActivity(context, MessageActivity2.class);
			} else if (model.getAskType() == 1) {
				FastAskCase();
			} else {
				DataUtils.setTransferData(new MessageView(model.getId()));
				// Static fields are set before the activity starts. isKefu is true when there is no
				// sender or the sender id is 0 or negative.
				MessageView.fzAskType = model.getAskType();
				if (model.getFromUser() != null && model.getFromUser().getId() > 0) {
					MessageView.isKefu = false;
				} else {
					MessageView.isKefu = true;
				}
				ViewUtils.startActivity(context, MessageActivity.class);
			}
		}
	}

	/**
	 * A fast ask has three outcomes: status 9 shows a confirm dialog, status 11 with a known
	 * sender sends a new ask to that doctor, and anything else opens the fast-ask message screen.
	 */
	private void FastAskCase() {
		if (model.getStatus() == 9) {
			DialogUtil
					.showDialogTz(
							context,
							context.getResources().getString(
									R.string.dialog_tips),
							context.getResources().getString(
									R.string.fastAsk_ddtips),
							context.getResources().getString(R.string.jxdd),
							context.getResources().getString(R.string.qxdd),
							new DialogButtonListener(ConverationListItemView.this));
		} else if (model.getStatus() == 11 && model.getFromUser() != null) {
			ConsultationApi consultationApi = new ConsultationApi(context);
			// 重新向该医生咨询
			ToAskReq req = new ToAskReq();
			// The new request targets the same doctor, department and hospital, links back to this
			// consultation through fastAskId and carries no case model.
			req.setDoctorId(model.getFromUser().getId());
			req.setScanType(GlobalApplication.ScanType);
			req.setScanValue(GlobalApplication.ScanValue);
			req.setAllowOtherAnswer(1);
			req.setIsCooHospital(1);
			req.setCaseModel(null);
			req.setAsktype(1);
			req.setDepartmentId(model.getDepartmentId());
			req.setFastAskId(model.getId());
			req.setHospitalId(model.getHospitalId());
			consultationApi.toAsk_more(req);
		} else {
			DataUtils.setTransferData(new MessageView_more(model
					.getId()));
			Intent intent = new Intent(context,MessageActivity_more.class);  
			// This flag lets the context start an activity even when it is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
			// The department id goes under "i1" and the hospital id under "i9".
			intent.putExtra("i1", model.getDepartmentId());
			intent.putExtra("i9", model.getHospitalId());
			context.startActivity(intent);
		}
	}

	public ConverationListItemView(Context context) {
		this.context = context;
		this.view = LayoutInflater.from(context).inflate(
				R.layout.activity_referral32_item, null);
		tv_ddh = (TextView) view.findViewById(R.id.tv_ddh);
		tv_ddsh = (TextView) view.findViewById(R.id.tv_ddsh);
		ddshColors = tv_ddsh.getTextColors();
		ddshPadding = new int[] { tv_ddsh.getPaddingLeft(), tv_ddsh.getPaddingTop(), tv_ddsh.getPaddingRight(), tv_ddsh.getPaddingBottom() };
		tv_fwys = (TextView) view.findViewById(R.id.tv_fwys);
		tv_yysj = (TextView) view.findViewById(R.id.tv_yysj);
		tv_fwlx = (TextView) view.findViewById(R.id.tv_fwlx);
		this.view.setOnClickListener(this);
	}

	public void setData(GetConsultationListResp model) {
		this.model = model;
		// Rows without a sender are left untouched, so a reused view keeps the previous row's
		// texts.
		if (model.getFromUser() != null) {
			tv_ddsh.setTextColor(ddshColors);
			tv_ddsh.setPadding(ddshPadding[0], ddshPadding[1], ddshPadding[2], ddshPadding[3]);
			tv_ddsh.setText("");
			if (model.getAskType() == 1) {
				// 快速问诊
				if (model.getStatusString().equals(context.getResources().getString(R.string.yjs))) {
					tv_ddsh.setTextColor(context.getResources().getColor(R.color.gray));
					tv_ddsh.setText(context.getResources().getString(R.string.yjs));
					tv_fwys.setText(context.getResources().getString(R.string.jhfwys)+ model.getFromUser().getDisplayName());
				} else {
					tv_ddsh.setTextColor(context.getResources().getColor(R.color.orange_color));
					tv_ddsh.setPadding(0, 3, 0, 3);
					tv_ddsh.setText(model.getStatusString());
					
					// For status 9 the row names the department rather than the doctor.
					if(model.getStatus()==9)
					{
						tv_fwys.setText("服务科室："+model.getFromUser().getDepartmentName());
					}else
					{
						tv_fwys.setText(context.getResources().getString(R.string.jhfwys)+ model.getFromUser().getDisplayName());
					}
				}
			} else {
				// Statuses other than these two leave the label empty in its default style.
				if (model.getStatusString().equals(
						context.getResources().getString(R.string.jxz))) {
					tv_ddsh.setTextColor(context.getResources().getColor(
							R.color.orange_color));
					tv_ddsh.setPadding(0, 3, 0, 3);
					tv_ddsh.setText(context.getResources().getString(R.string.jxz));
				} else if (model.getStatusString().equals(
						context.getResources().getString(R.string.yjs))) {
					tv_ddsh.setTextColor(context.getResources().getColor(
							R.color.gray));
					tv_ddsh.setText(context.getResources().getString(R.string.yjs));
				}
				// An empty display name falls back to the kf string.
				if (TextUtils.isEmpty(model.getFromUser().getDisplayName()))
				{
					tv_fwys.setText(context.getResources().getString(R.string.jhfwys)+ context.getResources().getString(R.string.kf));
				}
				else
				{
					tv_fwys.setText(context.getResources().getString(R.string.jhfwys)+ model.getFromUser().getDisplayName());
				}
			}
			tv_ddh.setText(context.getResources().getString(R.string.ddbh) + model.getId());
			// lastUpdateTime is in seconds; multiplying by 1000L gives milliseconds as a long, so
			// 1400000000 becomes 1400000000000.
			tv_yysj.setText(context.getResources().getString(R.string.tjsj)+ DateUtil.format(new Date(model.getLastUpdateTime() * 1000L), "yyyy年MM月dd日  HH:mm"));
			// Fast asks get a fixed service-type text, while the others build it from the fwlx and
			// sy_twwz resources.
			if (model.getAskType() == 1) {
				tv_fwlx.setText("服务类型：快速问诊");
			}
			else
			{
				tv_fwlx.setText(context.getResources().getString(R.string.fwlx)+ "："+ context.getResources().getString(R.string.sy_twwz));
			}
		}
	}
}
