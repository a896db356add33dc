/*
 * Shows one case record. It reads two ids from the intent extras, posts them to the case endpoint
 * as request 1 and, when the response's caseInfo object parses, fills the text fields and the
 * image grid. Sex and age come from the record first; when they are missing (age null or 0) they
 * are derived from the ID number string. The image views are hidden when the case has no images,
 * and a scroll runnable is posted once everything is filled.
 */
package com.soldenia.patient;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Welvivex.Bean.KeyWithPagingBody;
import com.google.gson.JsonObject;
import com.soldenia.patient.bean.CaseImage;
import com.soldenia.patient.bean.CaseInfo;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.ui.view.adapter.JhdetailAdapter;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.Calendar;
import java.util.List;

public class BldetailGeneralActivity extends BaseNetWorkActivity2{
	
	private int wenzhenId;
	private int wenzhenType;

	private GridView keshi_grid ;
	private JhdetailAdapter adaptor;
	private LinearLayout lay_moredetail, ajn_tpzl_ll,ajn_tpzl_grid_ll;
	private View ajn_tpzl_divider;
	private TextView ajn_tpzl, tv_hzxm, tv_jts, tv_hznl, tv_xb, tv_bqmss, tv_xwdwt;
	ScrollView sv_middle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_blxq);
		
		initUI();
		doNetWorkCaseInfo();
	}
	private void initUI() {
		
		initTitleBarWithImgBtn(getString(R.string.blxq), null);
		// Bundle.getInt yields 0 when the key is absent. Both values go into the request body as
		// id and subId.
		wenzhenId = this.getIntent().getExtras().getInt("i1");
		wenzhenType = this.getIntent().getExtras().getInt("i9");
		
		tv_hzxm = (TextView) findViewById(R.id.tv_hzxm);
		tv_xb = (TextView) findViewById(R.id.tv_xb);
		tv_hznl = (TextView) findViewById(R.id.tv_hznl);
		tv_bqmss = (TextView) findViewById(R.id.tv_bqmss);

		tv_jts = (TextView) findViewById(R.id.tv_jts);
		tv_xwdwt = (TextView) findViewById(R.id.tv_xwdwt);
		sv_middle = (ScrollView) findViewById(R.id.sv_middle);
		lay_moredetail = (LinearLayout)findViewById(R.id.lay_moredetail);
		
		ajn_tpzl = (TextView) findViewById(R.id.ajn_tpzl);
		ajn_tpzl_ll = (LinearLayout) findViewById(R.id.ajn_tpzl_ll);
		ajn_tpzl_grid_ll = (LinearLayout) findViewById(R.id.ajn_tpzl_grid_ll);
		ajn_tpzl_divider = findViewById(R.id.ajn_tpzl_divider);
		

		keshi_grid = (GridView) findViewById(R.id.keshi_grid);
		keshi_grid.setSelector(new ColorDrawable(getResources().getColor(R.color.white)));
		adaptor = new JhdetailAdapter(this,  this);
		keshi_grid.setAdapter(adaptor);
	}
	
	private void initUI(CaseInfo bean) {
		
		// The extra-detail section is only revealed when a family history is present; otherwise
		// its visibility is left as the layout set it.
		if(StringUtil.isNotEmpty(bean.getFamilyHistory())){
			lay_moredetail.setVisibility(View.VISIBLE);
		}
		tv_hzxm.setText(getResources().getString(R.string.jh_hzxm) + bean.getContactName());
		
		String sex = "";
		// An explicit sex wins: 1 maps to 男 and any other value to 女. The ID number is consulted
		// only when the sex is null.
		if(bean.getSex() != null){
			sex = bean.getSex()==1?"男":"女";
		}else if(StringUtil.isNotEmpty(bean.getIdNumber())){
			sex = getSexByIdCard(bean.getIdNumber());
		}
		tv_xb.setText(getResources().getString(R.string.jh_xb) + sex);
		
		Integer age = bean.getAge();
		// An age of 0 is treated like null and triggers derivation from the ID number. If that
		// also fails, the label gets an empty suffix.
		if((age == null || age == 0) && StringUtil.isNotEmpty(bean.getIdNumber())){
			age = getAgeByIdCard(bean.getIdNumber());
		}
		tv_hznl.setText(getResources().getString(R.string.jh_hznl) + (age == null ? "" : age));
		tv_jts.setText(""+bean.getFamilyHistory());
		tv_xwdwt.setText(""+bean.getAskProblem());
		tv_bqmss.setText(""+bean.getDescription());

		List<CaseImage> tuArray = bean.getCaseImages();
		int tuNum = 0;
		if (tuArray != null) {
			tuNum = tuArray.size();
		}
		// The count goes into the heading in full-width parentheses, so three images append （3）.
		// notifyDataSetChanged makes the grid redraw with the new list.
		if (tuNum > 0) {
			ajn_tpzl.setText(getResources().getString(R.string.tpzl) + "（" + tuNum + "）");
			adaptor.setCaseImages(tuArray);
			adaptor.notifyDataSetChanged();
		} else {
			ajn_tpzl_ll.setVisibility(View.GONE);
			ajn_tpzl_grid_ll.setVisibility(View.GONE);
			ajn_tpzl_divider.setVisibility(View.GONE);
		}
		// Posted rather than run directly, so it executes after this method returns and after the
		// view changes above have been made.
		handler.post(new ScrollToTopRunnable(this));
	}
	
	private void doNetWorkCaseInfo() {
		try {
			String uri = "https://api.clinic.example/v1/case/getByWenzhenId";
			JsonObject json = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty(KeyWithPagingBody.id, wenzhenId);
			body.addProperty(KeyWithPagingBody.subId, wenzhenType);
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, this.getString(R.string.progress_loading), uri, json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			if(message.what == 1){
				// Parses the nested caseInfo object. A null bean leaves the screen unfilled and
				// shows no message.
				CaseInfo bean = JsonUtils.getBean(message.result,"caseInfo" , CaseInfo.class);
				if(bean != null){
					initUI(bean);
				}
			}else{
				ToastUtil.showToastLong(message.error);
			}
			break;
		}
	}
	private Integer getAgeByIdCard(String idCard) {  
        // At least ten characters are needed because characters 7–10 (substring 6, 10) are read as
        // the birth year. Shorter input, or digits that don't parse, give null.
        if (idCard.length () < 10) { //身份证有效位数  
            return null;  
        }  
        Integer age = null;  
        
		int year = 0;
		try{
			year = Integer.parseInt(idCard.substring(6, 10));  
		}catch(Exception e){
			return age;
		}
        // Only the year is used, so a birth year Y gives the current calendar year minus Y,
        // whatever the month and day.
        age = Calendar.getInstance().get(Calendar.YEAR) - year;  
        return age;  
    }
	private String getSexByIdCard(String idCard) {
		// Reads the 17th character (index 16). A string shorter than 17, or a non-digit at that
		// place, yields an empty string.
		if (idCard.length () < 17) { //身份证有效位数  
            return "";  
        }  
		String sex = "";
		int i = 0; 
		try{
			i = Integer.parseInt(idCard.substring(16, 17));
		}catch(Exception e){
			return sex;
		}
        
        // Odd digits give 男 and even ones 女; for example 3 % 2 == 1 gives 男, while 4 gives 女.
        if (i%2 == 1) {
           sex = "男";
        } else {
           sex = "女";
        }
        return sex;
	}
}
