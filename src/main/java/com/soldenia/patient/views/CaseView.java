/*
 * Builds the case-entry form, with a description box, a photo grid and a quoted-case area, and
 * turns it into a CaseModelD for submission. The photos live in the static lists Bimp.drr (paths)
 * and Bimp.bmp (bitmaps), which are kept index-aligned and shared by the grid adapter, the change
 * check and the model builder. One of the initUI methods must run before createModel or
 * checkIsModify, since only they assign ed_ms. initUI(model) loads a quoted case into the form and
 * the photo lists. createModel validates the text, saves local image records and fills the model
 * with encoded pictures.
 */
package com.soldenia.patient.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.dao.PatientImageDao;
import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.GetFoucsUtil;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CaseView {
	private String ed_msString;
	private String ed_bqmcString;
	public EditText ed_ms;
	private View view;
	Context mContext;
	private SharedPreferences sp;
	public GridAdapter adapter;
	public GridView noScrollgridview;
	/**
	 * Request code that photo() passes to startActivityForResult for the camera.
	 */
	public static final int TAKE_PICTURE = 0;
	public static final int TAKE_PHOTO = 1;
	public static final int PHOTO_ACTIVITY = 2;
	/**
	 * File path of the last camera shot requested by photo(); it stays empty until photo() runs.
	 */
	public String path = "";
	public RelativeLayout quoteLayout;
	public List<CaseModelD> cases;
	/**
	 * Filled by createModel, created on the first successful call and reused after that, so any
	 * field a later call does not overwrite keeps its earlier value.
	 */
	public CaseModelD caseModelD;
	ConsultationApi consultationApi;

	public CaseView(Activity context) {
		this.mContext = context;
		// 引用病历
		quoteCaseMgr = new QuoteCaseMgr(context);

		quoteCaseMgr.quoteCaseLisenter = new QuoteCaseItemListener(this);

		view = LayoutInflater.from(mContext).inflate(
				R.layout.activity_tjwz_kswz, null);

		quoteLayout = (RelativeLayout) view.findViewById(R.id.quoteLayout);
		// The quote manager's own view is embedded in the form's quote area.
		quoteLayout.addView(quoteCaseMgr.view);

		pidservice = PatientImageDao.getInstance();

		consultationApi = new ConsultationApi(context);
		// Asks for the patient's cases, passing a callback that holds this view.
		consultationApi.getPatientCases(new CaseDataCallback(this));
	}

	public View getView() {
		return this.view;

	}

	private List<PatientImg> listcimss;
	private CaseModelD quoteCase;

	/**
	 * True when there is no quoted case, the description text differs, or the picture list
	 * differs. An unchanged description with an empty picture list counts as unmodified only when
	 * the quoted case has no pictures either.
	 */
	public boolean checkIsModify() {
		boolean result = false;
		if (quoteCase == null)
			result = true;
		else if (quoteCase.getDesc() != null
				&& quoteCase.getDesc().equals(
						ed_ms.getEditableText().toString())) {
			if (Bimp.drr != null && Bimp.drr.size() > 0) {

				if (quoteCase.getCaseImages() == null
						|| quoteCase.getCaseImages().size() != Bimp.drr.size())
					result = true;
				else {
					// Compares position by position, so the same pictures in another order count
					// as modified. After initUI(model), Bimp.drr holds the case URLs, which is
					// what lets an untouched quote compare equal.
					for (int i = 0; i < Bimp.drr.size(); i++) {
						if (!quoteCase.getCaseImages().get(i).getUrl()
								.equals(Bimp.drr.get(i))) {
							result = true;
							break;
						}
					}
				}
			} else if (quoteCase.getCaseImages() != null && quoteCase.getCaseImages().size() > 0)
				result = true;
		} else
			result = true;
		return result;
	}

	/**
	 * Returns false and leaves caseModelD untouched when validation fails, and true otherwise;
	 * validation stores the description text in preferences either way.
	 */
	public Boolean createModel() {
		Boolean result = false;
		if (validateData()) {
			if (caseModelD == null)
				caseModelD = new CaseModelD();
			// Copying the quoted case's id makes the model refer to that case; with no quote, the
			// id of a reused model is left as it was.
			if (quoteCase != null)
				caseModelD.setId(quoteCase.getId());

			// 检查是否修改过病历
			caseModelD.IsModify = checkIsModify();

			caseModelD.setDesc(ed_ms.getEditableText().toString());

			List<PatientImg> imgs = new ArrayList<PatientImg>();

			// Patient id and images are set only for a modified case. An unmodified quote gets
			// just its id and description, plus any images left on the reused model from an
			// earlier call.
			if (caseModelD.IsModify) {
				if (CacheUtil.getUser() != null)
					caseModelD.setPatientId(CacheUtil.getUser().getId());
				
				// 将图片转换成字符串 并存入List<CaseImagesModel>

				List<CaseImagesModel> imageModels = new ArrayList<CaseImagesModel>();
				if (Bimp.drr != null && Bimp.drr.size() > 0) {
					// Both lists are read by the same index, so Bimp.bmp must have at least as
					// many entries as Bimp.drr.
					for (int i = 0; i < Bimp.drr.size(); i++) {
						PatientImg img = new PatientImg();
						// Takes the text between the last "/" and the last ".", e.g.
						// "/x/1400000000000.JPEG" gives "1400000000000".
						String imgName = FileUtils.picName(Bimp.drr.get(i));
						// The local record path is rebuilt under FileUtils.SDPATH from the picture
						// name, so "1400000000000" gives SDPATH + "1400000000000.JPEG".
						img.setImgpath(FileUtils.SDPATH + imgName + ".JPEG");
						img.setPatientid(CacheUtil.getUser().getId());
						img.setImgbitmap(Bimp.bmp.get(i));
						imgs.add(img);
						
						// The server-side image entry keeps the original path as its URL and
						// carries the bitmap encoded as a string by BitMapUtils.
						CaseImagesModel model = new CaseImagesModel();
						model.setUrl(Bimp.drr.get(i));
						model.setExtension(".jpg");
						model.setBytes(BitMapUtils
								.ConvertBitmapToStr(Bimp.bmp.get(i)));
						imageModels.add(model);
					}
				}
				// Runs even with no pictures, passing an empty list; deleteDir is called only
				// after the loop has read every bitmap.
				pidservice.saveList(imgs);
				FileUtils.deleteDir();

				caseModelD.setCaseImages(imageModels);
			}

			result = true;
		}

		return result;
	}

	// 验证数据准确性
	private boolean validateData() {
		// The text is written to the "BingQing" preferences under "zzms" before it is checked, so
		// rejected text is stored too.
		ed_msString = ed_ms.getEditableText().toString();
		sp = mContext
				.getSharedPreferences("BingQing", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("zzms", ed_msString);
		editor.commit();
		if (ed_msString == null) {
			ToastUtil.showToastLong(R.string.bqmsbnwk2);
			return false;
		}
		else if (StringUtil.isEmpty(ed_msString) || ed_msString.length() < 20) {
			GetFoucsUtil.setFocus(ed_ms);
			ToastUtil.showToastLong(R.string.bqmsbnwk2);
			return false;
		}
		return true;
	}

	public void setView(View view) {
		this.view = view;
	}

	// 初始化病历
	final void initUI(CaseModelD model) {
		// The quoted case becomes the baseline that checkIsModify compares against.
		quoteCase = model;
		ed_ms = (EditText) view.findViewById(R.id.ed_bqms);
		ed_ms.setHint(Html
				.fromHtml("<font color='#8E8A98'><big>症状和问题：</big></font>请准确详细描述病情，并提出想问的问题，以便医生为您对症解答。<font color='#FA8945'> (必填，不少于20个字)</font>"));
		ed_ms.setText(model.getDesc());

		noScrollgridview = (GridView) view
				.findViewById(R.id.tjwz_noScrollgridview);

		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(mContext);
		adapter.update();

		noScrollgridview.setAdapter(adapter);

		listcimss = new ArrayList<PatientImg>();
		// getCaseImages() must not be null here. Each image's bytes are read from its URL in turn;
		// when no bytes come back, the entry keeps its path but has no bitmap.
		for (int i = 0; i < model.getCaseImages().size(); i++) {
			PatientImg img = new PatientImg();

			img.setImgpath(model.getCaseImages().get(i).getUrl());

			byte[] bytes = FileUtils.readHttpToBytes(model.getCaseImages()
					.get(i).getUrl());
			if (bytes != null)
				img.setImgbitmap(BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length));

			listcimss.add(img);
		}
		// The shared photo lists are cleared and refilled from the quoted case, which drops any
		// pictures picked earlier. Afterwards drr holds the URLs and bmp holds the decoded bitmaps
		// or null.
		Bimp.drr.clear();
		Bimp.bmp.clear();
		Bimp.max = 0;
		if (listcimss != null && listcimss.size() >= 1) {
			for (int i = 0; i < listcimss.size(); i++) {
				Bimp.drr.add(listcimss.get(i).getImgpath());
				Bimp.bmp.add(listcimss.get(i).getImgbitmap());
			}
		}
	}

	/**
	 * Prepares an empty form with the description box and photo grid, and leaves quoteCase and the
	 * photo lists as they are.
	 */
	final void initUI() {
		ed_ms = (EditText) view.findViewById(R.id.ed_bqms);
		ed_ms.setHint(Html
				.fromHtml("<font color='#8E8A98'><big>症状和问题：</big></font>请准确详细描述病情，并提出想问的问题，以便医生为您对症解答。<font color='#FA8945'> (必填，不少于20个字)</font>"));
		sp = mContext
				.getSharedPreferences("BingQing", Context.MODE_PRIVATE);
		noScrollgridview = (GridView) view
				.findViewById(R.id.tjwz_noScrollgridview);

		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(mContext);
		adapter.update();

		noScrollgridview.setAdapter(adapter);

	}

	/**
	 * Opens the camera so that it writes the shot to a new file under FileUtils.SDPATH, named by
	 * the current time in milliseconds (for example 1400000000000.JPEG), and remembers that path
	 * in path.
	 */
	public void photo() {

		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			if (!FileUtils.isFileExist("")) {
				// Creates the base picture directory first when it does not exist.
				FileUtils.createSDDir("");
			}
			// 指定照片保存路径（SD卡）
			File out = new File(FileUtils.SDPATH, System.currentTimeMillis()
					+ ".JPEG");
			path = out.getPath();
			Uri uri = Uri.fromFile(out);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			((Activity) mContext).startActivityForResult(openCameraIntent,
					TAKE_PICTURE);
		} catch (FileNotFoundException e) {
			// An I/O failure is only printed, and the camera is then not started.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A full-screen bottom sheet with camera, single-picture and cancel buttons; it shows itself
	 * from the constructor, anchored to parent.
	 */
	public class PopupWindows extends PopupWindow {
		final CaseView caseView = CaseView.this;

		@SuppressWarnings("deprecation")
		public PopupWindows(Context mContext, View parent) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.activity_item_popupwindows, null);

			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.qqfade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.qqpush_bottom_in_2));
			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			// A background drawable is needed for setOutsideTouchable to dismiss the window on
			// outside touches.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			// Each button listener gets both this popup and the form.
			bt1.setOnClickListener(new TakePhotoClickListener(this,
					CaseView.this));
			bt2.setOnClickListener(new SelectOnePicClickListener(this,
					CaseView.this));
			bt3.setOnClickListener(new DismissClickListener(this, CaseView.this));

		}

	}

	/**
	 * Feeds the photo grid straight from Bimp.bmp, with one extra cell at the end for adding a
	 * picture.
	 */
	public class GridAdapter extends BaseAdapter {
		final CaseView caseView = CaseView.this;
		PopupWindows popupWindows;
		private LayoutInflater inflater;
		/**
		 * -1 means no cell is selected.
		 */
		private int selectedPosition = -1;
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

		/**
		 * Posts a message with what=1 to the adapter's handler instead of refreshing the grid
		 * directly.
		 */
		public void update() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}

		PopupWindows p;
		Handler handler = new PhotoRefreshHandler(this);

		@Override
		public int getCount() {

			// One cell per bitmap plus the add cell: 3 pictures give 4 cells, with positions 0 to
			// 2 as pictures and 3 as the add cell, and no pictures give a single cell.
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

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.imagex = (Button) convertView
						.findViewById(R.id.item_grida_image2);
				holder.tv_tjtp = (TextView) convertView
						.findViewById(R.id.tv_tjtp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Looked up again on every call, whether the view is new or reused, so the button and
			// label always belong to the current convertView.
			Button bt_tjtp1 = (Button) convertView
					.findViewById(R.id.item_grida_image2);
			TextView tv_tjtp9 = (TextView) convertView
					.findViewById(R.id.tv_tjtp);
			MyLogUtil.i("------Bimp.drr.size()-------", Bimp.drr.size() + "");
			MyLogUtil.i("------Bimp.bmp.size()-------", Bimp.bmp.size() + "");

			holder.image.setVisibility(View.VISIBLE);
			// The empty layout is chosen by Bimp.drr while positions use Bimp.bmp, so both lists
			// need the same size. With no paths the grid switches to one column showing the add
			// image and the hint text.
			if (Bimp.drr.size() <= 0) {
				noScrollgridview.setNumColumns(1);
				tv_tjtp9.setVisibility(View.VISIBLE);
				bt_tjtp1.setVisibility(View.GONE);
				holder.image
						.setImageBitmap(BitmapFactory.decodeResource(
								mContext.getResources(),
								R.drawable.icon_addpic_unfocused));
			} else {
				noScrollgridview.setNumColumns(4);
				tv_tjtp9.setVisibility(View.GONE);
				// The last position is the add cell, which has no delete button.
				if (position == Bimp.bmp.size()) {
					bt_tjtp1.setVisibility(View.GONE);
					holder.image
							.setImageBitmap(BitmapFactory.decodeResource(
									mContext.getResources(),
									R.drawable.icon_addpic_unfocused));
					// With nine pictures the add cell sits at position 9 and is hidden, so no
					// tenth picture can be added from the grid.
					if (position == 9) {
						holder.image.setVisibility(View.GONE);
					}
				} else {
					bt_tjtp1.setVisibility(View.VISIBLE);
					holder.image.setImageBitmap(Bimp.bmp.get(position));
				}
			}

			// Fresh listeners are attached on every call, since a recycled view may now show a
			// different position.
			holder.image.setOnClickListener(new AddPhotoClickListener(this, position, bt_tjtp1));
			bt_tjtp1.setOnClickListener(new DeletePhotoClickListener(this, position));

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public Button imagex;
			public TextView tv_tjtp;
		}
	}

	/**
	 * Created in the constructor; its view sits inside quoteLayout.
	 */
	QuoteCaseMgr quoteCaseMgr;
	/**
	 * Stores the local image records in createModel.
	 */
	private PatientImageDao pidservice;
}
