/*
 * Fetches one Baidu location fix and publishes it through static fields plus a message to
 * VedioOrderFirstActivity.mHandler. GetBaiduLocation clears the statics, then builds and starts a
 * LocationClient with a LocationReceiver attached. The receiver fills the statics, stops the
 * client and sends 3, 1 or 0. Read the static values only after that message arrives, because each
 * new request resets them first.
 */
package com.soldenia.patient.module;

import android.content.Context;
import android.os.Vibrator;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.soldenia.patient.activity.VedioOrderFirstActivity;

/**
 * 公用定位工具类（导入后增加定位权限）
 */

public class LBSUtils {
    private LocationClient mLocationClient;
    private Vibrator mVibrator;
    private LocationReceiver mMyLocationListener;

    /**
     * These are static, so every instance writes the same values; zero and empty strings mean
     * nothing has arrived since the last reset.
     */
    public static double mlatitude = 0, mlongitude = 0;
    public static String Addr_Province = "", Addr_City = "", Addr_City_Code = "", Addr_District = "", Addr_Address = "";

    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    // bd09ll：百度经纬度坐标
    private String tempcoor = "bd09ll";

    /**
     * 重新初始化
     */
    private void Init_Variant() {
        mlatitude = 0; mlongitude = 0;
        Addr_Province = "";
        Addr_City = "";
        Addr_City_Code = "";
        Addr_District = "";
        Addr_Address = "";
    }

    /**
     * 获取百度定位，结果通过 VedioOrderFirstActivity.mHandler 通知
     */
    public void GetBaiduLocation(Context context) {
        Init_Variant();

        mLocationClient = new LocationClient(context);
        // This local option object shadows the tempcoor field, so this.tempcoor is needed below to
        // pass the coordinate-type string.
        LocationClientOption tempcoor = new LocationClientOption();
        tempcoor.setAddrType("all");
        tempcoor.setProdName("专家号问诊平台");
        tempcoor.setOpenGps(false);
        tempcoor.setIsNeedAddress(true);
        tempcoor.setScanSpan(0);
        tempcoor.disableCache(true);
        tempcoor.setCoorType(this.tempcoor);
        tempcoor.setPriority(2);
        tempcoor.setLocationNotify(true);
        tempcoor.setIgnoreKillProcess(true);
        mMyLocationListener = new LocationReceiver();
        mLocationClient.registerLocationListener(mMyLocationListener);
        mLocationClient.setLocOption(tempcoor);
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    private void stopLocationClient() {
        // The null check lets the receiver call this in every branch without failing once the
        // client is gone; clearing the field marks it stopped.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    /**
     * 异步获取定位结果
     */
    private class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result or either of the two listed loc types counts as failure, and the
            // coordinates stay 0 from Init_Variant.
            if (location == null || location.getLocType() == 167
                    || location.getLocType() == 62) {
                stopLocationClient();
                VedioOrderFirstActivity.mHandler.sendEmptyMessage(3);			// 无法检测到位置
            }

            else {
                // The coordinates are stored before any message is sent, so the handler already
                // sees them when it runs.
                mlatitude = location.getLatitude();
                mlongitude = location.getLongitude();

                if (location.hasAddr()) {
                    Addr_Province = location.getProvince();
                    Addr_City = location.getCity();
                    Addr_City_Code = location.getCityCode();
                    Addr_District = location.getDistrict();
                    Addr_Address = location.getAddrStr();
                    stopLocationClient();
                    VedioOrderFirstActivity.mHandler.sendEmptyMessage(1);		// 获取定位信息成功
                }
                else {
                    // The coordinates are kept, but the address statics stay empty from
                    // Init_Variant.
                    stopLocationClient();
                    VedioOrderFirstActivity.mHandler.sendEmptyMessage(0);		// 未获取到地址信息
                }
            }
        }
    }
}
