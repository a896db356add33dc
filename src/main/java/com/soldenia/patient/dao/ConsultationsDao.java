/*
 * Caches each Consultation as one Gson JSON string per row in the Consultations table. save
 * replaces rows by Id, deleting and then inserting, and skips any consultation whose current
 * specialist is null. Reads turn the jsonstr column back into beans through JsonUtils.getBean.
 * getInstance sets the shared static database handle, and one class-wide lock guards every
 * statement.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.soldenia.patient.domain.Consultation;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ConsultationsDao {

	private static SQLiteDatabase sdb;
	private static ConsultationsDao mInstance;
	private static Object mDBLock = new Object();

	public static final String TABLE = "Consultations";

	public static ConsultationsDao getInstance() {
		sdb = DBHelper.getInstance().getWritableDatabase();
		if (mInstance == null) {
			mInstance = new ConsultationsDao();
		}
		return mInstance;
	}

	public void save(Consultation item) {
		synchronized (mDBLock) {
			// Such an item is neither written nor deleted, so an older row with the same Id stays
			// as it was.
			if (item.getCurrentSpecialist() == null) {
				return;
			}

			deleteById(item.getId());
			// The whole object tree is stored in jsonstr, so a field added to Consultation is
			// stored without any schema change.
			sdb.execSQL("insert into Consultations ( Id, jsonstr) values(?,?)",
					new Object[] { item.getId(),
							new Gson().toJsonTree(item).toString()});
		}
	}

	public void save(List<Consultation> list) {
		if (list != null && list.size() > 0) {
			for (Consultation item : list) {
				save(item);
			}
		}
	}

	public void deleteAll() {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE);
		}
	}

	public void deleteById(Integer Id) {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE + " where Id=?",
					new Integer[] { Id });
		}
	}

	/**
	 * Only jsonstr is mapped; the Id column serves lookups and deletes only.
	 */
	private Consultation cursorToBean(Cursor cursor) {

		String jsonstr = cursor.getString(cursor.getColumnIndex("jsonstr"));
		Consultation opc = JsonUtils.getBean(jsonstr, Consultation.class);
		return opc;
	}

	public ArrayList<Consultation> getConsultations() {
		ArrayList<Consultation> list = new ArrayList<Consultation>();
		synchronized (mDBLock) {
			Cursor cursor = null;
			try {

				cursor = sdb.rawQuery("select * from " + TABLE,
						new String[] {});
				// 查询并获得游标
				if (cursor != null && cursor.getCount() != 0) {
					// An exception from reading or parsing is discarded, and the rows mapped
					// before it are returned.
					cursor.moveToFirst();
					do {
						Consultation bean = cursorToBean(cursor);

						list.add(bean);

					} while (!cursor.isLast() && cursor.moveToNext());
				}

			} catch (Exception e) {

			} finally {
				cursor.close();
			}
		}

		return list;

	}

	/**
	 * Returns the first row whose Id matches, or null. A numeric string such as "12" matches the
	 * integer column through SQLite affinity.
	 */
	public Consultation getConsultationById(String Id) {
		synchronized (mDBLock) {

			Consultation bean = null;
			Cursor cursor = sdb.rawQuery("select * from " + TABLE
					+ " where Id=?", new String[] { Id });
			if (cursor.moveToNext()) {
				bean = cursorToBean(cursor);
			}
			cursor.close();

			return bean;
		}
	}

}
