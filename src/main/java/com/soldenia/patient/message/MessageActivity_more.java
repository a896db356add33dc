/*
 * Screen that loads a list for a chat and then shows a MessageView_more prepared elsewhere.
 * onCreate takes the view from the static saved object after a recreation, or from DataUtils
 * transfer data otherwise, and posts the chat id and a second id under request code 1.
 * networkCallBack parses the Items array into the static sameKeshiDocItemList, initialises the
 * view, makes it the content, sets MessageActivityMoreInitRunnable on it and finishes the
 * activities queued in waitClosedActivity. onActivityResult turns a camera shot or gallery pick
 * into a bitmap and sends it through the view's sendMessageView as image/jpg, and onResume asks
 * the view to reload its data.
 */
package com.soldenia.patient.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.activity.OpenCameraActivity;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.SameKeshiDocItem;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;
import com.soldenia.patient.views.SelectPhotoView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity_more extends BaseNetWorkActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this activity instance; it is replaced on each successful response to
     * request code 1.
     */
    public static List<SameKeshiDocItem> sameKeshiDocItemList;
    MessageView_more msgView;
    Button btn_left;
    Button btn_right;
    /**
     * Holds the live msgView across a recreation in the same process; as a static field it
     * survives the activity instance but not the process.
     */
    private static Object saveInstanceDataObject;
    private Runnable getHttpDataMethod;

    /**
     * Activities added here are finished once the data loads, after which the list is replaced by
     * a fresh empty one.
     */
    public static ArrayList<Activity> waitClosedActivity = new ArrayList<Activity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the activity is being recreated, so the view kept by
        // onSaveInstanceState is used; the transfer slot was cleared after the first load.
        if (savedInstanceState != null) {
            msgView = (MessageView_more) saveInstanceDataObject;
        } else {
            msgView = (MessageView_more) DataUtils.getTransferData();
        }
        // Neither source held a view, for example when the static field was lost with the process,
        // so there is nothing to show.
        if (msgView == null) {
            finish();
            return;
        }

        // Reads the int extras i1 and i9, so getExtras() must return non-null; the request is
        // started before getHttpDataMethod is assigned.
        doNetWork_more(getIntent().getExtras().getInt("i1"), getIntent().getExtras().getInt("i9"));
        getHttpDataMethod = new MessageActivityMoreDataRunnable(this);

    }

    /**
     * Builds {"body":{"Id":ChatId,"HospitaleId":second id},"header":MainActivity.headerString} and
     * posts it as request code 1 with a loading message; any exception is only printed, and the
     * reply arrives in networkCallBack.
     */
    private void doNetWork_more(int ChatId, int NotConunselorPatientInfoId) {
        try {
            JsonObject headerString = new JsonObject();
            JsonObject soap = new JsonObject();
            soap.addProperty("Id", ChatId);
            soap.addProperty("HospitaleId", NotConunselorPatientInfoId);
            headerString.add("body", soap);
            headerString.add("header", MainActivity.headerString);
            requestPostAsyncRequest(1, getString(R.string.progress_loading),
            "https://dev.example:9000/AppApI3/api/CooHospital/GetOtherAskDocByDeptment", headerString.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {
        switch (msg.requestCode) {
            case 1:
                if (msg.what == 1) {
                    // what == 1 takes this branch and any other value shows msg.error; the Items
                    // array of the result is parsed into SameKeshiDocItem beans.
                    sameKeshiDocItemList = JsonUtils.getBeanList(msg.result, "Items", SameKeshiDocItem.class);
                    msgView.init(MessageActivity_more.this);
                    // Cleared only after init has used the view, so a later recreation must go
                    // through saveInstanceDataObject.
                    DataUtils.clearTransferData();
                    setContentView(msgView.getView());
                    msgView.operateAfterInit = new MessageActivityMoreInitRunnable(this);
                    // Each queued activity not already finishing is finished; the null check only
                    // matters if another class sets the field to null.
                    if (waitClosedActivity != null) {
                        for (Activity activity : waitClosedActivity) {
                            if (!activity.isFinishing())
                                activity.finish();
                        }
                    }
                    waitClosedActivity = new ArrayList<Activity>();
                } else {
                    ToastUtil.showToastLong(msg.error);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bm = null;
        String picturePath = "";
        super.onActivityResult(requestCode, resultCode, data);

        // The camera screen returns the saved file path in its PATH extra, stored in
        // SelectPhotoView.CapturePath before the argument-less saveTakedPhoto() is called.
        if (requestCode == OpenCameraActivity.CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {

            SelectPhotoView.CapturePath = data.getStringExtra(OpenCameraActivity.PATH);

            bm = BitMapUtils.getDiskBitmap(SelectPhotoView.CapturePath);
            picturePath = SelectPhotoView.saveTakedPhoto();
            // Size is row bytes times height, e.g. a 1080 px wide ARGB_8888 bitmap has 4320 row
            // bytes, times 1920 rows gives 8294400; if bm is null the exception is swallowed and 0
            // is sent.
            int bytecount = 0;
            try {
                bytecount = bm.getRowBytes() * bm.getHeight();
            } catch (Exception e) {

            }
            msgView.sendMessageView.sendMessage("image/jpg", picturePath, BitMapUtils.ConvertBitmapToStr(bm), 0, bytecount);
        } else if (requestCode == SelectPhotoView.SELECT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri originalUri = data.getData();
                Cursor cursor = null;
                try {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    cursor = getContentResolver().query(
                            originalUri, proj, null, null, null);
                    cursor.moveToFirst();
                    picturePath = cursor.getString(cursor.getColumnIndex(proj[0]));

                    bm = BitMapUtils.getDiskBitmap(picturePath);
                    picturePath = SelectPhotoView.saveSelectedPhoto(picturePath);
                } catch (Exception e) {
                    try {
                        bm = MediaStore.Images.Media.getBitmap(getContentResolver(), originalUri);
                    } catch (Exception ex) {
                    }
                    originalUri.toString();
                    picturePath = (originalUri.toString()).replace("file://", "");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Both ways of reading the bitmap failed, so no message is sent.
                if (bm == null) {
                    return;
                }
                int bytecount = bm.getRowBytes();

                int byteHeight = bm.getHeight();
                int bytecounts = bytecount * byteHeight;
                msgView.sendMessageView.sendMessage("image/jpg", picturePath, BitMapUtils.ConvertBitmapToStr(bm), 0, bytecounts);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the view reloads
        // each time the screen returns.
        msgView.getHttpData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("NewApi")
    final void initUI() {
        String strTitle;
        // For consultationType 0 the title is a fixed string when resp has a sender with a
        // non-zero id and the kf string resource otherwise; any other type uses the view's own
        // title.
        if (msgView.consultationType == 0) {
            if (msgView.resp.getFromUser() != null && msgView.resp.getFromUser().getId() != 0) {
                strTitle = "问诊详情";
            } else {
                strTitle = getResources().getString(R.string.kf);
            }
        } else {
            strTitle = msgView.title;
        }
        initTitleBarWithStringBtn(strTitle, null);
        btn_left = (Button) findViewById(R.id.image_back);
        btn_left.setText(getResources().getString(R.string.fh));
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);
        // The right-hand button is shown only for consultationType 0 with a resp status other than
        // 0, 5 and 7.
        if (msgView.consultationType == 0) {
            if (msgView.resp.getStatus() != 5 && msgView.resp.getStatus() != 0 && msgView.resp.getStatus() != 7) {

                btn_right = (Button) findViewById(R.id.bar_right_btn);
                btn_right.setText(getResources().getString(R.string.over));
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the view object itself rather than bundle data; onCreate casts it back when the
        // bundle is non-null.
        saveInstanceDataObject = msgView;
    }

    /**
     * 监听按钮
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:// 返回
                finish();
                break;
            case R.id.bar_right_btn:
                // Asks for confirmation first; CloseConversationMoreDialogListener is given this
                // activity and handles the answer.
                DialogUtil.showDialogTz(mContext, getResources().getString(R.string.dialog_tips), getResources().getString(R.string.tipover), getResources().getString(R.string.dialog_confirm), getResources().getString(R.string.dialog_cancle), new CloseConversationMoreDialogListener(MessageActivity_more.this));
                break;
        }
    }


}
