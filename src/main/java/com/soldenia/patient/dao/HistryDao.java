/*
 * Records search-history strings with their times in histryBean and lists them newest first. save
 * and saveList first delete any row with the same content, so a repeated search term moves to the
 * top with a new _id instead of being duplicated. getInstance sets the static database handle, and
 * one class-wide lock guards every statement.
 */
package com.soldenia.patient.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldenia.patient.domain.Histry;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索记录
 * */
public class HistryDao {
	private static SQLiteDatabase sdb;
	private static HistryDao mInstance;
	private static Object mDBLock = new Object();
	public static final String TABLE_NAME = "histryBean";
	public static HistryDao getInstance() {
		sdb = DBHelper.getInstance().getWritableDatabase();
		if (mInstance == null) {
			mInstance = new HistryDao();
		}
		return mInstance;
	}

	/**
	 * 保存一个所有，如果存在则删除再重新插入
	 * 
	 * @param item
	 * 
	 * @return long
	 */
	public long save(Histry item) {
		synchronized (mDBLock) {
			deleteByContent(item.getContent());
			ContentValues cv = new ContentValues();
			cv.put("content", item.getContent());
			cv.put("time", item.getTime());
			// SQLiteDatabase.insert returns the new row's _id, or -1 if the insert fails.
			long id = sdb.insert(TABLE_NAME, null, cv);
			return id;
		}
	}

	/**
	 * 保存一个所有，如果存在则删除再重新插入
	 * 
	 * @param list
	 * 
	 * @return long
	 */
	public long saveList(List<Histry> list) {
		// Returns the _id of the last item inserted, or 0 for an empty list.
		long id = 0;
		synchronized (mDBLock) {
			// The whole list runs inside one hold of the lock, so no other statement from this
			// class can run between items.
			for (Histry content : list) {
				deleteByContent(content.getContent());
				ContentValues cv = new ContentValues();
				cv.put("content", content.getContent());
				cv.put("time", content.getTime());
				id = sdb.insert(TABLE_NAME, null, cv);
			}
			return id;
		}
	}

	public void deleteByContent(String key) {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE_NAME + " where content=?", new Object[] { key });
		}
	}

	public void deleteAll() {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE_NAME);
		}
	}

	public Histry getContent(String content) {
		synchronized (mDBLock) {
			Histry info = null;
			Cursor c = sdb.rawQuery("select * from " + TABLE_NAME + " where content=?", new String[] { content });
			if (c.moveToNext()) {
				info = cursorToBean(c);
			}
			c.close();
			return info;
		}
	}

	public List<Histry> getAll() {
		synchronized (mDBLock) {
			// Ordering by _id descending puts the latest insert first: after saving a, then b,
			// then a again, the list is a, b.
			Cursor c = sdb.rawQuery("select * from " + TABLE_NAME + " order by _id desc", new String[] {});
			List<Histry> list = new ArrayList<Histry>();
			while (c.moveToNext()) {
				list.add(cursorToBean(c));
			}
			c.close();
			return list;
		}
	}

	private Histry cursorToBean(Cursor c) {
		return new Histry(c.getString(c.getColumnIndex("content")),
				c.getLong(c.getColumnIndex("time")));
	}
}
