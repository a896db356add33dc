/*
 * Runs a step-by-step booking screen for a remote video consultation: city, hospital, department,
 * doctor, schedule day and time slot, each level depending on the one above it. Each level is
 * fetched by a POST tagged with request code 1 to 6, and networkCallBack parses the reply, picks a
 * default entry and, unless the user tapped to open that picker, requests the next level, so one
 * city reply cascades down to the doctor list. Swiping to another doctor or tapping a day clears
 * the lower levels through clearlinkageCtrol before the next request. Once every level has a
 * selection, the next button copies them into a TempVedioInfo and opens the order screen for a
 * result.
 */
package com.soldenia.patient.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Welvivex.Bean.Districts;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.bean.ScheduleDate;
import com.soldenia.patient.bean.ScheduleTime;
import com.soldenia.patient.bean.SimpleDepartment;
import com.soldenia.patient.bean.SimpleDoctor;
import com.soldenia.patient.bean.SimpleHospital;
import com.soldenia.patient.bean.TempVedioInfo;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.LBSUtils;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

/**
 * 实时视频问诊预约
 */
@SuppressWarnings("unchecked")
public class VedioOrderFirstActivity extends BaseNetWorkActivity2 implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private Button btn_left;
	private Button btn_right;

	TextView tv_vedio_city;
	TextView tv_vedio_hospital;
	TextView tv_vedio_department;
	private ViewFlow vf_vedio_doctor;
	private CircleFlowIndicator indicator_vedio_doctor;
	private GridView gv_vedio_week;
	private GridView gv_vedio_time;

    /**
     * Arrow panels stay hidden until setLeftRight decides, from the current doctor index, which
     * directions have a neighbour.
     */
    public RelativeLayout leftLayout;		//医生向左箭头
    public RelativeLayout rightLayout;		//医生向右箭头
    private RelativeLayout rl_vedio_nodata;

	private DoctorAdapter doctorAdapter;
	private WeekAdapter weekAdapter;
	private TimeAdapter timeAdapter;

	/**
	 * Each list below holds the reply for one level and is replaced on every successful load;
	 * clearlinkageCtrol empties them in place, and the adapters read these same fields.
	 */
	@SuppressWarnings("rawtypes")
	ArrayList<Districts> cityList;
	@SuppressWarnings("rawtypes")
	ArrayList<SimpleHospital> hospitalList;
	@SuppressWarnings("rawtypes")
	ArrayList<SimpleDepartment> departmentList;
	private List<SimpleDoctor> doctorList;
	private List<ScheduleDate> weekList;
	private List<ScheduleTime> timeList;

	/**
	 * Current selection per level; null means nothing chosen yet, and checkValidity refuses to
	 * continue while any is null.
	 */
	Districts curCityInfo;
	SimpleHospital curHospitalInfo;
	SimpleDepartment curDepartmentInfo;
	private SimpleDoctor curDoctorInfo;
    /**
     * Indexes into weekList and timeList; -1 means no day or slot chosen, which clearlinkageCtrol
     * restores whenever the list above changes.
     */
    private int curWeekPosition = -1;
    private int curTimePosition = -1;

	private OptionsPickerView cityPickerView;
	private OptionsPickerView hospitalPickerView;
	private OptionsPickerView departmentPickerView;
    /**
     * Set to true when the user taps a field whose list is empty, so the reply opens the picker
     * instead of cascading to the next level; reset to false after every reply, success or error.
     */
    private boolean showCityPickerView = false;
    private boolean showHospitalPickerView = false;
    private boolean showDepartmentPickerView = false;

	/**
	 * Created once in initUI and only filled by checkValidity just before it is passed to the next
	 * screen.
	 */
	private TempVedioInfo vedioInfo;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (DAY_OF_WEEK 1) maps to index 0.
	 */
	public static String[] weeks = {"日","一","二","三","四","五","六"};
    /**
     * Static, and assigned only in localLocation, after the location request has been started.
     */
    public static Handler mHandler;
    ProgressDialog progressDialog;	

	@SuppressWarnings("rawtypes")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vedio_order_first);
		mContext = this;
		initUI();
		initPickerView();
		// When no location has been obtained yet, locating comes first; otherwise the city list is
		// loaded at once, and its reply starts the cascade.
		if (GlobalApplication.isLocaled == 0) {
            localLocation();
        } else {
			doNetWorkCity();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration on to the doctor flow as well.
		vf_vedio_doctor.onConfigurationChanged(newConfig);
	}

	@SuppressWarnings("rawtypes")
	private void initUI() {
		vedioInfo = new TempVedioInfo();
		
		initTitleBarWithStringBtn(getString(R.string.blzl), null);
		btn_left = (Button) findViewById(R.id.image_back);
		btn_left.setText(getResources().getString(R.string.fh));
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		btn_right = (Button) findViewById(R.id.bar_right_btn);
		btn_right.setText(getResources().getString(R.string.xyb));
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);

		tv_vedio_city = (TextView) findViewById(R.id.tv_vedio_city);
		tv_vedio_city.setOnClickListener(this);
		tv_vedio_hospital = (TextView) findViewById(R.id.tv_vedio_hospital);
		tv_vedio_hospital.setOnClickListener(this);
		tv_vedio_department = (TextView) findViewById(R.id.tv_vedio_department);
		tv_vedio_department.setOnClickListener(this);
		
		leftLayout = (RelativeLayout) findViewById(R.id.rl_vedio_doctor_left);
		leftLayout.setOnClickListener(this);
		rightLayout = (RelativeLayout) findViewById(R.id.rl_vedio_doctor_right);
		rightLayout.setOnClickListener(this);
		// Both arrows start hidden because no doctors are loaded yet.
		leftLayout.setVisibility(View.INVISIBLE);
		rightLayout.setVisibility(View.INVISIBLE);
		vf_vedio_doctor = (ViewFlow) findViewById(R.id.vf_vedio_doctor);
		doctorAdapter = new DoctorAdapter(this);
		vf_vedio_doctor.setAdapter(doctorAdapter, 3);
		vf_vedio_doctor.setOnViewSwitchListener(new ViewSwitchHandler());

		gv_vedio_week = (GridView) findViewById(R.id.gv_vedio_week);
		weekAdapter = new WeekAdapter(this);
		gv_vedio_week.setAdapter(weekAdapter);
		gv_vedio_week.setOnItemClickListener(this);
		
		gv_vedio_time = (GridView) findViewById(R.id.gv_vedio_time);
		timeAdapter = new TimeAdapter(this);
		gv_vedio_time.setAdapter(timeAdapter);
		gv_vedio_time.setOnItemClickListener(this);
		
		rl_vedio_nodata = (RelativeLayout) findViewById(R.id.rl_vedio_nodata);
	}
	
	/**
	 * Shows a cancelable progress dialog, starts a location request through LBSUtils and installs
	 * the location handler for this screen.
	 */
	private void localLocation() {
		progressDialog=new ProgressDialog(VedioOrderFirstActivity.this); 
		progressDialog.setMessage("定位中，请稍候...");                                     
		progressDialog.setCancelable(true); 
		progressDialog.show();
		LBSUtils lbsUtils = new LBSUtils();
		lbsUtils.GetBaiduLocation(this);
		mHandler = new VedioLocationHandler(this);
	}

	private void initPickerView() {
		// Each picker gets its own select listener built with this activity.
		try {
			cityPickerView = new OptionsPickerView<Object>(this);
			cityPickerView.setTitle("选择城市");
			cityPickerView.setOnoptionsSelectListener(new VedioCitySelectListener(this));
			hospitalPickerView = new OptionsPickerView<Object>(this);
			hospitalPickerView.setTitle("选择医院");
			hospitalPickerView.setOnoptionsSelectListener(new VedioHospitalSelectListener(this));
			departmentPickerView = new OptionsPickerView<Object>(this);
			departmentPickerView.setTitle("选择科室");
			departmentPickerView.setOnoptionsSelectListener(new VedioDepartmentSelectListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取城市
	@SuppressWarnings("rawtypes")
	final void doNetWorkCity() {
		try{
			JsonObject bodysbr = new JsonObject();
			JsonObject parambody = new JsonObject(); 
			bodysbr.add("body", parambody);
			bodysbr.add("header", MainActivity.headerString);
			
			// Request code 1: the city list, with an empty body.
			String url = "https://api.clinic.example/v1/hospital/CooHospitalCity";
			requestPostAsyncRequest(1,getString(R.string.progress_loading), url,bodysbr.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	// 获取医院
	@SuppressWarnings("rawtypes")
	final void doNetWorkHospital(String key) {
		try{
			JsonObject bodysbr = new JsonObject();
			JsonObject parambody = new JsonObject(); 
			parambody.addProperty("key", key);
			bodysbr.add("body", parambody);
			bodysbr.add("header", MainActivity.headerString);
			
			String url = "https://api.clinic.example/v1/hospital/CooHospitals";
			requestPostAsyncRequest(2,getString(R.string.progress_loading), url,bodysbr.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	// 获取科室
	@SuppressWarnings("rawtypes")
	final void doNetWorkDepartment(int id) {
		try{
			JsonObject bodysbr = new JsonObject();
			JsonObject parambody = new JsonObject(); 
			parambody.addProperty("id", id);
			bodysbr.add("body", parambody);
			bodysbr.add("header", MainActivity.headerString);
			
			String url = "https://api.clinic.example/v1/hospital/AllHospitalDepartment";
			requestPostAsyncRequest(3,getString(R.string.progress_loading), url,bodysbr.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	// 获取医生列表
	@SuppressWarnings("rawtypes")
	final void doNetWorkDoctor(int id) {
		try{
			JsonObject bodysbr = new JsonObject();
			JsonObject parambody = new JsonObject(); 
			parambody.addProperty("id", id);
			parambody.addProperty("pageIndex", 1);
			parambody.addProperty("pageSize", 999);
			bodysbr.add("body", parambody);
			bodysbr.add("header", MainActivity.headerString);
			
			String url = "https://api.clinic.example/v1/specialist/list/ByHospitalDepartment";
			requestPostAsyncRequest(4,getString(R.string.progress_loading), url,bodysbr.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	// 获取医生预约日期
	@SuppressWarnings("unchecked")
	private void doNetWorkDoctorSchedule(int id) {
		try{
			JsonObject bodysbr = new JsonObject();
			JsonObject parambody = new JsonObject(); 
			parambody.addProperty("id", id);
			bodysbr.add("body", parambody);
			bodysbr.add("header", MainActivity.headerString);
			
			String url = "https://api.clinic.example/v1/Wenzhen/remote/getConsultationSchedule";
			requestPostAsyncRequest(5,getString(R.string.progress_loading), url,bodysbr.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	// 获取预约时间段
	public void doNetWorkDoctoDateTime(int id, String dateTime) {
		try{
			JsonObject bodysbr = new JsonObject();
			JsonObject parambody = new JsonObject(); 
			parambody.addProperty("id", id);
			parambody.addProperty("key", dateTime);
			bodysbr.add("body", parambody);
			bodysbr.add("header", MainActivity.headerString);
			
			String url = "https://api.clinic.example/v1/Wenzhen/remote/getSchedule";
			requestPostAsyncRequest(6,getString(R.string.progress_loading), url,bodysbr.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		// msg.what == 1 marks a successful reply; any other value only shows msg.error, and the
		// cascade stops at that level.
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
				cityList = JsonUtils.getBeanList(msg.result,
						"dictDistrictList", Districts.class);
				// An empty or unparsable city list leaves the old list and current city as they
				// were and ends the cascade here.
				if (cityList != null && cityList.size() > 0) {
					// Picks the located city or else the first city, then fillPickerView either
					// shows the picker or requests that city's hospitals.
					setCityByLocaledCity();
					fillPickerView(1, showCityPickerView);
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			showCityPickerView = false;
			break;
		case 2:
			if (msg.what == 1) {
				hospitalList = JsonUtils.getBeanList(msg.result,
						"hospitalList", SimpleHospital.class);
				if (hospitalList != null && hospitalList.size() > 0) {
					// The first hospital becomes the default so the cascade can continue without
					// user input.
					curHospitalInfo = hospitalList.get(0);
					tv_vedio_hospital.setText(curHospitalInfo.getDisplayName());
					fillPickerView(2, showHospitalPickerView);
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			showHospitalPickerView = false;
			break;
		case 3:
			if (msg.what == 1) {
				departmentList = JsonUtils.getBeanList(msg.result,
						"depatrmentInfoCommonList", SimpleDepartment.class);
				if (departmentList != null && departmentList.size() > 0) {
					// Likewise the first department becomes the default before the doctors are
					// requested.
					curDepartmentInfo = departmentList.get(0);
					tv_vedio_department.setText(curDepartmentInfo.getDisplayName());
					fillPickerView(3, showDepartmentPickerView);
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			showDepartmentPickerView = false;
			break;
		case 4:
			if (msg.what == 1) {
				doctorList = JsonUtils.getBeanList(msg.result,
						"doctorInfoCommonList", SimpleDoctor.class);
				// The adapter is refreshed before branching so the doctor flow already holds the
				// new list when the selection moves to index 0.
				doctorAdapter.notifyDataSetChanged();
				if (doctorList != null && doctorList.size() > 0) {
					// Moves the flow to the first doctor; the switch listener then picks that
					// doctor and requests the schedule.
					vf_vedio_doctor.setSelection(0);
				} else {
					// With no doctors, -1 hides both arrows.
					setLeftRight(-1);
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 5:
			if (msg.what == 1) {
				weekList = JsonUtils.getBeanList(msg.result, "scheduleList",
						ScheduleDate.class);
				if (weekList != null && weekList.size() > 0) {
					// Chooses a default day and requests its slots.
					switchWeekView();
				} else {
					// No days, so no day stays selected and the next button will ask for one.
					curWeekPosition = -1;
				}
				weekAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		case 6:
			if (msg.what == 1) {
				timeList = JsonUtils.getBeanList(msg.result,
						"schedule", ScheduleTime.class);
				if (timeList != null && timeList.size() > 0) {
					// Slots exist: hide the no-data panel and show the grid.
					rl_vedio_nodata.setVisibility(View.GONE);
					gv_vedio_time.setVisibility(View.VISIBLE);
					timeAdapter.notifyDataSetChanged();
				} else {
					// Only the no-data panel is made visible on an empty slot list.
					rl_vedio_nodata.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressWarnings("unused")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ConstantUtil.REQUEST_VIDEO_PAY:
			// A successful payment in the next screen is passed back to this screen's caller with
			// the same result code, and this screen then closes.
			if (resultCode == ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS) {
				setResult(ConstantUtil.REQUEST_VIDEO_PAY_SUCCESS);
				this.onBackPressed();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_right_btn:
			// checkValidity also fills vedioInfo, which travels under "i1" together with the
			// service key under "i7".
			if (checkValidity()) {
				Intent intent = new Intent(mContext, VedioOrderLastActivity.class);
				intent.putExtra("i7", ServiceEnum.VEDIO.getKey());
				Bundle bundle = new Bundle();
				bundle.putSerializable("i1", vedioInfo);
				intent.putExtras(bundle);
				startActivityForResult(intent, ConstantUtil.REQUEST_VIDEO_PAY);
			}
			break;
		case R.id.image_back:
			onBackPressed();
			break;
		case R.id.tv_vedio_city:
			// A loaded list opens the picker directly; otherwise the flag makes the city reply
			// open it once the list arrives.
			if (cityList != null && cityList.size() > 0) {
				cityPickerView.show();
			} else {
				showCityPickerView = true;
				doNetWorkCity();
			}
			break;
		case R.id.tv_vedio_hospital:
			if (hospitalList != null && hospitalList.size() > 0) {
				hospitalPickerView.show();
			} else {
				// Hospitals can only be fetched once a city is chosen; checkPreValidity shows a
				// toast and blocks the request if not.
				if(checkPreValidity(2)){
					showHospitalPickerView = true;
					doNetWorkHospital(curCityInfo.distCode);
				}
			}
			break;
		case R.id.tv_vedio_department:
			if (departmentList != null && departmentList.size() > 0) {
				departmentPickerView.show();
			} else {
				// Departments need a chosen hospital in the same way.
				if(checkPreValidity(3)){
					showDepartmentPickerView = true;
					doNetWorkDepartment(curHospitalInfo.getId());
				}
			}
			break;
		case R.id.rl_vedio_doctor_left:
            // The left arrow moves back one doctor only when the flow is not already on the first
            // one.
            if (doctorList != null && doctorList.size() > 0 && vf_vedio_doctor.getSelectedItemPosition() > 0) {
            	vf_vedio_doctor.setSelection(vf_vedio_doctor.getSelectedItemPosition() - 1);
            }
            break;
        case R.id.rl_vedio_doctor_right:
            // The right arrow moves forward only while the current index is below the last index,
            // doctorList.size() - 1.
            if (doctorList != null && doctorList.size() > 0 && vf_vedio_doctor.getSelectedItemPosition() < doctorList.size() - 1) {
            	vf_vedio_doctor.setSelection(vf_vedio_doctor.getSelectedItemPosition() + 1);
            }
            break;
		default:
			break;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.gv_vedio_week:
			// Tapping a day selects it, redraws the highlight, empties the old slots and their
			// selection, then requests slots for that date and the current doctor.
			curWeekPosition = position;
			weekAdapter.notifyDataSetChanged();
			clearlinkageCtrol(6);
			String scheduleDate = weekList.get(position).getScheduleDate();
			doNetWorkDoctoDateTime(curDoctorInfo.getId(), scheduleDate);
			break;
		case R.id.gv_vedio_time:
			// A slot whose hasAppoint is 1 is already booked and ignores taps; null or any other
			// value can be selected.
			ScheduleTime time = (ScheduleTime) timeAdapter.getItem(position);
			Integer hasAppoint = time.getHasAppoint();
			if (hasAppoint == null || hasAppoint != 1) {
				curTimePosition = position;
				timeAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void fillPickerView(int step, boolean isShow) {
		if (step == 1) {
			cityPickerView.setPicker(getStringArrayList(1));
			cityPickerView.setCyclic(false);
			cityPickerView.setSelectOptions(0);
			if (isShow) {
				cityPickerView.show();
			} else {
				doNetWorkHospital(curCityInfo.distCode);
			}
		} else if (step == 2) {
			hospitalPickerView.setPicker(getStringArrayList(2));
			hospitalPickerView.setCyclic(false);
			hospitalPickerView.setSelectOptions(0);
			if (isShow) {
				hospitalPickerView.show();
			} else {
				doNetWorkDepartment(curHospitalInfo.getId());
			}
		} else if (step == 3) {
			departmentPickerView.setPicker(getStringArrayList(3));
			departmentPickerView.setCyclic(false);
			departmentPickerView.setSelectOptions(0);
			if (isShow) {
				departmentPickerView.show();
			} else {
				doNetWorkDoctor(curDepartmentInfo.getId());
			}
		}
	}
	
	/**
	 * Checks the levels top-down and toasts about the first one missing, so only one message
	 * appears at a time; department and doctor share the same message. When all are set, it copies
	 * the chosen slot's date, start time and duration and the hospital, department and doctor
	 * details into vedioInfo and returns true.
	 */
	private boolean checkValidity() {
		boolean validation = false;
		if (curCityInfo == null) {
			ToastUtil.showToastLong(R.string.vedio_qxzcs);
		} else if (curHospitalInfo == null) {
			ToastUtil.showToastLong(R.string.vedio_qxzyy);
		} else if (curDepartmentInfo == null) {
			ToastUtil.showToastLong(R.string.vedio_qxzzj);
		} else if (curDoctorInfo == null) {
			ToastUtil.showToastLong(R.string.vedio_qxzzj);
		} else if (curWeekPosition == -1) {
			ToastUtil.showToastLong(R.string.vedio_qxzri);
		} else if (curTimePosition == -1) {
			ToastUtil.showToastLong(R.string.vedio_qxzsj);
		} else {
			ScheduleTime time = timeList.get(curTimePosition);
			vedioInfo.setScheduleDate(time.getScheduleDate());
			vedioInfo.setScheduleTime(time.getStartTime());
			vedioInfo.setDuration(time.getDuration());
			vedioInfo.setLocalHospitalId(curHospitalInfo.getId());
			vedioInfo.setLocalHospitalName(curHospitalInfo.getDisplayName());
			vedioInfo.setLocalDepartId(curDepartmentInfo.getId());
			vedioInfo.setLocalDepartmentName(curDepartmentInfo.getDisplayName());
			vedioInfo.setExpertId(curDoctorInfo.getId());
			vedioInfo.setExpertName(curDoctorInfo.getDisplayName());
			// This name comes from the doctor record and is separate from the local hospital
			// chosen above.
			vedioInfo.setHosptialName(curDoctorInfo.getHospitalName());
			validation = true;
		}
		return validation;
	}
	
	/**
	 * The step is the level about to be loaded, and the check is on the level above it. For
	 * example, checkPreValidity(2) with no city shows the choose-city toast and returns false.
	 * Steps 6 and 5 check the day and the doctor; step 3 checks the hospital and step 2 the city.
	 */
	private boolean checkPreValidity(int step) {
		boolean validation = false;
		if (step == 6 && curWeekPosition == -1) {
			ToastUtil.showToastLong(R.string.vedio_qxzri);
		} else if (step == 5 && curDoctorInfo == null) {
			ToastUtil.showToastLong(R.string.vedio_qxzzj);
		} else {
			if (step == 4 && curDepartmentInfo == null) {
				ToastUtil.showToastLong(R.string.vedio_qxzzj);
			}
			if (step == 3 && curHospitalInfo == null) {
				ToastUtil.showToastLong(R.string.vedio_qxzyy);
			} else if (step == 2 && curCityInfo == null) {
				ToastUtil.showToastLong(R.string.vedio_qxzcs);
			} else {
				validation = true;
			}
		}
		return validation;
	}
	
    /**
     * Clears every level from the given step downward: 6 clears only the slots, 5 also the days, 4
     * also the doctors, 3 also the departments, and 2 also the hospitals. For example,
     * clearlinkageCtrol(5) on a doctor swipe resets the day and slot but keeps the doctor list.
     * Each index or selection is reset even when its list is already empty, while adapters and
     * labels are touched only when there was something to clear.
     */
    final void clearlinkageCtrol(int step) {
		if (step <= 6) {
			curTimePosition = -1;
			if (timeList != null && timeList.size() > 0) {
				timeList.clear();
				timeAdapter.notifyDataSetChanged();
			}
		}
		if (step <= 5) {
			curWeekPosition = -1;
			if (weekList != null && weekList.size() > 0) {
				weekList.clear();
				weekAdapter.notifyDataSetChanged();
			}
		}
		if (step <= 4) {
			curDoctorInfo = null;
			if (doctorList != null && doctorList.size() > 0) {
				doctorList.clear();
				doctorAdapter.notifyDataSetChanged();
				// Emptying the doctors also hides both arrows.
				setLeftRight(-1);
			}
		}
		if (step <= 3) {
			curDepartmentInfo = null;
			if (departmentList != null && departmentList.size() > 0) {
				departmentList.clear();
				tv_vedio_department.setText("");
			}
		}
		if (step <= 2) {
			curHospitalInfo = null;
			if (hospitalList != null && hospitalList.size() > 0) {
				hospitalList.clear();
				tv_vedio_hospital.setText("");
			}
		}
    }
    
	private void setCityByLocaledCity() {
		boolean flag = false;
		// The located city is used only when locating succeeded (isLocaled 1) and gave a non-empty
		// city name; names are compared ignoring case.
		if (GlobalApplication.isLocaled==1 && StringUtil.isNotEmpty(LBSUtils.Addr_City)) {
			for (Districts cityInfo : cityList) {
				if(LBSUtils.Addr_City.equalsIgnoreCase(cityInfo.distName)){
					curCityInfo = cityInfo;
					tv_vedio_city.setText(curCityInfo.distName);
					flag = true;
					break;
				}
			}
		}
		// No match, or no location, falls back to the first city, so the caller must ensure
		// cityList is not empty.
		if(!flag){
			curCityInfo = cityList.get(0);
			tv_vedio_city.setText(curCityInfo.distName);
		}
	}
	
	/**
	 * Defaults to the first day whose status is 1, or else index 0; for statuses [0, 0, 1, 1] the
	 * day at index 2 is chosen. It then requests that day's slots for the current doctor.
	 */
	private void switchWeekView() {
		if(weekList == null || weekList.size() == 0) return;
		curWeekPosition = 0;
		for (int i = 0; i < weekList.size(); i++) {
			if(weekList.get(i).getStatus() == 1){
				curWeekPosition = i;
				break;
			}
		}
		weekAdapter.notifyDataSetChanged();
		doNetWorkDoctoDateTime(curDoctorInfo.getId(),weekList.get(curWeekPosition).getScheduleDate());
	}
	
    /**
     * Both arrows are hidden first, then shown only where a neighbour exists. With three doctors,
     * position 1 shows both, position 2 shows only the left arrow, and a single doctor shows
     * neither.
     */
    private void setLeftRight(int postion) {
		leftLayout.setVisibility(View.INVISIBLE);
		rightLayout.setVisibility(View.INVISIBLE);
        if (postion== -1 || doctorList == null || doctorList.size() <= 0) {
            return;
        }
        if (postion != 0) {
        	leftLayout.setVisibility(View.VISIBLE);
        }
        if (postion != doctorList.size() - 1) {
            rightLayout.setVisibility(View.VISIBLE);
        }
    }

	@SuppressWarnings("rawtypes")
	public ArrayList<String> getStringArrayList(int step) {
		// Concatenating with "" gives a String for each entry, so a null name shows as the text
		// "null".
		ArrayList<String> list = new ArrayList<String>();
		if (step == 1) {
			for (Districts city : cityList) {
				list.add("" + city.distName);
			}
		} else if (step == 2) {
			for (SimpleHospital info : hospitalList) {
				list.add("" + info.getDisplayName());
			}
		} else if (step == 3) {
			for (SimpleDepartment info : departmentList) {
				list.add("" + info.getDisplayName());
			}
		}
		return list;
	}
	
    /**
     * Each page change makes that doctor current, empties the days and slots of the previous
     * doctor, and requests the new doctor's schedule.
     */
    private class ViewSwitchHandler implements ViewFlow.ViewSwitchListener {
        @Override
        public void onSwitched(View v, int position) {
            setLeftRight(position);
            curDoctorInfo = doctorList.get(position);
			clearlinkageCtrol(5);
			doNetWorkDoctorSchedule(curDoctorInfo.getId());
        }
    }
    
	private class DoctorAdapter extends BaseAdapter {

		private Context context;

		public DoctorAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// A list that has not loaded yet counts as zero rows rather than failing.
			return doctorList != null ? doctorList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return doctorList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private ViewHolder holder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SimpleDoctor doctorInfo = doctorList.get(position);
			// Recycled views carry their holder as a tag, so views are looked up only when a row
			// is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context,
						R.layout.item_vedio_doctor_content, null);
				holder.doctorNameView = (TextView) convertView
						.findViewById(R.id.tv_vedio_doctor_name);
				holder.doctorDutyView = (TextView) convertView
						.findViewById(R.id.tv_vedio_doctor_duty);
				holder.prefessionView = (TextView) convertView
						.findViewById(R.id.tv_vedio_doctor_profession);
				holder.hospitalView = (TextView) convertView
						.findViewById(R.id.tv_vedio_doctor_hospital);
				holder.departmentView = (TextView) convertView
						.findViewById(R.id.tv_vedio_doctor_dep);
				holder.specialtyView = (TextView) convertView
						.findViewById(R.id.tv_vedio_doctor_specialty);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.image_vedio_doctor_head);
				holder.midLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_vedio_doctor_mid);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if(doctorInfo != null){
				holder.doctorNameView.setText("" + doctorInfo.getDisplayName());
				holder.doctorDutyView.setText("" + doctorInfo.getDuty());
				holder.prefessionView.setText(""+doctorInfo.getProfession());
				holder.hospitalView.setText("" + doctorInfo.getHospitalName());
				holder.departmentView.setText("" + doctorInfo.getDepName());
				holder.specialtyView
						.setText("擅长："
								+ doctorInfo.getSpeciality());
				// The specialty text is filled but the view is then hidden.
				holder.specialtyView.setVisibility(View.GONE);
				GlobalApplication.getImageLoader().displayImage(doctorInfo.getHeadImageUrl(),
						holder.headImage, GlobalApplication.getLoaderOptionsFace_round213());	
			}
			return convertView;
		}

		public final class ViewHolder {
			public TextView doctorNameView;
			public TextView doctorDutyView;
			public TextView prefessionView;
			public TextView hospitalView;
			public TextView departmentView;
			public TextView specialtyView;
			public ImageView headImage;
			public LinearLayout midLayout;
		}
	}

    
	private class WeekAdapter extends BaseAdapter {

		private Context context;

		public WeekAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return weekList != null ? weekList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return weekList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private WeekViewHolder holder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ScheduleDate scheInfo = weekList.get(position);
			if (convertView == null) {
				holder = new WeekViewHolder();
				convertView = View.inflate(context,
						R.layout.item_vedio_week_content, null);
				holder.lineLeft = convertView
						.findViewById(R.id.line_vedio_week_left);
				holder.lineRight = convertView
						.findViewById(R.id.line_vedio_week_right);
				holder.lineBottom = convertView
						.findViewById(R.id.line_vedio_week_bottom);
				holder.weekView = (TextView) convertView
						.findViewById(R.id.tv_vedio_week_week);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.tv_vedio_week_date);
				holder.statusView = (TextView) convertView
						.findViewById(R.id.tv_vedio_week_status);
				convertView.setTag(holder);
			} else {
				holder = (WeekViewHolder) convertView.getTag();
			}
			if(scheInfo != null){
				Integer status = scheInfo.getStatus();
				// Any status of 1 or more is shown as on duty, while null or 0 is shown as rest.
				String statusStr = (status!=null&&status>=1)?"出诊":"休息";
				holder.statusView.setText(statusStr);
				fillDayAndWeek(scheInfo.getScheduleDate(), holder.weekView, holder.dateView);
				// Both branches set every styled view, because recycled rows would otherwise keep
				// the highlight of a previous position.
				if (position == curWeekPosition) {
					holder.lineLeft.setVisibility(View.VISIBLE);
		            holder.lineRight.setVisibility(View.VISIBLE);
					holder.lineBottom.setVisibility(View.INVISIBLE);
					holder.statusView.setTextColor(getResources().getColor(R.color.yellow));
					holder.dateView.setBackgroundResource(R.drawable.shape_oval_yellow);
				} else {
					holder.lineLeft.setVisibility(View.INVISIBLE);
		            holder.lineRight.setVisibility(View.INVISIBLE);
					holder.lineBottom.setVisibility(View.VISIBLE);
					holder.statusView.setTextColor(getResources().getColor(R.color.black));
					// Resource 0 removes the oval background from a day that is no longer
					// selected.
					holder.dateView.setBackgroundResource(0);
				}
			}
			return convertView;
		}

		private final class WeekViewHolder {
			private TextView weekView;// 星期几
			private TextView dateView;// 几号
			private TextView statusView;// 出诊或休息
			private View lineLeft;
			private View lineRight;
			private View lineBottom;
		}
	}
	
    private class TimeAdapter extends BaseAdapter {

		private Context context;

		public TimeAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return timeList != null ? timeList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return timeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private ViewHolder holder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ScheduleTime time = timeList.get(position);
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context,
						R.layout.item_vedio_time_content, null);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_vedio_time_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if(time != null){
				holder.timeView.setText(""+time.getStartTime());
				Integer hasAppoint = time.getHasAppoint();
				// A booked slot stays grey even when it matches curTimePosition, so the booked
				// check comes before the selection check.
				if(hasAppoint != null && hasAppoint == 1){
					holder.timeView.setBackgroundColor(getResources().getColor(R.color.gray4));
	            } else if (position == curTimePosition) {
					holder.timeView.setBackgroundColor(getResources().getColor(R.color.yellow));
	            } else {
	            	holder.timeView.setBackgroundResource(R.drawable.shape_rectangle_yellow);
	            }
			}
			return convertView;
		}

		public final class ViewHolder {
			public TextView timeView;
		}
	}
    
    /**
     * Parses a yyyy-MM-dd date; an unparsable string writes "error" into both views. Otherwise
     * DAY_OF_WEEK (1 for Sunday to 7 for Saturday) minus 1 indexes weeks. A Wednesday gives 4, so
     * index 3, "三", with the day of the month in the second view. The clamp at 0 keeps the index
     * inside the array.
     */
    public static void fillDayAndWeek(String dateString, TextView weekView,TextView dayView){    
    	Date date = DateUtil.parse(dateString, "yyyy-MM-dd");
    	if(date==null){
    		weekView.setText("error");
    		dayView.setText("error");
    	}else{
	    	Calendar calendar = Calendar.getInstance();
	    	calendar.setTime(date);
	    	int index = calendar.get(Calendar.DAY_OF_WEEK)-1;
	    	int day = calendar.get(Calendar.DATE);
	    	if(index<0)index=0;
	    	weekView.setText(weeks[index]);
	    	dayView.setText(String.valueOf(day));
    	}    	
    }
}
