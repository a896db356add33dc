/*
 * Abstract base for screens that collect patient details. A subclass calls init after setting its
 * layout, so that findViewById resolves the fields and the ID-card watcher is attached. checkData
 * validates the form in a fixed order and stops at the first failure with a toast. getData then
 * copies the trimmed inputs into the fields and into a new CaseModelD.
 */
package com.zennelor;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.soldenia.patient.R;
import com.soldenia.patient.dao.ProDao;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户信息继承自BaseNetWorkActivity
 */

public abstract class PatientBase extends BaseNetWorkActivity{

	
	protected EditText et_name;//姓名
	protected EditText et_sfz;//身份证
	protected EditText et_nl;//年龄
	protected RadioGroup rg_xb;//性别
	protected RadioButton rb_man;
	protected RadioButton rb_woman;
	protected EditText et_phone;//手机号
	protected String name;
	protected String sfz;
	protected String age;
	/**
	 * 1 when rb_12 is checked, 2 when rb_22 is checked. With neither checked it keeps its earlier
	 * value, 0 on first use.
	 */
	protected int sex=0;
	protected String phone;
	protected CaseModelD modelD;//患者信息
	/**
	 * Built with this activity and attached to et_sfz in init.
	 */
	protected TextWatcher textWatcher= new PatientIdCardTextWatcher(this);
	
	protected void init(){
		et_name = (EditText) findViewById(R.id.login_xm_edit);
		et_sfz = (EditText) findViewById(R.id.login_sfz_edit);
		et_nl = (EditText) findViewById(R.id.login_nl_edit);
		rg_xb = (RadioGroup) findViewById(R.id.rg_12);
		et_phone = (EditText) findViewById(R.id.login_sjh_edit);
		// Prefills the phone from the stored profile, so a profile must already exist.
		et_phone.setText(ProDao.getInstance().getProfile().getMobileNumber());
		rb_man = (RadioButton) findViewById(R.id.rb_12);
		rb_woman = (RadioButton) findViewById(R.id.rb_22);
		et_sfz.addTextChangedListener(textWatcher);
	}
	
	protected void getData(){
		name =et_name.getText().toString().trim();
		sfz = et_sfz.getText().toString().trim();
		age = et_nl.getText().toString().trim();
		phone = et_phone.getText().toString().trim();
		int id = rg_xb.getCheckedRadioButtonId();
		switch (id) {
		case R.id.rb_12:
			sex=1;	
			break;
		case R.id.rb_22:			
			sex=2;
			break;
		default:
			break;
		}
		modelD = new CaseModelD();
		modelD.setDisplayName(name);
		modelD.setPatientName(name);
		modelD.setIdNumber(sfz);
		// age must be a decimal integer string here, otherwise Integer.parseInt throws
		// NumberFormatException.
		modelD.setAge(Integer.parseInt(age));
		
		modelD.setSex(sex);
		
		modelD.setPhone(phone);
	}
	
	public boolean checkPhone(){
		// Needs exactly 11 digits. "13x" accepts any x. "15x" rejects x = 4. "18x" rejects x = 1
		// and x = 4. For example, 13812345678 matches and 15412345678 does not.
		Pattern pattern = Pattern.compile("^((13[0-9])"
				+ "|(15[^4,\\D])|(18[^1^4,\\D]))\\d{8}");
		Matcher matcher = pattern.matcher(et_phone
				.getText().toString().trim());
		return matcher.matches();
	}
	
	protected boolean checkData(){
		String name = et_name.getEditableText().toString()
				.trim();
		String age = et_nl.getEditableText().toString().trim();

		int id = rg_xb.getCheckedRadioButtonId();
		String phone = et_phone.getEditableText().toString()
				.trim();
		String sfz = et_sfz.getEditableText().toString()
				.trim();

		boolean isphone = VerificationUtils
				.isMobilePhoneNumber(phone);
		boolean issfz = StringUtil.personIdValidation(sfz);
		String warning = "";

		// If IDCardValidate throws, warning stays "" and this check passes; only a non-empty
		// warning fails it.
		try {
			warning = IDCardCheckout.IDCardValidate(sfz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!"".equals(warning)) {
			ToastUtil.showToastLong(R.string.sfzbnwk);
			return false;
		}

		// 如果姓名为空
		if (StringUtil.isEmpty(name)) {
			ToastUtil.showToastLong(R.string.xmbnwk);
			return false;
		}
		// 如果身份证输入有误
		else if (StringUtil.isEmpty(sfz) || !issfz) {
			ToastUtil.showToastLong(R.string.sfzbnwk);
			return false;
		}
		// 如果姓名错误
		else if (!StringUtil.personNameValidation(name)) {

			ToastUtil.showToastLong(R.string.qsrzqdxm);
			return false;
		}
		// 如果年龄为空
		else if (StringUtil.isEmpty(age)) {
			ToastUtil.showToastLong(R.string.nlbnwk);
			return false;
		} else if (id == -1) {

			ToastUtil.showToastShort(R.string.xbbnwk);
			return false;
		} else if (StringUtil.isEmpty(phone) || !isphone) {
			ToastUtil.showToastLong(R.string.qsrzqdsjh);
			return false;
		} else if(!checkPhone()){
			ToastUtil.showToastShort("请输正确的手机号码");
			return false;
		}else{
			return true;
		}
	}
	
}
