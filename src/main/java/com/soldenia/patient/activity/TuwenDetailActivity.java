/*
 * Shows one text-and-image consultation, identified by the orderId passed in the launching Intent.
 * It fetches the consultation detail (request 1), fills the doctor header, and picks the footer
 * (pay bar, send bar or none) from the ask and pay status. On the first detail load it shows the
 * case summary as the first message and then loads stored messages through AsyncTaskUtils. Later
 * fetches (request 2) ask only for messages newer than maxMessageId, skip ids already in
 * messageIds, append the rest and save them to the DB. Sending adds a right-side bubble with a
 * progress view at once and posts the request; image picks arrive through onActivityResult.
 */
package com.soldenia.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Welvivex.Bean.KeyWithPagingBody;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.bean.AddTuwenMsgReq;
import com.soldenia.patient.bean.BusinessWenZhenTw;
import com.soldenia.patient.bean.CaseInfo;
import com.soldenia.patient.bean.SimpleDoctor;
import com.soldenia.patient.bean.TuwenDetailInfo;
import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.constant.OrderStatusEnum;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.constant.UserTypeEnum;
import com.soldenia.patient.dao.MessageDAO;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.message.Message;
import com.soldenia.patient.message.MessageRight;
import com.soldenia.patient.message.MessageTime;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.utils.AsyncTaskUtils;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.DateUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.ViewUtils;
import com.soldenia.patient.utils.VolleyUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.soldenia.patient.views.SelectPhotoView;

import java.util.ArrayList;
import java.util.List;

public class TuwenDetailActivity extends BaseNetWorkActivity2 implements View.OnClickListener {

    Context mContext;

    private LinearLayout ll_tuwen_pay;
    private LinearLayout ll_tuwen_evaluate;
    private LinearLayout ll_tuwen_send;
    private ScrollView sv_tuwen_msg;
    private LinearLayout ll_tuwen_msg;

    private ImageView image_tuwen_doctor;
    private TextView tv_tuwen_doctor;
    private TextView tv_tuwen_dep;
    private TextView tv_tuwen_duty;
    private TextView tv_tuwen_hospital;
    EditText edt_msg_content;
    private ImageView image_msg_camera;

    private Button btn_msg_send;

    private Button btn_left;
    private Button btn_right;
    private RelativeLayout nodata;

    private String from;

    /**
     * Highest server message id shown so far. It starts at 0 and is sent as subId, so the
     * recent-message request asks only for messages after it.
     */
    private int maxMessageId;

    int orderId;

    private TuwenDetailInfo detailInfo;
    private String doctorHeadUrl;

    /**
     * Image paths in display order. A tapped image bubble passes its index in this list to its
     * click listener, so entries must only ever be appended.
     */
    public ArrayList<String> arrayListImg;
    /**
     * Ids of messages already shown, stored as strings, used to skip duplicates. Only positive ids
     * are added, so locally sent bubbles and the case summary never count.
     */
    public List<String> messageIds;
    /**
     * Gates doNetWorkTuWenMsg and decides in networkCallBack whether to load local data or fetch
     * new messages. Nothing in this class sets it to true.
     */
    boolean isLocalDataLoaded = false;

    /**
     * Send time in milliseconds of the last time header added. It starts at 0, so the first
     * message with a send time of at least timeSpan gets a header.
     */
    private long lastTime;

    /**
     * Gap that must pass between two time headers, compared directly with the difference of
     * getSendTime values in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private long timeSpan = 5 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuwen_detail);
        mContext = this;

        // getExtras() returns null when the Intent has no extras, so the launching Intent must
        // carry them or this line throws.
        from = getIntent().getExtras().getString("i6");
        orderId = getIntent().getExtras().getInt("i1");

        // Both lists are created before any request starts, because the callbacks and
        // fillSingleDataToView write into them.
        arrayListImg = new ArrayList<String>();
        messageIds = new ArrayList<>();

        initUI();
        doNetWorkTuWenDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This does nothing until isLocalDataLoaded is true, so on first start the messages come
        // from the detail callback instead.
        doNetWorkTuWenMsg();
        //绑定图文消息详情界面
        ((GlobalApplication) getApplication()).setTuwenDetailActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((GlobalApplication) getApplication()).setTuwenDetailActivity(null);
    }

    private void initUI() {
        initTitleBarWithStringBtn("问诊详情", null);

        btn_left = (Button) findViewById(R.id.image_back);
        btn_left.setText(getResources().getString(R.string.fh));
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(TuwenDetailActivity.this);

        btn_right = (Button) findViewById(R.id.bar_right_btn);
        btn_right.setText(getResources().getString(R.string.over));
        // The title button, pay bar and send bar stay hidden until the detail response reaches
        // fillByPayOrder, which decides which of them to show.
        btn_right.setVisibility(View.GONE);
        btn_right.setOnClickListener(TuwenDetailActivity.this);

        ll_tuwen_pay = (LinearLayout) findViewById(R.id.ll_tuwen_detail_pay);
        ll_tuwen_pay.setVisibility(View.GONE);
        ll_tuwen_pay.setOnClickListener(TuwenDetailActivity.this);

        ll_tuwen_evaluate = (LinearLayout) findViewById(R.id.ll_tuwen_detail_evaluate);
        ll_tuwen_evaluate.setVisibility(View.GONE);
        ll_tuwen_evaluate.setOnClickListener(TuwenDetailActivity.this);

        ll_tuwen_send = (LinearLayout) findViewById(R.id.ll_tuwen_detail_send);
        ll_tuwen_send.setOnClickListener(TuwenDetailActivity.this);

        ll_tuwen_send.setVisibility(View.GONE);

        sv_tuwen_msg = (ScrollView) findViewById(R.id.sv_tuwen_detail_msg);
        ll_tuwen_msg = (LinearLayout) findViewById(R.id.ll_tuwen_detail_msg);

        image_tuwen_doctor = (ImageView) findViewById(R.id.image_tuwen_detail_doctor);
        tv_tuwen_doctor = (TextView) findViewById(R.id.tv_tuwen_detail_doctor);
        tv_tuwen_dep = (TextView) findViewById(R.id.tv_tuwen_detail_dep);
        tv_tuwen_duty = (TextView) findViewById(R.id.tv_tuwen_detail_duty);
        tv_tuwen_hospital = (TextView) findViewById(R.id.tv_tuwen_detail_hospital);

        edt_msg_content = (EditText) findViewById(R.id.edt_tuwen_msg_content);
        image_msg_camera = (ImageView) findViewById(R.id.image_tuwen_msg_camera);
        btn_msg_send = (Button) findViewById(R.id.btn_tuwen_msg_send);

        image_msg_camera.setOnClickListener(TuwenDetailActivity.this);
        btn_msg_send.setOnClickListener(TuwenDetailActivity.this);

        nodata = (RelativeLayout) this.findViewById(R.id.nodata);
        // The nodata panel is shown whenever a request fails and gets its own listener, separate
        // from onClick.
        nodata.setOnClickListener(new TuwenDetailRefreshClickListener(this));

        btn_right.setVisibility(View.GONE);
        ll_tuwen_send.setVisibility(View.GONE);
        ll_tuwen_pay.setVisibility(View.GONE);
    }

    public void onRefresh() {
        doNetWorkTuWenDetail();
    }

    public void onUpdateMsg() {
        doNetWorkTuWenMsg();
    }

    private void fillWithTuwenDetail() {
        fillByDoctorInfo(detailInfo.getDoctorDetailInfo());
        fillByPayOrder(detailInfo.getBusinessWenZhenInfo());
    }

    private void fillByDoctorInfo(SimpleDoctor simpleDoctor) {
        if (simpleDoctor != null) {
            // The doctor avatar is cached here so fillDataToView can attach it to incoming
            // messages that are not from the user.
            doctorHeadUrl = detailInfo.getDoctorDetailInfo().getHeadImageUrl();
            GlobalApplication.getImageLoader().displayImage(
                    simpleDoctor.getHeadImageUrl(), image_tuwen_doctor,
                    GlobalApplication.getLoaderOptionsFace_round213());
            tv_tuwen_doctor.setText(simpleDoctor.getDisplayName() + "");
            tv_tuwen_dep.setText(simpleDoctor.getDepName() + "");
            tv_tuwen_duty.setText(simpleDoctor.getDuty() + "");
            tv_tuwen_hospital.setText(simpleDoctor.getHospitalName() + "");
        }
    }

    private void fillByPayOrder(BusinessWenZhenTw tw) {
        Integer order = tw.getAskStatus();
        Integer pay = tw.getPayStatus();
        // Closed, cancelled and timed-out consultations show no actions at all; every other status
        // shows the end button and exactly one of the pay or send bars.
        if (order == OrderStatusEnum.TUWNE_CLOSED.getKey()
                || order == OrderStatusEnum.TUWNE_CANCEL.getKey()
                || order == OrderStatusEnum.TUWNE_OVERTIME.getKey()
                ) {
            btn_right.setVisibility(View.GONE);
            ll_tuwen_send.setVisibility(View.GONE);
            ll_tuwen_pay.setVisibility(View.GONE);
        } else {
            btn_right.setVisibility(View.VISIBLE);
            // While payment is pending the user can pay but not send; after payment the send bar
            // replaces the pay bar.
            if (pay == OrderStatusEnum.TUWEN_PAY_WAIT.getKey()) {
                ll_tuwen_send.setVisibility(View.GONE);
                ll_tuwen_pay.setVisibility(View.VISIBLE);
            } else {
                ll_tuwen_send.setVisibility(View.VISIBLE);
                ll_tuwen_pay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {

        // The request codes match the senders: 1 from doNetWorkTuWenDetail, 2 from
        // doNetWorkTuWenMsg, 3 from doNetWorkCloseTuWen.
        switch (msg.requestCode) {
            case 1://问诊详细信息
            {
                if (msg.what == 1) {
                    detailInfo = JsonUtils.getBean(msg.result, TuwenDetailInfo.class);
                    fillWithTuwenDetail();

                    //本地消息是否已加载
                    if (!isLocalDataLoaded){
                        // The case summary is added before the stored messages so that it is the
                        // first item in the list.
                        showCase();
                        // 加载消息列表
                        initMessages();
                    }else{
                        //请求最新消息
                        doNetWorkTuWenMsg();
                    }

                    nodata.setVisibility(View.GONE);
                    sv_tuwen_msg.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToastLong(msg.error);
                    nodata.setVisibility(View.VISIBLE);
                    sv_tuwen_msg.setVisibility(View.GONE);
                }
            }
            break;
            case 2://消息列表
            {
                if (msg.what == 1) {
                    // Received messages are shown first; fillDataToView drops ids already
                    // displayed, but the whole received list is passed on to the DB save.
                    List<TuwenMsg> list = JsonUtils.getBeanList(msg.result, "list",
                            TuwenMsg.class);

                    if (list != null && list.size() > 0) {
                        fillDataToView(list);

                        saveMessageListToDB(list);
                    }

                    nodata.setVisibility(View.GONE);
                    sv_tuwen_msg.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToastLong(msg.error);
                    nodata.setVisibility(View.VISIBLE);
                    sv_tuwen_msg.setVisibility(View.GONE);
                }
            }
            break;
            case 3://图文关闭
            {
                if (msg.what == 1) {
                    // A successful close hides the same controls as a closed status in
                    // fillByPayOrder, without reloading the detail.
                    btn_right.setVisibility(View.GONE);
                    ll_tuwen_send.setVisibility(View.GONE);
                    ll_tuwen_pay.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with this origin tag, MainActivity is started with extra i7
        // set to 3 before the normal back handling finishes this screen.
        if (StringUtil.isNotEmpty(from) && TuwenOrderLastActivity.TAG.equalsIgnoreCase(from)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("i7", 3);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        DataUtils.clearTransferData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_right_btn://结束问诊
                // Closing needs confirmation; TuwenCloseDialogListener receives the dialog result.
                DialogUtil.showDialogTelephone2AddNum(this, -1, "确定要结束问诊？", getResources().getString(R.string.dialog_tips), new TuwenCloseDialogListener(this));
                break;
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.btn_tuwen_msg_send:
                // sendMessage takes the trimmed text in its path argument and an empty type, which
                // marks a text message.
                if (checkValidity()) {
                    sendMessage("", edt_msg_content.getEditableText()
                            .toString().trim(), null, 0, 0);
                }
                break;
            case R.id.image_tuwen_msg_camera:
                final SelectPhotoView selectPhotoView = new SelectPhotoView(
                        mContext);
                selectPhotoView.show();
                break;
            case R.id.ll_tuwen_detail_pay:
                Intent payIntent = new Intent(mContext, PayActivity.class);
                payIntent.putExtra("i7", ServiceEnum.TUWEN.getKey());
                // The pay bar is visible only after the detail has loaded, so detailInfo is set
                // here. The business order id and the consultation id are sent separately.
                payIntent.putExtra("i1", detailInfo.getBusinessOrderInfo().getId()); //业务订单id
                payIntent.putExtra("i9", orderId); //问诊id
                // The result returns to onActivityResult under REQUEST_WZ_PAY.
                startActivityForResult(payIntent, ConstantUtil.REQUEST_WZ_PAY);
                break;
            default:
                break;
        }
    }

    private boolean checkValidity() {
        String str = edt_msg_content.getEditableText().toString().trim();
        if (StringUtil.isEmpty(str)) {
            ToastUtil.showToastShort(TuwenDetailActivity.this, "输入内容不能为空");
            return false;
        } else if (str.length() > 500) {
            ToastUtil.showToastShort(TuwenDetailActivity.this, "输入字符过长");
            return false;
        }
        return true;
    }

    final void doNetWorkTuWenDetail() {
        try {
            JsonObject jo = new JsonObject();
            //消息体
            JsonObject jobody = new JsonObject();
            // Every request wraps its fields as {"body": {...}, "header": ...}; the consultation
            // is identified by orderId.
            jobody.addProperty(KeyWithPagingBody.id, orderId);

            jo.add("body", jobody);
            jo.add("header", MainActivity.headerString);
            requestPostAsyncRequest(
                    1,
                    getResources().getString(R.string.progress_loading),
                    "https://api.clinic.example/v1/Wenzhen/tw/detail",
                    jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void doNetWorkCloseTuWen() {
        try {
            JsonObject jo = new JsonObject();
            //消息体
            JsonObject jobody = new JsonObject();
            jobody.addProperty(KeyWithPagingBody.id, orderId);

            jo.add("body", jobody);
            jo.add("header", MainActivity.headerString);
            requestPostAsyncRequest(
                    3,
                    getResources().getString(R.string.progress_loading),
                    "https://api.clinic.example/v1/Wenzhen/tw/close",
                    jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void doNetWorkTuWenMsg() {
        if (isLocalDataLoaded){
            try {
                JsonObject jo = new JsonObject();
                //消息体
                JsonObject jobody = new JsonObject();
                jobody.addProperty(KeyWithPagingBody.id, orderId);
                // Passing the highest id seen limits the reply to newer messages; with 0 nothing
                // has been seen yet.
                jobody.addProperty(KeyWithPagingBody.subId, maxMessageId);

                jo.add("body", jobody);
                jo.add("header", MainActivity.headerString);
                requestPostAsyncRequest(
                        2,
                        getResources().getString(R.string.progress_loading),
                        "https://api.clinic.example/v1/message/recent",
                        jo.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (requestCode == ConstantUtil.REQUEST_WZ_PAY
                && resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS) {
            // A successful payment swaps the pay bar for the send bar right away, without waiting
            // for a new detail response.
            ll_tuwen_pay.setVisibility(View.GONE);
            ll_tuwen_send.setVisibility(View.VISIBLE);
        } else {
            if (requestCode == OpenCameraActivity.CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
                // CapturePath is set from the camera result before saveTakedPhoto is called.
                SelectPhotoView.CapturePath = data
                        .getStringExtra(OpenCameraActivity.PATH);
                Bitmap captureBitmap = BitMapUtils
                        .getDiskBitmap(SelectPhotoView.CapturePath);
                String path = SelectPhotoView.saveTakedPhoto();
                int lenths = 0;
                try {
                    // The byte count is rowBytes times height; a 1000 x 800 ARGB_8888 bitmap gives
                    // 4000 * 800 = 3,200,000.
                    lenths = captureBitmap.getRowBytes() * captureBitmap.getHeight();
                }catch (Exception e){}
                if (captureBitmap == null) {
                    ToastUtil.showToastShort(TuwenDetailActivity.this, "图片读取失败");
                    return;
                }
                // For images, path is the saved local file, the bitmap string goes in as
                // contentType, and the byte count goes in as bytes.
                sendMessage("image/jpg", path,BitMapUtils.ConvertBitmapToStr(captureBitmap), 0, lenths);

            } else if (requestCode == SelectPhotoView.SELECT_REQUEST_CODE
                    && resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();

                String path = "";
                try{
                    // The MediaStore DATA column gives the picked image's file path, from which
                    // the bitmap is read and a copy is saved.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = TuwenDetailActivity.this
                            .getContentResolver().query(uri, proj, null,
                                    null, null);
                    try {
                        cursor.moveToFirst();
                        int column_index = cursor
                                .getColumnIndex(proj[0]);
                        String filepath = cursor.getString(column_index);
                        bitmap = BitMapUtils.getDiskBitmap(filepath);
                        path = SelectPhotoView.saveSelectedPhoto(filepath);
                    } finally {
                        // The cursor is closed in finally so it is released even when reading the
                        // column fails.
                        cursor.close();
                    }
                }catch(Exception e) {
                    try{
                        // If the query path fails, the bitmap is decoded straight from the Uri
                        // instead.
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    }catch (Exception e1){}

                    uri.toString();
                    path = uri.toString().replace("file://","");
                }

                int lenths = 0;
                try {
                    lenths = bitmap.getRowBytes() * bitmap.getHeight();
                }catch (Exception e){}
                if (bitmap == null) {
                    ToastUtil.showToastShort(TuwenDetailActivity.this, "图片读取失败");
                    return;
                }
                // Picked images are sent the same way as camera images, with the type image/jpg.
                sendMessage("image/jpg", path, BitMapUtils.ConvertBitmapToStr(bitmap), 0, lenths);
            }
        }
    }

    final List<TuwenMsg> getLocalData() {
        new ArrayList<TuwenMsg>();
        // Returns the messages MessageDAO has stored for this orderId.
        return MessageDAO.getInstance().getMessages1(orderId);
    }

    private void initMessages() {
        // A TuwenLocalDataTask and a TuwenLocalDataCallback, both bound to this activity and to
        // the same taskUtils, are passed to AsyncTaskUtils.
        AsyncTaskUtils taskUtils = new AsyncTaskUtils<List<TuwenMsg>>();
        taskUtils.setMethod(new TuwenLocalDataTask(this, taskUtils));
        taskUtils.execute(new TuwenLocalDataCallback(this, taskUtils));
    }

    final void fillDataToView(List<TuwenMsg> messages) {
        int type;
        for (TuwenMsg msg : messages) {
            //是否存在此条消息
            if (messageIds.contains(String.valueOf(msg.getId()))){
                continue;
            }
            //是否自己发送的消息
            if (null != msg.getFromId()
                    && msg.getFromId()
                    .equals(CacheUtil.getUser().getId())) {
                // 自己的消息，即右侧消息
                type = 1;
                msg.setHeadUrl(CacheUtil.getUser().getHeadImageUrl());
            } else {
                // A left-side message gets the doctor avatar only when its sender id is non-null
                // and not 0; a sender id of 0 keeps whatever head URL it already has.
                if (null != msg.getFromId()
                        && !msg.getFromId().equals(0)) {
                    msg.setHeadUrl(doctorHeadUrl);
                }
                // 他人的消息，即左侧消息
                type = 0;
            }

            fillSingleDataToView(msg, type);
        }
        // The list scrolls once, after the whole batch has been added.
        ViewUtils.scrollToBottom(sv_tuwen_msg);
    }

    public Message fillSingleDataToView(final TuwenMsg msg, int type) {
        //与上次显示的时间间隔不小于timeSpan，且时间大于0时显示时间
        if (msg.getSendTime() - lastTime >= timeSpan && msg.getSendTime() > 0){
            lastTime = msg.getSendTime();
            MessageTime messageTime = new MessageTime(this);
            // The time header is given seconds, so the millisecond send time is divided by 1000.
            messageTime.setContent(msg.getSendTime()/1000);
            ll_tuwen_msg.addView(messageTime.getView());
        }

        // type 1 builds a right-side item and type 0 a left-side item, as chosen by the callers.
        Message message = Message.createMessageItemView(this, type, msg);
        View view = message.view;
        ll_tuwen_msg.addView(view);

        if (msg.getId() != null
                && msg.getId() > maxMessageId) {
            maxMessageId = msg.getId();
        }

        if(msg.getId() != null
                && msg.getId() > 0){
            messageIds.add(String.valueOf(msg.getId()));
        }

        if (StringUtil.isNotEmpty(msg.getMsgType())
                && msg.getMsgType().toLowerCase().equals("image/jpg") ) {
            // Locally sent images carry a local path, which takes priority over the server path.
            if (msg.getLocalPath() != null
                    && !msg.getLocalPath().isEmpty()){
                arrayListImg.add(msg.getLocalPath());
            }else {
                arrayListImg.add(msg.getPath());
            }

            // The index is fixed now, when the image is appended, so later additions do not change
            // which image a bubble opens.
            final int position = arrayListImg.size() - 1;
            view.setOnClickListener(new TuwenImageClickListener(this, position));
        }

        // The item is returned so sendMessage can show a progress view on it.
        return message;
    }

    private void saveMessageListToDB(List<TuwenMsg> list) {
        AsyncTaskUtils taskUtils = new AsyncTaskUtils<Void>();
        taskUtils.setMethod(new TuwenMessageSaveTask(this, list));
        // The save runs with no callback, so the screen does not wait for it.
        taskUtils.execute(null);
    }

    public void sendMessage(final String type, final String path,
                            final String contentType, final int subId, final int bytes){
        AddTuwenMsgReq addTWMsgReq = new AddTuwenMsgReq();
        addTWMsgReq.setWenZhen_Id(orderId);
        addTWMsgReq.setToId(detailInfo.getBusinessWenZhenInfo().getDoctorId());
        addTWMsgReq.setToUserType(UserTypeEnum.EXPERT.getKey());
        addTWMsgReq.setMimeType(type);

        // For text the content is the text itself; for images the content is the byte count as a
        // string, and the encoded image goes in the bytes field.
        if (StringUtil.isEmpty(type)){
            addTWMsgReq.setMsgContent(path);
        }else{
            //图片消息的内容为图片字节数
            addTWMsgReq.setMsgContent(String.valueOf(bytes));
        }
        addTWMsgReq.setBytes(contentType);

        // The local copy of the sent message has no id, so it neither advances maxMessageId nor
        // enters messageIds. Its send time is now, so the time-header rule still applies.
        final TuwenMsg sendMsg = new TuwenMsg();
        sendMsg.setMsgContent(path);
        sendMsg.setFromId(CacheUtil.getUser().getId());
        sendMsg.setFromUserType(UserTypeEnum.PATIENT.getKey());
        sendMsg.setMsgType(type);
        // detailInfo must already be loaded, since the doctor id comes from it; the send controls
        // are shown only after that happens.
        sendMsg.setToId(detailInfo.getBusinessWenZhenInfo().getDoctorId());
        if (StringUtil.isNotBlank(type))
            sendMsg.setPath(path);
        if (StringUtil.isNotBlank(type))
            sendMsg.setLocalPath(path);
        sendMsg.setHeadUrl(CacheUtil.getUser().getHeadImageUrl());
        sendMsg.setSendTime(DateUtil.currentMillTime());
        JsonObject jo = new JsonObject();
        jo.add("body", new Gson().toJsonTree(addTWMsgReq));
        jo.add("header", MainActivity.headerString);

        final Message msgInView = fillSingleDataToView(sendMsg, 1);
        ((MessageRight)msgInView).showProgressView();

        VolleyUtils.post(
                3,
                "https://api.clinic.example/v1/message/send",
                jo.toString(), new TuwenMessageSendCallback(this, sendMsg, msgInView));

        ViewUtils.scrollToBottom(sv_tuwen_msg);
    }

    public void showCase() {
        CaseInfo caseInfo = detailInfo.getCaseInfo();

        StringBuilder sb = new StringBuilder();
        // A sex value of 1 shows 男; any other value shows 女.
        sb.append("性        别：").append(caseInfo.getSex() == 1 ? "男" : "女").append("\n");
        sb.append("病情描述：").append(caseInfo.getDescription()).append("\n");

        TuwenMsg sendMsg = new TuwenMsg();
        sendMsg.setMsgContent(sb.toString());
        sendMsg.setFromId(CacheUtil.getUser().getId());
        sendMsg.setFromUserType(UserTypeEnum.PATIENT.getKey());
        sendMsg.setMsgType("1");
        sendMsg.setToId(detailInfo.getBusinessWenZhenInfo().getDoctorId());
        sendMsg.setHeadUrl(CacheUtil.getUser().getHeadImageUrl());
        // The case creation time is used as the send time, so the time header before the summary
        // shows when the case was created.
        sendMsg.setSendTime(caseInfo.getCreateTime());
        sendMsg.setWenZhen_Id(orderId);

        //将病例信息作为一条消息显示
        fillSingleDataToView(sendMsg, 1);
    }
}
