/*
 * Collects a patient's case text (keywords, description, family history, question) and at least
 * one image, validates them, and forwards a CaseInfo with the service type and doctor id to
 * TuwenOrderLastActivity. Images live in the static Bimp lists (drr paths, bmp bitmaps), which
 * GridAdapter, the click listeners and the result handlers all read and change, so the grid is
 * refreshed after each change. A saved case picked in QuoteCasesActivity fills the text fields,
 * and its image URLs go to an AsyncTaskUtils run built from TuwenPatientImageTask and
 * TuwenImageFillCallback. A successful payment result from the next screen is passed back to this
 * screen's caller, and the screen then clears the images and closes.
 */
package com.soldenia.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.bean.CaseImage;
import com.soldenia.patient.bean.CaseInfo;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.ui.base.BaseNetWorkActivity2;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.AsyncTaskUtils;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.GetFoucsUtil;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TuwenOrderFirstActivity extends BaseNetWorkActivity2 implements View.OnClickListener {

    private Button btn_left;
    private Button btn_right;

    private EditText edt_keywords;
    private EditText edt_ms;
    private EditText edt_jbs;
    /**
     * Request code for the camera capture whose output file path is kept in imagePath.
     */
    public static final int TAKE_PICTURE = 0;

    private EditText edt_question;
    GridView gv_images;
    GridAdapter imageAdapter;
    /**
     * Path of the photo being taken; it is saved under "fileUrl" so it survives the activity being
     * recreated while the camera is open.
     */
    String imagePath = "";

    /**
     * 图文上传的哪个一个标识
     */
    private int serviceType;
    private int doctorId;
    private Button btn_cases;

    /**
     * 病例信息
     */
    private CaseInfo caseInfo;
    /**
     * Request code for QuoteCasesActivity; its result carries the chosen CaseInfo under "Item".
     */
    private final static int ADD_CASE_CODE = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuwen_order_first);
        mContext = this;

        // A non-null bundle means the activity is being recreated, so the pending camera path is
        // restored before the UI is built.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("fileUrl");
            MyLogUtil.e("----onCreate----", imagePath);
        }
        initUI();

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("fileUrl");
        MyLogUtil.e("----onRestoreInstanceState----", imagePath);

    }

    /**
     * 通过putString保存fileUrl的值就系统回收后或者临时调用Camera后，再回到这个activity后，
     * 可通过在OnCreate中的Bundle savedInstanceState复原现场
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("fileUrl", imagePath);
        MyLogUtil.e("---onSaveInstanceState-----", imagePath);
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {

    }

    private void initUI() {
        initTitleBarWithStringBtn(getString(R.string.blzl), null);
        btn_left = (Button) findViewById(R.id.image_back);
        btn_left.setText(getResources().getString(R.string.fh));
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);
        btn_right = (Button) findViewById(R.id.bar_right_btn);
        btn_right.setText(getResources().getString(R.string.xyb));
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);

        // The launching intent must carry extras, because getExtras() returns null without them
        // and this line would then throw; "i7" and "i1" are forwarded unchanged in onClick.
        serviceType = getIntent().getExtras().getInt("i7");
        doctorId = getIntent().getExtras().getInt("i1");

        edt_keywords = (EditText) findViewById(R.id.edt_tuwen_keywords);
        edt_ms = (EditText) findViewById(R.id.edt_tuwen_ms);
        edt_jbs = (EditText) findViewById(R.id.edt_tuwen_jbs);
        edt_question = (EditText) findViewById(R.id.edt_tuwen_question);
        gv_images = (GridView) findViewById(R.id.gv_tuwen_images);
        gv_images.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new GridAdapter(this);
        gv_images.setAdapter(imageAdapter);
        // Bimp is static, so images from an earlier visit can already be present. Four columns fit
        // thumbnails; one column lets the lone add-picture cell span the row.
        if (Bimp.drr.size() > 0) {
            gv_images.setNumColumns(4);
        } else {
            gv_images.setNumColumns(1);
        }
        imageAdapter.notifyDataSetChanged();

        btn_cases = (Button) findViewById(R.id.btn_tuwen_cases);
        btn_cases.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Clearing the shared image lists here means the next opening starts with an empty grid.
        // onActivityResult also comes through here after a successful payment, so the same cleanup
        // runs on that exit path.
        Bimp.clear();
        FileUtils.deleteDir();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 检查输入数据合法性
     */
    private boolean checkValidity() {
        // Checks run in a fixed order: keywords, description, question, then family history. The
        // first failure focuses that field, shows its toast and returns false, so only one error
        // shows at a time.
        String str = edt_keywords.getEditableText().toString().trim();
        String str2 = edt_ms.getEditableText().toString().trim();
        String str3 = edt_jbs.getEditableText().toString().trim();
        String str4 = edt_question.getEditableText().toString().trim();
        if (StringUtil.isEmpty(str)) {
            GetFoucsUtil.setFocus(edt_keywords);
            ToastUtil.showToastLong(R.string.bqgjcbnwk);
        } else if (StringUtil.isEmpty(str2) || str2.length() < 20) {
            GetFoucsUtil.setFocus(edt_ms);
            ToastUtil.showToastLong(R.string.bqmsbnwk2);
        } else if (StringUtil.isEmpty(str4)) {
            GetFoucsUtil.setFocus(edt_question);
            ToastUtil.showToastLong(R.string.xwdwtbnwk);
        } else if (StringUtil.isEmpty(str3)) {
            GetFoucsUtil.setFocus(edt_jbs);
            ToastUtil.showToastLong(R.string.jzsbnwk);
        } else {
            // The text is valid at this point but an image is still required. caseInfo is only
            // built when both pass, so onClick never forwards a stale or null case after a failed
            // check.
            if (Bimp.drr != null && Bimp.drr.size() > 0) {
                //病例,主要用于保存病例报告
                caseInfo = new CaseInfo();
                caseInfo.setCaseName(str);
                // The keywords text is used as both the case name and the keywords.
                caseInfo.setKeywords(str);
                caseInfo.setDescription(str2);
                caseInfo.setFamilyHistory(str3);
                caseInfo.setAskProblem(str4);
                return true;
            } else {
                ToastUtil.showToastShort(R.string.qsctp);
                return false;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 先把信息传递到下一个页面，然后在下一个页面的里面提交
            case R.id.bar_right_btn:
                if (checkValidity()) {

                    Intent intent = new Intent(mContext, TuwenOrderLastActivity.class);
                    intent.putExtra("i7", serviceType);
                    intent.putExtra("i1", doctorId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("i9", caseInfo);
                    intent.putExtras(bundle);

                    // The request code follows the service type so onActivityResult can tell which
                    // payment result it gets; a type matching neither key starts nothing.
                    if (ServiceEnum.TUWEN.getKey() == serviceType) {
                        startActivityForResult(intent, ConstantUtil.REQUEST_WZ_PAY);
                    } else if (ServiceEnum.TEL.getKey() == serviceType) {
                        startActivityForResult(intent, ConstantUtil.REQUEST_PHONE_PAY);
                    }
                }
                break;
            case R.id.image_back:
                onBackPressed();
                break;

            case R.id.btn_tuwen_cases:
                startActivityForResult(new Intent(mContext, QuoteCasesActivity.class), ADD_CASE_CODE);
                break;
        }
    }

    public static final int TAKE_PHOTO = 1;
    public static final int PHOTO_ACTIVITY = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // On return from the gallery or photo screens the images are already in Bimp, so only
            // the column count and grid need refreshing.
            case PHOTO_ACTIVITY:
                if (Bimp.drr != null && Bimp.drr.size() != 0) {
                    gv_images.setNumColumns(4);
                } else {
                    gv_images.setNumColumns(1);
                }
                imageAdapter.notifyDataSetChanged();
                break;
            case TAKE_PHOTO:
                if (Bimp.drr.size() > 0) {
                    gv_images.setNumColumns(4);
                } else {
                    gv_images.setNumColumns(1);
                }
                imageAdapter.notifyDataSetChanged();
                break;
            case TAKE_PICTURE:
                // A photo is added only if fewer than nine are held and the camera reported
                // success; if decoding throws, Bimp is left unchanged but the grid is still
                // refreshed below.
                if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
                    try {
                        Bitmap bitmap = Bimp.revitionImageSize(imagePath);
                        Bimp.add(imagePath, bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                if (Bimp.drr.size() > 0) {
                    gv_images.setNumColumns(4);
                } else {
                    gv_images.setNumColumns(1);
                }
                imageAdapter.notifyDataSetChanged();
                break;
            case ConstantUtil.REQUEST_WZ_PAY:

                // A free consultation counts as success, so the caller always gets
                // REQUEST_WZ_PAY_SUCCESS before this screen clears its images and closes.
                if (resultCode == ConstantUtil.REQUEST_WZ_PAY_SUCCESS || resultCode == ConstantUtil.REQUEST_WZ_PAY_FREE) {
                    setResult(ConstantUtil.REQUEST_WZ_PAY_SUCCESS);
                    onBackPressed();
                }
                break;
            case ConstantUtil.REQUEST_PHONE_PAY:
                // Unlike the consultation path, only an explicit phone-payment success closes this
                // screen; other results keep it open for another try.
                if (resultCode == ConstantUtil.REQUEST_PHONE_PAY_SUCCESS) {
                    setResult(ConstantUtil.REQUEST_PHONE_PAY_SUCCESS);
                    onBackPressed();
                }
                break;
            case ADD_CASE_CODE:
                // data is null when the picker closes without a choice, so the fields are left as
                // they were.
                if (data != null) {
                    Bundle bundle1 = data.getExtras();
                    CaseInfo item = (CaseInfo) bundle1.get("Item");
                    initUI(item);
                }
                break;
        }
    }

    /**
     * Overwrites all four text fields with the quoted case and starts loading its images; a null
     * item leaves the screen unchanged.
     */
    public void initUI(CaseInfo item) {
        if (item != null) {
            edt_keywords.setText("" + item.getCaseName());
            edt_ms.setText("" + item.getDescription());
            edt_jbs.setText("" + item.getFamilyHistory());
            edt_question.setText("" + item.getAskProblem());
            AsyncTaskUtils asyncTaskUtils = new AsyncTaskUtils();
            // The task object gets the case, and the callback gets the activity, which has
            // fillDateToImageView for putting the loaded images into the grid.
            asyncTaskUtils.setMethod(new TuwenPatientImageTask(TuwenOrderFirstActivity.this, asyncTaskUtils, item));
            asyncTaskUtils.execute(new TuwenImageFillCallback(TuwenOrderFirstActivity.this, asyncTaskUtils));
        }
    }

    /**
     * 获取病人的图片列表
     */
    final List<PatientImg> getPatientImg(final List<CaseImage> paths) {
        // Returns null, not an empty list, for null or empty input. Each URL is read with
        // FileUtils.readHttpToBytes, and any image whose bytes come back null is dropped, so three
        // URLs with one failed read give two entries.
        List<PatientImg> patientImgs = null;
        if (paths != null && paths.size() != 0) {
            patientImgs = new ArrayList<PatientImg>();
            for (CaseImage caseImage : paths) {
                PatientImg patientImg = new PatientImg();
                patientImg.setImgpath(caseImage.getUrl());
                byte[] bs = FileUtils.readHttpToBytes(caseImage.getUrl());
                if (bs != null) {
                    patientImg.setImgbitmap(BitmapFactory.decodeByteArray(bs, 0, bs.length));
                    patientImgs.add(patientImg);
                }
            }
        }
        return patientImgs;
    }

    public void fillDateToImageView(List<PatientImg> patientImgs) {
        // Only a non-empty list replaces the current images; null or empty input keeps what Bimp
        // already holds.
        if (patientImgs != null && patientImgs.size() > 0) {
            Bimp.clear();
            for (int i = 0; i < patientImgs.size(); i++) {
                // Images are added in list order, so grid order matches the case's image order.
                Bimp.add(patientImgs.get(i).getImgpath(), patientImgs.get(i).getImgbitmap());
            }
            // The caller's list is emptied after copying, so it cannot be used again for the
            // bitmaps.
            patientImgs.clear();
            if (Bimp.drr.size() > 0) {
                gv_images.setNumColumns(4);
            } else {
                gv_images.setNumColumns(1);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows one cell per bitmap plus a trailing add-picture cell, reading Bimp directly rather
     * than holding its own data.
     */
    public class GridAdapter extends BaseAdapter {
        final TuwenOrderFirstActivity activity = TuwenOrderFirstActivity.this;
        PopupWindows popupWindows;
        private LayoutInflater inflater;
        private Context parent;
        private int selectedPosition = -1;
        private boolean shape;

        public GridAdapter(Context parent) {
            this.parent = parent;
            inflater = LayoutInflater.from(this.parent);
        }

        public boolean isShape() {
            return this.shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public int getCount() {
            // The extra cell is the add-picture button: with three images, positions 0 to 2 are
            // thumbnails and position 3 is the placeholder.
            return (Bimp.bmp.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View inflate = null;
            // Recycled views reuse their ViewHolder, so every view state below is set on each call
            // instead of trusting what the recycled view held.
            if (convertView == null) {
                inflate = inflater.inflate(R.layout.activity_item_published_grida, parent, false);
                holder = new ViewHolder();

                holder.image = (ImageView) inflate.findViewById(R.id.item_grida_image);
                holder.imagex = (Button) inflate.findViewById(R.id.item_grida_image2);
                holder.tv_tjtp = (TextView) inflate.findViewById(R.id.tv_tjtp);
                inflate.setTag(holder);
            } else {
                inflate = convertView;
                holder = (ViewHolder) inflate.getTag();
            }

            // The delete button is looked up again so the item-click listener gets the button
            // belonging to this cell.
            Button button = (Button) inflate.findViewById(R.id.item_grida_image2);

            holder.image.setVisibility(View.VISIBLE);
            if (Bimp.drr.size() > 0) {
                holder.tv_tjtp.setVisibility(View.GONE);
                // The cell one past the last bitmap is the placeholder; at position 9 (nine images
                // held) it is hidden, which matches the under-nine limit for camera photos.
                if (position == Bimp.bmp.size()) {
                    holder.imagex.setVisibility(View.GONE);
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_addpic_unfocused));
                    if (position == 9) {
                        holder.image.setVisibility(View.GONE);
                    }
                } else {
                    holder.imagex.setVisibility(View.VISIBLE);
                    holder.image.setImageBitmap(Bimp.bmp.get(position));
                }
            } else {
                // With no images the single cell shows the hint text and placeholder, and the
                // delete button is hidden because there is nothing to remove.
                holder.tv_tjtp.setVisibility(View.VISIBLE);
                holder.imagex.setVisibility(View.GONE);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_addpic_unfocused));
            }

            // Listeners are rebuilt on every bind so a recycled view never keeps the position of
            // the cell it showed before.
            holder.image.setOnClickListener(new TuwenGridItemClickListener(this, position, button));

            holder.imagex.setOnClickListener(new TuwenGridDeleteClickListener(this, position));

            return inflate;
        }

        public final class ViewHolder {
            public ImageView image;
            public Button imagex;
            public TextView tv_tjtp;
        }

    }

    /**
     * Full-screen chooser for camera, gallery or cancel, shown from its constructor, so creating
     * one also displays it.
     */
    public class PopupWindows extends PopupWindow {
        final TuwenOrderFirstActivity activity = TuwenOrderFirstActivity.this;

        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.activity_item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.qqfade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.qqpush_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set so that, with focus and outside touch enabled, taps
            // outside or the back key can dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            // Shown before the buttons are wired; the listeners get the popup so they can dismiss
            // it, and the activity so they can start the capture or picker.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button item_popupwindows_camera = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button item_popupwindows_Photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button item_popupwindows_cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
            item_popupwindows_camera.setOnClickListener(new TuwenCameraClickListener(this,
                    TuwenOrderFirstActivity.this));
            item_popupwindows_Photo.setOnClickListener(new TuwenGalleryClickListener(this,
                    TuwenOrderFirstActivity.this));
            item_popupwindows_cancel.setOnClickListener(new TuwenPopupCancelListener(this,
                    TuwenOrderFirstActivity.this));

        }
    }
}
