/*
 * Reads a QR code from a picture chosen in the album and routes the user by what the server says
 * the code means. onActivityResult turns the picked Uri into a file path, shows a progress dialog
 * and starts CaScanRunnable on a new thread, which decodes the picture through scanningImage. The
 * result comes back on the main thread through CaptureHandler to onResultHandler, which plays the
 * beep, stores the text as this activity's result and posts it to the server. networkCallBack then
 * records the hospital id and scan kind in static fields and opens the doctor or hospital page.
 */
package com.zxing.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.EnumData;
import com.soldenia.patient.domain.ZxDoc;
import com.soldenia.patient.domain.ZxHos;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.io.IOException;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫一扫：识别二维码（医院码、专家码），由服务端解析后转到对应的页面。
 * The live camera preview is a device part: under the host there is none, so the preview area is a
 * plain stand-in and the code is read from a picture chosen from the album (CaScanRunnable).
 */
public class CaActivityCapture extends BaseNetWorkActivity implements View.OnClickListener {

	/**
	 * Passed as extra i7 so the opened page knows it was reached from a scan.
	 */
	public static final String TAG = "CaActivityCapture";

	/** 扫码得到的医院id，挂号及医生详情页从这里读取 */
	public static int hospitalId;

	/**
	 * Matched in onActivityResult to tell the album pick apart from other results.
	 */
	private static final int REQUEST_CODE_PHOTO = 100;
	/** 解码时图片的最长边 */
	private static final int MAX_DECODE_SIDE = 800;

	/** 解码结果交给主线程（CaptureHandler） */
	Handler mHandler;
	/** 识别中的进度框，CaptureHandler收到结果后关闭 */
	Dialog mProgress;
	/** 选中图片的路径 */
	String photo_path;
	/** 被解码的图片 */
	Bitmap scanBitmap;

	private MediaPlayer mediaPlayer;
	private Button btn_capture_photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ca_capture);
		initTitleBarWithImgBtn(getString(R.string.ca_capture_title), null);
		// Created on the main thread, so results posted from the scan thread are handled there.
		mHandler = new CaptureHandler(this);
		btn_capture_photo = (Button) findViewById(R.id.btn_capture_photo);
		btn_capture_photo.setOnClickListener(this);
		initBeepSound();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_capture_photo:// 从相册选取二维码图片
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, REQUEST_CODE_PHOTO);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelling the picker or getting no Uri does nothing, and no dialog is shown.
		if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
			photo_path = getPath(data.getData());
			if (TextUtils.isEmpty(photo_path)) {
				Toast.makeText(this, getString(R.string.ca_capture_failed), Toast.LENGTH_LONG).show();
				return;
			}
			mProgress = new ProgressDialog(this);
			((ProgressDialog) mProgress).setMessage(getString(R.string.ca_capture_scanning));
			mProgress.setCancelable(false);
			mProgress.show();
			// Decoding runs off the main thread because reading the image and searching it for a
			// code can take long enough to block the UI.
			new Thread(new CaScanRunnable(this)).start();
		}
	}

	/**
	 * 图片Uri转为文件路径：file的直接取路径，媒体库的查DATA列
	 */
	private String getPath(Uri uri) {
		// Picker results with a file Uri already carry the path.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		// Null when the query returns no cursor or no row, which onActivityResult reports as a
		// failed scan.
		return path;
	}

	/**
	 * 解析图片中的二维码，失败返回null。在CaScanRunnable的线程里调用。
	 */
	public Result scanningImage(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only the size is read into options and no pixels are
		// allocated.
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Halves the picture until its longest side is at most MAX_DECODE_SIDE. For a 3000x2000
		// image the longest side goes 3000, then 1500, then 750, so sampleSize ends at 4. If the
		// bounds pass fails, the sizes stay negative and sampleSize stays 1; the full decode then
		// returns null.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		scanBitmap = BitmapFactory.decodeFile(path, options);
		if (scanBitmap == null) {
			return null;
		}
		int width = scanBitmap.getWidth();
		int height = scanBitmap.getHeight();
		int[] pixels = new int[width * height];
		scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// The ARGB pixels become a luminance source, and HybridBinarizer turns it into the
		// black-and-white bitmap the reader searches.
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");// 二维码内容可含中文
		// TRY_HARDER trades speed for accuracy, which suits a single still image.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new QRCodeReader().decode(bitmap, hints);
		} catch (ReaderException e) {
			// A missing or damaged code ends as a null result rather than a thrown exception.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 处理扫描结果：提示音，交给服务端解析二维码内容（networkCallBack 1）
	 */
	public void onResultHandler(String resultString, Bitmap barcode) {
		// The beep plays even when the text is empty and the scan is reported as failed.
		playBeepSound();
		if (TextUtils.isEmpty(resultString)) {
			Toast.makeText(this, getString(R.string.ca_capture_failed), Toast.LENGTH_LONG).show();
			return;
		}
		// 打开本页等结果的页面（CaMainActivity）拿到扫描内容
		Intent resultIntent = new Intent();
		resultIntent.putExtra("result", resultString);
		// The result is set before the network call, so a caller waiting for it gets the text even
		// though this activity finishes later.
		setResult(RESULT_OK, resultIntent);
		doNetWork(resultString);
	}

	private void doNetWork(String data) {
		try {
			// Request body is {"body": {"Str": scanned text}, "header":
			// MainActivity.headerString}.
			JsonObject jsonObject = new JsonObject();
			JsonObject jsonObject1 = new JsonObject();
			jsonObject1.addProperty("Str", data);
			jsonObject.add("body", jsonObject1);
			jsonObject.add("header", MainActivity.headerString);
			// Request code 1 is the value networkCallBack switches on.
			requestPostAsyncRequest(1, getString(R.string.progress_loading),
					"https://devapi.example:9000/AppApI3/api/User/Swipe", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The reply's Type tells the code apart: 0 is a doctor's code ("Specialist", opens ZXDocActivity),
	 * 1 a hospital's code ("Hospital", opens ZXHosActivity). The kind and id are kept in
	 * GlobalApplication.ScanType/ScanValue (EnumData.ScanType), which the later ToAsk sends.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:// 根据二维码获取医院或专家信息
			// what 1 is the success case; any other value shows msg.error.
			if (msg.what == 1) {
				// Stays -1 if the reply has no readable Type, so that reply ends in the
				// unknown-code toast.
				int type = -1;
				try {
					type = new JSONObject(msg.result).getInt("Type");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent intent = null;
				if (type == 0) {
					ZxDoc doc = JsonUtils.getBean(msg.result, "Specialist", ZxDoc.class);
					if (doc != null) {
						// A doctor's code sets hospitalId to the doctor's hospital, while a
						// hospital's code sets it to the hospital itself.
						hospitalId = doc.getHospitalId();
						GlobalApplication.ScanType = EnumData.ScanType.ScanDoctor;
						GlobalApplication.ScanValue = doc.getId();
						intent = new Intent(mContext, ZXDocActivity.class);
						intent.putExtra("i1", doc.getId());
						intent.putExtra("i9", doc);
					}
				} else if (type == 1) {
					ZxHos hos = JsonUtils.getBean(msg.result, "Hospital", ZxHos.class);
					if (hos != null) {
						hospitalId = hos.getId();
						GlobalApplication.ScanType = EnumData.ScanType.ScanHospital;
						GlobalApplication.ScanValue = hos.getId();
						intent = new Intent(mContext, ZXHosActivity.class);
						intent.putExtra("i1", hos);
					}
				}
				// Reached for any other Type, or when the expected object is missing from the
				// reply; the user stays on this page.
				if (intent == null) {
					ToastUtil.showToastLong(getString(R.string.ca_capture_unknown));
					break;
				}
				intent.putExtra("i7", TAG);
				intent.putExtra("i13", GlobalApplication.ScanType);
				startActivity(intent);
				// Finishing removes the scan page from the back stack, so going back from the
				// opened page skips it.
				finish();
			} else {
				ToastUtil.showToastLong(msg.error);
			}
			break;
		default:
			break;
		}
	}

	private void initBeepSound() {
		// Volume keys on this screen adjust the music stream the beep plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(new CaptureBeepCompletionListener(this));
		try {
			mediaPlayer.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beep));
			// prepare loads the sound now, so playBeepSound can start it without delay.
			mediaPlayer.prepare();
		} catch (IOException | IllegalArgumentException | IllegalStateException e) {
			// 没有可用的提示音时静默扫描
			mediaPlayer.release();
			// A null player makes playBeepSound and onDestroy skip it.
			mediaPlayer = null;
		}
	}

	private void playBeepSound() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
