/*
 * Persists CaseModelD records in the jiahaoBean table. save replaces any row with the same
 * PatientId by deleting it before inserting. Before that delete, save reads the stored row through
 * getCaseModelDByPatientId so that an incoming record with blank fields can be merged with what is
 * already stored. Every statement runs under the class-wide mDBLock, and because Java monitors are
 * reentrant, save can call the other locked methods from inside its own lock. getInstance must be
 * called before any instance method, since it is what assigns the shared database handle.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldenia.patient.domain.CaseModelD;

import java.util.List;

public class JiahaoDao {

    /**
     * Guards every database statement in this class; it is private to JiahaoDao, so other DAOs do
     * not share it.
     */
    private static Object mDBLock = new Object();
    private static SQLiteDatabase sdb;
    private static JiahaoDao mInstance;
    public static final String TABLE = "jiahaoBean";

    public static JiahaoDao getInstance() {
        // The handle is fetched again on every call, even when the singleton already exists, so
        // instance methods use whatever handle the latest getInstance call stored.
        sdb = DBHelper.getInstance().getWritableDatabase();
        if (mInstance == null) {
            mInstance = new JiahaoDao();
        }
        return mInstance;
    }

    public void save(CaseModelD jiahaoBean) {
        synchronized (mDBLock) {
            // Looks up the existing row by PatientId; the id is turned into a string because
            // rawQuery binds only string arguments.
            CaseModelD temp = getCaseModelDByPatientId(String.valueOf(jiahaoBean.getPatientId()));
            if (temp != null) {
                // 有些字段可能为 null,将其换成数据库里的
                if (jiahaoBean.getIDNumber() == null || jiahaoBean.getIDNumber().length() == 0) {
                    jiahaoBean.setIDNumber(temp.getIDNumber());
                }
                // When both Area and PatientName are blank, the incoming bean is treated as a
                // case-only update. Its case fields are copied onto the stored record, which then
                // takes its place, so the stored Age, Sex and Phone survive; for example, a bean
                // carrying only CaseName and Desc changes just those case fields.
                if ((jiahaoBean.getArea() == null || jiahaoBean.getArea().length() == 0)
                        && (jiahaoBean.getPatientName() == null || jiahaoBean.getPatientName()
                        .length() == 0)) {
                    temp.setCaseName(jiahaoBean.getCaseName());
                    temp.setHospital(jiahaoBean.getHospital());
                    temp.setFirstVisit(jiahaoBean.getFirstVisit());
                    temp.setDesc(jiahaoBean.getDesc());
                    temp.setCaseImages(jiahaoBean.getCaseImages());
                    jiahaoBean = temp;
                }
            }
            // Delete then insert acts as an upsert on PatientId, and both run inside one lock, so
            // other callers of this class never see the row missing.
            deleteById(jiahaoBean.getPatientId());
            // The eleven values are bound by position, so the Object array must keep the same
            // order as the column list.
            sdb.execSQL(
                    "insert into "
                            + TABLE
                            + " (  CaseName, Age, Sex, FirstVisit, Desc, PatientName, PatientId, Hospital, Area, Phone, IDNumber) values(?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{jiahaoBean.getCaseName(), jiahaoBean.getAge(),
                            jiahaoBean.getSex(), jiahaoBean.getFirstVisit(),
                            jiahaoBean.getDesc(), jiahaoBean.getPatientName(),
                            jiahaoBean.getPatientId(), jiahaoBean.getHospital(),
                            jiahaoBean.getArea(), jiahaoBean.getPhone(), jiahaoBean.getIDNumber()});
        }
    }

    /**
     * Null or empty lists do nothing; each element is saved on its own lock acquisition, so a
     * failure part-way leaves the earlier elements stored.
     */
    public void save(List<CaseModelD> patientBeans) {
        if (patientBeans != null && patientBeans.size() > 0) {
            for (CaseModelD patientBean : patientBeans) {
                save(patientBean);
            }
        }
    }

    public void deleteAll() {
        synchronized (mDBLock) {
            sdb.execSQL("delete from " + TABLE, new Object[]{});
        }
    }

    public void deleteById(Integer id) {
        synchronized (mDBLock) {
            sdb.execSQL("delete from " + TABLE + " where PatientId=?",
                    new Integer[]{id});
        }
    }

    /**
     * Maps columns by name rather than position, so it does not depend on the table's column
     * order; Age, Sex, FirstVisit and PatientId are read with getInt.
     */
    private CaseModelD cursorToBean(Cursor cursor) {
        CaseModelD patientBean = new CaseModelD();
        patientBean.setCaseName(cursor.getString(cursor.getColumnIndex("CaseName")));
        patientBean.setAge(cursor.getInt(cursor.getColumnIndex("Age")));
        patientBean.setSex(cursor.getInt(cursor.getColumnIndex("Sex")));
        patientBean.setFirstVisit(cursor.getInt(cursor.getColumnIndex("FirstVisit")));
        patientBean.setDesc(cursor.getString(cursor.getColumnIndex("Desc")));
        patientBean.setPatientName(cursor.getString(cursor.getColumnIndex("PatientName")));
        patientBean.setPatientId(cursor.getInt(cursor.getColumnIndex("PatientId")));
        patientBean.setHospital(cursor.getString(cursor.getColumnIndex("Hospital")));
        patientBean.setArea(cursor.getString(cursor.getColumnIndex("Area")));
        patientBean.setPhone(cursor.getString(cursor.getColumnIndex("Phone")));
        patientBean.setIDNumber(cursor.getString(cursor.getColumnIndex("IDNumber")));
        return patientBean;
    }


    public CaseModelD getCaseModelDByPatientId(String PatientId) {
        synchronized (mDBLock) {
            Cursor cursor = sdb.rawQuery("select * from " + TABLE
                            + " where PatientId=?",
                    new String[]{PatientId});
            CaseModelD result = null;
            // Only the first matching row is used; null is returned when none matches.
            if (cursor.moveToNext()) {
                result = cursorToBean(cursor);
            }
            cursor.close();
            return result;
        }
    }

}
