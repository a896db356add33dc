/*
 * Keeps one shared Config whose string settings live in a java.util.Properties file named
 * dconfigData inside the app-private directory from Context.getDir, and also carries shared
 * recording, message and status codes. Each set or remove reads the whole file through get(),
 * edits that copy and rewrites the file through setProps. Read errors are swallowed, so callers
 * get an empty or partial Properties instead of an exception.
 */
package com.soldenia.patient.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class Config {
	private Context mContext;

	public final static String CHARSET = "UTF-8";
	public final static int FILESIZE = 8;

	public static final int RECORD_NO =0;
	public static final int RECORD_ING = 1;
	public static final int RECORD_ED = 2;
	 
	public static final int MSG_RIGHT = 0;
	public static final int MSG_LEFT = 1;
	public static final int MSG_MIDDLE = 2;		// 居中

	public static int PAGEID = 0;//点击确定按钮获取界面的id

	public static final int MSG_IMG = 1;
	public static final int MSG_VIDEO = 2;
	public static final int MSG_VOICE = 3;
	public static final int MSG_WORD = 4;
	public static final int MSG_DELETE = 9;

	public static final String MSG_IMG_STR = "image/jpg";
	public static final String MSG_IMG_STR2 = ".jpg";
	public static final String MSG_VOICE_STR = "audio/amr";
	public static final String MIMETYPE$AMR = "audio/mp3";

	public static final int STATUS_ING = 0;
	public static final int STATUS_ED = 1;
	public static final int STATUS_NO = 2;
	public static final int STATUS_INIT = 3;

	public static final int IMAGE_CAMERA_REQUEST = 10;

	private static Config config;
	
	/**
	 * Creates the instance on the first call only and keeps that first Context; later calls ignore
	 * their argument and return the same object.
	 */
	public static Config getConfig(Context context) {
        if(config == null){
            config = new Config();
            config.mContext = context;
        }
        return config;
    }
	
	public String get(String key) {
		Properties props = get();
		return (props != null) ? props.getProperty(key) : null;
	}
	
	public Properties get() {
		FileInputStream fis = null;
		Properties props = new Properties();
		try {
			//读取app_dconfigData目录下的config
			File dirConf = mContext.getDir("dconfigData", Context.MODE_PRIVATE);//自定义目录，如果存在会返回此目录
			fis = new FileInputStream(dirConf.getPath() +File.separator+"dconfigData");
			
			props.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return props;
	}

	private void setProps(Properties p) {
		FileOutputStream fos = null;
		try {
			//把config建在(自定义)app_dconfigData的目录下
			File dirConf = mContext.getDir("dconfigData", Context.MODE_PRIVATE);
			File conf = new File(dirConf, "dconfigData");
			fos = new FileOutputStream(conf);
			
			p.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	public void set(Properties ps) {
		Properties props = get();
		// putAll overwrites matching keys and keeps the rest: a file holding a=1, b=2 merged with
		// b=3, c=4 is saved as a=1, b=3, c=4.
		props.putAll(ps);
		setProps(props);
	}

	public void set(String key, String value) {
		Properties props = get();
		// A null key or value makes setProperty throw NullPointerException before anything is
		// written, leaving the file unchanged.
		props.setProperty(key, value);
		setProps(props);
	}

	public void remove(String... key) {
		Properties props = get();
		for (String k : key) {
			props.remove(k);
		}
		setProps(props);
	}

	
	/**
	 * Same text as the directory and file names hard-coded in get and setProps; ATTACH_PATH below
	 * is built once, when the class loads, and ends with a separator so a file name can be
	 * appended directly.
	 */
	public static final String APP_CONFIG = "dconfigData";
	//处理语音暂时缓存 图片缓存
	@SuppressLint("SdCardPath")
	public final static String ATTACH_PATH = Environment.getExternalStorageDirectory() 
            + File.separator + "soldenia" 
            + File.separator + "e" 
            + File.separator + "media"+File.separator;
}
