/*
 * Shows a full-screen dialog offering cancel, pick from the gallery or take a photo, and starts
 * the chosen source for a result on the hosting Activity. Gallery picks return with
 * SELECT_REQUEST_CODE and camera shots return with OpenCameraActivity.CAMERA_REQUEST_CODE. The
 * static save methods then copy an image into the app's external image folder under a random UUID
 * file name. show must run before any tap, because onClick dismisses the dialog that show creates.
 */
package com.soldenia.patient.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.activity.OpenCameraActivity;
import com.soldenia.patient.utils.FileUtil;

import java.util.UUID;

public class SelectPhotoView implements OnClickListener {

	private Context mContext;
	private TextView txtCancel;
	private TextView txtSelect;
	private TextView txtTake;
	private View view;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public static int SELECT_REQUEST_CODE = 2;
	/**
	 * Source path read by saveTakedPhoto. It is static and empty here, so it must hold the
	 * captured file's path before a save.
	 */
	public static String CapturePath = "";
	Dialog dialog = null;

	public SelectPhotoView(Context mContext) {
		super();
		this.mContext = mContext;
		this.view = LayoutInflater.from(this.mContext).inflate(R.layout.view_selectpic, null);

		txtCancel = (TextView) this.view.findViewById(R.id.selectpic_cancel);
		txtSelect = (TextView) this.view.findViewById(R.id.selectpic_select);
		txtTake = (TextView) this.view.findViewById(R.id.selectpic_take);
		txtCancel.setOnClickListener(this);
		txtSelect.setOnClickListener(this);
		txtTake.setOnClickListener(this);
	}

	public void show() {
		dialog = new Dialog(this.mContext, R.style.Dialog_Fullscreen);
		dialog.setContentView(this.view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static String saveTakedPhoto() {
		// A fresh UUID on each call means repeated saves never overwrite each other. The
		// destination path is returned as built, without regard to what copyFile reports.
		String path = Environment.getExternalStorageDirectory() + "/soldenia/patient/image/" + UUID.randomUUID().toString()
				+ ".jpg";
		FileUtil.copyFile(SelectPhotoView.CapturePath, path);

		return path;
	}

	public static String saveSelectedPhoto(String capturePath) {
		String path = Environment.getExternalStorageDirectory() + "/soldenia/patient/image/" + UUID.randomUUID().toString()
				+ ".jpg";
		FileUtil.copyFile(capturePath, path);

		return path;
	}

	@Override
	public void onClick(View _view) {
		if (_view == this.txtCancel) {
			dialog.dismiss();
		} else if (_view == this.txtSelect) {
			dialog.dismiss();
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			getAlbum.putExtra("return-data", true);
			((Activity) mContext).startActivityForResult(getAlbum, SELECT_REQUEST_CODE);
		} else if (_view == this.txtTake) {
			dialog.dismiss();
			Intent getCamera = new Intent(this.mContext, OpenCameraActivity.class);
			((Activity) mContext).startActivityForResult(getCamera, OpenCameraActivity.CAMERA_REQUEST_CODE);
		}
	}

}
