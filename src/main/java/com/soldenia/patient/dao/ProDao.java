/*
 * Keeps one Profile row in the SQLite table named TABLE. update clears the table and then inserts,
 * and getProfile returns the first row found. getProfileById looks a row up by Id instead.
 * getInstance hands out one shared object and refreshes the static database handle each method
 * uses. Statements run under a class-wide lock, but update takes it once for the delete and again
 * for the insert.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldenia.patient.domain.Profile;
import com.soldenia.patient.utils.MyLogUtil;

public class ProDao {
    public static final String TABLE = "pro";

    private static SQLiteDatabase sdb;
    private static ProDao mInstance;
    private static Object mDBLock = new Object();

    public static ProDao getInstance() {
        sdb = DBHelper.getInstance().getWritableDatabase();
        if (mInstance == null) {
            mInstance = new ProDao();
        }
        return mInstance;
    }
    
    /**
     * This inserts without removing earlier rows, so calling it directly can leave several
     * profiles, and getProfile then maps whichever row the query returns first.
     */
    public void savePro(Profile user) {
        synchronized (mDBLock) {
            MyLogUtil.e("save");
    		sdb.execSQL("insert into " + TABLE + " ( Role , Id , ProfilePicture , MobileNumber,DisplayName)"
                    + " values(?,?,?,?,?)",
                    new Object[]{user.getRole(),user.getId(),user.getProfilePicture(),user.getMobileNumber(),user.getDisplayName()});
        }
    }
    
    
    /**
     * 更新user 本地数据库中最多一个user
     * @param user
     */
    public void update(Profile user){
    	// Clearing first leaves at most one row once this call finishes.
    	delete();
    	savePro(user);
    }
    
    
    /**
     * 删除一切对象
     */
	public void delete(){
        synchronized (mDBLock) {
            sdb.execSQL("delete from " +  TABLE , new Object[]{});
        }
    }
	
	
    private Profile cursorToBeanPro(Cursor cursor) {
    	
    	// The arguments follow the Profile constructor's order: Role, Id, ProfilePicture,
    	// MobileNumber, DisplayName.
    	Profile user = new Profile(cursor.getInt(cursor.getColumnIndex("Role")),cursor.getInt(cursor.getColumnIndex("Id")),
    			cursor.getString(cursor.getColumnIndex("ProfilePicture")),cursor.getString(cursor.getColumnIndex("MobileNumber")),
    			cursor.getString(cursor.getColumnIndex("DisplayName")));
    	
    	return user;
    }

    /**
     * 获取pro
     * @return
     */
	public Profile getProfile() {
        synchronized (mDBLock) {
        	Profile user = null;
            // There is no filter; only the first returned row is mapped, and an empty table gives
            // null.
            Cursor cursor = sdb.rawQuery("select * from " + TABLE, new String[]{});
            if (cursor.moveToNext()) {
                user = cursorToBeanPro(cursor);
            }
            cursor.close();
            return user;
        }
    }
    
    
    /**
     * 获取pro
     * @param id
     * @return
     */
	public Profile getProfileById(String id) {
        synchronized (mDBLock) {
        	Profile user = null;
            // The id string is bound as a parameter. With no matching row the method returns null.
            Cursor cursor = sdb.rawQuery("select * from " + TABLE+ " where Id=?", new String[]{id});
            if (cursor.moveToNext()) {
                user = cursorToBeanPro(cursor);
            }
            cursor.close();
            return user;
        }
    }
	
	
	
}
