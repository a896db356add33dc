/*
 * Collects a patient's condition keyword, a description of at least 20 characters and up to 9
 * pictures, then sends them as messages in a consultation conversation. Setup reads the department
 * name and id from the launching intent, loads the stored patient images, starts a one-second
 * timer and registers a receiver that closes the screen. A reply with request code 10 supplies the
 * conversation (messagePanDuan2 and Id), and sendMsgPicture then sends the text and the images.
 * The reply to the last send (request code 5) uses freeOrnot to open either the payment screen or
 * the message screen. Picture state lives in the static Bimp lists, which the grid adapter and
 * onActivityResult share, and the camera file path survives recreation through the saved instance
 * state.
 */
package com.soldenia.patient.jiahao;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ConversationA;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.KeshiDetail;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.module.Zhifu;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.GetFoucsUtil;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.ShareUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.ViewUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建问诊界面
 */
public class JhTjwzActivity4 extends BaseNetWorkActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "JhTjwzActivity4";

    private Button btn_left;// 左边按钮
    private Button btn_right;
    private String sexString;
    private FromUser patient;
    Button btn_ty;
    private Button btn_jj;
    private EditText ed_bqmc;
    String ed_bqmcString;
    private EditText ed_ms;
    String ed_msString;
    PatientImageDao pidservice;
    private TextView ks_displayname;
    private String keshiName;
    private int keshiId;
    private ListView lv_keshi;
    private ArrayList<KeshiDetail> keshiList;
    private FrameLayout fl_other;
    List<PatientImg> listcimss;
    MessagePanDuan2 messagePanDuan2;
    private SharedPreferences sp;
    String strContent;

    /**
     * Pending follow-up for the next code-5 reply: -1 means none, and sendMsgPicture sets it to 4
     * or TAKE_PHOTO (1). networkCallBack resets it to -1 after acting, so a later code-5 reply
     * does not navigate a second time.
     */
    private int freeOrnot = -1;

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        Log.i("UserInfoActivity", "onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("UserInfoActivity", "横屏");
            // A landscape configuration has its orientation field overwritten to portrait before
            // it is handed to super.
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
            newConfig.setTo(newConfig);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("UserInfoActivity", "竖屏");
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs Tjwz4TimerTask at once and then every second. It is cancelled and nulled when btn_jj is
     * pressed and in onDestroy.
     */
    private Timer timer = new Timer();
    TimerTask task = new Tjwz4TimerTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path when the activity is recreated, so that a TAKE_PICTURE
        // result can still add the file that photo() asked the camera to write.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("fileUrl");
        }
        setContentView(R.layout.activity_ksqr);
        pidservice = PatientImageDao.getInstance();
        initUI();
        timer.schedule(task, 0, 1000);// 立即执行task,之后每1s执行一次

        // Any "close_JhTjwzActivity1" broadcast finishes this screen. The receiver is unregistered
        // in onDestroy.
        IntentFilter if1 = new IntentFilter();
        if1.addAction("close_JhTjwzActivity1");
        registerReceiver(broadcastReceiver1, if1);
    }

    //重写来处理旋转后的数据
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Same key that onSaveInstanceState writes. Without it, path would fall back to its empty
        // initial value after recreation.
        path = savedInstanceState.getString("fileUrl");
        MyLogUtil.e("----onRestoreInstanceState----", path);
    }

    /*
    * 重写来处理旋转前带的数据
    * */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the path that photo() set, so the picture can be found once the camera returns to
        // a recreated activity.
        outState.putString("fileUrl", path);
        MyLogUtil.e("---onSaveInstanceState-----", path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may already be null if btn_jj cancelled it, so it is checked before
        // cancelling.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        task = null;
        // broadcastReceiver1 is always registered in onCreate, so it can be unregistered directly.
        unregisterReceiver(broadcastReceiver1);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it keeps onDestroy from failing because of broadcastReceiver2.
        try {
            unregisterReceiver(broadcastReceiver2);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        // activity title
        initTitleBarWithStringBtn(getString(R.string.tjbq), null);

        btn_left = (Button) findViewById(R.id.image_back);
        btn_left.setText(getResources().getString(R.string.fh));
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);

        lv_keshi = (ListView) findViewById(R.id.lv_keshi);
        lv_keshi.setOnItemClickListener(this);

        // Requires the launching intent to carry extras with "i1" (department name) and "i9"
        // (department id). getExtras() returns null when the intent has none.
        keshiName = getIntent().getExtras().getString("i1");
        keshiId = getIntent().getExtras().getInt("i9");

        btn_ty = (Button) findViewById(R.id.btn_ty);
        btn_jj = (Button) findViewById(R.id.btn_jj);
        btn_ty.setOnClickListener(this);
        btn_jj.setOnClickListener(this);
        ed_bqmc = (EditText) findViewById(R.id.ed_kswz);
        ed_ms = (EditText) findViewById(R.id.ed_bqms);
        ks_displayname = (TextView) findViewById(R.id.txtfast_departId);
        fl_other = (FrameLayout) findViewById(R.id.fl_other);
        // Builds HTML text with the department name shown in orange between the two string
        // resources.
        ks_displayname.setText(Html.fromHtml(getResources().getString(R.string.ks_ksqr_begin) + "<font color='#FF5809'>" + keshiName + "XX科室" + "</font>" + getResources().getString(R.string.ks_ksqr_end)));

        // Loaded once during setup. The sending path in networkCallBack reloads the images from
        // the DAO instead of using this list.
        listcimss = pidservice.getPatientImgByPatientId(CacheUtil.getUser().getId());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void networkCallBack(final AsyncTaskMessage message) {
        // Replies are routed by the request code passed to requestPostAsyncRequest, and within a
        // code by message.what.
        switch (message.requestCode) {
            // Code 3 is used for the department lookup with a name, for the leading text message
            // and for every image except the last. These replies are only logged.
            case 3:
                if (message.what == 1) {
                    MyLogUtil.e(message.result);
                }
                break;
            // Code 4 answers doNetWorkGoToWhere(2). keshiList is replaced, not appended to, with
            // the "Items" array of the reply.
            case 4:
                if (message.what == 1) {
                    keshiList = new ArrayList<KeshiDetail>();
                    keshiList.addAll(JsonUtils.getBeanList(message.result, "Items", KeshiDetail.class));
                    MyLogUtil.e(message.result);
                }
                break;

            // Code 5 is the final send for a conversation. Recording Id makes later sendMsgPicture
            // calls for the same conversation open it directly instead of sending again.
            case 5:
                if (message.what == 1) {
                    ShareUtil.addWzBlIds(Id);
                    // freeOrnot 4 builds a FromUser from detailItem with gender fixed at 0, calls
                    // Zhifu.ChuangjiWenzhen and opens PayActivity for a result.
                    if (freeOrnot == 4) {
                        freeOrnot = -1;
                        patient = new FromUser();
                        patient.setDisplayName(detailItem.getSpecialistName());
                        patient.setGender(0);
                        patient.setId(detailItem.getId());
                        patient.setProfilePicture(detailItem.getDetailsProfilePicture());

                        Zhifu.ChuangjiWenzhen(mContext, messagePanDuan2.getId(), patient);
                        String yyname = getResources().getString(R.string.tips_two);
                        intentToPay(Id, messagePanDuan2, detailItem, yyname, "ZhuanjiaDetailActivity1");
                    }
                    // freeOrnot 1 (TAKE_PHOTO) opens MessageActivity and passes the conversation
                    // id through DataUtils.
                    if (freeOrnot == 1) {
                        freeOrnot = -1;
                        DataUtils.setTransferData(new MessageView(messagePanDuan2.getId()));
                        ViewUtils.startActivity(this, MessageActivity.class);
                    }

                }
                break;
            case 10:
                // what 3 only shows a continue/cancel dialog, and the two listeners decide what
                // follows. No conversation is parsed in this case.
                if (message.what == 3) {
                    new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.common_dialog))
                            .setTitle(R.string.dialog_tips).setMessage(getString(R.string.answerdess))
                            .setPositiveButton(R.string.dialog_continue, new Tjwz4GoToWhereDialogListener(this))
                            .setNegativeButton(R.string.dialog_cancle, new Tjwz4DismissDialogListener(this)).show();
                } else {
                    // messagePanDuan2 must be built before sendMsgPicture runs, because both it
                    // and the code-5 branch read messagePanDuan2.getId().
                    ConversationA conversationA = JsonUtils.getBean(message.result, ConversationA.class);
                    messagePanDuan2 = new MessagePanDuan2();
                    messagePanDuan2.setId(conversationA.getId());
                    messagePanDuan2.setConsultationId(conversationA.getConsultationId());
                    messagePanDuan2.setStartTime(conversationA.getStartTime() + "");
                    try {
                        // Id is read from the raw JSON "Id" key. If parsing fails it keeps its
                        // previous value.
                        JSONObject jsonObject = new JSONObject(message.result);
                        Id = jsonObject.getInt("Id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // what 4 and what TAKE_PHOTO both send text plus the stored images. They
                    // differ only in the freeOrnot value passed on, which later chooses between
                    // the payment screen and the message screen.
                    if (message.what == 4) {
                        ArrayList<PatientImg> listct = pidservice.getPatientImgByPatientId(CacheUtil.getUser().getId());
                        // The DAO can return null, and an empty list makes sendMsgPicture take the
                        // text-only path.
                        if (listct == null) {
                            listct = new ArrayList<PatientImg>();
                        }
                        sendMsgPicture(Id, detailItem.getId(), strContent, 6, listct, 4);
                    }
                    if (message.what == TAKE_PHOTO) {
                        ArrayList<PatientImg> listct = pidservice.getPatientImgByPatientId(CacheUtil.getUser().getId());
                        if (listct == null) {
                            listct = new ArrayList<PatientImg>();
                        }
                        sendMsgPicture(Id, detailItem.getId(), strContent, 6, listct, TAKE_PHOTO);
                    }

                    // what 2 sends no messages. It broadcasts to other screens according to the
                    // static from field, then finishes with a toast.
                    if (message.what == 2) {
                        sendBroadcast(new Intent("Open_WenZhen_FromLookAdd"));
                        if ("ZhuanjiaKeshiListViewActivity".equals(from)) {
                            sendBroadcast(new Intent("close_ZhuanjiaKeshiListViewActivity"));
                            Intent intent = new Intent();
                            intent.setClassName("com.soldenia.patient", "com.soldenia.patient.KeshiActivity");
                            // "close_keshi_GridView" is broadcast only if the KeshiActivity class
                            // resolves through the package manager.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                sendBroadcast(new Intent("close_keshi_GridView"));
                            }
                        }

                        if ("ZhuanjiaSearchActivity".equals(from)) {
                            sendBroadcast(new Intent("close_ZhuanjiaKeshiListView2Activity"));
                        }
                        finish();
                        ToastUtil.showToastLong(getResources().getString(R.string.ts));
                    }
                }
                break;
            default:
                break;
        }

    }

    /*************************图片添加*************************/


    public static final int TAKE_PICTURE = 0;
    /**
     * TAKE_PICTURE (0) and TAKE_PHOTO (1) are both activity request codes, and TAKE_PHOTO is also
     * a message.what and freeOrnot value. PHOTO_ACTIVITY is request code 2.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int TIMING = 3;
    public static final int PHOTO_ACTIVITY = 2;
    int timingSeconds = 5;
    /**
     * Receives a what=1 message whenever onActivityResult changes the picture grid.
     */
    Handler handler = new CountdownHandler(this);
    GridView noScrollgridview;
    GridAdapter adapter;
    /**
     * Static, so the value is shared by every instance. It is read only in the what==2 branch of
     * networkCallBack.
     */
    public static String from;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1008 triggers onBackPressed. The switch below still runs and, having no
        // case for 1008, does nothing more.
        if (requestCode == 1008) {
            onBackPressed();
        }

        switch (requestCode) {
            case TAKE_PICTURE:
                // Caps the pictures at 9 and adds nothing if the camera was cancelled. path is the
                // file that photo() named.
                if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
                    Bimp.drr.add(path);
                    try {
                        // Decodes the newest path at a reduced size. On IOException that path is
                        // removed again, so drr and bmp stay the same length, which the adapter's
                        // position-to-bitmap mapping relies on.
                        Bitmap bitmap = Bimp.revitionImageSize(Bimp.drr.get(Bimp.drr.size() - 1));
                        Bimp.bmp.add(bitmap);
                    } catch (IOException e1) {
                        Bimp.drr.remove(Bimp.drr.size() - 1);
                        e1.printStackTrace();
                    }
                }
                // Four columns when pictures exist and one column for the lone "add" tile. This
                // matches the layout getView applies.
                if (Bimp.drr.size() > 0) {
                    noScrollgridview.setNumColumns(4);
                } else {
                    noScrollgridview.setNumColumns(1);
                }
                adapter.notifyDataSetChanged();
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                break;
            // Request code 1 (TAKE_PHOTO) only re-lays out the grid for whatever Bimp now holds
            // and notifies the handler.
            case 1:
                if (Bimp.drr.size() > 0) {
                    noScrollgridview.setNumColumns(4);
                } else {
                    noScrollgridview.setNumColumns(1);
                }
                adapter.notifyDataSetChanged();
                Message messageTiming = new Message();
                messageTiming.what = 1;
                handler.sendMessage(messageTiming);
                break;
            case PHOTO_ACTIVITY:
                // The grid returns to one column only when the picture list is null or empty.
                // Otherwise the layout is left unchanged.
                if (Bimp.drr == null || Bimp.drr.size() == 0) {
                    noScrollgridview.setNumColumns(1);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A full-screen popup with camera, pick-one-picture and cancel buttons. The constructor shows
     * it at once at the bottom of parent, so creating an instance is what displays it.
     */
    public class PopupWindows extends PopupWindow {
        final JhTjwzActivity4 activity = JhTjwzActivity4.this;

        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.activity_item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.qqfade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.qqpush_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            // PopupWindow needs a background drawable for setOutsideTouchable to dismiss it on a
            // touch outside the content.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
            // Each listener receives both the popup and the activity, so it can dismiss the popup
            // and start the matching action.
            bt1.setOnClickListener(new PopupPhotoClickListener(this, JhTjwzActivity4.this));
            bt2.setOnClickListener(new PopupPickOnePicClickListener(this, JhTjwzActivity4.this));
            bt3.setOnClickListener(new PopupCancelClickListener(this, JhTjwzActivity4.this));
        }

    }

    /**
     * Creates the picture directory if it is missing, names the file after the current time in
     * milliseconds and stores it in path before starting the camera. If file setup throws, the
     * exception is only printed and the camera is not launched.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");
            }
            File out = null;
            out = new File(FileUtils.SDPATH, System.currentTimeMillis() + ".JPEG");
            // path must be set before the camera starts, because the TAKE_PICTURE result reads it,
            // possibly after onSaveInstanceState and recreation.
            path = out.getPath();
            Uri uri = Uri.fromFile(out);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty until photo() runs or a saved state is restored.
     */
    private String path = "";

    /**
     * Shows one cell per bitmap in Bimp.bmp plus one trailing "add" cell. With 3 pictures,
     * getCount is 4: positions 0–2 show bitmaps with delete buttons and position 3 shows the add
     * icon.
     */
    public class GridAdapter extends BaseAdapter {
        final JhTjwzActivity4 activity = JhTjwzActivity4.this;
        private LayoutInflater inflater;
        private Context context;
        PopupWindows p;
        private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        /**
         * Sends what=1 to this adapter's own GridRefreshHandler, not to the activity's countdown
         * handler.
         */
        public void update() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }

        @Override
        public int getCount() {
            // The +1 is the add tile, so an empty picture list still gives one cell.
            return Bimp.bmp.size() + 1;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.imagex = (Button) convertView.findViewById(R.id.item_grida_image2);
                holder.tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // These views are looked up from convertView again instead of being taken from the
            // holder.
            Button imagex = (Button) convertView.findViewById(R.id.item_grida_image2);
            TextView tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
            MyLogUtil.i("------Bimp.drr.size()-------", Bimp.drr.size() + "");
            MyLogUtil.i("------Bimp.bmp.size()-------", Bimp.bmp.size() + "");
            // Visibility is reset on each bind because a recycled cell may have been hidden as
            // position 9.
            holder.image.setVisibility(View.VISIBLE);
            if (Bimp.drr.size() > 0) {
                noScrollgridview.setNumColumns(4);
                tv_tjtp.setVisibility(View.GONE);
                // The cell right after the last bitmap is the add tile and has no delete button.
                if (position == Bimp.bmp.size()) {
                    imagex.setVisibility(View.GONE);
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
                    // With 9 pictures the add tile sits at position 9 and is hidden, which
                    // enforces the same cap of 9 as onActivityResult.
                    if (position == 9) {
                        holder.image.setVisibility(View.GONE);
                    }
                } else {
                    imagex.setVisibility(View.VISIBLE);
                    holder.image.setImageBitmap(Bimp.bmp.get(position));
                }
            } else {
                noScrollgridview.setNumColumns(1);
                tv_tjtp.setVisibility(View.VISIBLE);
                imagex.setVisibility(View.GONE);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));//小图固定样式
            }
            // Listeners are recreated on every bind so they capture the current position. The add
            // listener also gets the delete button of that cell.
            holder.image.setOnClickListener(new GridAddClickListener(this, position, imagex));
            imagex.setOnClickListener(new GridDeleteClickListener(this, position));
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public Button imagex;
            public TextView tv_tjtp;
        }

        /**
         * Target of update(); GridRefreshHandler gets this adapter.
         */
        Handler handler = new GridRefreshHandler(this);

    }

    /**
     * Finishes the screen when a "close_JhTjwzActivity1" broadcast arrives.
     */
    private BroadcastReceiver broadcastReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JhTjwzActivity4.this.finish();
        }
    };

    /**
     * Conversation id from the code-10 reply. It is sent as ConversationId, recorded through
     * ShareUtil and passed to PayActivity as "i11".
     */
    private int Id;

    private BroadcastReceiver broadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JhTjwzActivity4.this.finish();
        }
    };

    /**
     * Specialist whose id is used as ToId for every message and whose name, id and picture fill
     * the FromUser before payment.
     */
    private ZhuanjiaDetailItem detailItem;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                // Deletes the FileUtils directory, and with it the photos taken there, before
                // leaving.
                FileUtils.deleteDir();
                onBackPressed();
                finish();
                break;
            case R.id.btn_jj:
                // Stops the timer before the department lookup. Nulling the fields makes onDestroy
                // skip the cancel.
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
                task = null;
                // Requests the department list (reply code 4) and shows the fl_other overlay while
                // it loads.
                doNetWorkGoToWhere(2);
                fl_other.setVisibility(View.VISIBLE);
                break;
            case R.id.bar_right_btn:
                // The runnable is posted only when both text fields pass validation.
                if (canConnectOne()) {
                    runOnUiThread(new ConnectOneRunnable(this));
                }
                break;
        }
    }

    private boolean canConnectOne() {
        ed_bqmcString = ed_bqmc.getEditableText().toString();
        ed_msString = ed_ms.getEditableText().toString();
        // Both texts are saved under "bqgjz" and "zzms" in the "BingQing" preferences before
        // validation, so input that fails validation is stored too.
        sp = getSharedPreferences("BingQing", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("bqgjz", ed_bqmcString + "");
        edit.putString("zzms", ed_msString + "");
        edit.commit();
        if (ed_bqmcString != null && ed_bqmcString.trim() != null) {
            if (ed_msString != null && ed_msString.trim() != null) {
                // An empty keyword focuses its field, shows bqgjcbnwk and returns false.
                if (StringUtil.isEmpty(ed_bqmcString)) {
                    GetFoucsUtil.setFocus(ed_bqmc);
                    ToastUtil.showToastLong(R.string.bqgjcbnwk);
                } else {
                    // The description must be non-empty and at least 20 characters long. A
                    // 15-character description shows bqmsbnwk2, moves focus to ed_ms and returns
                    // false.
                    if (!StringUtil.isEmpty(ed_msString) && ed_msString.length() >= 20) {
                        return true;
                    } else {
                        ToastUtil.showToastLong(R.string.bqmsbnwk2);
                        GetFoucsUtil.setFocus(ed_ms);
                    }
                }
            } else {
                ToastUtil.showToastLong(R.string.bqmsbnwk2);
            }
        } else {
            ToastUtil.showToastLong(R.string.bqgjcbnwk);
        }
        return false;
    }

    /**
     * what 1 posts the department name under request code 3, whose reply is only logged. what 2
     * posts only the header under request code 4, which fills keshiList. Other values do nothing.
     */
    final void doNetWorkGoToWhere(int what) {
        switch (what) {
            case 1:
                try {
                    JsonObject myheader = new JsonObject();
                    JsonObject body = new JsonObject();
                    body.addProperty("DisplayName", keshiName);
                    myheader.add("body", body);
                    myheader.add("header", MainActivity.headerString);
                    requestPostAsyncRequest(3, getString(R.string.progress_loading), "https://dev-server.example:9000/AppApI3/api/Consultation/GetRecDepartment", myheader.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            break;
            case 2:
                try {
                    JsonObject myheader = new JsonObject();
                    JsonObject body = new JsonObject();
                    myheader.add("header", MainActivity.headerString);
                    requestPostAsyncRequest(4, getString(R.string.progress_loading), "https://dev-server.example:9000/AppApI3/api/Consultation/GetRecDepartment", myheader.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            break;
            default:
            break;
        }
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    }

    /**
     * Stores freeOrnot first, because the code-5 reply reads it to decide where to go. mLength is
     * only passed on to uploadFiles.
     */
    public void sendMsgPicture(int mConversationId, int mToId, String mContent, float mLength, ArrayList<PatientImg> listimg, int freeOrnot) {
        this.freeOrnot = freeOrnot;
        //是否已经创建问诊
        if (ShareUtil.getWzBlIds().contains(mConversationId)) {
            DataUtils.setTransferData(new MessageView(messagePanDuan2.getId()));
            ViewUtils.startActivity(this, MessageActivity.class);
            //否则 调用创建问诊接口
        } else {
            //判断是否有图片 来调用接口
            if (listimg != null && listimg.size() > 0) {
                sendMsg(mConversationId, mToId, mContent, "", "", 0);
                uploadFiles(listimg, mConversationId, mToId, "", "image/jpg", mLength, freeOrnot);
            } else {
                sendMsgOnly(mConversationId, mToId, mContent, "", "", 0);

            }
        }
    }

    /**
     * 发送信息
     */
    private void sendMsg(int mConversationId, int mToId, String mContent, String mMimeType, String mBytes, int mLength) {
        // Bytes and Length are always sent as "" and 0, whatever mBytes and mLength are. No
        // progress text is passed.
        try {
            JsonObject myheader = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("ConversationId", mConversationId);
            body.addProperty("ToId", mToId);//oppositeDetailsId
            body.addProperty("Content", mContent);
            body.addProperty("BLFlag", 1);
            body.addProperty("MimeType", mMimeType);
            body.addProperty("Bytes", "");
            body.addProperty("Length", 0);
            myheader.add("body", body);
            myheader.add("header", MainActivity.headerString);
            requestPostAsyncRequest(3, null, "https://dev-server.example:9000/AppApI3/api/Consultation/SendMessage2", myheader.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as sendMsg but with request code 5, so its reply drives the follow-up navigation.
     */
    private void sendMsgOnly(int mConversationId, int mToId, String mContent, String mMimeType, String mBytes, int mLength) {
        try {
            JsonObject myheader = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("ConversationId", mConversationId);
            body.addProperty("ToId", mToId);//oppositeDetailsId
            body.addProperty("Content", mContent);
            body.addProperty("BLFlag", 1);
            body.addProperty("MimeType", mMimeType);
            body.addProperty("Bytes", "");
            body.addProperty("Length", 0);
            myheader.add("body", body);
            myheader.add("header", MainActivity.headerString);
            requestPostAsyncRequest(5, null, "https://dev-server.example:9000/AppApI3/api/Consultation/SendMessage2", myheader.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every image with the given MIME type, an empty Content and mLength. Only the last
     * request uses code 5, so only its reply triggers navigation. An exception partway through
     * stops the remaining images.
     */
    private void uploadFiles(ArrayList<PatientImg> imagePaths, int mConversationId, int mToId, String mContent, String mMimeType, float mLength, int freeOrnot) {
        try {
            this.freeOrnot = freeOrnot;
            for (int i = 0; i < imagePaths.size(); i++) {
                PatientImg patientImg = imagePaths.get(i);
                JsonObject myheader = new JsonObject();
                JsonObject body = new JsonObject();
                body.addProperty("ConversationId", mConversationId);
                body.addProperty("ToId", mToId);//oppositeDetailsId
                body.addProperty("Content", mContent);
                body.addProperty("BLFlag", 1);
                body.addProperty("MimeType", mMimeType);
                // Each image is turned into a string through BitMapUtils.GetBitMapStr with the
                // argument 100.
                body.addProperty("Bytes", BitMapUtils.GetBitMapStr(patientImg.getImgbitmap(), 100));
                body.addProperty("Length", mLength);
                myheader.add("body", body);
                myheader.add("header", MainActivity.headerString);
                if (i == imagePaths.size() - 1) {
                    requestPostAsyncRequest(5, null, "https://dev-server.example:9000/AppApI3/api/Consultation/SendMessage2", myheader.toString());
                } else {
                    requestPostAsyncRequest(3, null, "https://dev-server.example:9000/AppApI3/api/Consultation/SendMessage2", myheader.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the conversation, the specialist, the tips text, the caller tag and the conversation
     * id under keys "i1", "i9", "i10", "i7" and "i11". The result comes back under
     * ConstantUtil.REQUEST_WZ_PAY.
     */
    private void intentToPay(int Id2, MessagePanDuan2 messagePanDuan2, ZhuanjiaDetailItem zhuanjiaDetail, String yyname, String from3) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("i1", messagePanDuan2);
        intent.putExtra("i9", zhuanjiaDetail);
        intent.putExtra("i10", yyname);
        intent.putExtra("i7", from3);
        intent.putExtra("i11", Id2);
        startActivityForResult(intent, ConstantUtil.REQUEST_WZ_PAY);
    }


}
