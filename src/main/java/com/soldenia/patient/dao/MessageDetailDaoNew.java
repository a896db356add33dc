/*
 * Caches MessageDetailNew beans as Gson JSON in the MessageDetail2 table, keyed by message Id and
 * consultation id. Each save overload takes the consultation id from a different object:
 * ConsultationNew, MessagePanDuan or MessagePanDuan2. Each one skips beans with a null sender and
 * deletes the matching (Id, consulationId) row before inserting. Reads parse jsonstr back with
 * JsonUtils and sort by Id. Statements share a class-wide lock, and getInstance must be called
 * before use because it sets the database handle.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.soldenia.patient.domain.ConsultationNew;
import com.soldenia.patient.domain.MessageDetailNew;
import com.soldenia.patient.domain.MessagePanDuan;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailDaoNew {
	private static Object mDBLock = new Object();
	private static SQLiteDatabase sdb;
	private static MessageDetailDaoNew mInstance;
	public static final String TABLE = "MessageDetail2";

	public static MessageDetailDaoNew getInstance() {
		sdb = DBHelper.getInstance().getWritableDatabase();
		if (mInstance == null) {
			mInstance = new MessageDetailDaoNew();
		}
		return mInstance;
	}

	public void save(MessageDetailNew msdn, ConsultationNew consultation) {
		synchronized (mDBLock) {
			// Messages without a sender are dropped without touching the table.
			if (msdn.getSender() != null) {
				deleteByMesageId(msdn.getId(), consultation.getId());
				// Stores the full bean as JSON; Id, consulationId and sendtime are copied into
				// columns so rows can be filtered without parsing.
				sdb.execSQL("insert into " + TABLE + " ( Id, jsonstr, consulationId, sendtime ) values(?,?,?,?)",
						new Object[]{msdn.getId(), new Gson().toJsonTree(msdn).toString(),
								consultation.getId(), msdn.getSendTime()});
			}
		}
	}

	public void save(MessageDetailNew msdn, MessagePanDuan consultation) {
		synchronized (mDBLock) {
			if (msdn.getSender() != null) {
				// The MessagePanDuan id goes through Integer.valueOf for the delete only; the
				// insert binds getId() unchanged.
				deleteByMesageId(msdn.getId(), Integer.valueOf(consultation.getId()));
				sdb.execSQL("insert into " + TABLE + " ( Id, jsonstr, consulationId, sendtime ) values(?,?,?,?)",
						new Object[]{msdn.getId(), new Gson().toJsonTree(msdn).toString(),
								consultation.getId(), msdn.getSendTime()});
			}
		}
	}

	public void save(MessageDetailNew msdn, MessagePanDuan2 consultation) {
		synchronized (mDBLock) {
			if (msdn.getSender() != null) {
				deleteByMesageId(msdn.getId(), consultation.getId());
				sdb.execSQL("insert into " + TABLE + " ( Id, jsonstr, consulationId, sendtime ) values(?,?,?,?)",
						new Object[]{msdn.getId(), new Gson().toJsonTree(msdn).toString(),
								consultation.getId(), msdn.getSendTime()});
			}
		}
	}

	/**
	 * Null or empty lists are ignored, and each element takes the lock on its own.
	 */
	public void save(List<MessageDetailNew> msdns, ConsultationNew consultation) {
		if (msdns != null && msdns.size() > 0) {
			for (MessageDetailNew msdn : msdns) {
				save(msdn, consultation);
			}
		}
	}

	public void save(List<MessageDetailNew> msdns, MessagePanDuan consultation) {
		if (msdns != null && msdns.size() > 0) {
			for (MessageDetailNew msdn : msdns) {
				save(msdn, consultation);
			}
		}
	}

	public void save(List<MessageDetailNew> msdns, MessagePanDuan2 consultation) {
		if (msdns != null && msdns.size() > 0) {
			for (MessageDetailNew msdn : msdns) {
				save(msdn, consultation);
			}
		}
	}

	public void deleteAll() {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE, new Object[]{});
		}
	}

	/**
	 * Clears every stored message of one consultation.
	 */
	public void deleteByMessageDetailId(Integer consilationId) {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE + " where consulationId=?", new Integer[]{consilationId});
		}
	}

	public void deleteByMesageId(int messageId, Integer consilationId) {
		synchronized (mDBLock) {
			// Binds an Object array so the primitive messageId and the Integer consultation id can
			// be passed together.
			sdb.execSQL("delete from " + TABLE + " where Id=? and consulationId=?", new Object[]{messageId, consilationId});
		}
	}

	private MessageDetailNew cursorToBean(Cursor cursor) {
		MessageDetailNew messageDetail = JsonUtils.getBean(cursor.getString(cursor.getColumnIndex("jsonstr")),
				MessageDetailNew.class);
		return messageDetail;
	}

	public ArrayList<MessageDetailNew> getMessageDetails(int consulationId) {
		ArrayList<MessageDetailNew> messageDetails = new ArrayList<MessageDetailNew>();
		synchronized (mDBLock) {
			Cursor cursor = null;
			// Any exception while reading is caught and discarded, and the rows collected before
			// it are returned.
			try {
				cursor = sdb.rawQuery("select * from " + TABLE + " where consulationId=? order by  Id ASC",
						new String[]{consulationId + ""});
				// Returning here still runs the finally block, which closes the cursor.
				if (cursor == null || cursor.getCount() == 0) {
					// 游标为空
					return messageDetails;
				}
				cursor.moveToFirst();
				// Reads from the first row until isLast, one bean per row, in ascending Id order.
				for (; ; ) {
					MessageDetailNew messageDetail = cursorToBean(cursor);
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

	public int getMessageSize(int consulationId) {
		synchronized (mDBLock) {
			int messageSize = 0;
			Cursor cursor = sdb.rawQuery("select * from " + TABLE + " where consulationId=? order by  Id ASC",
					new String[]{consulationId + ""});
			// The finally block closes the cursor on both return paths; a consultation with no
			// rows yields 0.
			try {
				if (cursor == null || cursor.getCount() == 0) {
					// 游标为空
					return messageSize;
				}
				messageSize = cursor.getCount();
				return messageSize;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	public MessageDetailNew getMessageDetailById(int id, int consulationId) {
		synchronized (mDBLock) {
			Cursor cursor = sdb.rawQuery("select * from " + TABLE + " where Id=? and consulationId=?",
					new String[]{"" + id, "" + consulationId});
			MessageDetailNew consultation = null;
			// When rows come through save, which removes the same Id and consultation pair before
			// inserting, at most one row matches; the result is null when none does.
			if (cursor.moveToNext()) {
				consultation = cursorToBean(cursor);
			}
			cursor.close();
			return consultation;
		}
	}

}
