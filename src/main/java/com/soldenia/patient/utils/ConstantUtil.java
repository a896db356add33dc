/*
 * Gathers app-wide constants with no behaviour: numeric codes for read state, handlers, list
 * layouts, activity requests and results; short string keys for Intent extras and broadcasts;
 * database name and version; URL schemes and file extensions; storage paths; and validation
 * regular expressions. Codes and keys matter only by equality, so each group must stay free of
 * repeats with the values used beside it. The phone pattern accepts exactly 11 digits beginning
 * with 1 and then 3, 5, 7 or 8, so 13812345678 matches and 14812345678 does not.
 */
package com.soldenia.patient.utils;

/**
 * 常量参数汇总
 */
public class ConstantUtil {

    /****************************************** 常用数字 **********************************************/
    public static final int INTEGER_0 = 0;
    /**
     * Each INTEGER_n holds exactly n, so replacing a name with its literal keeps behaviour
     * identical.
     */
    public static final int INTEGER_1 = 1;
    public static final int INTEGER_2 = 2;
    public static final int INTEGER_3 = 3;
    public static final int INTEGER_4 = 4;
    public static final int INTEGER_5 = 5;

    /**
     * Read is 0 and unread is 1; any other stored number matches neither constant.
     */
    public static final int ISREAD = 0;// 已读
    public static final int UNREAD = 1;// 未读

    /****************************************** 立即咨询 Key********************************************/
    public static final int DUIBICARS_COUNT = 1000;

    /****************************************** 弹框 Key********************************************/
    public static final double DIALOG_WIDTH = 0.8;

    /****************************************** 延迟handler Key also valueJson类型 **********************************************/
    public static final int HANDLER_0 = 0;
    /**
     * HANDLER_n also holds n, the same values as INTEGER_n, so a message code compared against
     * either set matches both.
     */
    public static final int HANDLER_1 = 1;
    public static final int HANDLER_2 = 2;
    public static final int HANDLER_3 = 3;
    public static final int HANDLER_4 = 4;
    public static final int HANDLER_5 = 5;

    /****************************************** Intent  Key **********************************************/
    public static final String INTENT_TWWZ_ANSWER = "k1";// [通知]文字问诊
    /**
     * The k keys run k1 to k11 without gaps or repeats; as extra names they must stay distinct,
     * because a second putExtra under the same name replaces the first value.
     */
    public static final String INTENT_JH_ANSWER = "k2";// [通知]拨号问诊
    public static final String INTENT_PHONE_ANSWER = "k3";// [通知]电话咨询
    public static final String INTENT_EMERGENCY_ANSWER = "k4";// [通知]紧急问诊
    public static final String INTENT_VIDEO_ANSWER = "k5";// [通知]视频问诊
    public static final String INTENT_GROUP_ANSWER = "k6";// [通知]群组问诊
    public static final String INTENT_SMZL_ANSWER = "k7";// [通知]私密资料
    public static final String INTENT_YQSS_ANSWER = "k8";// [通知]预签手术
    public static final String INTENT_YYGH_ANSWER = "k9";// [通知]预约挂号
    public static final String INTENT_HOMEPAGE_SPECIAL = "k10";// [通知]首页挂号支付成功
    /**
     * YES_NO_WHETHER lacks the INTENT_ prefix but continues the k run as k11.
     */
    public static final String YES_NO_WHETHER = "k11";// [通知]专家审核成功或失败

    /**
     * The j keys, j1 to j12, use their own letter, so no j key can equal a k, i or p key even
     * though the numbers repeat across groups.
     */
    public static final String INTENT_PAY_SUCCESS = "j1";// [通知]问诊支付成功
    public static final String INTENT_PAY_FAILED = "j2";// [通知]问诊支付失败
    public static final String INTENT_JHPAY_SUCCESS = "j3";// [通知]拨号问诊支付
    public static final String INTENT_WZPAY_SUCCESS = "j4";// [通知]文字问诊支付
    public static final String INTENT_PHONEPAY_SUCCESS = "j5";// [通知]电话问诊支付
    public static final String INTENT_JZPAY_SUCCESS = "j6";// [通知]紧急问诊支付
    public static final String INTENT_VIDEOPAY_SUCCESS = "j7";// [通知]视频问诊支付
    public static final String INTENT_GROUPPAY_SUCCESS = "j8";// [通知]群组问诊支付
    public static final String INTENT_YYPAY_SUCCESS = "j9";// [通知]预约问诊支付
    public static final String INTENT_SMZL_SUCCESS = "j10";// [通知]查看私密资料记录
    public static final String INTENT_YQSS_SUCCESS = "j11";// [通知]预签手术支付成功
    public static final String INTENT_YYGH_SUCCESS = "j12";// [通知]预约挂号支付成功

    /**
     * INTENT_INFO1 starts the i run at i1, and the named keys INTENT_UPGRADE to INTENT_DDID follow
     * as i2 to i9.
     */
    public static final String INTENT_INFO1 = "i1";
    public static final String INTENT_UPGRADE = "i2";// [启动页,提示升级]
    public static final String INTENT_CONTACT = "i3";// [新的朋友,提示添加朋友]
    public static final String INTENT_CONTACT_ID = "i4";// [新的朋友,提示添加朋友]获取朋友的id
    public static final String INTENT_URL = "i5";// [消息,WEB][个人,WEB]参数
    public static final String INTENT_TITLE = "i6";// [消息,WEB][个人,WEB]参数
    public static final String INTENT_FROM = "i7";// [个人,全部应用][聊天,发送图片][,参数
    public static final String INTENT_PATH = "i8";// [系统,发送图片][从Intent 获得 v 图片的Path,返回主页头像]
    public static final String INTENT_DDID = "i9";// [信息类型参数,拨号问诊][判断科内,科外提供参数]
    /**
     * INTENT_INFO2 has the same value i9 as INTENT_DDID, so both names address one extra: putting
     * one and reading the other returns that value, and putting both keeps only the later.
     */
    public static final String INTENT_INFO2 = "i9";
    /**
     * From here the INFO number and the key number no longer line up: INTENT_INFO3 to INTENT_INFO7
     * are i10 to i14.
     */
    public static final String INTENT_INFO3 = "i10";
    public static final String INTENT_INFO4 = "i11";
    public static final String INTENT_INFO5 = "i12";
    public static final String INTENT_INFO6 = "i13";
    public static final String INTENT_INFO7 = "i14";
    /**
     * INTENT_SMZL is i15, apart from INTENT_SMZL_ANSWER (k7) and INTENT_SMZL_SUCCESS (j10), so
     * those three names never share an extra.
     */
    public static final String INTENT_SMZL = "i15";// [私密资料]
    public static final String INTENT_INFO8 = "i16";// 科内、科外值
    public static final String INTENT_INFO9 = "i17";

    /****************************************** Item layout **********************************************/
    public static final int ITEM_LAYOUT0 = 0;
    /**
     * ITEM_LAYOUT0 to ITEM_LAYOUT14 are the fifteen consecutive values 0 to 14, so any of them can
     * index an array of length 15.
     */
    public static final int ITEM_LAYOUT1 = 1;
    public static final int ITEM_LAYOUT2 = 2;
    public static final int ITEM_LAYOUT3 = 3;
    public static final int ITEM_LAYOUT4 = 4;
    public static final int ITEM_LAYOUT5 = 5;
    public static final int ITEM_LAYOUT6 = 6;
    public static final int ITEM_LAYOUT7 = 7;
    public static final int ITEM_LAYOUT8 = 8;
    public static final int ITEM_LAYOUT9 = 9;
    public static final int ITEM_LAYOUT10 = 10;
    public static final int ITEM_LAYOUT11 = 11;
    public static final int ITEM_LAYOUT12 = 12;
    public static final int ITEM_LAYOUT13 = 13;
    public static final int ITEM_LAYOUT14 = 14;

    /*********************************************RequestCode*********************************************/
    public static final int REQUEST_MINGPIAN = 101;// 名片
    /**
     * All REQUEST_ codes in this class are distinct positive numbers from 101 to 244, so one
     * switch over the request code can separate them; a new code must avoid every value already
     * listed.
     */
    public static final int REQUEST_GALLERY = 102;// 选择图片
    public static final int REQUEST_POSITION = 103;// 获取位置

    public static final int REQUEST_CHOOSE_PICTURE = 111;
    public static final int REQUEST_TAKE_PICTURE = 110;// 拍照
    public static final int REQUEST_GET_INFO = 121;// 查询个人详细信息

    public static final int REQUEST_UPDATE = 131;// 升级

    /**
     * Each consultation flow keeps a block where the pending code is followed by success at +1 and
     * failure at +2: 135/136/137, 140/141/142, 150/151/152 and so on up to 241/242/243.
     */
    public static final int REQUEST_WZ_PAY = 135;// [图文问诊]待搜索
    public static final int REQUEST_WZ_PAY_SUCCESS = 136;// [图文问诊]搜索成功
    public static final int REQUEST_WZ_PAY_FAILED = 137;// [图文问诊]搜索失败
    /**
     * The +3 slot is used only here, by REQUEST_JH_DETAIL and by REQUEST_SMZL_DETAIL; the phone,
     * emergency, video, group and appointment blocks stop at +2.
     */
    public static final int REQUEST_WZ_PAY_FREE = 138;// [图文问诊]查看详情

    public static final int REQUEST_JH_PAY = 140;// [拨号问诊]待搜索
    public static final int REQUEST_JH_PAY_SUCCESS = 141;// [拨号问诊]搜索成功
    public static final int REQUEST_JH_PAY_FAILED = 142;// [拨号问诊]搜索失败
    public static final int REQUEST_JH_DETAIL = 143;// [拨号问诊]拨打电话

    public static final int REQUEST_PHONE_PAY = 150;// [电话问诊]待搜索
    public static final int REQUEST_PHONE_PAY_SUCCESS = 151;// [电话问诊]搜索成功
    public static final int REQUEST_PHONE_PAY_FAILED = 152;// [电话问诊]搜索失败

    public static final int REQUEST_JZ_PAY = 160;// [紧急问诊]待搜索
    public static final int REQUEST_JZ_PAY_SUCCESS = 161;// [紧急问诊]搜索成功
    public static final int REQUEST_JZ_PAY_FAILED = 162;// [紧急问诊]搜索失败

    public static final int REQUEST_VIDEO_PAY = 170;// [视频问诊]待搜索
    public static final int REQUEST_VIDEO_PAY_SUCCESS = 171;// [视频问诊]搜索成功
    public static final int REQUEST_VIDEO_PAY_FAILED = 172;// [视频问诊]搜索失败

    /**
     * The group block starts at 175, five after the video block's 170, so 173 and 174 sit between
     * them unassigned in this class.
     */
    public static final int REQUEST_GROUP_PAY = 175;// [群组问诊]待搜索
    public static final int REQUEST_GROUP_PAY_SUCCESS = 176;// [群组问诊]搜索成功
    public static final int REQUEST_GROUP_PAY_FAILED = 177;// [群组问诊]搜索失败

    public static final int REQUEST_YYGH_PAY = 180;// [预约挂号]待搜索
    public static final int REQUEST_YYGH_PAY_SUCCESS = 181;// [预约挂号]搜索成功
    public static final int REQUEST_YYGH_PAY_FAILED = 182;// [预约挂号]搜索失败

    /**
     * This block sits above every RESULT_ code, whose highest is 233, so no request code in this
     * class equals a result code.
     */
    public static final int REQUEST_SMZL_PAY = 241;// [私密资料]待搜索
    public static final int REQUEST_SMZL_PAY_SUCCESS = 242;// [私密资料]搜索成功
    public static final int REQUEST_SMZL_PAY_FAILED = 243;// [私密资料]搜索失败
    public static final int REQUEST_SMZL_DETAIL = 244;// [私密资料]查看私密资料

    /*********************************************ResultCode*********************************************/
    public static final int RESULT_MINGPIAN = 201;// 名片
    /**
     * Each RESULT_ code that has a matching REQUEST_ name equals that request code plus 100: 101
     * to 201, 102 to 202, 103 to 203, 110 to 210, 111 to 211 and 121 to 221.
     */
    public static final int RESULT_GALLERY = 202;// 选择图片
    public static final int RESULT_POSITION = 203;// 获取位置

    public static final int RESULT_TAKE_PICTURE = 210;// 拍照
    public static final int RESULT_CHOOSE_PICTURE = 211;// 从相册中选取

    public static final int RESULT_GET_INFO = 221;

    /**
     * All result codes here are positive, so none clashes with Activity.RESULT_OK (-1) or
     * Activity.RESULT_CANCELED (0).
     */
    public static final int RESULT_UPDATE_NICKNAME = 231;// 更改昵称
    public static final int RESULT_UPDATE_SIGNATURE = 232;// 更改签名
    public static final int RESULT_UPDATE_AREA = 233;// 更改地区

    /*********************************************Service Action*********************************************/
    public static final String DESCRIPTOR = "com.soldenia.specialister";// 服务标识

    /*********************************************AMAP POSITION *********************************************/
    public static final int GAODE_POSITION_ZOOM = 18;

    /*********************************************广播 与 Extent *********************************************/
    public static final String BROADCAST_CHAT_MSG = "b1";
    /**
     * Unlike the coded keys elsewhere these extra names are plain words, msg_type and time, and
     * must be matched exactly, case included.
     */
    public static final String IM_MSG_TYPE = "msg_type";
    public static final String IM_MSG_TIME = "time";

    /************************************** 数据库常量 ******************************************/
    public static final String DB_NAME = "kangxinpatient_e.db";
    /**
     * If DB_NAME and DB_VERSION are handed to Android's SQLiteOpenHelper, raising the number runs
     * onUpgrade on existing installs, while lowering it runs onDowngrade, which throws by default.
     */
    public static final int DB_VERSION = 17;

    /******************************** 程序加密或本地存储，切记！不能修改 ********************************/
    public static final String PLATFORM = "Android";// 平台
    public static final String CHANNEL = "1";// 渠道

    /****************************************** net access ******************************************/
    public static final String FILE_HTTP = "http://";// HTTP
    public static final String FILE_HTTPS = "https://";// HTTPS
    public static final String FILE_SDCARD_PREFIX = "file://";// 本地
    public static final String FILE_SDCARD_PREFIX1 = "file:///";// 本地
    /**
     * Extensions include the leading dot, so "a" + FILE_JPG is "a.jpg"; FILE_JPG holds the same
     * text as Config.MSG_IMG_STR2.
     */
    public static final String FILE_HTML = ".html";
    public static final String FILE_JPG = ".jpg";
    public static final String FILE_TXT = ".txt";
    public static final String FILE_BIG = ".big";
    public static final String FILE_ZIP = ".zip";
    public static final String FILE_APK = ".apk";

    /****************************************** 文件的大小 ******************************************/
    public static final double FILE_SDCARD_MIN = 10;

    /****************************************** 文件Path ******************************************/
    public static final String DIR_PROJECT = "/soldenia/patient/";
    /**
     * Each folder path from DIR_PROJECT to DIR_DOWNLOAD starts and ends with a slash, so a file
     * name needs no separator: DIR_IMAGE + "a.jpg" gives "/soldenia/patient/image/a.jpg".
     */
    public static final String DIR_LOADER = "/soldenia/patient/loader/";
    public static final String DIR_IMAGE = "/soldenia/patient/image/";
    public static final String DIR_LOG = "/soldenia/patient/log/";
    public static final String DIR_MEDIA = "/soldenia/patient/media/";
    /**
     * DIR_LOADER_LIB and the DIR_DB_ paths have no /soldenia/patient prefix; the database paths sit
     * inside /libs/.
     */
    public static final String DIR_LOADER_LIB = "/libs/";
    public static final String DIR_OTHER = "/soldenia/patient/other/";
    public static final String DIR_DOWNLOAD = "/soldenia/patient/download/";
    public static final String DIR_DB_GETUI = "/libs/com.getui.sdk.deviceId.db";
    /**
     * DIR_DB_SOLDENIA uses the text of DESCRIPTOR as its file base name.
     */
    public static final String DIR_DB_SOLDENIA = "/libs/com.soldenia.specialister.db";
    public static final String DIR_DB_IGEXIN = "/libs/com.igexin.sdk.deviceId.db";
    /**
     * A .nomedia file tells Android's media scanner to skip its folder; these two sit directly
     * inside DIR_MEDIA and DIR_LOADER, so files there stay out of media listings.
     */
    public static final String DIR_MEDIA_NOMEDIA = "/soldenia/patient/media/.nomedia";
    public static final String DIR_LOADER_NOMEDIA = "/soldenia/patient/loader/.nomedia";

    //正则相关的
    public static final String REGEX_PHONENO = "^1[3578]\\d{9}$";// 手机号码
    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";// email
    /**
     * Accepts 6 to 14 characters of any kind except those from U+4E00 to U+9FA5, spaces included:
     * "abc 12" passes, "abc" is too short and a 15-character entry fails.
     */
    public static final String REGEX_PASSWORD = "^[^\u4e00-\u9fa5]{6,14}$";// 密码

    //好友枚举相关
    public static final String[] LETTER_ARRAY = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /********************************** 界面跳转*************************************************/
    public static final String INTENT_PARAM_NICKNAME = "p1";// 昵称
    /**
     * The p keys run p1 to p11, distinct from each other and from the k, j and i keys, so they can
     * share one Intent without overwriting each other.
     */
    public static final String INTENT_PARAM_PASSWORD = "p2";// 密码
    public static final String INTENT_PARAM_PHONENO = "p3";// 电话
    public static final String INTENT_PARAM_LATITUDE = "p4";// 纬度
    public static final String INTENT_PARAM_LONGITUDE = "p5";// 经度
    public static final String INTENT_PARAM_ADDRESS = "p6";// 地址
    public static final String INTENT_PARAM_FACE_PATH = "p7";// 图片路径
    public static final String INTENT_PARAM_WEB_TITLE = "p8";// 标题
    public static final String INTENT_PARAM_WEB_SITE = "p9";// 网址
    public static final String INTENT_PARAM_NAME = "p10";// 姓名
    public static final String INTENT_PARAM_TOKEN = "p11";// 其他照常登陆
}
