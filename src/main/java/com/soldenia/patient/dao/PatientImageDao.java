/*
 * Stores patient images as rows of patient id, path and the bitmap encoded as PNG bytes, and
 * decodes the bytes back into bitmaps on read. getInstance hands out one shared object and
 * refreshes the static database handle used by every method. saveList replaces a patient's image
 * set: it deletes the rows for the first element's patient id and then inserts each image through
 * save. getPatientImgByPatientId reads all rows for one patient through cursorToBean. Each
 * statement runs under one class-wide lock.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.soldenia.patient.domain.PatientImg;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 病例管理类
 *
 */
public class PatientImageDao{
    public static final String TABLE_NAME = "patientimgBean";

    private static SQLiteDatabase sdb;
    private static PatientImageDao mInstance;
    private static Object mDBLock = new Object();

    public static PatientImageDao getInstance() {
        sdb = DBHelper.getInstance().getWritableDatabase();
        if (mInstance == null) {
            mInstance = new PatientImageDao();
        }
        return mInstance;
    }

    /**
     * img and its bitmap must both be non-null. The bitmap is compressed in memory first, so the
     * row holds encoded bytes rather than a Bitmap.
     */
    public void save(PatientImg img) {
        synchronized (mDBLock) {
            
        	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    		// PNG is lossless, so the stored bytes decode back to the same pixels.
    		img.getImgbitmap().compress(Bitmap.CompressFormat.PNG, 100, bos);
    		byte[] buf = bos.toByteArray();
    		sdb.execSQL("insert into " + TABLE_NAME + " ( patientid, imgpath,imgbitmap) values(?,?,?)",
                    new Object[]{img.getPatientid(), img.getImgpath(),buf});
        }
    }

    /**
     * 保存病例图片数据列表
     * @param updateList  病例图片数据列表
     */
    public void saveList(List<PatientImg> updateList) {
    	if(updateList != null && updateList.size()>0){
    		// Only the first element's patient id decides which old rows are removed. A list
    		// holding images for patients 3 and 5 deletes only patient 3's old rows, then inserts
    		// all of the images.
    		deleteByContent(updateList.get(0).getPatientid());
    		for(PatientImg img : updateList){
    			save(img);
    		}
    	}else{
    		// A null or empty list clears the whole table, removing images for every patient, not
    		// just one.
    		deleteAll();
    	}
    	
    }

    /**
     * 删除指定病例的所有图片
     * @param patientid  病例id
     */
    public void deleteByContent(int patientid) {
        synchronized (mDBLock) {
            sdb.execSQL("delete from " + TABLE_NAME + " where patientid=?",
                    new Object[]{patientid});
        }
    }

  
    public void deleteAll() {
        synchronized (mDBLock) {
            sdb.execSQL("delete from " + TABLE_NAME, new Object[]{});
        }
    }


    private PatientImg cursorToBean(Cursor cursor) {
        PatientImg patientImg = new PatientImg();
        // The id comes from the column named "ID", separate from the patientid link column.
        patientImg.setId(cursor.getInt(cursor.getColumnIndex("ID")));
        patientImg.setPatientid(cursor.getInt(cursor.getColumnIndex("patientid")));
        patientImg.setImgpath(cursor.getString(cursor.getColumnIndex("imgpath")));
        byte[] buf = cursor.getBlob(cursor.getColumnIndex("imgbitmap"));
        // This builds a new Bitmap from the stored PNG bytes on every read.
        Bitmap bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
        patientImg.setImgbitmap(bitmap);
        return patientImg;
    }

    /**
     * 获取病例图片数据
     * @param patientid  病历id
     * @return patientImgList patientImgList病例图片数据列表
     */
    public ArrayList<PatientImg> getPatientImgByPatientId(int patientid) {
        ArrayList<PatientImg> patientImgList = new ArrayList<PatientImg>();
        Cursor cursor = null;
        synchronized (mDBLock) {
            try {
                cursor = sdb.rawQuery("select * from " + TABLE_NAME + " where patientid=?",
                        new String[]{String.valueOf(patientid)});
                // The getCount guard returns an empty list for no matches without moving the
                // cursor.
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    do {
                        patientImgList.add(cursorToBean(cursor));
                    } while (!cursor.isLast() && cursor.moveToNext());
                }
            } catch (Exception e) {
            	// Any exception during the query or the mapping returns the rows gathered so far,
            	// possibly none. The finally block still runs first.
            	return patientImgList;
            } finally {
                cursor.close();
            }

            return patientImgList;
        }
    }

}
