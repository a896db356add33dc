/*
 * Caches ConsultationNew objects in the Consultations2 table that DBHelper creates. Each row pairs
 * an Id with the Gson serialization of the whole object, and reads map jsonstr back through
 * JsonUtils.getBean. Items whose fromUser is null are never written. getInstance must come first
 * because it sets the static database handle, and every statement runs under one class-wide lock.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.soldenia.patient.domain.ConsultationNew;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ConsultationsDaoNew {

    private static SQLiteDatabase sdb;
    private static ConsultationsDaoNew mInstance;
    private static Object mDBLock = new Object();

    public static final String TABLE = "Consultations2";

    public static ConsultationsDaoNew getInstance() {
        sdb = DBHelper.getInstance().getWritableDatabase();
        if (mInstance == null) {
            mInstance = new ConsultationsDaoNew();
        }
        return mInstance;
    }

    public void save(ConsultationNew item) {
        synchronized (mDBLock) {
            // A null fromUser skips the item and leaves any existing row with the same Id in
            // place.
            if (item.getFromUser() == null) {
                return;
            }

            deleteById(item.getId());
            sdb.execSQL(
                    "insert into " + TABLE + " ( Id, jsonstr) values(?,?)", new Object[]{item.getId(),
                            new Gson().toJsonTree(item).toString()});
        }
    }

    /**
     * Repeats save(ConsultationNew) step for step. The list overload calls this method, so a
     * change made to only one of the two single-item saves alters only that path.
     */
    public void save2(ConsultationNew item) {
        synchronized (mDBLock) {
            if (item.getFromUser() == null) {
                return;
            }

            deleteById(item.getId());
            sdb.execSQL(
                    "insert into " + TABLE + " ( Id, jsonstr) values(?,?)", new Object[]{item.getId(),
                            new Gson().toJsonTree(item).toString()});
        }
    }

    /**
     * A null or empty list does nothing. If two items share an Id, only the later one remains,
     * because each save2 deletes by Id before inserting.
     */
    public void save(List<ConsultationNew> list) {
        if (list != null && list.size() > 0) {
            for (ConsultationNew item : list) {
                save2(item);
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
            sdb.execSQL("delete from " + TABLE + " where Id=?", new Integer[]{Id});
        }
    }

    /**
     * Only the jsonstr column is parsed; the object's Id comes from the JSON, not from the Id
     * column.
     */
    private ConsultationNew cursorToBean(Cursor cursor) {

        String jsonstr = cursor.getString(cursor.getColumnIndex("jsonstr"));
        ConsultationNew opc = JsonUtils.getBean(jsonstr, ConsultationNew.class);
        return opc;
    }

    public ArrayList<ConsultationNew> getConsultations() {
        ArrayList<ConsultationNew> list = new ArrayList<ConsultationNew>();
        synchronized (mDBLock) {
            Cursor cursor = null;
            try {

                cursor = sdb.rawQuery("select * from " + TABLE, new String[]{});
                // 查询并获得游标
                if (cursor != null && cursor.getCount() != 0) {
                    // The do-while with the isLast guard maps every row exactly once. A failure
                    // during parsing is swallowed, and the rows mapped so far are returned.
                    cursor.moveToFirst();
                    do {
                        ConsultationNew bean = cursorToBean(cursor);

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
     * Returns the first matching row, or null. A text Id such as "12" matches the integer column
     * through SQLite's numeric affinity.
     */
    public ConsultationNew getConsultationById(String Id) {
        synchronized (mDBLock) {

            ConsultationNew bean = null;
            Cursor cursor = sdb.rawQuery("select * from " + TABLE + " where Id=?",
                    new String[]{Id});
            if (cursor.moveToNext()) {
                bean = cursorToBean(cursor);
            }
            cursor.close();

            return bean;
        }
    }

}
