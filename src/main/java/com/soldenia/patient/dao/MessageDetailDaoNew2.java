/*
 * Caches MessageDetailNew2 beans as Gson JSON in the MessageDetailHuizhen table, keyed by message
 * Id and a group conversation id passed in as a plain int. save skips beans with a null sender and
 * deletes the (Id, groupConId) row before inserting, so saving a message again replaces it. Reads
 * turn jsonstr back into beans through JsonUtils, ordered by Id. All statements share one
 * class-wide lock, and getInstance must run first because it assigns the database handle.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.soldenia.patient.domain.MessageDetailNew2;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailDaoNew2 {
	private static Object mDBLock = new Object();
	private static SQLiteDatabase sdb;
	private static MessageDetailDaoNew2 mInstance;
	public static final String TABLE = "MessageDetailHuizhen";

	public static MessageDetailDaoNew2 getInstance() {
		// Fetches the shared handle again on every call, not just the first.
		sdb = DBHelper.getInstance().getWritableDatabase();
		if (mInstance == null) {
			mInstance = new MessageDetailDaoNew2();
		}
		return mInstance;
	}

	public void save(MessageDetailNew2 msdn, int gcId) {
		synchronized (mDBLock) {
			// A null sender skips both the delete and the insert.
			if (msdn.getSender() != null) {
				deleteByMesageId(msdn.getId(), gcId);
				sdb.execSQL("insert into " + TABLE + " ( Id, jsonstr, groupConId, sendtime ) values(?,?,?,?)",
						new Object[]{msdn.getId(), new Gson().toJsonTree(msdn).toString(),
								gcId, msdn.getSendTime()});
			}
		}
	}

	/**
	 * Nothing happens for a null or empty list, and each element takes the lock separately.
	 */
	public void save(List<MessageDetailNew2> msdns, int gcId) {
		if (msdns != null && msdns.size() > 0) {
			for (MessageDetailNew2 msdn : msdns) {
				save(msdn, gcId);
			}
		}
	}

	public void deleteAll() {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE, new Object[]{});
		}
	}

	/**
	 * Removes all stored messages of one group conversation.
	 */
	public void deleteByMessageDetailId(Integer groupConId) {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE + " where groupConId=?", new Integer[]{groupConId});
		}
	}

	public void deleteByMesageId(int messageId, Integer groupConId) {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE + " where Id=? and groupConId=?", new Object[]{messageId, groupConId});
		}
	}

	private MessageDetailNew2 cursorToBean(Cursor cursor) {
		MessageDetailNew2 messageDetail = JsonUtils.getBean(cursor.getString(cursor.getColumnIndex("jsonstr")),
				MessageDetailNew2.class);
		return messageDetail;
	}

	public ArrayList<MessageDetailNew2> getMessageDetails(int groupConId) {
		ArrayList<MessageDetailNew2> messageDetails = new ArrayList<MessageDetailNew2>();
		synchronized (mDBLock) {
			Cursor cursor = null;
			// Exceptions during the read are caught and discarded, and the rows collected so far
			// are returned.
			try {
				cursor = sdb.rawQuery("select * from " + TABLE + " where groupConId=? order by  Id ASC",
						new String[]{groupConId + ""});
				if (cursor == null || cursor.getCount() == 0) {
					// 游标为空
					return messageDetails;
				}
				cursor.moveToFirst();
				// Loops until isLast after moveToFirst; the getCount check above ensures there is
				// at least one row.
				for (; ; ) {
					MessageDetailNew2 messageDetail = cursorToBean(cursor);
					messageDetails.add(messageDetail);
					if (cursor.isLast()) {
						break;
						// 如果到了最后就跳出
					} else {
						cursor.moveToNext();
					}
				}
			} catch (Exception e) {
			} finally {
				cursor.close();
			}
			return messageDetails;
		}
	}

	public int getMessageSize(int groupConId) {
		synchronized (mDBLock) {
			int messageSize = 0;
			Cursor cursor = sdb.rawQuery("select * from " + TABLE + " where groupConId=? order by  Id ASC",
					new String[]{groupConId + ""});
			// Returns 0 for a null or empty cursor, and otherwise the group's row count.
			if (cursor == null || cursor.getCount() == 0) {
				// 游标为空
				if (cursor != null) {
					cursor.close();
				}
				return messageSize;
			}
			messageSize = cursor.getCount();
			cursor.close();
			return messageSize;
		}
	}

	public MessageDetailNew2 getMessageDetailById(int id, int groupConId) {
		synchronized (mDBLock) {
			Cursor cursor = sdb.rawQuery("select * from " + TABLE + " where Id=? and groupConId=?",
					new String[]{"" + id, "" + groupConId});
			MessageDetailNew2 consultation = null;
			// The result is null when no row has this Id in this group.
			if (cursor.moveToNext()) {
				consultation = cursorToBean(cursor);
			}
			cursor.close();
			return consultation;
		}
	}

}
