/*
 * Wraps one private SharedPreferences file in static getters and setters keyed by the string
 * constants below. It also stores a list of Integer ids as a Java-serialized, Base64-encoded
 * string. The preferences object is opened once when the class is initialized, and every method
 * shares it. Each setter makes its own editor and calls commit, so the write is on disk before the
 * method returns. addWzBlIds reads the current list through getWzBlIds, appends one id and writes
 * the whole list back.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.soldenia.patient.module.GlobalApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class ShareUtil {

    public static final String SHARE_FILE_NAME = "com.soldenia.e";
    //初始化
    public static final String SHARE_INSTALL_INIT = "a1";
    //版本升级
    public static final String SHARE_UPGRADE_DATE = "a2";
    //设置推送
    public static final String SHARE_SETTING_TZ = "a3";
    //设置震动
    public static final String SHARE_SETTING_ZD = "a4";
    //设置声音
    public static final String SHARE_SETTING_SY = "a5";
    //紧急消息提醒
    public static final String SHARE_SETTING_JSXXTX = "a6";
    public static final String SHARE_SETTING_WDZH = "a7";
    //清除聊天记录
    public static final String SHARE_SETTING_CLEAR_MSG = "s1";

    public static final String REFUSED_DOCTOR_ID = "refused_doctor_id";
    //处方图片上传微知专家bl_id
    public static final String UPLOAD_WZ_BLIDS = "upload_wz_bl_ids";

    /**
     * This runs during class initialization, so GlobalApplication.mContext must already be set the
     * first time any ShareUtil member is used, or initialization fails.
     */
    private static SharedPreferences preferences = GlobalApplication.mContext.getSharedPreferences(SHARE_FILE_NAME,
            Context.MODE_PRIVATE);

    /**
     * This removes every key in the file, including the serialized id list under UPLOAD_WZ_BLIDS.
     */
    public static void clearAll() {
        preferences.edit().clear().commit();
    }

    /**
     * 判断缓存中是否存在指定的key
     *
     * @param key
     * @return true:存在 false:不存在
     */
    public static boolean hasKey(String key) {
        return preferences.contains(key);
    }

    /**
     * 获取String数据
     */
    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * 设置String数据
     */
    public static void setString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /**
     * 获取int数据
     */
    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * 设置int数据
     */
    public static void setInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    /**
     * 获取long数据
     */
    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /**
     * 设置long数据
     */
    public static void setLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    /**
     * 获取boolean
     */
    public static Boolean getBoolean(String key, Boolean defValue) {
        // defValue is unboxed to pass it to getBoolean, so a null default throws
        // NullPointerException even when the key exists.
        return preferences.getBoolean(key, defValue);
    }

    /**
     * 设置boolean
     */
    public static void setBoolean(String key, Boolean value) {
        // A null value is unboxed here too and throws before anything is written.
        preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * 向共享区添加一个微知上传过的处方blid
     */
    public static void addWzBlIds(int blid) {
        // Nothing checks for duplicates: an id already in the list is appended again, and the list
        // keeps insertion order.
        ArrayList<Integer> blids = getWzBlIds();
        blids.add(blid);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(blids);
            // Base64.DEFAULT puts line breaks into long output; getWzBlIds decodes with the same
            // flag, which accepts them.
            String string = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(UPLOAD_WZ_BLIDS, string);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取图片的blid组
     *
     * @return
     */
    public static ArrayList<Integer> getWzBlIds() {
        ArrayList<Integer> blids = new ArrayList<Integer>();
        // When nothing is stored, the empty default decodes to zero bytes. The ObjectInputStream
        // constructor then fails to read the stream header with an IOException, and the empty list
        // created above is returned; corrupt data ends the same way.
        String oaString = preferences.getString(UPLOAD_WZ_BLIDS, "");
        byte[] decode = Base64.decode(oaString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(decode);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            // This is an unchecked cast of whatever object was serialized under the key; in this
            // class only addWzBlIds writes that key.
            blids = (ArrayList<Integer>) ois.readObject();
        } catch (StreamCorruptedException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return blids;
    }
}
