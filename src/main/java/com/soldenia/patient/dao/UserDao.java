/*
 * Keeps the signed-in User in the SQLite table named TABLE. update clears the table before
 * inserting, so at most one row remains after it. getUser returns the first row and getUserById
 * filters by Id. getInstance hands out one shared object and refreshes the static database handle
 * every method uses. All statements run under a class-wide lock.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldenia.patient.domain.User;
import com.soldenia.patient.utils.MyLogUtil;

/**
 * User表管理类
 *
 */
public class UserDao {
	public static final String TABLE = "user";

	private static SQLiteDatabase sdb;
	private static UserDao mInstance;
	private static Object mDBLock = new Object();

	public static UserDao getInstance() {
		sdb = DBHelper.getInstance().getWritableDatabase();
		if (mInstance == null) {
			mInstance = new UserDao();
		}
		return mInstance;
	}

	public void save(User user) {
		synchronized (mDBLock) {
			MyLogUtil.e("save");
			// The head image URL is written to the ProfilePicture column, and cursorToBean reads
			// that column back into the same constructor slot.
			sdb.execSQL(
					"insert into "
							+ TABLE
							+ " ( Token ,Id,ProfilePicture,MobileNumber,DisplayName)"
							+ " values(?,?,?,?,?)",
					new Object[] { user.getToken(),user.getId(), user.getHeadImageUrl(),
							user.getMobileNumber(), user.getDisplayName()});
		}
	}

	/**
	 * 更新user 本地数据库中最多一个user
	 * 
	 * @param user
	 */
	public void update(User user) {
		// Deleting first means update never leaves two user rows, whereas a direct save would.
		delete();
		save(user);
	}

	/**
	 * 删除一切对象
	 */
	public void delete() {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE, new Object[] {});
		}
	}

	private User cursorToBean(Cursor cursor) {
		// The arguments are read in the order Token, Id, ProfilePicture, MobileNumber,
		// DisplayName, matching the columns save writes.
		User user = new User(cursor.getString(cursor.getColumnIndex("Token")),
				cursor.getInt(cursor.getColumnIndex("Id")),
				cursor.getString(cursor.getColumnIndex("ProfilePicture")),
				cursor.getString(cursor.getColumnIndex("MobileNumber")),
				cursor.getString(cursor.getColumnIndex("DisplayName")));

		return user;
	}

	/**
	 * 获取user
	 * 
	 * @return
	 */
	public User getUser() {
		synchronized (mDBLock) {
			User user = null;
			Cursor cursor = sdb.rawQuery("select * from " + TABLE,
					new String[] {});
			if (cursor.moveToNext()) {
				user = cursorToBean(cursor);
			}
			cursor.close();
			return user;
		}
	}

	/**
	 * 获取user
	 * 
	 * @param id
	 * @return
	 */
	@SuppressWarnings("null")
	public User getUserById(Integer id) {
		synchronized (mDBLock) {
			User user = null;
			// The id is joined into the SQL text, so no bind arguments are passed. A null id gives
			// "Id=null", which matches no row, so the method returns null.
			Cursor cursor = sdb.rawQuery("select * from " + TABLE + " where Id=" + id, null);
			if (cursor.moveToNext()) {
				user = cursorToBean(cursor);
			}
			cursor.close();
			return user;
		}
	}

}
