/*
 * Shows and sends the messages of one group consultation, keyed by the integer extra "i1", and
 * caches them locally through MessageDetailDaoNew2. On resume it shows cached messages and asks
 * the server either for the full list (request code 1) or for messages after the last cached id
 * (code 2). networkCallBack reads the consultation's status flags from each list reply, enables or
 * disables the input and bottom bar, then saves and reloads. Sending stores a pending row under a
 * random local id, appends it to the sending queue and posts the request; each send reply (codes 3
 * and 5) takes the queue head and rewrites that row as sent or failed. Every database change is
 * announced with an "Is_Change" broadcast that the activity also listens for, and @-mentions
 * picked in another screen are gathered into AtIds for the next text message.
 */
package com.soldenia.patient.huizhen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.ConsultationsDaoNew;
import com.soldenia.patient.dao.MessageDetailDaoNew2;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseModelAll;
import com.soldenia.patient.domain.ConsultationNew;
import com.soldenia.patient.domain.HuizhenSendMsg;
import com.soldenia.patient.domain.LastMessageNew;
import com.soldenia.patient.domain.MessageDetailNew2;
import com.soldenia.patient.domain.MessageId;
import com.soldenia.patient.domain.MessagePanDuan;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.MyConsultation;
import com.soldenia.patient.domain.OrderStatus;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.adapter.MsgDetailAdapterHuizhen;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.FileSizeUtil;
import com.soldenia.patient.utils.FileUtil;
import com.soldenia.patient.utils.MediaManager;
import com.soldenia.patient.utils.MsgVoiceUtils;
import com.soldenia.patient.utils.SelectPicPopupWindow3;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.UploadImgUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ClickableViewAccessibility")
public class HuizhenMessageDetailActivity extends BaseNetWorkActivity implements View.OnClickListener {
    private MessageId Ids;
    /**
     * Group consultation id read from extra "i1"; it is both the local cache key for every DAO
     * call and the GroupConId sent in every request.
     */
    int fromId;
    /**
     * Page size passed as Count to doNetWork; it starts at MINLen (20), but initUI raises it to
     * MAXLen (999999), so each list request asks for up to 999999 messages.
     */
    private int CURLEN = MINLen;
    private static final int MAXLen = 999999;
    private static final int MINLen = 20;
    private static final int LENGTH = 0;
    private boolean allLoad = false;
    private boolean mLastItemVisible = false;
    private RelativeLayout tailView;
    /**
     * Messages last loaded from the server or the cache; null means nothing has been loaded yet,
     * which onResume checks before deciding whether to read the cache.
     */
    ArrayList<MessageDetailNew2> messages;
    public static final String TAG1 = "WenzhenActivity";
    public static final String TAG2 = "ZhuanjiaDetailActivity1";
    public static final String TAG3 = "ZhuanjiaActivity";
    public static final String TAG = "MessageDetailActivity";

    private TextView bar_title;
    private String ConsultationStatusString1;
    private int GroupConId1;
    private int Id;
    private int Status1;
    private int OnlyToSpecialists1;
    private LinearLayout linearLayout;
    Button btn_send;
    private Button btn_right;

    // 图片
    UploadImgUtils upImgUtils;

    /**
     * Local file of the attachment being sent; requestUI sends audio from it, and onActivityResult
     * case 1 sets it to the picked image path.
     */
    String attachPath;

    CaseModelAll cma;

    ListView listView;

    ArrayList<MessageDetailNew2> list;

    ImageView msg_img_btn;

    EditText editText;

    MyConsultation myConsultation_fromASK;
    private ConsultationNew myConsultation;

    AnimationDrawable anim;
    // 高级快速回复控件
    SelectPicPopupWindow3 menuWindow;

    private MessagePanDuan messagePanDuan;

    private MessagePanDuan2 messagePanDuan2;

    private OrderStatus orderStatus;

    /**
     * Sent as IsResult in every file upload body, so uploads are never flagged as a result.
     */
    private static final int Send_IsResult = 0;

    private LinearLayout ll_header;

    private ZhuanjiaListItem listItem;

    private ZhuanjiaDetailItem detailItem;

    // 从哪里进入消息详情
    public static String from;

    private String msg;

    private int randomid;

    private String tips_content;

    private String titles;

    private TextView tv_tips;

    Random random = new Random();

    /**
     * Divisor for the image Length field: a size of 3072 gives Length 3.0; size holds the last
     * measured image size as a float.
     */
    private int targetSize = 1024;
    private float size = 1;

    /**
     * Status codes written by MessageFuzhi: "1" for a send the server accepted, "2" for one it
     * rejected.
     */
    private static final String msg_one = "1";
    private static final String msg_two = "2";
    private static final int Send_OnlyToSpecialists = 0;

    /**
     * Copy of GlobalApplication.is_agree_Hz_Result taken in onResume; the code 2 reply checks it
     * again so a later list refresh cannot re-enable the input and bottom bar.
     */
    private Boolean is_agree_Result = false;

    MsgDetailAdapterHuizhen adaptor;

    // @ 某人
    private String atname;

    private int atnameId;

    /**
     * Array handed to toArray so that AtIds gets the mentioned ids as an Integer[]; both are
     * rebuilt after every mention and emptied after a text send reply.
     */
    Integer[] atnameIdList;

    Integer[] AtIds;

    String isatwo = "@";

    /**
     * Ids of the people @-mentioned in the message being typed, in pick order; a person picked
     * twice is added twice.
     */
    List<Integer> atlist;

    /**
     * Cursor position waiting for an @-mention pick; -1 means none is pending, and
     * onActivityResult resets it to -1 once it has inserted the name.
     */
    int mEditTextAtPos = -1;

    LinearLayout bottom_layout;

    /**
     * Installed as the only input filter on editText in onAction.
     */
    InputFilter atfilter = new AtInputFilter(this);

    /**
     * True once at least one mention has been inserted; reset to false with the mention lists when
     * a text send reply comes back.
     */
    Boolean isA = false;

    Boolean isSend = false;

    /**
     * Logs the new orientation; for landscape it sets the orientation field of the passed
     * configuration to portrait before handing it to super.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("UserInfoActivity", "onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // land
            Log.i("UserInfoActivity", "横屏");
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
            newConfig.setTo(newConfig);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // port
            Log.i("UserInfoActivity", "竖屏");
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Order matters: initUI must find the views and build the adapter before onAction attaches
     * listeners to them and setupUI walks the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huizhen_messagedetails);
        initUI();
        onAction();
        setupUI(findViewById(R.id.hide_list));
        // Every save path below sends "Is_Change", so this receiver hears the activity's own
        // changes as well as those from elsewhere in the app; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("Is_Change");
        registerReceiver(broadcastReceiver11, filter);
    }

    /**
     * Clears the activity reference in GlobalApplication that onResume set, so it is registered
     * only while this screen is in the foreground.
     */
    @Override
    protected void onPause() {
        ((GlobalApplication) this.getApplication()).setHzdetailActivity(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((GlobalApplication) this.getApplication()).setHzdetailActivity(this);
        // The agreement flag is consumed once: when set, input and bottom bar are disabled and the
        // global is reset to false, so the next resume does not repeat this.
        is_agree_Result = GlobalApplication.is_agree_Hz_Result;
        if (GlobalApplication.is_agree_Hz_Result == true) {
            input_BKY();
            bottom_layoutnoKeyong();
            GlobalApplication.is_agree_Hz_Result = false;
        }
        // isfangda is set by a return from request 100; in that case this resume skips reloading
        // entirely and only clears the flag.
        if (GlobalApplication.isfangda == false) {
            // First resume: fill the adapter from the cache and scroll to the last row, or to row
            // 0 when the cache is empty.
            if (messages == null) {
                messages = MessageDetailDaoNew2.getInstance().getMessageDetails(fromId);
                adaptor.setListBean(messages);
                listView.setSelection(adaptor.getCount() > 0 ? adaptor.getCount() - 1 : 0);
            }

            // With cached messages, request only those after the last row's id (code 2); the id of
            // the adapter's last item is used as Begin_All.
            if (messages != null && messages.size() > 0) {
                doNetWork(adaptor.getListBean().get(adaptor.getCount() - 1).getId(), CURLEN);
            } else {
                // messages was non-null but empty, so the cache is read again; only when it is
                // still empty is the full list requested with begin 0 (code 1).
                messages = MessageDetailDaoNew2.getInstance().getMessageDetails(fromId);
                if (messages != null && messages.size() > 0) {
                    adaptor.setListBean(messages);
                    listView.setSelection(adaptor.getCount() > 0 ? adaptor.getCount() - 1 : 0);
                } else {
                    doNetWork(0, CURLEN);
                }
            }
        } else {
            GlobalApplication.isfangda = false;
        }
    }

    /**
     * Same refresh choice as onResume but based on the adapter: incremental when it has rows, full
     * otherwise; nothing is requested when from is "MyActivity".
     */
    public void checkDonetWork() {
        if (!"MyActivity".equals(from)) {
            if (adaptor != null && adaptor.getCount() > 0) {
                doNetWork(adaptor.getListBean().get(adaptor.getCount() - 1).getId(), CURLEN);
            } else {
                doNetWork(0, CURLEN);
            }
        }
    }

    /**
     * Reads the extras with getExtras() directly, so the launching intent must carry a bundle
     * holding "i7", "i1" and "i9".
     */
    private void initUI() {
        // 初始化标题栏
        initTitleBarWithImgBtn(getString(R.string.hz_qz), null);

        // from is static, so it is shared by every instance of this activity and keeps its value
        // after this one is gone.
        from = getIntent().getExtras().getString("i7");

        fromId = getIntent().getExtras().getInt("i1");
        cma = (CaseModelAll) getIntent().getExtras().getSerializable("i9");

        btn_right = (Button) findViewById(R.id.bar_right_btnHuizhen);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(new OpenHuizhenjiluClickListener(this));
        bar_title = (TextView) findViewById(R.id.bar_title);
        // 底部布局
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        msg_img_btn = (ImageView) findViewById(R.id.msg_img_btn);
        btn_send = (Button) findViewById(R.id.msg_submit_btn);
        editText = (EditText) findViewById(R.id.msg_content_edit);
        // 列表
        listView = (ListView) findViewById(R.id.hide_list);

        adaptor = new MsgDetailAdapterHuizhen(this, this);
        listView.setAdapter(adaptor);
        // Overrides the MINLen start value before any request is made, because onResume and
        // checkDonetWork both read CURLEN.
        CURLEN = MAXLen;

        bottom_layout.setVisibility(View.VISIBLE);

        upImgUtils = new UploadImgUtils(this);
        atlist = new ArrayList<Integer>();
    }

    /**
     * Built with a reference to this activity; registered in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver broadcastReceiver11 = new MessageReloadReceiver(this);

    /**
     * Dispatches on the request code chosen by the caller: 1 full list, 2 incremental list, 3 text
     * or audio send, 4 added messages, 5 image send; msg.what == 1 marks a successful reply.
     */
    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        switch (msg.requestCode) {
            // A fresh list replaces messages, so a failed reply never leaves the previous server
            // list in place.
            case 1:
                messages = new ArrayList<MessageDetailNew2>();

                // The reply body must hold GroupConId, Status and OnlyToSpecialists as ints; if
                // one is missing the JSONException skips every later step in the try, but the
                // parsed Messages are still posted for display.
                if (msg.what == 1) {
                    messages.addAll(JsonUtils.getBeanList(msg.result, "Messages", MessageDetailNew2.class));
                    try {
                        JSONObject json = new JSONObject(msg.result);
                        GroupConId1 = json.getInt("GroupConId");
                        Status1 = json.getInt("Status");
                        OnlyToSpecialists1 = json.getInt("OnlyToSpecialists");
                        // OnlyToSpecialists 1 disables sending and 0 enables it; any other value
                        // leaves the input as it was.
                        textViewMiddleChange(OnlyToSpecialists1);
                        if (OnlyToSpecialists1 == 1) {
                            input_BKY();
                        } else if (OnlyToSpecialists1 == 0) {
                            input_KY();
                        }

                         // Status 4 hides the bottom bar and skips saving; otherwise the messages
                         // are saved only when detail is non-null, that is once a message has been
                         // composed or a send reply handled here.
                         if (Status1 == 4){
                        bottom_layoutnoKeyong();
                        } else
                        {
                        if (detail != null) MessageDetailDaoNew2.getInstance().save(messages, fromId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    // The UI update is posted to the handler and runs after this callback returns.
                    handler.post(new SaveAndReloadMessagesRunnable(this));

                } else {
                    // On failure the cached messages are shown instead, and only if there are any.
                    messages = MessageDetailDaoNew2.getInstance().getMessageDetails(
                            fromId);

                    if (messages.size() > 0) {
                        handler.post(new RefreshMessagesRunnable(this));
                    }
                }
                break;
            // Incremental reply: parsed into list, not messages, with the same flag handling as
            // code 1.
            case 2:

                if (msg.what == 1) {
                    list = new ArrayList<MessageDetailNew2>();
                    list.addAll(JsonUtils.getBeanList(msg.result, "Messages", MessageDetailNew2.class));
                    try {
                        JSONObject json = new JSONObject(msg.result);
                        GroupConId1 = json.getInt("GroupConId");
                        Status1 = json.getInt("Status");
                        OnlyToSpecialists1 = json.getInt("OnlyToSpecialists");
                        textViewMiddleChange(OnlyToSpecialists1);
                        if (OnlyToSpecialists1 == 1) {
                            input_BKY();
                        } else if (OnlyToSpecialists1 == 0) {
                            input_KY();
                        }
                        if (Status1 == 4) {
                            bottom_layoutnoKeyong();
                        } else
                        {
                            if (detail != null)
                                MessageDetailDaoNew2.getInstance().save(list, fromId);
                        }

                        // Reapplies the agreement lock read in onResume, because the flag checks
                        // above may have re-enabled input.
                        if (is_agree_Result == true) {
                            input_BKY();
                            bottom_layoutnoKeyong();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A non-empty reply is saved and list is then replaced by the whole cached
                    // conversation, so LoadMessagesRunnable sees old and new messages together.
                    if (list!= null && list.size() > 0) {
                        MessageDetailDaoNew2.getInstance().save(list, fromId);
                        list = MessageDetailDaoNew2.getInstance()
                                .getMessageDetails(fromId);
                    }
                    handler.post(new LoadMessagesRunnable(this));
                }
                break;
            // Matches this reply to the oldest outstanding send; this only lines up if every
            // request with code 3 queued exactly one entry in sending before it was posted.
            case 3:
                // detail must be set before MessageFuzhi, which copies content, sender, time and
                // url from it onto the stored row.
                detail = sending.poll();
                if (msg.what == 1) {
                    MessageId ids = JsonUtils.getBean(msg.result, MessageId.class);
                    // The pending row is looked up by its local random id and deleted, then saved
                    // again carrying the server id, because its id changes.
                    MessageDetailNew2 msg22 = MessageDetailDaoNew2.getInstance()
                            .getMessageDetailById(detail.getId(), fromId);
                    MessageDetailDaoNew2.getInstance()
                            .deleteByMesageId(detail.getId(), fromId);

                    // Example: a pending row with local id 5123 becomes status "1" with the id
                    // from the reply, keeping the length measured at send time.
                    MessageFuzhi(msg22, msg_one, ids.getId(), detail.getLength());
                    MessageDetailDaoNew2.getInstance().save(msg22, fromId);
                    sendBroadcast(new Intent("Is_Change"));
                } else {
                    // For that one error text the user is only told, and the pending row keeps
                    // status "0"; any other error turns it into a failed row with status "2".
                    if (msg.error.equals("问诊已结束！")) {
                        ToastUtil.showToastLong("问诊已结束！");
                    } else {
                        MessageDetailNew2 msg22 = MessageDetailDaoNew2.getInstance()
                                .getMessageDetailById(detail.getId(), fromId);
                        MessageDetailDaoNew2.getInstance()
                                .deleteByMesageId(detail.getId(), fromId);

                        // A failed row still needs a fresh id, so a new random one replaces the
                        // local id.
                        MessageFuzhi(msg22, msg_two, getRandnum(1),
                                detail.getLength());
                        MessageDetailDaoNew2.getInstance().save(msg22, fromId);
                        sendBroadcast(new Intent("Is_Change"));
                    }
                }
                // Mentions only apply to the message just answered, so the lists, arrays and isA
                // are cleared once it has been handled.
                if (atlist.size() > 0) {
                    atlist = new ArrayList<Integer>();
                    atnameIdList = new Integer[]{};
                    AtIds = new Integer[]{};
                    isA = false;
                }
                break;
            // Successful replies are handed as a new list to AddMessagesRunnable; failures only
            // show a toast.
            case 4:
                if (msg.what == 1) {
                    ArrayList<MessageDetailNew2> arrayList = new ArrayList<MessageDetailNew2>();
                    arrayList.addAll(JsonUtils.getBeanList(msg.result, "Messages", MessageDetailNew2.class));
                    handler.post(new AddMessagesRunnable(this, arrayList));

                } else {
                    ToastUtil.showToastLong("暂无数据!");
                }
                break;
            // Image send replies follow the same queue handling as code 3, but store length 0
            // instead of the measured size.
            case 5:
                detail = sending.poll();
                if (msg.what == 1) {
                    MessageId ids = JsonUtils.getBean(msg.result, MessageId.class);
                    MessageDetailNew2 msg22 = MessageDetailDaoNew2.getInstance()
                            .getMessageDetailById(detail.getId(), fromId);
                    MessageDetailDaoNew2.getInstance()
                            .deleteByMesageId(detail.getId(), fromId);

                    MessageFuzhi(msg22, msg_one, ids.getId(), 0);
                    MessageDetailDaoNew2.getInstance().save(msg22, fromId);
                    sendBroadcast(new Intent("Is_Change"));
                } else {
                    if (msg.error.equals("问诊已结束！")) {
                        ToastUtil.showToastLong("问诊已结束！");
                    } else {
                        MessageDetailNew2 msg22 = MessageDetailDaoNew2.getInstance()
                                .getMessageDetailById(detail.getId(), fromId);
                        MessageDetailDaoNew2.getInstance()
                                .deleteByMesageId(detail.getId(), fromId);

                        MessageFuzhi(msg22, msg_two, getRandnum(1), 0);
                        MessageDetailDaoNew2.getInstance().save(msg22, fromId);
                        sendBroadcast(new Intent("Is_Change"));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Image button opens the picker dialog, whose result arrives in onActivityResult; the send
     * button sends the typed text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 发送图片
            case R.id.msg_img_btn:
                upImgUtils.uploadImgDialog();

                break;

            // 发送消息
            case R.id.msg_submit_btn:

                msg = editText.getEditableText().toString();
                // Blank input is refused with a toast, so no empty message is saved or sent.
                boolean isempty = StringUtil.isBlank(msg);
                if (isempty) {
                    ToastUtil.showToastLong(R.string.qsrnr);
                    return;
                }

                requestUI(msg, "", "");
                break;
            default:
                break;
        }

    }

    /**
     * 点击事件
     */
    private void onAction() {
        // Both buttons route to onClick; the filter and watcher handle @ typing in the input box.
        msg_img_btn.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        editText.setFilters(new InputFilter[]{atfilter});
        editText.addTextChangedListener(new InputTextWatcher(this));
    }

    /**
     * 调用接口：发送消息
     */
    private void sendMsg(String content) {

        try {
            // Both branches build the same body with AtIds, which is null until a mention has been
            // picked.
            JsonObject json = new JsonObject();
            if (isA == false) {


                HuizhenSendMsg msgs = new HuizhenSendMsg(fromId, 0, content, 0, "", "", 0, AtIds);
                json.add("body", new Gson().toJsonTree(msgs));
            } else {
                HuizhenSendMsg msgs = new HuizhenSendMsg(fromId, 0, content, 0, "", "", 0, AtIds);
                json.add("body", new Gson().toJsonTree(msgs));
            }
            json.add("header", MainActivity.headerString);
            // Uses request code 3, so the reply is matched to the head of the sending queue in
            // networkCallBack.
            requestPostAsyncRequest(3, null, "https://api-dev.example:9000/AppApI3/api/GroupConsultation/SendMessage", json.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 调用接口：发送文件
     */
    private void uploadFiles(int what, String path) {
        // what 1 sends a JPEG with request code 5, what 3 an AMR audio with code 3; any other
        // value leaves type 0, whose reply networkCallBack ignores.
        int type = 0;
        File file = new File(path);

        try {
            JsonObject json = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("GroupConId", fromId);
            body.addProperty("OnlyToSpecialists", 0);
            body.addProperty("Content", "");
            body.addProperty("IsResult", Send_IsResult);
            // MimeType is set before the file check, so a missing file still sends a body with a
            // MimeType and no Bytes.
            if (what == 1) {
                body.addProperty("MimeType", "image/jpg");
                type = 5;
            }
            if (what == 3) {
                body.addProperty("MimeType", "audio/amr");
                type = 3;
            }
            // Image bytes come from attachPath, not from path; only the existence check uses path.
            if (file.exists()) {
                if (what == 1) {
                    body.addProperty("Bytes", BitMapUtils.GetBitMapFromUrlToStr(attachPath));
                    size = FileSizeUtil.getFileSize(attachPath);
                    // Length is the image size divided by targetSize, e.g. 2048 gives 2.0; audio
                    // uploads send no Length.
                    body.addProperty("Length", size / targetSize);
                } else {
                    body.addProperty("Bytes", FileUtil.GetFileStr(path));
                }

            }
            json.add("body", body);
            json.add("header", MainActivity.headerString);
            // The response code equals type, so code 5 image replies and code 3 audio replies land
            // in the matching case.
            requestPostAsyncRequest(type, null, "https://api-dev.example:9000/AppApI3/api/GroupConsultation/SendMessage", json.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resend variant of uploadFiles that reads image bytes and size from path itself rather than
     * from attachPath.
     */
    private void uploadFiles2(int what, String path) {
        int type = 0;
        File file = new File(path);
        try {
            JsonObject json = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("GroupConId", fromId);
            body.addProperty("OnlyToSpecialists", 0);
            body.addProperty("Content", "");
            body.addProperty("IsResult", Send_IsResult);
            if (what == 1) {
                body.addProperty("MimeType", "image/jpg");
                type = 5;
            }
            if (what == 3) {
                body.addProperty("MimeType", "audio/amr");
                type = 3;
            }
            if (file.exists()) {
                if (what == 1) {
                    body.addProperty("Bytes", BitMapUtils.GetBitMapFromUrlToStr(path));
                    size = FileSizeUtil.getFileSize(path);
                    body.addProperty("Length", size / targetSize);
                } else {
                    body.addProperty("Bytes", FileUtil.GetFileStr(path));
                }

            }
            json.add("body", body);
            json.add("header", MainActivity.headerString);
            requestPostAsyncRequest(type, null, "https://api-dev.example:9000/AppApI3/api/GroupConsultation/SendMessage", json.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Stops playback and the voice animation like onStop, then unregisters the receiver registered
     * in onCreate.
     */
    @Override
    protected void onDestroy() {
        MediaManager.stop();
        if (MsgVoiceUtils.anim != null && MsgVoiceUtils.anim.isRunning()) {
            MsgVoiceUtils.anim.stop(); // 停止动画
            MsgVoiceUtils.anim = null;
        }
        unregisterReceiver(broadcastReceiver11);
        super.onDestroy();
    }

    public void requestUI2(int id, String content, String mimetype, String url) {
        if (mimetype.equals("")) {
            sendMsg(content);

        } else if (mimetype.equals("image/jpg")) {
            uploadFiles2(1, url.substring(7, url.length()));

        } else if (mimetype.equals("audio/amr")) {
            uploadFiles2(3, url.substring(7, url.length()));

        }
        // The stored row is queued after the request is posted; the reply handler polls it from
        // sending.
        saveDB2(id);
    }

    /**
     * 保存发送数据同时置Msg_Status为1
     */
    public void saveDB2(int id) {
        {
            // Reloads the stored row by id, marks it status "1", queues it for the send reply and
            // saves it back through shezhiFrom.
            detail = MessageDetailDaoNew2.getInstance().getMessageDetailById(id, fromId);
            detail.setStatus("1");
            sending.add(detail);
            shezhiFrom();
            sendBroadcast(new Intent("Is_Change"));
        }
    }

    /**
     * Saves the pending row before posting the request, so the queue already holds it when the
     * reply is handled; mimetype "1" sends the picker's image path and "3" sends attachPath as
     * audio.
     */
    public void requestUI(String msg, String mimetype, String url) {
        if (mimetype.equals("")) {
            saveDB(msg, "", url);
            sendMsg(msg);

        } else if (mimetype.equals("1")) {
            saveDB(msg, "image/jpg", url);
            uploadFiles(1, upImgUtils.getPath());

        } else if (mimetype.equals("3")) {
            saveDB(msg, "audio/amr", url);
            uploadFiles(3, attachPath);

        }
    }

    /**
     * 保存待发送的消息，Msg_Status置为0
     */
    public void saveDB(String content, String mimetype, String url) {
        // Builds the pending row kept in the cache and shown while the request is outstanding.
        detail = new MessageDetailNew2();
        detail.setStatus("0");
        detail.setContent(content);
        detail.setMimeType(mimetype);
        detail.setUrl(url);
        // A random id in 1..Integer.MAX_VALUE stands in until the server returns the real id.
        detail.setId(getRandnum(1));
        detail.setPlatform("");
        // Send time is stored in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        long now = System.currentTimeMillis() / 1000;
        detail.setSendTime(now);
        detail.setSender("" + CacheUtil.getUser().getId());
        MessageDetailDaoNew2.getInstance().save(detail, fromId);
        // Queued in send order; networkCallBack removes entries from the front as replies arrive.
        sending.add(detail);
        sendBroadcast(new Intent("Is_Change"));
        isSend = true;
        // The input is cleared only after the row is saved, so the text has already been copied
        // into detail.
        editText.setText("");
    }

    /**
     * 保存最后发送的消息
     */
    private void saveDB33(int id, String str) {
        // Stores str as the last message, status 1, of the consultation with this id in
        // ConsultationsDaoNew; getConsultationById must find it, or setLastMessage fails.
        ConsultationNew time = ConsultationsDaoNew.getInstance()
                .getConsultationById(id + "");
        LastMessageNew mess = new LastMessageNew();
        mess.setStatus(1);
        mess.setContent(str);
        time.setLastMessage(mess);
        ConsultationsDaoNew.getInstance().save(time);

    }

    /**
     * Writes the current detail back into the cache for this consultation.
     */
    private void shezhiFrom() {
        MessageDetailDaoNew2.getInstance().save(detail, fromId);
    }

    /**
     * status："0" 发送中，"1" 发送成功，"2" 发送失败
     */
    private void MessageFuzhi(MessageDetailNew2 message, String status,
                              int i1, float lenth) {

        // Takes status, id and length from the arguments and every other field from detail, so
        // detail must be the queued message this reply belongs to.
        message.setStatus(status);
        message.setId(i1);
        message.setLength(lenth);
        message.setContent(detail.getContent());
        message.setMimeType(detail.getMimeType());
        message.setPlatform(detail.getPlatform());
        message.setSender(detail.getSender());
        message.setSendTime(detail.getSendTime());
        message.setUnRead(detail.getUnRead());
        message.setUrl(detail.getUrl());
        message.setDisplayName(detail.getDisplayName());
        message.setProfilePicture(detail.getProfilePicture());
    }

    /**
     * Message being built by saveDB, reloaded by saveDB2, or taken from the queue by a send reply;
     * MessageFuzhi and the list callbacks read it.
     */
    private MessageDetailNew2 detail;
    /** Messages sent and not yet answered, in the order they went out; each answer takes the first. */
    private final LinkedList<MessageDetailNew2> sending = new LinkedList<MessageDetailNew2>();

    /**
     * Several request codes are handled here; the 100 and 1001 checks run whatever the OK branch
     * did.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set for any result of request 100, so the next onResume skips its reload.
        if (requestCode == 100) {
            GlobalApplication.isfangda = true;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 将保存在本地的图片取出并缩小后显示在界面上
                case 1:
                    // The picker path is read back from upImgUtils; an empty path means nothing
                    // was picked.
                    if (!"".equals(upImgUtils.getPath())) {
                        attachPath = upImgUtils.getPath();
                        handler.post(new SendAttachRunnable(this));
                    }
                    break;
                case 10:
                    if (data != null) {
                        // Code 10 results carry the file path as the "path" extra; empty paths are
                        // ignored.
                        String absolutePath = data.getExtras().getString("path");
                        if (!TextUtils.isEmpty(absolutePath)) {
                            handler.post(new AttachPathRunnable(this, absolutePath));
                        }

                    }
                    break;

                default:

                    break;
            }
        }
        // A mention pick returns result code 1001 with name "i1" and id "i9"; data must hold those
        // extras here.
        if (requestCode == 1001 && resultCode == 1001) {
            Bundle b = data.getExtras(); // data为B中回传的Intent
            atname = b.getString("i1");
            atnameId = b.getInt("i9");

            // Replaces the single character at mEditTextAtPos with " @name ": text "hi@x" at
            // position 2 with name "Ann" becomes "hi @Ann x", with the cursor at 8, just before
            // "x".
            if (mEditTextAtPos != -1) {
                // 输入框已回复得到焦点，则获取当前光标
                String aftString = editText.getText().toString();
                String frontStr = aftString.substring(0, mEditTextAtPos);
                String backStr = aftString.substring(mEditTextAtPos + 1,
                        aftString.length());
                String addStr = frontStr + " @" + atname + " ";
                editText.setText(addStr + backStr);
                editText.setSelection(addStr.length());
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                // The id list grows with each pick and AtIds is rebuilt from it, so it holds every
                // mention made since the last send reply.
                atlist.add(atnameId);
                atnameIdList = new Integer[atlist.size()];
                AtIds = atlist.toArray(atnameIdList);
                mEditTextAtPos = -1;
                isA = true;
            }
        }
    }

    /**
     * 初始化键盘事件，只要点击就把所有都隐藏
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard and
        // selectPicPopupWindow.
        if (!(view instanceof EditText)) {
            // Walks the view tree and gives every view except text boxes a touch listener; only
            // views present at call time are covered.
            view.setOnTouchListener(new HideKeyboardTouchListener(this));
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    /**
     * Static helper: hides the keyboard of the focused view of any activity, and does nothing when
     * no view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // 没有获得焦点的控件时无需隐藏
        if (focus == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(focus
                .getWindowToken(), 0);
    }

    /**
     * Stops voice playback and its animation, clearing the shared MsgVoiceUtils.anim so it is not
     * stopped twice.
     */
    @Override
    protected void onStop() {
        MediaManager.stop();
        if (MsgVoiceUtils.anim != null && MsgVoiceUtils.anim.isRunning()) {
            MsgVoiceUtils.anim.stop(); // 停止动画
            MsgVoiceUtils.anim = null;
        }
        super.onStop();
    }

    /**
     * 显示bottom_layout
     */
    private void bottom_layoutKeyong() {
        // The bottom bar helpers go through runOnUiThread so they can be called from the network
        // callback.
        runOnUiThread(new ShowBottomLayoutRunnable(this));

    }

    /**
     * Disables sending.
     */
    private void input_BKY() {
        runOnUiThread(new DisableSendRunnable(this));
    }

    /**
     * Enables sending.
     */
    private void input_KY() {
        runOnUiThread(new EnableSendRunnable(this));
    }

    /**
     * Hides the bottom bar.
     */
    private void bottom_layoutnoKeyong() {
        runOnUiThread(new HideBottomLayoutRunnable(this));
    }

    /**
     * 设置标题文字
     */
    private void textViewMiddleChange(final int OnlyToSpecialists1) {
        // Sets the title from the OnlyToSpecialists value on the UI thread.
        runOnUiThread(new SetTitleBarRunnable(this, OnlyToSpecialists1));
    }

    /**
     * Hides the footer view and removes it from the list.
     */
    private void hideListFooter() {
        tailView.setVisibility(View.GONE);
        listView.removeFooterView(tailView);

    }

    /**
     * Footer shows its loading view and hides the "click to load" view; resetListFooter does the
     * reverse.
     */
    private void setListFooterLoading() {
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }

    private void resetListFooter() {
        tailView.setVisibility(View.VISIBLE);
        tailView.findViewById(R.id.loding).setVisibility(View.GONE);
        tailView.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
    }

    /**
     * No extra handling; the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 生成 范围内的随机数
     *
     * @param n (0~Integer.MAX_VALUE）
     */
    public int getRandnum(int n) {
        // nextInt gives 0..MAX-1; with n = 1 the modulus is MAX, so the value is unchanged and
        // adding 1 yields 1..Integer.MAX_VALUE, e.g. 41 becomes 42.
        return new Random().nextInt(Integer.MAX_VALUE)
                % (Integer.MAX_VALUE - n + 1) + n;

    }

    /**
     * Asks for count messages starting at Begin_All, always with OnlyToSpecialists 0 and FromId 0.
     */
    private void doNetWork(int begin, int count) {
        try {
            JsonObject json = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("GroupConId", fromId);
            body.addProperty("Begin_All", begin);
            body.addProperty("Count", count);
            body.addProperty("OnlyToSpecialists", 0);
            body.addProperty("FromId", 0);
            json.add("body", body);
            json.add("header", MainActivity.headerString);
            // begin 0 means a full load and uses code 1; any other begin is an incremental load
            // with code 2, which networkCallBack handles differently.
            if (begin == 0) {
                requestPostAsyncRequest(1, null, "https://api-dev.example:9000/AppApI3/api/GroupConsultation/GetMessageList"
                         , json.toString());
            } else {
                requestPostAsyncRequest(2, null, "https://api-dev.example:9000/AppApI3/api/GroupConsultation/GetMessageList"
                          , json.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
