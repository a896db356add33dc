/*
 * Shows a consultation order passed in through intent extras, then builds an Alipay order string,
 * signs it and hands it to a background thread when the pay button's click handler fires. initui
 * must run first because it fills the fields that pay and getOrderInfo read: ddID becomes
 * out_trade_no, url becomes notify_url, and from picks both the on-screen title and the order
 * subject. pay first checks the merchant constants, then builds the order text with getOrderInfo,
 * signs it with sign, URL-encodes the signature and appends getSignType. The finished string goes
 * to a PayRunnable on a new thread.
 */
package com.solsavan;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.soldenia.patient.R;
import com.soldenia.patient.huizhen.HzAddDoctorActivity;
import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.jiahao.JhZhuanjiadetail;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝支付
 */
public class AliPayActivity extends FragmentActivity {
    // 商户PID
    public static final String PARTNER = "";
    // 商户收款账号
    public static final String SELLER = "";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";
    // 支付宝公钥
    public static final String RSA_PUBLIC = "";

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Filled once by initui from the launching intent and read again by pay and getOrderInfo.
     */
    private String name, des, money;
    private int ddID;

    private String from;
    private String url;

    private String orderInfo;

    Handler mHandler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main);
        initui();
    }

    private void initui() {
        // The extras bundle must be present. String extras are cast directly, so a value of
        // another type throws ClassCastException. getInt returns 0 when "i11" is absent.
        name = (String) getIntent().getExtras().get("i1");
        des = (String) getIntent().getExtras().get("i9");
        money = (String) getIntent().getExtras().get("i10");
        ddID = getIntent().getExtras().getInt("i11");
        url = (String) getIntent().getExtras().get("i12");
        from = (String) getIntent().getExtras().get("i7");

        TextView titleName = (TextView) findViewById(R.id.product_subject);
        TextView productName = (TextView) findViewById(R.id.product_subject2);
        TextView productPrice = (TextView) findViewById(R.id.product_price);

        // Only these five sources get a title. Any other value of from, including the two
        // text-consultation sources handled in pay, keeps the layout's own text.
        if (JhZhuanjiadetail.TAG.equals(from)) {
            titleName.setText("加号面诊");
        } else if (JhTjwzActivityNew.TAG_PHONE.equals(from)) {
            titleName.setText("电话问诊");
        } else if (JhTjwzActivityNew.TAG_JZ.equals(from)) {
            titleName.setText("急诊电话");
        } else if (JhTjwzActivityNew.TAG_VIDEO.equals(from)) {
            titleName.setText("视频问诊");
        }else if (HzAddDoctorActivity.class.getSimpleName().toString().equals(from)) {
            titleName.setText("会诊支付");
        }
        // Here name and des are joined with a space, while pay joins them with no separator for
        // the order body.
        productName.setText(name + " " + des);
        // The amount is shown exactly as passed, followed by the yuan sign, so "50" is shown as
        // "50元".
        productPrice.setText(money + "元");
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void pay(View v) {
        // 订单
        if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(RSA_PRIVATE)
                || TextUtils.isEmpty(SELLER)) {
            // When any merchant constant is empty, a warning dialog is shown and the method
            // returns before anything is signed or sent.
            new AlertDialog.Builder(this)
                    .setTitle("警告")
                    .setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton("确定",
                            new DismissClickListener(this)).show();
            return;
        }
        // The subject is picked by the same source tags as the title, plus two text-consultation
        // sources that share one subject. name and des are concatenated into the body.
        if (JhZhuanjiadetail.TAG.equals(from)) {
            orderInfo = getOrderInfo("加号面诊", name + des, money);
        } else if (JhTjwzActivityNew.TAG_PHONE.equals(from)) {
            orderInfo = getOrderInfo("电话问诊", name + des, money);
        } else if (JhTjwzActivityNew.TAG_JZ.equals(from)) {
            orderInfo = getOrderInfo("急诊电话", name + des, money);
        } else if (JhTjwzActivityNew.TAG_VIDEO.equals(from)) {
            orderInfo = getOrderInfo("视频问诊", name + des, money);
        }else if (HzAddDoctorActivity.class.getSimpleName().toString().equals(from)) {
            orderInfo = getOrderInfo("会诊支付", name + des, money);
        }else if ("ZhuanjiaActivity".equals(from)) {
            orderInfo = getOrderInfo("图文问诊", name + des, money);
        }else if ("ZhuanjiaDetailActivity1".equals(from)) {
            orderInfo = getOrderInfo("图文问诊", name + des, money);
        }
        // 对订单做RSA 签名
        String sign = sign(orderInfo);
        // The signature is URL-encoded because it is embedded inside the &-separated payInfo
        // string. UTF-8 is always supported on the platform; if the catch were reached, the
        // unencoded signature would be used.
        try {
            // 对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 带签名的完整订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + getSignType();

        // payInfo has the form partner="…"&…&return_url="m.alipay.com"&sign="…"&sign_type="RSA".
        // The signed text and the text sent therefore differ only by the two trailing fields.
        Runnable payRunnable = new PayRunnable(this, payInfo);

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        // Each click starts a new thread, so the payment call never runs on the UI thread.
        // Repeated clicks start parallel attempts.
        payThread.start();
    }

    /**
     * check whether the device has authentication alipay account.
     * 查询终端设备是否存在支付宝认证账户
     */
    public void check(View v) {
        // Works the same way as pay: a CheckRunnable built with this activity runs on its own new
        // thread for each click.
        Runnable checkRunnable = new CheckRunnable(this);

        // 异步调用
        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();
    }

    /**
     * get the sdk version. 获取SDK版本号
     */
    public void getSDKVersion() {
        // The Toast requires this method to be called on the UI thread.
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * 创建订单信息
     *
     * @param subject 商品标题
     * @param body    商品描述
     * @param price   商品金额
     */
    public String getOrderInfo(String subject, String body, String price) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + ddID + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + url + "\"";

        // 服务接口名称
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型
        orderInfo += "&payment_type=\"1\"";

        // 参数编码
        orderInfo += "&_input_charset=\"utf-8\"";

        // 未付款交易的超时时间：30分钟
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付完成后跳转的页面路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Every value is wrapped in double quotes and the pairs are joined by & in a fixed order.
        // For example, subject "电话问诊" and price "50" give
        // …&subject="电话问诊"&body="…"&total_fee="50"&…. Values are inserted as given, with no
        // escaping.
        return orderInfo;
    }

    /**
     * get the out_trade_no for an order. 生成商户订单号
     */
    public String getOutTradeNo() {
        // A 10-character MMddHHmmss stamp is followed by Random.nextInt(), which may carry a minus
        // sign, and the result is cut to 15 characters. For example, "0315142530" plus
        // "-123456789" gives "0315142530-1234".
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Signs with RSA_PRIVATE. pay passes the exact order text produced by getOrderInfo, before
        // the sign fields are added.
        return SignUtils.sign(content, RSA_PRIVATE);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        // Appended by pay after the sign field. It is a fixed label and is not part of the signed
        // text.
        return "sign_type=\"RSA\"";
    }


}
