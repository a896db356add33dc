/*
 * Books a hospital registration for a patient: it loads the hospital's departments, fetches the
 * fee for the chosen department and registration type, checks the form, and posts the booking.
 * Every request goes out through requestPostAsyncRequest with a code (1 departments, 4 fee, 3
 * submit). All replies return to networkCallBack, which dispatches on that code. The department
 * reply picks the first department and triggers the fee request. The fee reply sets lastStr, which
 * later decides whether a successful booking opens order details or the payment screen. hospitalId
 * is resolved in initUI before any request, because every request body carries it.
 */
package com.zxing.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.ProDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.YyghKeShiBean;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.IDCardCheckout;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VerificationUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.zennelor.DepartActivity;
import com.zennelor.OrderDetailActivity;
import com.zennelor.PatientManagement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 预约挂号
 */

@SuppressLint("CutPasteId")
public class YuYueGuaHaoActivity extends BaseNetWorkActivity implements
		View.OnClickListener {
	public static final String TAG = "YuYueGuaHaoActivity";
	/**
	 * Request code for the patient picker; onActivityResult matches it to fill the form from the
	 * returned patient.
	 */
	private final static int ADD_PATIENT_CODE = 0x1;
	/**
	 * Gender flag sent as "Gender", 1 for man and 0 for woman; DataVerification recomputes it from
	 * the radio state before sending.
	 */
	private int check = 1;
	private int docId;
	private EditText name, tv_money, phone;
	EditText age,idCard;
	RadioButton man, woman;
	Button btn_time;
	private Button btn_yygh_pay;
	Button btn_yygh_keshi;
	private TextView keshiAndYisheng;

	/**
	 * ConsulationId comes from the submit reply's "Id". orderId is used when nothing is payable
	 * and orderId2 when the payment screen follows.
	 */
	private int orderId,orderId2, ConsulationId;
	private Button  btn_add_patient;
	public DepartActivity.ItemClickLisenter OnItemClickLisenter;
	// 科室信息
	private ArrayList<YyghKeShiBean> listDepartments;
	Calendar calendar;
	/**
	 * Selected department id; it stays 0 until the department list arrives and then defaults to
	 * the first entry.
	 */
	int keshiId;
	private int hospitalId;//医院id
	private ListView listViewDep;
	Dialog dialog;
	private RadioButton rg_pth, rg_zjh;     // 平台号，专家号

	private String mName,mAge,mIdCard,mPhone;//姓名、年龄、身份证号、手机号

	private String yyTime;  // 预约(挂号)时间
	private TextView tv_money_desc;
	/**
	 * Amounts from the fee reply, formatted for display; lastStr is what the patient pays and
	 * stays "0" until a fee reply arrives.
	 */
	private String sumStr = "0",lastStr = "0",subStr = "0";
	private TextView yygh_zjh_tips; // 专家号预约提示语
	private Spinner sp_keshi;	    // 科室选择
	private int addNumType;         // 挂号类型 0：平台; 1：挂专家号

	private TextWatcher textWatcher = new YuYueIdCardTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yisheng_yuyue);
		initUI();
	}

	@SuppressLint("CutPasteId")
	private void initUI() {
		initTitleBarWithImgBtn(getString(R.string.gh_yygh), null);
		// The "i7" extra names the calling screen and decides where the hospital id comes from.
		// Any caller other than the three checked leaves hospitalId at 0.
		Bundle extras = getIntent().getExtras();
		String cls = (String) extras.get("i7");
		// Doctor id from the "i9" extra, later sent as SpecialistId.
		docId = extras.getInt("i9");
		if (cls.equals("CaActivityCapture")) {
			hospitalId = CaActivityCapture.hospitalId;
		} else if (cls.equals("ShouyeActivity") || cls.equals("HospitalActivity")) {
			hospitalId = getIntent().getExtras().getInt("i1");
		}
		
		btn_yygh_pay = (Button) findViewById(R.id.btn_yygh_pay);
		rg_pth = (RadioButton) findViewById(R.id.rg_pth);
		rg_zjh = (RadioButton) findViewById(R.id.rg_zjh);
		btn_yygh_keshi = (Button) findViewById(R.id.btn_yygh_keshi);
		name = (EditText) findViewById(R.id.login_xm_edit);     // 姓名
		age = (EditText) findViewById(R.id.login_nl_edit);
		idCard = (EditText) findViewById(R.id.login_sfz_edit);
		phone = (EditText) findViewById(R.id.login_sjh_edit);
		// Phone is prefilled from the stored profile; choosing a patient later overwrites it.
		phone.setText(ProDao.getInstance().getProfile().getMobileNumber());
		
		btn_time = (Button) findViewById(R.id.btn_yygh_time);

		tv_money = (EditText) findViewById(R.id.ed_yygh_money);
		tv_money_desc = (TextView)findViewById(R.id.tv_money_desc);
		man = (RadioButton) findViewById(R.id.rb_12);
		woman = (RadioButton) findViewById(R.id.rb_22);
		man.setChecked(true);    // 性别-默认为男
		keshiAndYisheng = (TextView) findViewById(R.id.tv_yygh_keshi);
		yygh_zjh_tips = (TextView)findViewById(R.id.yygh_zjh_tips);
		// addNumType must be set before pthNetWork, because the department reply immediately
		// requests the fee with the current type.
		addNumType = 0;  // 挂平台号
		pthNetWork();
		// Default date is today, produced by the same formatter canConnect uses for its range
		// check.
		btn_time.setText(DateUtil.format_ymd(new Date()));
		btn_time.setOnClickListener(this);
		man.setOnClickListener(this);
		woman.setOnClickListener(this);
		rg_pth.setOnClickListener(this);
		rg_zjh.setOnClickListener(this);
		btn_yygh_pay.setOnClickListener(this);
		// Calendar taken once here gives the date picker its opening year, month and day.
		calendar = Calendar.getInstance();
		btn_add_patient = (Button) findViewById(R.id.btn_add_patient);  // 添加就诊人
		btn_add_patient.setOnClickListener(this);
		btn_add_patient.setVisibility(View.VISIBLE);

		// Attached last, after all views are bound.
		idCard.addTextChangedListener(textWatcher);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		// message.what of 1 marks success; other values carry an error text in message.error.
		switch (message.requestCode) {
			case 1: //科室列表
				if (message.what == 1) {
					listDepartments = new ArrayList<>();
					// Departments are parsed from the reply's "Items" array.
					listDepartments.addAll(JsonUtils.getBeanList(message.result,"Items",YyghKeShiBean.class));
					// The department button gets its listener only now, so the adapter never reads
					// a null list.
					btn_yygh_keshi.setOnClickListener(this);
					// With an empty list, keshiId stays 0, no fee is requested and the button text
					// is unchanged.
					if(listDepartments.size()>0){
						keshiId = listDepartments.get(0).getId();
						pthGetSubMoney(keshiId);
						btn_yygh_keshi.setText(listDepartments.get(0).getDisplayName());
					}
				} else {
					ToastUtil.showToastShort(message.error);
				}
				break;
			case 3: // 提交预约请求返回结果
				if (message.what == 1) {
					// "0" means no fee reply yet, or ActualMoney was a whole zero; that booking
					// needs no payment and goes straight to order details.
					if("0".equals(lastStr)){
						try {
							JSONObject json = new JSONObject(message.result);
							ConsulationId = json.getInt("Id");
							orderId = json.getInt("OrderId");

							Intent intent = new Intent(mContext, OrderDetailActivity.class);
							intent.putExtra("i7", 12);
							intent.putExtra("i1", ConsulationId);
							intent.putExtra("i9", orderId);

							ToastUtil.showToastLong(json.getString("Msg"));
							startActivity(intent);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// finish runs outside the try, so the form closes even if the reply fails
						// to parse.
						finish();
					}else{
						try {
							JSONObject json = new JSONObject(message.result);
							ConsulationId = json.getInt("Id");
							orderId2 =json.getInt("OrderId");

							ToastUtil.showToastLong(json.getString("Msg"));
							// 180：支付页请求码
							intentToPay(ConsulationId,orderId2,"YuYueGuaHaoActivity",ConstantUtil.REQUEST_YYGH_PAY);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else {
					ToastUtil.showToastLong(message.error);
				}
				break;
			case 4: // 获取补助金额
				if (message.what == 1) {
					try {
						JSONObject json = new JSONObject(message.result);
						// ShouldMoney is the full fee, ActualMoney what the patient pays,
						// SubsidyMoney what the platform covers.
						double a =  Double.parseDouble(json.getDouble("ShouldMoney")+"");
						double b =  Double.parseDouble(json.getDouble("ActualMoney")+"");
						double c =  Double.parseDouble(json.getDouble("SubsidyMoney")+"");

						// Whole amounts drop the decimal part: 15.0 becomes "15", while 12.5 stays
						// "12.5".
						if(a == (int)a){
							sumStr = ((int)a)+"";
						}else{
							sumStr = a+"";
						}
						if(b == (int)b){
							lastStr = ((int)b)+"";
						}else{
							lastStr = b+"";
						}
						if(c == (int)c){
							subStr = ((int)c)+"";
						}else{
							subStr = c+"";
						}
						// The button reads as pay when money is due and as submit otherwise,
						// matching the branch taken in the submit reply.
						if(b > 0){
							btn_yygh_pay.setText("支付");
						}else{
							btn_yygh_pay.setText("提交");
						}
						// For an ordinary number, a zero or negative amount is described as fully
						// paid by the platform. An expert number always shows the subsidy amount.
						if (rg_pth.isChecked()){
							tv_money.setText(lastStr + "元");
							if(b <= 0){
								tv_money_desc.setText("(普通号" + sumStr + "元，平台全额代付)");
							}else {
								tv_money_desc.setText("(普通号" + sumStr + "元，平台代付" + subStr + "元)");
							}
						}else if (rg_zjh.isChecked()){
							tv_money.setText(lastStr + "元");
							tv_money_desc.setText("(专家号" + sumStr + "元，平台代付" + subStr + "元)");
						}
					} catch (JSONException e) {

					}
				}
				break;
		}
	}

	/**
	 * Reads the form into mName, mAge, mIdCard and mPhone, which DataVerification then sends. The
	 * checks run in order and only the first failure shows a toast. Dates are compared as strings,
	 * which orders correctly for fixed-width year-month-day text. With today as day D, endDate is
	 * D+6 and D+7 is rejected.
	 */
	private boolean canConnect() {
		mName = name.getEditableText().toString();
		mAge = age.getEditableText().toString();
		mIdCard = idCard.getEditableText().toString();
		mPhone = phone.getEditableText().toString();
		yyTime = btn_time.getText().toString().trim();
		String startDate = DateUtil.format_ymd(new Date());
		// Current hour of the day, 0 to 23.
		int hour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));//小时
		String endDate = DateUtil.format_ymd(DateUtil.addDay(6));
		// This local boolean shadows the phone field for the rest of the method.
		boolean phone = VerificationUtils.isMobilePhoneNumber(mPhone);
		boolean id=StringUtil.personIdValidation(mIdCard);
		String res ="";
		// A non-empty result marks the ID number as invalid. If validation throws, res stays
		// empty, so only the earlier personIdValidation check applies.
		try {
			res= IDCardCheckout.IDCardValidate(mIdCard);
		} catch (Exception e) {
			e.printStackTrace();
		}

		boolean flag = true;
		if (StringUtil.isEmpty(mName)) {
			ToastUtil.showToastLong(R.string.xmbnwk);
			flag = false;
		}else if(!StringUtil.personNameValidation(mName)) {
            ToastUtil.showToastLong(R.string.qsrzqdxm);
            flag = false;
        }else if(StringUtil.isEmpty(mAge)) {
            ToastUtil.showToastLong(R.string.nlbnwk);
            flag = false;
        }else if(StringUtil.isEmpty(mPhone) || !phone){
            ToastUtil.showToastLong(R.string.qsrzqdsjh);
            flag = false;
        }else if(StringUtil.isEmpty(mIdCard) || !id) {
            ToastUtil.showToastLong(R.string.sfzbnwk);
            flag = false;
        }else if("".equals(yyTime)){
			ToastUtil.showToastLong(R.string.qxzyysj);
			 flag = false;
		}else if(yyTime.compareTo(startDate)<0||yyTime.compareTo(endDate)>0){//小于最小时间或大于最大时间
            ToastUtil.showToastLong(R.string.qyysure);
           flag = false;
        }else if(yyTime.compareTo(startDate) == 0 && hour>=17){//今日17点后不能挂当日号
			ToastUtil.showToastLong("当前时间已超过17：00，不能挂今日的号了") ;
			flag = false;
		}else if(!"".equals(res)){
			ToastUtil.showToastLong(R.string.sfzbnwk);
			flag = false;
		}
		return flag;
	}

	private void DataVerification() {
		// Nothing is sent unless every check in canConnect passes. A non-numeric age makes
		// Integer.valueOf throw; the outer catch handles it and no request goes out.
		boolean connectAble = canConnect();
		try {
			if (connectAble) {
				if (man.isChecked()) {
					check = 1;
				} else {
					check = 0;
				}

				JsonObject bodyobj = new JsonObject();
				bodyobj.addProperty("PatientName", mName);
				bodyobj.addProperty("Age", Integer.valueOf(mAge));
				bodyobj.addProperty("Gender", check);
				bodyobj.addProperty("CooDepartmentId", keshiId);        // 综合科室Id
				bodyobj.addProperty("SpecialistId", docId);             // 专家ID
				bodyobj.addProperty("CooHospitalId", hospitalId);       // 医院ID
				bodyobj.addProperty("PatientId",
						CacheUtil.getUser().getId());
				bodyobj.addProperty("IdCard", mIdCard);
				bodyobj.addProperty("AddType",addNumType);              //0：平台号 1：专家号
				try {
					// OrderDate is the chosen day's local midnight in Unix seconds. If parsing
					// fails the field is omitted and the request is still sent.
					bodyobj.addProperty("OrderDate",new SimpleDateFormat("yyyy-MM-dd").parse(yyTime).getTime()/1000);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				JsonObject params = new JsonObject();
				params.add("body", bodyobj);
				params.add("header", MainActivity.headerString);
				// The reply is handled as code 3 in networkCallBack.
				requestPostAsyncRequest(3, getString(R.string.sy_yygh),"https://hospital-api.example:9000/AppApI3/api/CooHospital/AddNumber",params.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rb_12:
				// Only records the choice; DataVerification reads the radio buttons again on
				// submit.
				check = 1;
				break;
			case R.id.rb_22:
				check = 0;
				break;
            case R.id.btn_add_patient:  // 添加就诊人
				Intent intent = new Intent(this, PatientManagement.class);
				startActivityForResult(intent, ADD_PATIENT_CODE);
				break;
			case R.id.btn_yygh_pay: // 提交
				DataVerification();
				break;
			case R.id.rg_pth:
				// addNumType is set before pthGetSubMoney because that method reads it. The fee is
				// refetched because amounts depend on the registration type.
				addNumType = 0;
				pthGetSubMoney(keshiId);
				yygh_zjh_tips.setVisibility(View.GONE);
				break;
			case R.id.rg_zjh:
				addNumType = 1;
				pthGetSubMoney(keshiId);
				yygh_zjh_tips.setText("如未按时就诊，挂号费不退。");
				yygh_zjh_tips.setVisibility(View.VISIBLE);
				break;
				case R.id.btn_yygh_keshi: // 选择科室
					// A new full-screen department dialog is built on each click and kept in the
					// dialog field.
					View diglogview = LayoutInflater.from(mContext).inflate(R.layout.departmentview, null);
					listViewDep = (ListView) diglogview.findViewById(R.id.lvDepart_lv);
					TextView result_title = (TextView) diglogview.findViewById(R.id.bar_title);
					result_title.setText("科室列表");
					Button btn_fh = (Button) diglogview.findViewById(R.id.image_back);
					btn_fh.setOnClickListener(new YuYueDialogDismissListener(this));
					dialog = new Dialog(mContext, R.style.have_Status_Bar_Fullscreen);
					dialog.setContentView(diglogview);
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
					DepartmentAdapter2 adp = new DepartmentAdapter2(mContext);
					listViewDep.setAdapter(adp);
					break;
			case R.id.btn_yygh_time:
				// The picker opens at the date held in calendar.
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				// This local variable shadows the dialog field, so the department dialog reference
				// is left untouched.
				DatePickerDialog dialog = new DatePickerDialog(
						YuYueGuaHaoActivity.this,
						new YuYueDateSetListener(this), year, month,day);
				dialog.show();
				break;
		}
	}

	/**
	 * 科室适配
	 */
	class DepartmentAdapter2 extends BaseAdapter {
		final YuYueGuaHaoActivity activity = YuYueGuaHaoActivity.this;
		private LayoutInflater inflater;

		public DepartmentAdapter2(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Counts and items come straight from listDepartments, so the adapter shows the list
			// as it is when the rows are drawn.
			return listDepartments.size();
		}

		@Override
		public Object getItem(int position) {
			return listDepartments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a new row is inflated only when none is offered, and its TextView
			// is cached in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.departmentitem, parent, false);
				holder.text = (TextView) convertView
						.findViewById(R.id.txtDepartment_Name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			YyghKeShiBean entity = listDepartments.get(position);
			holder.text.setText(entity.getDisplayName());   // 科室名称
			
			// 给条目设置监听器
			convertView.setOnClickListener(new DepartmentClickListener(this, entity));
			return convertView;
		}

		class ViewHolder {
			private TextView text;
		}
	}

	/**
	 * 获取医院科室列表
	 */
	private void pthNetWork() {
		try {
			JsonObject bodyobj = new JsonObject();
			// The hospital id is sent as "Id"; the reply arrives as code 1.
			bodyobj.addProperty("Id", hospitalId);

			JsonObject params = new JsonObject();
			params.add("body", bodyobj);
			params.add("header", MainActivity.headerString);

			 requestPostAsyncRequest(1, getString(R.string.progress_login),"https://hospital-api.example:9000/AppApI3/api/CooHospital/GetCooHospitalDepartmentByHospitalId",
			 params.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取补助费用
	 */
	final void pthGetSubMoney(int keShiId){
		try {
			JsonObject bodyobj = new JsonObject();
			bodyobj.addProperty("CooHospitalId", hospitalId);
			bodyobj.addProperty("CooDepartmentId", keShiId);
			// Uses addNumType as it stands at call time; the reply arrives as code 4.
			bodyobj.addProperty("AddType", addNumType);

			JsonObject params = new JsonObject();
			params.add("body", bodyobj);
			params.add("header", MainActivity.headerString);

			requestPostAsyncRequest(4, getString(R.string.progress_login),"https://hospital-api.example:9000/AppApI3/api/CooHospital/GetSubsidyMoney",
					params.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Description: 跳转支付界面
	 */

	private void intentToPay(int consulationId, int orderId, String localityname, int type) {
		Intent intent = new Intent(this, PayActivity.class);
		// The caller name travels under "i7", the consultation id under "i11" and the order id
		// under "i1".
		intent.putExtra("i7", localityname);
		intent.putExtra("i11", consulationId);
		intent.putExtra("i1", orderId);
		// The request code passed as type lets onActivityResult recognise the payment screen's
		// result.
		startActivityForResult(intent, type);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case ADD_PATIENT_CODE:
				if (data != null) {
					// The picked patient arrives as a CaseModelD under "Item", and its details
					// replace the form fields.
					CaseModelD mCaseModel = (CaseModelD) data.getExtras().get("Item");
					if (mCaseModel != null) {
						name.setText(mCaseModel.getDisplayName());   // 就诊人姓名
						idCard.setText(mCaseModel.getIdNumber());    // 身份证号
						age.setText(mCaseModel.getAge()+"");         // 年龄
						phone.setText(mCaseModel.getMobileNumber()); // 手机号

						// Sex 1 checks man and 2 checks woman; any other value leaves the radio
						// buttons as they were.
						switch (mCaseModel.getSex()) {
							case 1:  // 男
								man.setChecked(true);
								break;
							case 2:	 // 女
								woman.setChecked(true);
								break;
						}
					}
				}
				break;
			case ConstantUtil.REQUEST_YYGH_PAY: // 从付款页返回
				// Only a successful payment sets the two GlobalApplication values, opens
				// MainActivity with action "j12" and leaves this screen. Any other result keeps
				// the form open.
				if (resultCode == ConstantUtil.REQUEST_YYGH_PAY_SUCCESS) {
					Intent intent = new Intent(this,MainActivity.class);
					intent.setAction("j12");
					GlobalApplication.is_bl_jhfw_default = true;
					GlobalApplication.currentOrderTag = GlobalApplication.ORDER_YYGH;
					startActivity(intent);
					onBackPressed();
				}
				break;
		}
	}
}
