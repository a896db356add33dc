/*
 * Camera option of the photo popup: it builds a timestamped JPEG path under FileUtils.SDPATH,
 * records it as the activity's imagePath and launches the system camera with request code 0 to
 * write into that file.
 */
package com.soldenia.patient.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.soldenia.patient.uppic.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class TuwenCameraClickListener implements View.OnClickListener {
	
	final TuwenOrderFirstActivity.PopupWindows windows;
	final TuwenOrderFirstActivity activity;
	
	TuwenCameraClickListener(TuwenOrderFirstActivity.PopupWindows windows,TuwenOrderFirstActivity activity){
		this.windows=windows;
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
	    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    try {
	        // Makes sure the directory exists before the file URI is handed to the camera.
	        if (!FileUtils.isFileExist(""))
	            FileUtils.createSDDir("");
	        File file = new File(FileUtils.SDPATH, String.valueOf(System.currentTimeMillis()) + ".JPEG");
	        // Saved before launching so the path is available when the request-code-0 result
	        // returns.
	        windows.activity.imagePath = file.getPath();
	        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
	        windows.activity.startActivityForResult(intent, 0);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    // The popup is dismissed whether or not the launch succeeded.
	    windows.dismiss();
	}
}
