/*
 * Shows a recommended department for a case and lets the patient accept it, pick another, or wait
 * for a countdown that accepts automatically. The constructor inflates the view and requests a
 * recommendation from the case description, handing this object to the recommendation listener.
 * model holds the recommended department, and toAsk sends a department id to getRecSpecialist. The
 * countdown thread and the main thread share SurplusTime and isStop, and stopping is one-way:
 * nothing here clears isStop once it is set.
 */
package com.zennelor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.apis.DepartmentApi;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.GetRecDepartResp;
import com.soldenia.patient.domain.IdModel;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.views.DepartmentView;

public class FastDepartView implements OnClickListener {
	Context mContext;
	CaseModelD caseModelD;
	View view;
	Button btnOkButton;
	private Button btnChooseButton;
	private DepartmentApi api;
	public GetRecDepartResp model;
	/**
	 * Seconds left before the automatic ask. It is volatile because the countdown thread reads it
	 * while the main thread decrements it.
	 */
	volatile int SurplusTime=5;
	private Thread countThread;
	volatile boolean isStop=false;
	
	ConsultationApi consultationApi;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public FastDepartView(Context context, CaseModelD _caseModel) {
		mContext = context;
		caseModelD = _caseModel;
		this.api = new DepartmentApi(mContext);
		consultationApi = new ConsultationApi(mContext);
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.activity_ksqr, null);
		btnOkButton = (Button) view.findViewById(R.id.btn_ksOk);
		btnChooseButton = (Button) view.findViewById(R.id.btn_ksChoose);
		btnOkButton.setOnClickListener(this);
		btnChooseButton.setOnClickListener(this);

		initData();
	}

	public void initData() {
		api.getRecDepartment(caseModelD.getDesc(), new FastDepartRecommendListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ksOk:
			// Accepting needs a recommended department with a positive id; otherwise a toast asks
			// the user to choose one.
			if(model!=null && model.getId() > 0){
				stopCount();
				toAsk(model.getId());
			}else{
				ToastUtil.showToastShort(mContext.getResources().getString(R.string.ks_choose));
			}
			break;
		case R.id.btn_ksChoose:

			// Stops the countdown before the dialog opens, so the automatic ask cannot fire while
			// the user is picking.
			stopCount();
			final Dialog dialog = new Dialog(mContext, R.style.Dialogstyle2);
			DepartmentView view = new DepartmentView(mContext);
			dialog.setContentView(view.getView());
			dialog.setCanceledOnTouchOutside(true);
			view.OnItemClickLisenter = new FastDepartItemClickListener(this, dialog);
			dialog.show();
			break;
		default:
			break;
		}
	}

	final void toAsk(int departmentCode) {
		IdModel model = new IdModel();
		model.setId(departmentCode);
		consultationApi.getRecSpecialist(model, new FastDepartAskListener(this));
	}
	/**
	 * Sets the stop flag and replaces the countdown text with the plain OK label.
	 */
	private void stopCount(){
		isStop=true;
		String buttonStr = mContext.getResources().getString(R.string.ks_ok);
		btnOkButton.setText(buttonStr+"");
	}

	/**
	 * Each call starts a new thread. A thread started after stopCount ends at once, because isStop
	 * stays true.
	 */
	final void beginCount() {
		countThread=new Thread(new countdownTask());
		countThread.start();
	}
	
	// ticks once a second on the main thread and asks automatically when the count reaches zero
	class countdownTask implements Runnable {

		@Override
		public void run() {
			SurplusTime=5;
			while (true) {
				if (isStop || countTime()) {
					break;
				}
				else {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

		}

		private boolean countTime() {

			// The decrement is posted to the main thread, but the return value reads SurplusTime
			// immediately, possibly before the post has run. The loop therefore ends on the check
			// after the fifth decrement, about five seconds after the start.
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					if(isStop)
					{
						return;
					}
					if (SurplusTime > 0) {
						SurplusTime--;
						String buttonStr = mContext.getResources().getString(R.string.ks_ok);
						String succ=mContext.getResources().getString(R.string.ks_success);
						btnOkButton.setText(succ+SurplusTime + buttonStr);
						if (SurplusTime==0)
						{
							// model must be set by the time the count reaches zero, because its id
							// is read here.
							toAsk(model.getId());
						}
					}	
				}
			});
			return SurplusTime==0?true:false;
			
		}

	}

}
