/*
 * Stores chat messages in two tables, tagging each row with a conversation id: MessageBean rows go
 * in Messages and TuwenMsg rows in TuwenMessages. The insert methods return the SQLite row id of
 * the new row. The read methods return every message of one conversation, sorted by SendTime.
 * Reads map columns by position, so they depend on the tables' column order rather than on the
 * names used in the inserts. All statements run under one class-wide lock, and getInstance must
 * run first because it assigns the shared database handle.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.domain.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageDAO {

    private static Object mDBLock = new Object();
    private static SQLiteDatabase sdb;
    private static MessageDAO mInstance;
    public static final String TABLE_NAME = "Messages";
    public static final String TABLE_NAME_TUWEN = "TuwenMessages";

    public static MessageDAO getInstance() {
        sdb = DBHelper.getInstance().getWritableDatabase();
        if (mInstance == null) {
            mInstance = new MessageDAO();
        }
        return mInstance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private MessageDAO() {
    }

    public int insertMessage(MessageBean msg, int cId) {
        // Stays 0 when the row id query returns no row.
        int mId = 0;
        synchronized (mDBLock) {
            sdb.execSQL(
                    "insert into "
                            + TABLE_NAME
                            + "(MsgId,Content,Length,Sender,MimeType,ProfilePicture,SendTime,IsSend,LocalPath,URL,ConversationId) values(?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{msg.getId(), msg.getContent(), msg.getLength(),
                            msg.getSender(), msg.getMimeType(),
                            msg.getProfilePicture(), msg.getSendTime(),
                            msg.getIsSend(), msg.getLocalPath(), msg.getUrl(),
                            cId});

            // LAST_INSERT_ROWID reports the latest insert on this connection; querying it inside
            // the same lock as the insert keeps another insert through this class from slipping in
            // between.
            Cursor cursor = sdb.rawQuery("select LAST_INSERT_ROWID() ", null);
            if (cursor.moveToFirst()) {
                mId = cursor.getInt(0);
            }
            cursor.close();
        }

        return mId;
    }

    public int insertMessage1(TuwenMsg msg, int cId) {
        int mId = 0;
        // Unlike insertMessage, any failure here is caught and reported as a return value of 0
        // instead of an exception, so a result of 0 means nothing was stored.
        try {
            synchronized (mDBLock) {
                sdb.execSQL(
                        "insert into "
                                + TABLE_NAME_TUWEN
                                + "(MsgId,Content,Sender,MimeType,HeadUrl,SendTime,Receiver,LocalPath,Path,ConversationId) values(?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{msg.getId(), msg.getMsgContent(),
                                msg.getFromId(), msg.getMsgType(),
                                msg.getHeadUrl(), msg.getSendTime(),
                                msg.getToId(), msg.getLocalPath(),
                                msg.getPath(), cId});

                Cursor cursor = sdb.rawQuery("select LAST_INSERT_ROWID() ", null);
                if (cursor.moveToFirst()) {
                    mId = cursor.getInt(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mId = 0;
        }
        return mId;
    }

    public List<MessageBean> getMessages(int ConversationId) {
        synchronized (mDBLock) {
            Cursor cursor = sdb.rawQuery(
                    " select * from " + TABLE_NAME + " where ConversationId=? order by SendTime ",
                    new String[]{String.valueOf(ConversationId)});
            List<MessageBean> lists = new ArrayList<MessageBean>();
            while (cursor.moveToNext()) {
                MessageBean msg = new MessageBean();
                // The message is added before its fields are filled; the list holds the same
                // reference, so the setters below still take effect.
                lists.add(msg);
                // Index 0 is skipped, and indexes 1 to 11 follow the table's column order, so
                // adding or reordering table columns shifts every mapping below.
                msg.setId(cursor.getInt(1));
                msg.setContent(cursor.getString(2));
                msg.setLength(cursor.getString(3));
                msg.setSender(cursor.getString(4));
                msg.setMimeType(cursor.getString(5));
                msg.setDisplayName(cursor.getString(6));
                msg.setProfilePicture(cursor.getString(7));
                msg.setSendTime(cursor.getLong(8));
                msg.setIsSend(cursor.getInt(9));
                msg.setLocalPath(cursor.getString(10));
                msg.setUrl(cursor.getString(11));
            }
            cursor.close();
            return lists;
        }
    }

    public List<TuwenMsg> getMessages1(int ConversationId) {
        synchronized (mDBLock) {
            Cursor cursor = sdb.rawQuery(
                    " select * from " + TABLE_NAME_TUWEN + " where ConversationId=? order by SendTime ",
                    new String[]{String.valueOf(ConversationId)});
            List<TuwenMsg> lists = new ArrayList<TuwenMsg>();
            while (cursor.moveToNext()) {
                TuwenMsg msg = new TuwenMsg();
                lists.add(msg);
                // Same positional scheme as getMessages, here with indexes 1 to 9 after skipping
                // index 0; they must match the TuwenMessages column order.
                msg.setId(cursor.getInt(1));
                msg.setMsgContent(cursor.getString(2));
                msg.setFromId(cursor.getInt(3));
                msg.setMsgType(cursor.getString(4));
                msg.setHeadUrl(cursor.getString(5));
                msg.setSendTime(cursor.getLong(6));
                msg.setToId(cursor.getInt(7));
                msg.setLocalPath(cursor.getString(8));
                msg.setPath(cursor.getString(9));
            }
            cursor.close();
            return lists;
        }
    }

}
