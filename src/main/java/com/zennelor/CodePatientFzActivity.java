/*
 * The last step of reporting to a doctor: it shows which doctor is being reported to, lets the
 * user attach photos and submits the case. Photos live in the static Bimp lists: drr holds file
 * paths and bmp holds the matching bitmaps at the same indices. GridAdapter shows one cell per
 * bitmap plus an add cell. photo() starts the camera writing into a new file whose path is kept in
 * path, and onActivityResult appends that file to both lists. The submit button turns both lists
 * into case images, attaches them to the case from the "i9" extra and sends the request through
 * ConsultationApi; onDestroy clears the Bimp state.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.BitMapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 患者档案分诊
 * 
 * 
 */
public class CodePatientFzActivity extends BaseNetWorkActivity implements
		View.OnClickListener {
	/**
	 * The path of the camera output file. It is saved under "fileUrl" in onSaveInstanceState and
	 * restored in onCreate, so the capture can still be added if the activity is recreated while
	 * the camera is open.
	 */
	private String path = "";

	GridView noScrollgridview;
	GridAdapter adapter;

	private ZhuanjiaDetailItem doctorDetail;
	private Button btn_patient_fztj;
	private TextView code_patient_fzbd;
	private CaseModelD caseModelD;
	/**
	 * Request code for the camera.
	 */
	public static final int TAKE_PICTURE = 0;
	/**
	 * PHOTO_ACTIVITY and TAKE_PHOTO are only matched in onActivityResult; within this file only
	 * photo() starts an activity for a result, using TAKE_PICTURE.
	 */
	public static final int PHOTO_ACTIVITY = 2;
	public static final int TAKE_PHOTO = 1;
 private TextView fz_photo_upload;
	private TextView tv_desc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the pending camera path before the layout and adapter are built.
		if (savedInstanceState != null) {
			path = savedInstanceState.getString("fileUrl");
		}
		setContentView(R.layout.activity_code_patient_fz);

		initUI();
		MessageActivity.waitClosedActivity.add(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("fileUrl", path);
	}

	/**
	 * 横屏监听
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// A landscape configuration is rewritten to portrait before it is passed to the
		// superclass; portrait passes through unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
			newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
			newConfig.setTo(newConfig);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
		super.onConfigurationChanged(newConfig);
	}

	private void initUI() {
		initTitleBarWithStringBtn(getString(R.string.homepage_hzfz),null);
		doctorDetail = (ZhuanjiaDetailItem) getIntent().getExtras()
				.getSerializable("i1");

		caseModelD = (CaseModelD) getIntent().getExtras().getSerializable(
				"i9");

		code_patient_fzbd = (TextView) findViewById(R.id.code_patient_fzbd);
		btn_patient_fztj = (Button) findViewById(R.id.btn_patient_fztj);
		fz_photo_upload = (TextView) findViewById(R.id.fz_photo_upload);
		fz_photo_upload.setOnClickListener(this);
		btn_patient_fztj.setOnClickListener(this);
		code_patient_fzbd.setText(doctorDetail.getSpecialistName());
		// Html.fromHtml renders the doctor's name in a colored font inside the reporting sentence.
		code_patient_fzbd.setText(Html.fromHtml("您正在向" + "<font color='#fa8945'>"
				+ doctorDetail.getSpecialistName() + "医生</font>报到"));
		noScrollgridview = (GridView) findViewById(R.id.codefz_noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		// update() posts message 1 to the adapter's own handler; it does not redraw directly.
		adapter.update();
		noScrollgridview.setAdapter(adapter);

		tv_desc = (TextView) findViewById(R.id.tv_desc);
		tv_desc.setText(Html
				.fromHtml("病历不再身边,<font color='#1FB4AE'>手工填写</font>"));
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
	}

	@Override
	protected void onRestart() {
		// Refreshes the grid on return, because the static Bimp lists can change while another
		// activity is in front.
		adapter.update();
		super.onRestart();
	}

	/**
	 * 拍照
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		String sdcardPathDir = FileUtils.SDPATH;
		File file = null;
		try {
			// Creates the photo directory first if it does not exist.
			boolean ifExits = FileUtils.isFileExist("");
			if (!ifExits) {
				FileUtils.createSDDir("");
			}

			// The file name is the current time in milliseconds plus ".JPEG" in FileUtils.SDPATH;
			// a clock reading of 1234 gives 1234.JPEG.
			file = new File(sdcardPathDir, String.valueOf(System.currentTimeMillis()) + ".JPEG");
			// onActivityResult finds the new photo through path, not through the result intent, so
			// path is set before the camera starts.
			path = file.getPath();
			Uri imageUri = Uri.fromFile(file);

			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, TAKE_PICTURE);
		} catch (FileNotFoundException e) {
			// On an IO failure the error is only logged and the camera is not started.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case TAKE_PICTURE:
			// At most 9 photos are kept, and a cancelled capture adds nothing.
			if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
				// The path is added first so the new bitmap lands at the same index. If decoding
				// throws, the path is removed again, which keeps drr and bmp the same length.
				Bimp.drr.add(path);
				try {
					Bitmap bm = Bimp.revitionImageSize(Bimp.drr.get(Bimp.drr
							.size() - 1));
					Bimp.bmp.add(bm);
				} catch (IOException e) {
					Bimp.drr.remove(Bimp.drr.size() - 1);
					e.printStackTrace();
				}
			}
			// Four columns when any photo exists; otherwise one column, holding only the add cell.
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
			} else {
				noScrollgridview.setNumColumns(1);
			}
			// Asks the handler to refresh the grid with a message whose what is 1.
			Message m1 = new Message();
			m1.what = 1;
			handler.sendMessage(m1);

			break;
		case TAKE_PHOTO:
			if (Bimp.drr.size() > 0) {
				noScrollgridview.setNumColumns(4);
			} else {
				noScrollgridview.setNumColumns(1);
			}
			Message m = new Message();
			m.what = 1;
			handler.sendMessage(m);

			break;

		// Only the empty case needs a relayout here.
		case PHOTO_ACTIVITY:
			if (Bimp.drr != null && Bimp.drr.size() != 0) {
			} else {
				noScrollgridview.setNumColumns(1);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Pairs drr.get(i) with bmp.get(i), so both lists must be the same length. Each image carries
	 * its path, a fixed ".jpg" extension and its bitmap encoded as a string by BitMapUtils. With
	 * no photos an empty list is attached. The request uses asktype 2, sets IsCooHospital to 1,
	 * and carries the scan type and scan value stored on GlobalApplication.
	 */
	@SuppressWarnings("static-access")
	private void doNetWorkGoChat() {
		List<CaseImagesModel> lists =new ArrayList<CaseImagesModel>();
		if(Bimp.drr!=null&&Bimp.drr.size()>0){
		for (int i = 0; i < Bimp.drr.size(); i++) {
			CaseImagesModel model = new CaseImagesModel();
			model.setUrl(Bimp.drr.get(i));
			model.setExtension(".jpg");
			String bmp = BitMapUtils.ConvertBitmapToStr(Bimp.bmp.get(i));
			model.setBytes(bmp);
			lists.add(model);
			}
		}
		caseModelD.setCaseImages(lists);
		ToAskReq req = new ToAskReq();
		ConsultationApi api = new ConsultationApi(this);
		req.setDoctorId(doctorDetail.getId());
		req.setScanType(GlobalApplication.ScanType);
		req.setScanValue(GlobalApplication.ScanValue);
		req.setAsktype(2);
		req.setCaseModel(caseModelD);
		req.setIsCooHospital(1);
		api.toAsk(req);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_patient_fztj:
			doNetWorkGoChat();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The Bimp lists are static, so they are cleared here to keep photos from carrying over to
		// the next screen that uses them; max is reset too.
		Bimp.drr.clear();
		Bimp.bmp.clear();
		Bimp.max = 0;
	}

	/**
	 * adapter
	 * 
	 */
	public class GridAdapter extends BaseAdapter {
		final CodePatientFzActivity activity = CodePatientFzActivity.this;
		private Context context;
		private LayoutInflater inflater;
		PopupWindows popupWindows;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}

		public int getCount() {
			// One cell per bitmap plus a trailing add cell: 3 photos give 4 cells, and the last
			// one shows the add icon.
			return (Bimp.bmp.size() + 1);
		}
		
		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * -1 means no cell is selected.
		 */
		private int selectedPosition = -1;// 选中的位置
		
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}
		
		/**
		 * GridView Item设置
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the ViewHolder kept in the recycled view's tag, and inflates a new cell only
			// when there is no view to reuse.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.imagex = (Button) convertView
						.findViewById(R.id.item_grida_image2);
				holder.tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final Button btn_deletex = (Button) convertView.findViewById(R.id.item_grida_image2);
			final TextView tv_tjtp = (TextView) convertView.findViewById(R.id.tv_tjtp);
			holder.image.setVisibility(View.VISIBLE);
			// With photos, the hint is hidden and the cell at index bmp.size() is the add cell
			// without a delete button. When that add cell is index 9, meaning nine photos are
			// attached, its image is hidden. Every other cell shows its bitmap and a delete
			// button. With no photos, the single cell shows the add icon and the hint.
			if(Bimp.drr.size() > 0){
				noScrollgridview.setNumColumns(4);
				tv_tjtp.setVisibility(View.GONE);
				if (position == Bimp.bmp.size()) {
					btn_deletex.setVisibility(View.GONE);
					holder.image
							.setImageBitmap(BitmapFactory.decodeResource(
									getResources(), R.drawable.icon_addpic_unfocused));
					if (position == 9) {
						holder.image.setVisibility(View.GONE);
					}
				} else {
					btn_deletex.setVisibility(View.VISIBLE);
					holder.image.setImageBitmap(Bimp.bmp.get(position));
				}
			}else {
				noScrollgridview.setNumColumns(1);
				tv_tjtp.setVisibility(View.VISIBLE);
				btn_deletex.setVisibility(View.GONE);
				holder.image
						.setImageBitmap(BitmapFactory.decodeResource(
								getResources(), R.drawable.icon_addpic_unfocused));
			}

			// The upload text's listener is replaced on every getView call, so it carries the
			// position of the cell bound most recently.
			fz_photo_upload.setOnClickListener(new GridItemClickListener(this,
					position, btn_deletex));
			
			holder.image.setOnClickListener(new GridItemClickListener2(this,
					position, btn_deletex));
			// The delete listener receives this adapter and the cell position it acts on.
			btn_deletex.setOnClickListener(new DeleteFzPhotoClickListener(this,
					position));

			return convertView;
		}

		/**
		 * Receives the what=1 messages that update() posts.
		 */
		Handler handler = new GridAdapterHandler2(this);

		public class ViewHolder {
			public ImageView image;
			public Button imagex;
			public TextView tv_tjtp;
		}
	}

	/**
	 * 弹出式PopupWindow
	 * 
	 * 
	 */
	public class PopupWindows extends PopupWindow {
		final CodePatientFzActivity outer = CodePatientFzActivity.this;
		/**
		 * The constructor itself shows the window: full screen, anchored to the bottom of parent,
		 * with fade and slide-in animations. Its camera, photo and cancel buttons each get a
		 * listener holding this popup and the activity.
		 */
		public PopupWindows(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.activity_item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.qqfade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.qqpush_bottom_in_2));
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// Setting a background drawable along with focusable and outside-touchable lets a
			// touch outside the content dismiss the popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button camera = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button photo = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button cancel = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			camera.setOnClickListener(new PhotoPopupClickListener(this, CodePatientFzActivity.this));
			photo.setOnClickListener(new PopupPicClickListener(this, CodePatientFzActivity.this));
			cancel.setOnClickListener(new PopupDismissListener2(this, CodePatientFzActivity.this));

		}
	}
}
