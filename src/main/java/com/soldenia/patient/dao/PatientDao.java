/*
 * Stores Patient records in the SQLite table named by TABLE and reads them back, one row per
 * patient Id. Callers get the shared object from getInstance, which also refreshes the static
 * database handle that every method uses. save replaces any row with the same Id by deleting it
 * and then inserting the new one, and getContactsById maps a row back to a Patient through
 * cursorToBean. Every statement runs while holding the class-wide lock, so statements from
 * different threads do not interleave.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldenia.patient.domain.Patient;

/**
 * Patient表管理类
 */
public class PatientDao {
    public static final String TABLE = "patient";

    /**
     * This handle is shared by all callers and reassigned on every getInstance call, so the
     * methods use whichever handle the last getInstance fetched.
     */
    private static SQLiteDatabase sdb;
    private static PatientDao mInstance;
    /**
     * Java monitors are reentrant, so save can call deleteById while it already holds this lock.
     */
    private static Object mDBLock = new Object();

    public static PatientDao getInstance() {
        // This runs before the null check, so the handle is refreshed even when the instance
        // already exists.
        sdb = DBHelper.getInstance().getWritableDatabase();
        if (mInstance == null) {
            mInstance = new PatientDao();
        }
        return mInstance;
    }
    
    
    /**
     * 保存联系人，先删除同Id的旧记录
     * @param patient
     */
    public void save(Patient patient) {
        synchronized (mDBLock) {
            // A null patient is ignored without error.
            if(patient != null){
            	// Deleting first makes a repeated save overwrite the row instead of duplicating
            	// it; saving Id 7 twice leaves a single row for Id 7.
            	deleteById(patient.getId());
            	// 插入patient
                sdb.execSQL("insert into " + TABLE + " ( Id,  Notes, LastUpdateTime, Gender, Region, Age, ProfilePicture, MobileNumber, DisplayName)"
                        + " values(?,?,?,?,?,?,?,?,?)",
                        new Object[]{patient.getId(),patient.getNotes(),patient.getLastUpdateTime(),patient.getGender(),patient.getRegion(),patient.getAge(),
                        		patient.getProfilePicture(),patient.getMobileNumber(),patient.getDisplayName()});
            }           

        }
    }
    
    
    /**
     * 删除Patient所有数据
     */
    public void deleteAll() {
        synchronized (mDBLock) {
            sdb.execSQL("delete from " + TABLE, new Object[]{});
        }
    }
    
    /**
     * 删除指定Id的Patient数据
     */
    public void deleteById(Integer id) {
        synchronized (mDBLock) {
            sdb.execSQL("delete from " + TABLE + " where Id=?",
                    new Integer[]{id});
        }
    }
    
    
    /**
     * cursor转Patient类
     * @param cursor
     * @return
     */
    private Patient cursorToBean(Cursor cursor) {
    	Patient patient = new Patient();
    	// Columns are looked up by name, so their order in the table does not matter. Gender and
    	// Id are read as ints and LastUpdateTime as a long.
    	patient.setAge(cursor.getString(cursor.getColumnIndex("Age")));
    	patient.setDisplayName(cursor.getString(cursor.getColumnIndex("DisplayName")));
    	patient.setGender(cursor.getInt(cursor.getColumnIndex("Gender")));
    	patient.setId(cursor.getInt(cursor.getColumnIndex("Id")));
    	patient.setLastUpdateTime(cursor.getLong(cursor.getColumnIndex("LastUpdateTime")));
    	patient.setMobileNumber(cursor.getString(cursor.getColumnIndex("MobileNumber")));
    	patient.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
    	patient.setProfilePicture(cursor.getString(cursor.getColumnIndex("ProfilePicture")));
    	patient.setRegion(cursor.getString(cursor.getColumnIndex("Region")));
        return patient;
    }
    
    /**
     * 获取patient
     * @param id ID
     * @return
     */
	public Patient getContactsById(int id) {
        synchronized (mDBLock) {
        	Patient result = null;
            // The int id is turned into a string because rawQuery takes only string selection
            // arguments.
            Cursor cursor = sdb.rawQuery("select * from " + TABLE + " where Id=?", new String[]{id + ""});
            // Only the first matching row is mapped; with no match the method returns null.
            if (cursor.moveToNext()) {
                result = cursorToBean(cursor);
            }
            cursor.close();
            return result;
        }
    }
    

    
    
}
