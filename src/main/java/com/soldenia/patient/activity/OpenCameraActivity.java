/*
 * Launches the system camera so it writes a photo to a fresh file on external storage, then
 * returns that file's path as this activity's own result. The path is chosen in onCreate, kept
 * across recreation under the PATH key through onSaveInstanceState, and handed back in
 * onActivityResult only when the camera reports success. Without mounted storage it finishes at
 * once with RESULT_CANCELED.
 */
package com.soldenia.patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.UUID;

/**    
 * @ClassName: OpenCameraActivity   
 * @Description: 打开照相机
 */
public class OpenCameraActivity extends Activity {

	/**
	 * Callback type that receives the path of a taken photo.
	 */
	public interface CameraLisenter {
		public void onTaked(String path);
	}

	public static int CAMERA_REQUEST_CODE;
	/**
	 * Key used both for the saved-state bundle and for the result extra, so callers read the path
	 * with this same key.
	 */
	public static String PATH = "CapturePath";
	private static CameraLisenter cameraLisenter;

	static {
		CAMERA_REQUEST_CODE = 1;
	}

	private String CapturePath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null bundle means the activity is being recreated while the camera is already
		// open. In that case only the path is restored and the camera is not launched again.
		if (savedInstanceState == null) {
			// 判断是否挂载了SD卡
			String savePath = "";
			String storageState = Environment.getExternalStorageState();
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
				// 启动系统相机
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				savePath = Environment.getExternalStorageDirectory() + "/soldenia/patient/image/";
				// A random UUID file name, for example ".../image/<uuid>.jpg", keeps each capture
				// from overwriting an earlier one.
				CapturePath = savePath + UUID.randomUUID().toString() + ".jpg";
				Uri imageUri = Uri
						.fromFile(new File(CapturePath));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				startActivityForResult(intent, CAMERA_REQUEST_CODE);
			} else {
				setResult(RESULT_CANCELED);
				finish();
			}
		} else {
			CapturePath = savedInstanceState.getString(PATH);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(PATH, CapturePath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == CAMERA_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				if (CapturePath != null && CapturePath != "") {
					Intent i = new Intent();
					i.putExtra(PATH, CapturePath);
					setResult(RESULT_OK, i);
				} else {
					setResult(RESULT_CANCELED);
				}
			}
		}
		// Runs for every result. For any other request or result code no setResult call is made,
		// so the caller sees the default RESULT_CANCELED.
		finish();
	}
}
