/*
 * Sets up process-wide services when the app starts and holds state that many screens share.
 * onCreate runs initResource, which creates the Volley queue, stores the application context,
 * configures the Umeng analytics and update agents, installs the crash handler and fetches the
 * notification manager; the static helpers below rely on those fields, so they must not be called
 * before Application.onCreate has run. Shared public statics carry order ids, scan values and
 * flags between screens, and a static list plus one field per screen type track live activities,
 * with getters that return null for finishing ones. Message notifications always use one
 * notification id, so a new one replaces the old. Image loading uses a single lazily configured
 * ImageLoader and lazily built option sets, and network calls go through executeRequest onto the
 * shared queue.
 */
package com.soldenia.patient.module;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.RemoteViews;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.soldenia.patient.DingdandetailGeneral;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.ShouyeActivity;
import com.soldenia.patient.WenzhenActivity;
import com.soldenia.patient.ZhuanjiaActivity;
import com.soldenia.patient.activity.TuwenDetailActivity;
import com.soldenia.patient.domain.MessageJump;
import com.soldenia.patient.huizhen.DingdandetailHz;
import com.soldenia.patient.huizhen.HuizhenMessageDetailActivity;
import com.soldenia.patient.jiahao.JhDingdandetail;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.CrashHandler;
import com.soldenia.patient.utils.DeviceUtil;
import com.soldenia.patient.utils.FileUtil;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ShareUtil;
import com.zennelor.HomePage;
import com.zennelor.JhTjwzActivityZenneLor;
import com.zennelor.NormalHomePage;
import com.zennelor.OrderDetailActivity;
import com.zennelor.PhoneOrderInfo;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.zxing.activity.SmzlDingDandetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description：Application
 */
public class GlobalApplication extends Application {


    /**
     * notificationMessage branches on ORDER_TW, ORDER_PHONE, ORDER_GROUP, ORDER_TUWEN and
     * ACTION_MY_DOCTOR, and the tap intents carry ORDER_TUWEN, ORDER_VIDEO or the phone code in
     * extra i10; the other codes are only defined here.
     */
    public static final int ORDER_TW = 1;//科室咨询
    public static final int ORDER_JH = 2;
    public static final int ORDER_PHONE = 3;//电话问诊
    /**
     * ACTION_MY_DOCTOR (20) lies outside the order-code values, and notificationMessage turns it
     * into the video-message text with ORDER_VIDEO (6) in the intent.
     */
    public static final int ACTION_MY_DOCTOR = 20;
    public static final int MODE_KSSM = 0;//科室扫码
    public static final int MODE_SMZL = 1;//特需扫码

    public static final int ORDER_GROUP = 5;//会诊
    public static final int ORDER_GROUP_FIRST = 7;//会诊
    public static final int ORDER_JZ = 4;//就诊
    public static final int ORDER_VIDEO = 6;//视频
    public static final int ORDER_TUWEN = 8;//图文
    public static final int ORDER_SMZL = 10;
    public static final int ORDER_YQSS = 11;
    public static final int ORDER_YYGH = 12;


    public static final int ORDER_YQSS_YES = 111;
    public static final int ORDER_YQSS_NO = 110;

    /**
     * These three statics are never read or written by this class, so they hold whatever other
     * code last stored and live as long as the process.
     */
    public static int ScanType;
    public static int ScanValue;
    public static Object dataObject;

    /**
     * closeApp puts this back to 0, so after a full exit the next entry starts from the first
     * state named in the comment.
     */
    public static int isLocaled = 0;/*0 local , 1 no*/
    public static int isLocalZennelor = 0;
    public static int viewType = 0;
    public static int viewDepartment = 1;
    public static int viewHospital = 2;

    /**
     * 需要医院和科室同时有,
     * hospitalId:全局变量
     */
    public static int hospitalId;


    public static int i = 0;
    public static Boolean isfangda = false;
    static public Boolean is_bl_jhfw_default = false;
    /**
     * Only getMessageJump and setMessageJump touch this field; it stays null until set, and
     * nothing here clears it, including closeApp.
     */
    private static MessageJump messageJump = null;
    public static int requestPage;
    public static boolean skipResume;

    /**
     * All of these start at -1, and currentVideoOrderId holds the same value as a string; this
     * class never changes them and closeApp does not reset them, so they outlive a full exit while
     * the process lives.
     */
    public static int currentOrderTag = -1;
    public static int currentConsulationId = -1;
    public static int currentOrderId = -1;
    public static String currentVideoOrderId = "-1";
    public static Boolean is_agree_Hz_Result = false;// 是否同意会诊协议

    /**
     * Stays null until getImageLoader first runs, which then configures the library and keeps the
     * instance here for all later calls.
     */
    private static ImageLoader imageLoader;
    /**
     * Created in initResource; executeRequest adds to it without a null check, so requests made
     * before Application.onCreate would fail with a NullPointerException.
     */
    public static RequestQueue requestQueue;

    /**
     * Each option field is built on the first call to its getter and reused afterwards. Several
     * getters build identical sets into separate fields; for example options_image,
     * options_head_meal2 and options_face_round213 hold the same settings, as do options_img_code
     * and options_CODE.
     */
    private static DisplayImageOptions options_img_code;
    private static DisplayImageOptions options_icon;
    private static DisplayImageOptions options_image;
    private static DisplayImageOptions options_face;
    private static DisplayImageOptions options_face_round;
    private static DisplayImageOptions optionsImg;
    private static DisplayImageOptions optionsSDImg;
    private static DisplayImageOptions optionsSDImgfang;
    private static DisplayImageOptions optionsSDImg_DeyCache;
    private static DisplayImageOptions optionsSDImg2;
    private static DisplayImageOptions options_head_meal;
    private static DisplayImageOptions options_head_meal2;
    private static DisplayImageOptions options_head_meal22;
    private static DisplayImageOptions options_head_meal222;
    private static DisplayImageOptions options_head_meal3;
    private static DisplayImageOptions options_face_round213;

    private static DisplayImageOptions options_CODE;


    /**
     * closeApp resets this to 0; nothing else in this class changes it.
     */
    public static int mainform_entercount = 0;

    @Override
    public void onCreate() {
        // The framework requires super.onCreate first; initResource then fills the statics that
        // the rest of the app reads.
        super.onCreate();
        MyLogUtil.i("GlobalApplication onCreate====================================");
        initResource();
    }

    /**
     * requestQueue and mContext are set before anything else because executeRequest and
     * getImageLoader depend on them. The activities list is created here, so addActivity,
     * removeActivity or finishActivities called before this point would fail on a null list.
     * notificationManager comes last and is needed by notification, notificationMessage and
     * clearNotify.
     */
    private void initResource() {
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        mContext = getApplicationContext();
        FileUtil.createProjectSdcardFile();
        // Logging is switched on unconditionally, whatever the build type.
        MyLogUtil.setLogEnable(true);
        setUMEngAnalsys();
        umengUpdateConfig();
        // Each run of onCreate replaces the registry with a new empty list, dropping any earlier
        // entries.
        activities = new ArrayList<>();
        CrashHandler.getInstance().init(getApplicationContext());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    public static Context mContext;

    /**
     * Does nothing for a null string. The shown text is always R.string.nyxxx; the string only
     * travels in extra i1 of the tap intent, which opens MainActivity with action k1, i9 true, i10
     * ORDER_TUWEN and i7 "WenzhenActivity".
     */
    public void notification(String string) {
        if (string != null) {
            // Uses the legacy three-argument constructor: icon, ticker text from R.string.xxx and
            // the current time as the timestamp.
            Notification n = new Notification(R.drawable.notify_image, getString(R.string.xxx), System.currentTimeMillis());
            // The compound |= adds lights and auto-cancel without wiping other default or flag
            // bits, so tapping the notification also dismisses it.
            n.defaults |= Notification.DEFAULT_LIGHTS;
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            // Sound and vibration follow the two stored preferences read by isAppSound and
            // isAppShake, which both default to true when unset.
            if (isAppSound()) {
                n.sound = Uri.parse("android.resource://" + this.getPackageName() + "/2131099649");
            }
            if (isAppShake()) {
                // Android reads this array as alternating off and on times in milliseconds,
                // starting with a delay: wait 100, vibrate 250, wait 100, vibrate 500, about 950
                // ms in total.
                n.vibrate = new long[]{100, 250, 100, 500};
            }
            RemoteViews rv = new RemoteViews(getPackageName(), R.layout.activity_notification);
            rv.setTextViewText(R.id.notify_text, getString(R.string.nyxxx));
            n.contentView = rv;
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction("k1");
            intent.putExtra("i9", true);/*step*/
            intent.putExtra("i10", ORDER_TUWEN);/*types*/
            intent.putExtra("i1", string);
            intent.putExtra("i7", "WenzhenActivity");
            // PendingIntents match on action and component, not on extras. With request code 0 and
            // FLAG_UPDATE_CURRENT, a second call with action k1 updates the earlier k1
            // PendingIntent to the newest extras instead of creating a new one.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            n.contentIntent = contentIntent;
            // The fixed id 951751 is shared by both posting methods and clearNotify, so each post
            // replaces the previous notification and at most one is ever shown.
            notificationManager.notify(951751, n);
        }
    }

    /**
     * A null msg does nothing at all, not even for ORDER_TUWEN.
     */
    public void notificationMessage(String msg, int order_type) {
        if (msg != null) {
            // ORDER_TUWEN posts no notification and calls straight into the registered
            // base activity. getbaseActivity() returns null when none is registered or it is
            // finishing, and then this branch does nothing.
            if (order_type == ORDER_TUWEN) {
                BaseActivity base = getbaseActivity();
                if (base != null) {
                    base.checkDonetWorkBase();
                }
            } else {
                // Other types build the same kind of notification as notification(); only the text
                // and the intent action and extras differ per type.
                Notification n = new Notification(R.drawable.notify_image, getString(R.string.xxx), System.currentTimeMillis());
                n.defaults |= Notification.DEFAULT_LIGHTS;
                n.flags |= Notification.FLAG_AUTO_CANCEL;
                if (isAppSound()) {
                    n.sound = Uri.parse("android.resource://" + this.getPackageName() + "/2131099649");
                }
                if (isAppShake()) {
                    n.vibrate = new long[]{100, 250, 100, 500};
                }
                RemoteViews rv = new RemoteViews(getPackageName(), R.layout.activity_notification);
                // These are the defaults: nyxxx text and an intent with no action. An order_type
                // that matches no branch, such as ORDER_JZ (4), still posts, but the intent
                // carries only i1 and i7, with no action, i9 or i10.
                String message = getString(R.string.nyxxx);
                Intent intent = new Intent(this, MainActivity.class);

                // ORDER_PHONE (3): phone-order text, action k3, and the same code 3 passed on in
                // i10.
                if (order_type == ORDER_PHONE) {
                    message = getString(R.string.nyxddhwzddxx);
                    intent.setAction("k3");
                    intent.putExtra("i9", true);/*step*/
                    intent.putExtra("i10", order_type);/*types*/
                } else if (order_type == ACTION_MY_DOCTOR) {
                    message = getString(R.string.nyxdspwzddxx);
                    intent.setAction("k5");
                    intent.putExtra("i9", true);
                    intent.putExtra("i10", ORDER_VIDEO);
                } else if (order_type == ORDER_TW) {
                    message = getString(R.string.nyxdkswzddxx);
                    intent.setAction("k1");
                    intent.putExtra("i9", true);
                    intent.putExtra("i10", ORDER_TUWEN);
                } else if (order_type == ORDER_GROUP) {
                    message = getString(R.string.nyxdkswzddxx);
                    intent.setAction("k1");
                    intent.putExtra("i9", true);
                    intent.putExtra("i10", ORDER_TUWEN);
                }
                rv.setTextViewText(R.id.notify_text, message);
                n.contentView = rv;

                // i1 and i7 are added after the branch, so every posted notification carries the
                // message and the target screen name.
                intent.putExtra("i1", msg);
                intent.putExtra("i7", "WenzhenActivity");

                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                n.contentIntent = contentIntent;
                notificationManager.notify(951751, n);
            }


        }
    }

    /**
     * Called once from initResource. setUpdateOnlyWifi(false) lets update checks use any network,
     * and null is passed for the app key and the channel.
     */
    private void umengUpdateConfig() {
        UmengUpdateAgent.setAppkey(null);
        UmengUpdateAgent.setChannel(null);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setDeltaUpdate(true);
        UmengUpdateAgent.setRichNotification(true);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateUIStyle(0);
    }

    /**
     * Reads the boolean stored under "a5" through ShareUtil; when nothing is stored it returns
     * true, so sound stays on until the user turns it off.
     */
    public boolean isAppSound() {
        return ShareUtil.getBoolean("a5", true);
    }

    /**
     * Same pattern under "a4" for vibration, also defaulting to true.
     */
    public boolean isAppShake() {
        return ShareUtil.getBoolean("a4", true);
    }

    private static List<Activity> activities;
    private NotificationManager notificationManager;

    public void clearNotify() {
        // Removes whichever notification the posting methods last showed under the shared id. It
        // relies on initResource having set notificationManager.
        notificationManager.cancel(951751);
    }

    /**
     * 程序是否在后台运行
     * */
    public boolean isBackground() {
        // Walks the running processes and stops at the first one whose name equals this app's
        // package name. It returns true only when that process's importance is
        // IMPORTANCE_BACKGROUND; any other importance, or no matching process, gives false.
        ActivityManager activityManager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public boolean isScreenOn() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Returns the PowerManager screen state; a device that is on but locked still counts as
        // on.
        return pm.isScreenOn();
    }
    //判断锁屏

    /**
     * 当前 activity 是否在前台
     * */
    public boolean isTopActivy(String activityClassName) {
        // Asks for just one running task and takes the string form of its top activity's
        // ComponentName. The match is exact string equality against ComponentName.toString(), so
        // callers must pass a value in that same form, not a bare class name.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String cmpNameTemp = null;
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (null != runningTaskInfos) {
            cmpNameTemp = (runningTaskInfos.get(0).topActivity).toString();
        }

        if (null == cmpNameTemp) {
            return false;
        }
        return cmpNameTemp.equals(activityClassName);
    }

    /**
     * 完全退出应用
     * */
    public static synchronized void closeApp() {
        // Synchronized on the class, so two closeApp calls cannot interleave. It resets two
        // counters and then finishes and clears every registered activity.
        mainform_entercount = 0;
        isLocaled = 0;
        finishActivities();
    }

    /**
     * One slot per screen type, each filled by that screen through its setter. This class never
     * clears them. Every getter returns null when the slot is empty or its activity is finishing,
     * so callers either get a live screen or null and must check for null.
     */
    private ShouyeActivity shouyeActivity;
    private JhDingdandetail jhDingdandetail;
    private DingdandetailHz dingdandetailHz;
    private SmzlDingDandetail smzlDingDandetail;
    private DingdandetailGeneral dingdandetailGeneral;
    private JhTjwzActivityZenneLor JhTjwzActivityZenneLor;
    private HomePage homePage;
    private NormalHomePage normalHomePage;
    private TuwenDetailActivity tuwenDetailActivity;
    /**
     * Two separate slots share the OrderDetailActivity type, so video and phone detail screens can
     * be held at the same time without overwriting each other.
     */
    private OrderDetailActivity vedioDetailActivity;
    private OrderDetailActivity phoneDetailActivty;
    private ZhuanjiaActivity zhuanjiaActivity;
    private BaseActivity baseActivity;
    private HuizhenMessageDetailActivity hzdetailActivity;
    private BaseNetWorkActivity baseNetWorkActivity;

    public HuizhenMessageDetailActivity getHzdetailActivity() {
        return hzdetailActivity != null && !hzdetailActivity.isFinishing()
                ? hzdetailActivity
                : null;
    }

    public void setHzdetailActivity(HuizhenMessageDetailActivity hzdetailActivity) {
        this.hzdetailActivity = hzdetailActivity;
    }

    private WenzhenActivity wenzhenActivity;

    public ZhuanjiaActivity getzhuanjiaActivity() {
        return zhuanjiaActivity != null && !zhuanjiaActivity.isFinishing()
                ? zhuanjiaActivity
                : null;
    }

    public void setZhuanjiaActivity(ZhuanjiaActivity zhuanjiaActivity) {
        this.zhuanjiaActivity = zhuanjiaActivity;
    }

    public JhDingdandetail getJhDingdandetail() {
        return jhDingdandetail != null && !jhDingdandetail.isFinishing()
                ? jhDingdandetail
                : null;
    }

    public void setJhDingdandetail(JhDingdandetail jhDingdandetail) {
        this.jhDingdandetail = jhDingdandetail;
    }

    public void setHomePage(HomePage homePage) {
        this.homePage = homePage;
    }

    public HomePage getHomePage() {
        return homePage != null && !homePage.isFinishing()
                ? homePage
                : null;
    }

    public void setNormalHomePage(NormalHomePage normalHomePage) {
        this.normalHomePage = normalHomePage;
    }

    public NormalHomePage getNormalHomePage() {
        return normalHomePage != null && !normalHomePage.isFinishing()
                ? normalHomePage
                : null;
    }


    public void setShouyeActivity(ShouyeActivity shouyeActivity) {
        this.shouyeActivity = shouyeActivity;
    }

    public ShouyeActivity getshouyeActivity() {
        return shouyeActivity != null && !shouyeActivity.isFinishing()
                ? shouyeActivity
                : null;
    }

    public void setJhTjwzActivityZenneLor(JhTjwzActivityZenneLor jhTjwzActivityZenneLor) {
        // The field shares its name with the class JhTjwzActivityZenneLor. In expressions the
        // variable takes precedence over the type, so these lines read and write the field.
        JhTjwzActivityZenneLor = jhTjwzActivityZenneLor;
    }

    public JhTjwzActivityZenneLor getJhTjwzActivityZenneLor() {
        return JhTjwzActivityZenneLor != null && !JhTjwzActivityZenneLor.isFinishing()
                ? JhTjwzActivityZenneLor
                : null;
    }

    public SmzlDingDandetail getSmzlDingDandetail() {
        // Same null-or-finishing rule as the other getters, written with explicit this references.
        return this.smzlDingDandetail != null && !this.smzlDingDandetail.isFinishing()
                ? this.smzlDingDandetail
                : null;
    }

    public void setSmzlDingDandetail(SmzlDingDandetail smzlDingDandetail) {
        this.smzlDingDandetail = smzlDingDandetail;
    }

    public DingdandetailHz getDingdandetailHz() {
        return dingdandetailHz != null && !dingdandetailHz.isFinishing()
                ? dingdandetailHz
                : null;
    }

    public void setDingdandetailHz(DingdandetailHz dingdandetailHz) {
        this.dingdandetailHz = dingdandetailHz;
    }


    public DingdandetailGeneral getDingdandetailGeneral() {
        return dingdandetailGeneral != null && !dingdandetailGeneral.isFinishing()
                ? dingdandetailGeneral
                : null;
    }

    public void setDingdandetailGeneral(DingdandetailGeneral dingdandetailGeneral) {
        this.dingdandetailGeneral = dingdandetailGeneral;
    }


    public void setTuwenDetailActivity(TuwenDetailActivity tuwenDetailActivity) {
        this.tuwenDetailActivity = tuwenDetailActivity;
    }

    public TuwenDetailActivity getTuwenDetailActivity() {
        return tuwenDetailActivity != null && !tuwenDetailActivity.isFinishing()
                ? tuwenDetailActivity
                : null;
    }

    public void setVedioDetailActivity(OrderDetailActivity vedioDetailActivity) {
        this.vedioDetailActivity = vedioDetailActivity;
    }

    public OrderDetailActivity getVedioDetailActivity() {
        return vedioDetailActivity != null && !vedioDetailActivity.isFinishing()
                ? vedioDetailActivity
                : null;
    }

    public void setPhoneDetailActivty(OrderDetailActivity phoneDetailActivty) {
        this.phoneDetailActivty = phoneDetailActivty;
    }

    public OrderDetailActivity getPhoneDetailActivty() {
        return phoneDetailActivty != null && !phoneDetailActivty.isFinishing()
                ? phoneDetailActivty
                : null;
    }

    public BaseActivity getbaseActivity() {
        return baseActivity != null && !baseActivity.isFinishing()
                ? baseActivity
                : null;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public BaseNetWorkActivity getBaseNetWorkActivity() {
        return baseNetWorkActivity != null && !baseNetWorkActivity.isFinishing()
                ? baseNetWorkActivity
                : null;
    }

    public void setBaseNetWorkActivity(BaseNetWorkActivity baseNetWorkActivity) {
        this.baseNetWorkActivity = baseNetWorkActivity;
    }

    /** MessageDetailActivity reports itself here; nothing reads it. */
    public void setCurrentActivity(Activity currentActivity) {
    }

    public WenzhenActivity getwenzhenActivity() {
        return wenzhenActivity != null && !wenzhenActivity.isFinishing()
                ? wenzhenActivity
                : null;
    }

    public void setWenzhenActivity(WenzhenActivity wenzhenActivity) {
        this.wenzhenActivity = wenzhenActivity;
    }

    /**
     * @param activityName Activity的短类名
     * */
    public static Activity getActivityByName(String activityName) {
        // Scans the registry in insertion order and returns the first activity whose ComponentName
        // short class name equals the argument. The short form drops the app's package prefix and
        // keeps a leading dot for classes inside it. A null or empty name, or a registry that is
        // missing or empty, returns null.
        Activity activity = null;
        if (activities != null && activities.size() > 0) {
            for (Activity act : activities) {
                if (activityName != null && activityName.length() > 0
                        && activityName.equals(act.getComponentName().getShortClassName())) {
                    activity = act;
                    break;
                }
            }
        }
        return activity;
    }

    public void setPhoneOrderInfo(PhoneOrderInfo order_activity_param) {
        this.phoneOrderInfo = order_activity_param;
    }

    public PhoneOrderInfo getPhoneOrderInfo() {
        // Same null-or-finishing rule as the other screen getters, spelled out with if and else.
        if (phoneOrderInfo != null && !phoneOrderInfo.isFinishing()) {
            return phoneOrderInfo;
        } else {
            return null;
        }
    }

    private PhoneOrderInfo phoneOrderInfo;


    public static void addActivity(Activity activity_param) {
        // The contains check stops the same activity from being added twice, so one removeActivity
        // call is enough to take it out.
        if (!activities.contains(activity_param)) {
            activities.add(activity_param);
        }
    }

    public static void removeActivity(Activity activity_param) {
        // Removing an activity that was never added, or was already removed, leaves the list
        // unchanged.
        activities.remove(activity_param);
    }

    public static void finishActivities() {
        // finish() only requests teardown, and onDestroy runs later, so the list is not changed
        // during this loop. Clearing afterwards empties the registry at once, and later
        // removeActivity calls from those activities find nothing to remove.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    public void onTerminate() {
        // Only logs and then defers to the superclass; no shared state is released here.
        MyLogUtil.d("onTerminate =======================================");
        super.onTerminate();
    }

    /**
     * Builds the loader once, under the class lock, using mContext, so initResource must have run.
     * It uses 5 loading threads at priority NORM_PRIORITY + 2 = 7 and a disc cache under the
     * external storage directory capped at 500 * 1024 * 1024 = 524,288,000 bytes. Disc file names
     * are MD5 hashes of the URIs, and LIFO order serves the most recently requested image first.
     */
    public synchronized static ImageLoader getImageLoader() {
        if (imageLoader == null) {
            L.disableLogging();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                    .threadPoolSize(5)
                    .threadPriority(Thread.NORM_PRIORITY + 2)
                    .discCache(
                            new TotalSizeLimitedDiscCache(new File(Environment.getExternalStorageDirectory() + "/soldenia/patient/loader/"), 500 * 1024 * 1024))
                    .memoryCacheExtraOptions(640, 640) // width, height
                    // 缓存CacheOnDisc到SD卡的设置
                    .discCacheExtraOptions(640, 640, Bitmap.CompressFormat.PNG, 80, null).denyCacheImageMultipleSizesInMemory()
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    // 缓存到SD卡的文件名命名设置
                    .tasksProcessingOrder(QueueProcessingType.LIFO).build();
            // 已初始化则先销毁，再用新配置初始化
            if (ImageLoader.getInstance().isInited()) {
                // If other code already initialised the library singleton, it is destroyed first
                // so that this configuration takes effect. After this first call, imageLoader is
                // set and the block never runs again.
                ImageLoader.getInstance().destroy();
            }
            ImageLoader.getInstance().init(config);
            imageLoader = ImageLoader.getInstance();
        }
        return imageLoader;

    }

    public synchronized static DisplayImageOptions getLoaderOptionsImage() {
        if (options_image == null) {
            // RGB_565 stores 2 bytes per pixel instead of 4: a 640 by 640 image takes 819,200
            // bytes rather than 1,638,400. EXACTLY scales the decoded image to the target view
            // size, and the userhead drawable covers loading, empty URI and failure.
            options_image = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.userhead).showImageForEmptyUri(R.drawable.userhead)
                    .showImageOnFail(R.drawable.userhead).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
        }
        return options_image;
    }

    /**
     * 获取图文验证码的option

     * */
    public synchronized static DisplayImageOptions getLoaderOptionsImage1() {
        if (options_img_code == null) {
            // Same settings as getLoaderoptions_CODE, but stored in a separate field, with
            // img_code as the loading, empty and failure image.
            options_img_code = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.img_code).showImageForEmptyUri(R.drawable.img_code)
                    .showImageOnFail(R.drawable.img_code).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
        }
        return options_img_code;
    }

    /**
     * @description： 非incon
     */
    public synchronized static DisplayImageOptions getLoaderSDNoCatchImage() {
        if (optionsSDImg_DeyCache == null) {
            // Unlike most getters here, this one never enables memory or disc caching and leaves
            // the bitmap config at the library default. It decodes with the quarter-scale options
            // from getzoomOption, and the repeated imageScaleType call sets the same value twice.
            optionsSDImg_DeyCache = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.userhead)
                    // 设置图片时显示地址空或不正确时的图片
                    .imageScaleType(ImageScaleType.EXACTLY).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.userhead).showImageOnFail(R.drawable.userhead).considerExifParams(true)
                    .decodingOptions(getzoomOption()).build();
        }
        return optionsSDImg_DeyCache;
    }

    /**
     * @description： 非incon
     */
    public synchronized static DisplayImageOptions getLoaderSDNoImage() {
        if (optionsImg == null) {
            optionsImg = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.img_msg_loading).showImageForEmptyUri(R.drawable.img_msg_loading)
                    .showImageOnFail(R.drawable.img_msg_loading).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
        }
        return optionsImg;
    }

    /*
     * 图片缩小 1/4
     */
    private static BitmapFactory.Options getzoomOption() {
        // Returns a new Options object on each call. inSampleSize 4 makes BitmapFactory keep every
        // fourth pixel in each direction, so a 2000 by 1600 source decodes to 500 by 400, one
        // sixteenth of the pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        return options;
    }

    /**
     * @description： 人脸
     */
    public synchronized static DisplayImageOptions getLoaderOptionsFace() {
        if (options_face == null) {
            // Uses the head_meal drawable for loading, empty and failure, with RGB_565 and both
            // caches enabled.
            options_face = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.head_meal).showImageForEmptyUri(R.drawable.head_meal)
                    .showImageOnFail(R.drawable.head_meal).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
        }
        return options_face;
    }

    public synchronized static DisplayImageOptions getLoaderOptionsheadmeal() {
        if (options_head_meal == null) {
            // Same as getLoaderOptionsImage, but with corners rounded by RoundedBitmapDisplayer
            // using the radius DeviceUtil.dip2px returns for 10.
            options_head_meal = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.userhead).showImageForEmptyUri(R.drawable.userhead)
                    .showImageOnFail(R.drawable.userhead).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(DeviceUtil.dip2px(10))).build();
        }
        return options_head_meal;
    }

    /**
     * @description： 非incon
     */
    public synchronized static DisplayImageOptions getLoaderSDImage2() {
        if (optionsSDImg2 == null) {
            // Caches only in memory and decodes at quarter scale with the default bitmap config;
            // the nodata drawable covers every state.
            optionsSDImg2 = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(R.drawable.nodata)
                    .showImageForEmptyUri(R.drawable.nodata).showImageOnFail(R.drawable.nodata).cacheInMemory(true)
                    .considerExifParams(true).decodingOptions(getzoomOption()).build();
        }
        return optionsSDImg2;
    }

    public synchronized static DisplayImageOptions getLoaderOptionsheadmeal22() {
        if (options_head_meal22 == null) {
            // Plain cached RGB_565 set that differs from getLoaderOptionsImage only in using the
            // userhead2 drawable.
            options_head_meal22 = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.userhead2).showImageForEmptyUri(R.drawable.userhead2)
                    .showImageOnFail(R.drawable.userhead2).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
        }
        return options_head_meal22;
    }

    public synchronized static DisplayImageOptions getLoaderOptionsheadmeal222() {
        if (options_head_meal222 == null) {
            // Same settings as getLoaderOptionsFace_round, with the celldefault drawable and a
            // rounding radius from DeviceUtil.dip2px(90), but built into its own field.
            options_head_meal222 = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.celldefault).showImageForEmptyUri(R.drawable.celldefault)
                    .showImageOnFail(R.drawable.celldefault).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(DeviceUtil.dip2px(90))).build();
        }
        return options_head_meal222;
    }

    public synchronized static DisplayImageOptions getLoaderOptionsheadmeal2() {
        if (options_head_meal2 == null) {
            options_head_meal2 = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.userhead).showImageForEmptyUri(R.drawable.userhead)
                    .showImageOnFail(R.drawable.userhead).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
        }
        return options_head_meal2;
    }

    public synchronized static DisplayImageOptions getLoaderOptionsFace_round213() {
        if (options_face_round213 == null) {
            // Despite the round in its name, no displayer is set, so images show unrounded, the
            // same as getLoaderOptionsheadmeal2.
            options_face_round213 = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.userhead).showImageForEmptyUri(R.drawable.userhead)
                    .showImageOnFail(R.drawable.userhead).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
        }
        return options_face_round213;
    }

    public synchronized static DisplayImageOptions getLoaderOptionsheadmeal23() {
        if (options_head_meal3 == null) {
            // This getter fills options_head_meal3: cached RGB_565 with the noimgs drawable and no
            // rounding or sampling.
            options_head_meal3 = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.noimgs).showImageForEmptyUri(R.drawable.noimgs)
                    .showImageOnFail(R.drawable.noimgs).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
        }
        return options_head_meal3;
    }

    public synchronized static DisplayImageOptions getLoaderOptionsFace2() {
        if (options_icon == null) {
            // Fills the options_icon field: img_msg_loadingss placeholders with corners rounded by
            // DeviceUtil.dip2px(10).
            options_icon = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.img_msg_loadingss).showImageForEmptyUri(R.drawable.img_msg_loadingss)
                    .showImageOnFail(R.drawable.img_msg_loadingss).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(DeviceUtil.dip2px(10))).build();
        }

        return options_icon;
    }

    public synchronized static DisplayImageOptions getLoaderOptionsFace_round() {
        if (options_face_round == null) {
            options_face_round = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.celldefault).showImageForEmptyUri(R.drawable.celldefault)
                    .showImageOnFail(R.drawable.celldefault).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(DeviceUtil.dip2px(90))).build();
        }
        return options_face_round;
    }

    public synchronized static DisplayImageOptions getLoaderoptions_CODE() {
        if (options_CODE == null) {
            options_CODE = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.img_code).showImageForEmptyUri(R.drawable.img_code)
                    .showImageOnFail(R.drawable.img_code).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                    .build();
        }
        return options_CODE;
    }

    public synchronized static DisplayImageOptions getLoaderSDImage() {
        if (optionsSDImg == null) {
            // Memory cache only, quarter-scale decoding and rounded corners, with noimgs as the
            // placeholder.
            optionsSDImg = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.noimgs).showImageForEmptyUri(R.drawable.noimgs)
                    .showImageOnFail(R.drawable.noimgs).cacheInMemory(true).considerExifParams(true).decodingOptions(getzoomOption())
                    .displayer(new RoundedBitmapDisplayer(DeviceUtil.dip2px(10))).build();
        }
        return optionsSDImg;
    }

    public synchronized static DisplayImageOptions getLoaderSDImagefang() {
        if (optionsSDImgfang == null) {
            // Like getLoaderSDImage but without rounding and with disc caching on. The repeated
            // cacheInMemory and considerExifParams calls set the same values again.
            optionsSDImgfang = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.noimgs).showImageForEmptyUri(R.drawable.noimgs)
                    .showImageOnFail(R.drawable.noimgs).cacheInMemory(true).considerExifParams(true).decodingOptions(getzoomOption())
                    .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
        }
        return optionsSDImgfang;
    }

    // set umeng
    private void setUMEngAnalsys() {
        // Analytics runs in debug mode and the agent's automatic per-activity duration tracking is
        // turned off. updateOnlineConfig is given this Application as its context.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setAutoLocation(true);
        MobclickAgent.updateOnlineConfig(this);
    }

    public static MessageJump getMessageJump() {
        return messageJump;
    }

    public static void setMessageJump(MessageJump messageJump) {
        // The parameter shadows the static field, so the class name is used to assign the field.
        GlobalApplication.messageJump = messageJump;
    }

    // 网络请求
    public static void executeRequest(Request<?> request) {
        // Any retry policy the caller set is replaced with a 5,000 ms timeout and 0 retries. With
        // no retries the backoff multiplier is never applied, so each request gets one attempt
        // that fails after about 5 seconds without a response.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the queue created in initResource; the queue then runs the request and delivers the
        // result to the request's own listeners.
        requestQueue.add(request);
    }
}
