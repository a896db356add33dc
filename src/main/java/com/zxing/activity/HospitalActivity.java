/*
 * Shows one hospital's details, its distance from the user and a list of recommended specialists,
 * and routes taps to booking, consultation, guide and detail screens. onCreate runs initUI first,
 * because it reads the hospital id from the intent and starts location updates, then posts two
 * requests with that id: code 1 for details and code 2 for specialists. networkCallBack tells the
 * replies apart by request code, fills the views or the list adapter, and only then enables the
 * "more" and "all" links. onDestroy removes the location listener registered in MyDistance.
 */
package com.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.activity.HospitalGuideActivity;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.HosptialDetialBean;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.module.LBSUtils;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 医院详情
 */
public class HospitalActivity extends BaseNetWorkActivity implements View.OnClickListener {

	/**
	 * Equatorial radius in metres, so gps2m returns metres.
	 */
	private static final Double EARTH_RADIUS = 6378137.0;
	private LocationManager locationManager;
	private String locationProvider = null;
	LocationManager loctionManager;
	private SwipeRefreshLayout mSwipeLayout;
	private TextView tv_hospitalname,tv_hospitaldesc;
	private ImageView iv_hospital;
	/**
	 * Stays 0 unless the caller is "ShouyeActivity" and passes "i12"; both requests and every
	 * outgoing intent use this value.
	 */
	int hosId;
	private String from,addres;
	/**
	 * Null until request 1 succeeds; onClick checks it before use.
	 */
	HosptialDetialBean detialBean;

	private Criteria criteria;
	private Location location;

	LocationListener locationListener = new HospitalLocationListener(this);
	private ScrollView sv_hospital;
	private MyAdapter myAdapter;
	private ListView hosipital_ys_list;
	private TextView distance;
	private TextView tv_hospitaldesc_long;
	private TextView zhankai;
	private TextView tv_jyzn;
	private TextView tv_hospitalmore;
	private TextView tv_hospitallocation;
	private TextView tv_hospitallevel;
	private TextView tv_hospitalAll;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.hospital);
		initUI();
		doNetWork();
		doNetWork2();
	}

	/**
	 * Posts {"body":{"Id":hosId},"header":...} under request code 2, which networkCallBack matches
	 * to fill the specialist list.
	 */
	private void doNetWork2() {

		JsonObject params = new JsonObject();
		JsonObject object = new JsonObject();

		object.addProperty("Id",hosId);
		params.add("body",object);
		params.add("header", MainActivity.headerString);

		requestPostAsyncRequest(2,getString(R.string.progress_loading),
				"https://dev.example:9000/AppApI3/api/CooHospital/GetRecommedSpecialists",params.toString());
	}

	/**
	 * Same body as doNetWork2 but under request code 1, the hospital detail reply.
	 */
	private void doNetWork() {
		JsonObject params = new JsonObject();
		JsonObject object = new JsonObject();

		object.addProperty("Id",hosId);
		params.add("body",object);
		params.add("header", MainActivity.headerString);

		requestPostAsyncRequest(1,getString(R.string.progress_loading),
				"https://dev.example:9000/AppApI3/api/CooHospital/GetCooHospitalDetailByHospitalId",params.toString());
	}

	private void initUI() {

		String name = getString(R.string.dqyy);
		initTitleBarWithImgBtn(name, null);
		MyDistance();
		// getExtras returns null without extras, so the caller must always send at least "i7".
		from = getIntent().getExtras().getString("i7");
		if ("ShouyeActivity".equals(from)) {
			hosId = getIntent().getExtras().getInt("i12");
		}

		TextView tv_yygh = (TextView) findViewById(R.id.tv_yy_yygh);
		TextView tv_jzdh = (TextView) findViewById(R.id.tv_yy_jzdh);
		TextView tv_twwz = (TextView) findViewById(R.id.tv_yy_twwz);
		TextView tv_jhmz = (TextView) findViewById(R.id.tv_yy_jhmz);
		tv_jhmz.setVisibility(View.GONE);
		TextView tv_smzl = (TextView) findViewById(R.id.tv_yy_smzl);

		tv_hospitalname = (TextView) findViewById(R.id.tv_hospitalname);
		distance = (TextView) findViewById(R.id.tv_hospitaldistance);
		iv_hospital = (ImageView) findViewById(R.id.iv_hospital);
		tv_hospitallevel = (TextView) findViewById(R.id.tv_hospitallevel);
		tv_hospitallocation = (TextView) findViewById(R.id.tv_hospitallocation);
		tv_hospitaldesc = (TextView) findViewById(R.id.tv_hospitaldesc);
		tv_hospitaldesc_long = (TextView) findViewById(R.id.tv_hospitaldesc_long);
		tv_hospitalmore = (TextView) findViewById(R.id.tv_hospitalmore);
		zhankai = (TextView) findViewById(R.id.zhankai);
		tv_hospitalAll = (TextView) findViewById(R.id.tv_hospitalAll);
		tv_jyzn = (TextView) findViewById(R.id.tv_jyzn);

		zhankai.setOnClickListener(this);
		tv_yygh.setOnClickListener(this);
		tv_jzdh.setOnClickListener(this);
		tv_twwz.setOnClickListener(this);
		tv_jhmz.setOnClickListener(this);
		tv_smzl.setOnClickListener(this);
		tv_jyzn.setOnClickListener(this);
		hosipital_ys_list = (ListView) findViewById(R.id.hosipital_ys_list);
		hosipital_ys_list.setOnItemClickListener(new HospitalItemClickListener(this));
		myAdapter = new MyAdapter(this);

		// The adapter starts empty and is filled when the code 2 reply arrives.
		hosipital_ys_list.setAdapter(myAdapter);
		
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage asyncTaskMessage) {
		switch (asyncTaskMessage.requestCode) {
		case 1:
			// what == 1 is success; anything else shows the no-data toast and leaves the views as
			// laid out.
			if (asyncTaskMessage.what==1) {
				detialBean = JsonUtils.getBean(asyncTaskMessage.result, "", HosptialDetialBean.class);
				tv_hospitalname.setText(detialBean.getDisplayName());
				Double lat = detialBean.getLat();
				Double lng = detialBean.getLng();
				// Distance uses the position held in LBSUtils, not the latitude and longitude
				// fields set by showLocation.
				double gps2m = gps2m(LBSUtils.mlatitude, LBSUtils.mlongitude, lat, lng);
				// Exactly 0, which after gps2m's truncation also covers anything under 1 m, shows
				// the no-distance text instead.
				if (gps2m==0.0) {
					distance.setText("暂无距离");
				}else {
					// Metres to kilometres: 1113 m prints "1.113km".
					distance.setText(Double.toString(gps2m/1000)+"km");
				}
				ImageLoader.getInstance().displayImage(detialBean.getPicture(), iv_hospital);
				tv_hospitallevel.setText(detialBean.getHospitalLevel());
				tv_hospitallocation.setText(detialBean.getLocation());
				tv_hospitaldesc.setText(detialBean.getDesc());
				// These two links react only once details are loaded, since their listeners are
				// attached here and not in initUI.
				tv_hospitalmore.setOnClickListener(this);
				tv_hospitalAll.setOnClickListener(this);
			}else {
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;
		case 2:
			if (asyncTaskMessage.what==1) {
				// Copying into a fresh list gives the adapter a list of its own.
				List<ZhuanjiaListItem> contacts = new ArrayList<>();
				contacts.addAll(JsonUtils.getBeanList(asyncTaskMessage.result,"Items", ZhuanjiaListItem.class));
				myAdapter.setContacts(contacts);
				myAdapter.notifyDataSetChanged();
			}else {
				ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
			}
			break;

		default:
			break;
		}
	
	}
	
	/**
	 * Picks GPS over the network provider among enabled ones; with neither it returns before
	 * registering, so no updates arrive.
	 */
	private void MyDistance() {
		// Get the location manager
		// 定位的几种方式
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		List<String> list = locationManager.getProviders(true);

		if (list.contains(LocationManager.GPS_PROVIDER)) {
			// 是否为GPS位置控制器
			locationProvider = LocationManager.GPS_PROVIDER;
		} else if (list.contains(LocationManager.NETWORK_PROVIDER)) {
			// 是否为网络位置控制器
			locationProvider = LocationManager.NETWORK_PROVIDER;
		} else {
			return;
		}

		Location location = locationManager.getLastKnownLocation(locationProvider);

		if (location != null) {
		}
		// 监视地理位置变化：每3000毫秒、1米
		locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);

	}

	/**
	 * Stores the latest fix in the two fields below.
	 */
	void showLocation(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	private double latitude;
	private double longitude;

	@Override
	protected void onDestroy() {// 移除监视器
		super.onDestroy();
		// locationManager is assigned in MyDistance before the provider check, so it is set
		// whenever onCreate ran; removing the listener stops callbacks after the screen closes.
		if (locationManager != null) {
			// 关闭程序时将监听器移除
			locationManager.removeUpdates(locationListener);
		}
	}
	// 计算两个坐标的距离方法
		private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
			double radLat1 = (lat_a * Math.PI / 180.0);
			double radLat2 = (lat_b * Math.PI / 180.0);
			double a = radLat1 - radLat2;
			double b = (lng_a - lng_b) * Math.PI / 180.0;
			// Haversine formula: s is the central angle in radians; two points 0.01° apart on one
			// meridian give about 0.00017453 rad, about 1113.2 m once scaled.
			double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
			s = s * EARTH_RADIUS;
			// Math.round returns a long and 10000 is an int, so the division is integral: 1113.19
			// becomes 11131900, then 1113 whole metres.
			s = Math.round(s * 10000) / 10000;
			return s;
		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhankai:
			if (detialBean == null) {
				break;
			}
			tv_hospitaldesc_long.setText(detialBean.getDesc());
			tv_hospitaldesc.setVisibility(View.GONE);
			zhankai.setVisibility(View.GONE);
			tv_hospitaldesc_long.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_yy_yygh:
			// "HH" yields the device hour 0 to 23; only 8 to 17 pass, so 17:59 is allowed and
			// 18:00 shows the booking-hours toast.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
			String formatTime = simpleDateFormat.format(new Date());
			int time = Integer.valueOf(formatTime);
			if (time >= 8 && time < 18) {
				// Booking needs the loaded details for the "i9" extra.
				if (detialBean == null) {
					ToastUtil.showToastLong(getResources().getString(R.string.zwsj));
					break;
				}
				Intent intent = new Intent(mContext, YuYueGuaHaoActivity.class);
				intent.putExtra("i7", "HospitalActivity");
				intent.putExtra("i1", hosId);
				intent.putExtra("i9", detialBean.getAddNumAmount());
				startActivity(intent);
			} else {
				ToastUtil.showToastLong(R.string.yygh_time);
			}
			break;
		case R.id.tv_yy_jzdh:
			// Both consultation entries open the same screen with hosId in "i1" and "i10"; only
			// "i12" differs, 4 here and 1 for tv_yy_twwz.
			Intent intent1 = new Intent(mContext, ZXDocActivityTwwz.class);
			intent1.putExtra("i7", "HospitalActivity");
			intent1.putExtra("i1", hosId);
			intent1.putExtra("i10", hosId);
			intent1.putExtra("i12", 4);
			startActivity(intent1);
			break;
		case R.id.tv_yy_twwz:
			Intent intent = new Intent(mContext, ZXDocActivityTwwz.class);
			intent.putExtra("i7", "HospitalActivity");
			intent.putExtra("i1", hosId);
			intent.putExtra("i10", hosId);
			intent.putExtra("i12", 1);
			startActivity(intent);
			break;

		case R.id.tv_yy_smzl:
			// The dialog's button is handled by a HospitalAlertButtonListener built from this
			// activity.
			DialogUtil.showDialogSmzl(mContext, -1, getResources().getString(R.string.tips_smzl),
					getResources().getString(R.string.smzl), new HospitalAlertButtonListener(this));
			break;

		case R.id.tv_jyzn:
			Intent intent2 = new Intent(mContext, HospitalGuideActivity.class);
			intent2.putExtra("i1", hosId);
			startActivity(intent2);
			break;
			case R.id.tv_hospitalmore:
				// Started without extras; that screen requests its own data.
				startActivity(new Intent(mContext, HospitalMoreDetailActivity.class));
			break;
			case R.id.tv_hospitalAll:
				Intent intent3 = new Intent(mContext, ZXDocActivityTwwz.class);
				intent3.putExtra("i7", "HospitalActivity");
				intent3.putExtra("i1", 1);
				intent3.putExtra("i10", hosId);
				intent3.putExtra("i12", 0);
				startActivity(intent3);
			break;
		default:
			break;
		}
	}
	public static final String TAG = "HospitalActivity";
	public static final int MODE_KSSM = 0;
	public static final int MODE_SMZL = 1;
}
