/*
 * Stores Contacts beans in the contacts table, one column per field, and reads them back.
 * getInstance must be called before any other method, because it sets the shared static database
 * handle from DBHelper on every call and creates the single instance lazily. Every read and write
 * runs inside one class-wide lock. save deletes before it inserts, so Id behaves like a key even
 * though the table declares none.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldenia.patient.domain.Contacts;

import java.util.ArrayList;
import java.util.List;

public class ConstactsDao {
    private static SQLiteDatabase sdb;
    private static ConstactsDao mInstance;
    private static Object mDBLock = new Object();
    public static final String TABLE = "contacts";

    /**
     * Re-reading the writable database on each call means a helper reset by DBHelper.setNull
     * reaches this DAO the next time getInstance runs.
     */
    public static ConstactsDao getInstance() {
        sdb = DBHelper.getInstance().getWritableDatabase();
        if (mInstance == null) {
            mInstance = new ConstactsDao();
        }
        return mInstance;
    }

    public void save(Contacts item) {
        synchronized (mDBLock) {
            // Deleting first turns save into an upsert: saving Id 5 twice leaves one row that
            // holds the second values. The lock is reentrant, so the nested deleteById call does
            // not block.
            deleteById(item.getId());
            sdb.execSQL(
                    "insert into contacts ( Id,  Notes, LastUpdateTime, Gender, Region, Age, ProfilePicture, MobileNumber, DisplayName) values(?,?,?,?,?,?,?,?,?)",
                    new Object[]{item.getId(), item.getNotes(),
                            item.getLastUpdateTime(), item.getGender(),
                            item.getRegion(), item.getAge(),
                            item.getProfilePicture(), item.getMobileNumber(),
                            item.getDisplayName()});
        }
    }

    /**
     * A null or empty list does nothing. Each item takes the lock separately, so statements from
     * other threads can run between items.
     */
    public void save(List<Contacts> list) {
        if (list != null && list.size() > 0) {
            for (Contacts item : list) {
                save(item);
            }
        }
    }

    public void deleteAll() {
        synchronized (mDBLock) {
            sdb.execSQL("delete from contacts");
        }
    }

    public void deleteById(Integer Id) {
        synchronized (mDBLock) {
            sdb.execSQL("delete from contacts where Id=?", new Integer[]{Id});
        }
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter. The table's
     * extra String column is never read.
     */
    private Contacts cursorToBean(Cursor cursor) {
        Contacts bean = new Contacts();

        bean.setAge(cursor.getInt(cursor.getColumnIndex("Age")));

        bean.setDisplayName(cursor.getString(cursor
                .getColumnIndex("DisplayName")));
        bean.setGender(cursor.getInt(cursor.getColumnIndex("Gender")));
        bean.setId(cursor.getInt(cursor.getColumnIndex("Id")));
        bean.setLastUpdateTime(cursor.getLong(cursor
                .getColumnIndex("LastUpdateTime")));
        bean.setMobileNumber(cursor.getString(cursor
                .getColumnIndex("MobileNumber")));
        bean.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
        bean.setProfilePicture(cursor.getString(cursor
                .getColumnIndex("ProfilePicture")));
        bean.setRegion(cursor.getString(cursor.getColumnIndex("Region")));

        return bean;
    }

    public ArrayList<Contacts> getContacts() {
        ArrayList<Contacts> list = new ArrayList<Contacts>();
        synchronized (mDBLock) {
            Cursor cursor = null;
            try {
                cursor = sdb.rawQuery("select * from contacts", new String[]{});
                // 查询并获得游标
                if (cursor != null && cursor.getCount() != 0) {
                    // The isLast check stops the loop after the final row is mapped: with 3 rows
                    // it maps rows 0, 1 and 2 and exits. An exception while mapping is swallowed,
                    // and the rows read before it are returned.
                    cursor.moveToFirst();
                    do {
                        Contacts bean = cursorToBean(cursor);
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
     * Returns the first matching row, or null if none. The INTEGER affinity of the Id column lets
     * a numeric string such as "5" match a stored 5.
     */
    public Contacts getContactsById(String Id) {
        synchronized (mDBLock) {

            Contacts bean = null;
            Cursor cursor = sdb.rawQuery("select * from contacts where Id=?",
                    new String[]{Id});
            if (cursor.moveToNext()) {
                bean = cursorToBean(cursor);
            }
            cursor.close();

            return bean;
        }
    }

}
