/*
 * Keeps CurrentSpecialist records in the currentSpecialist table, one column per field. save
 * replaces rows by Id, and getContactsById reads one row back. getInstance sets the shared static
 * database handle before it returns the lazily created instance. All statements share one
 * class-wide lock.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldenia.patient.domain.CurrentSpecialist;

public class CurrentSpecialistDao {

    private static SQLiteDatabase sdb;
    private static CurrentSpecialistDao mInstance;
    private static Object mDBLock = new Object();
    public static final String TABLE = "currentSpecialist";

    public static CurrentSpecialistDao getInstance() {
        sdb = DBHelper.getInstance().getWritableDatabase();

        if (mInstance == null) {
            mInstance = new CurrentSpecialistDao();
        }
        return mInstance;
    }

    public void save(CurrentSpecialist item) {
        synchronized (mDBLock) {
            // A null item is ignored. Otherwise the row with the same Id is deleted before the
            // insert, so writes made through this method leave at most one row per Id.
            if (item == null) {
                return;
            }
            deleteById(item.getId());
            sdb.execSQL(
                    "insert into " + TABLE
                            + " ( Id,  Notes, LastUpdateTime, Gender, Region, Age, ProfilePicture, MobileNumber, DisplayName) values(?,?,?,?,?,?,?,?,?)",
                    new Object[]{item.getId(), item.getNotes(),
                            item.getLastUpdateTime(), item.getGender(),
                            item.getRegion(), item.getAge(),
                            item.getProfilePicture(), item.getMobileNumber(),
                            item.getDisplayName()});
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
                    new Integer[]{Id});
        }
    }

    private CurrentSpecialist cursorToBean(Cursor cursor) {
        CurrentSpecialist cs = new CurrentSpecialist();
        // Age is read with getString even though the column is declared integer, and SQLite
        // returns the stored number as text, so 42 comes back as "42".
        cs.setAge(cursor.getString(cursor.getColumnIndex("Age")));
        cs.setDisplayName(cursor
                .getString(cursor.getColumnIndex("DisplayName")));
        cs.setGender(cursor.getInt(cursor.getColumnIndex("Gender")));
        cs.setId(cursor.getInt(cursor.getColumnIndex("Id")));
        cs.setLastUpdateTime(cursor
                .getLong(cursor.getColumnIndex("LastUpdateTime")));
        cs.setMobileNumber(cursor.getString(cursor
                .getColumnIndex("MobileNumber")));
        cs.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
        cs.setProfilePicture(cursor.getString(cursor
                .getColumnIndex("ProfilePicture")));
        cs.setRegion(cursor.getString(cursor.getColumnIndex("Region")));
        return cs;
    }

    /**
     * The int Id is turned into a string for binding, so 7 becomes "7", which matches the integer
     * column under SQLite's numeric affinity. Returns null when no row matches.
     */
    public CurrentSpecialist getContactsById(int Id) {
        synchronized (mDBLock) {
            CurrentSpecialist cs = null;
            Cursor cursor = sdb.rawQuery("select * from " + TABLE
                    + " where Id=?", new String[]{Id + ""});
            if (cursor.moveToNext()) {
                cs = cursorToBean(cursor);
            }
            cursor.close();
            return cs;
        }
    }

}
