/*
 * Caches MessageDetail objects in the MessageDetail table as Gson-serialized JSON, keyed by
 * message Id and a consultation id. The three save overloads differ only in where the consultation
 * id comes from: MyConsultation, MessagePanDuan or MessagePanDuan2. Each overload skips messages
 * without a sender and replaces any stored copy by deleting on (Id, consulationId) before
 * inserting. Reads parse the jsonstr column back through JsonUtils and order by Id rather than by
 * the stored sendtime. All statements share one class-wide lock, and getInstance must be called
 * first because it assigns the database handle.
 */
package com.soldenia.patient.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.soldenia.patient.domain.MessageDetail;
import com.soldenia.patient.domain.MessagePanDuan;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.MyConsultation;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailDao {

	private static Object mDBLock = new Object();
	private static SQLiteDatabase sdb;
	private static MessageDetailDao mInstance;
	public static final String TABLE = "MessageDetail";

	public static MessageDetailDao getInstance() {
		sdb = DBHelper.getInstance().getWritableDatabase();
		if (mInstance == null) {
			mInstance = new MessageDetailDao();
		}
		return mInstance;
	}

	public void save(MessageDetail patientBean, MyConsultation consultation) {
		synchronized (mDBLock) {
			// A null sender means the message is not stored at all, and no delete happens either.
			if (patientBean.getSender() != null) {
				deleteByMesageId(patientBean.getId(), consultation.getId());
				// The whole bean is stored as JSON, so fields added to MessageDetail are kept
				// without a schema change; Id, consulationId and sendtime are copied into columns
				// so rows can be filtered.
				sdb.execSQL("insert into " + TABLE + " ( Id, jsonstr, consulationId, sendtime ) values(?,?,?,?)",
						new Object[]{patientBean.getId(), new Gson().toJsonTree(patientBean).toString(),
								consultation.getId(), patientBean.getSendTime()});
			}
		}
	}

	public void save(MessageDetail patientBean, MessagePanDuan consultation) {
		synchronized (mDBLock) {
			if (patientBean.getSender() != null) {
				// Integer.valueOf converts this id for the Integer parameter of deleteByMesageId,
				// while the insert binds getId() as it is.
				deleteByMesageId(patientBean.getId(), Integer.valueOf(consultation.getId()));
				sdb.execSQL("insert into " + TABLE + " ( Id, jsonstr, consulationId, sendtime ) values(?,?,?,?)",
						new Object[]{patientBean.getId(), new Gson().toJsonTree(patientBean).toString(),
								consultation.getId(), patientBean.getSendTime()});
			}
		}
	}

	public void save(MessageDetail patientBean, MessagePanDuan2 consultation) {
		synchronized (mDBLock) {
			if (patientBean.getSender() != null) {
				deleteByMesageId(patientBean.getId(), consultation.getId());
				sdb.execSQL("insert into " + TABLE + " ( Id, jsonstr, consulationId, sendtime ) values(?,?,?,?)",
						new Object[]{patientBean.getId(), new Gson().toJsonTree(patientBean).toString(),
								consultation.getId(), patientBean.getSendTime()});
			}
		}
	}

	/**
	 * Null or empty lists do nothing; each message is saved on its own lock acquisition.
	 */
	public void save(List<MessageDetail> patientBeans, MyConsultation consultation) {
		if (patientBeans != null && patientBeans.size() > 0) {
			for (MessageDetail patientBean : patientBeans) {
				save(patientBean, consultation);
			}
		}
	}

	public void save(List<MessageDetail> patientBeans, MessagePanDuan consultation) {
		if (patientBeans != null && patientBeans.size() > 0) {
			for (MessageDetail patientBean : patientBeans) {
				save(patientBean, consultation);
			}
		}
	}

	public void save(List<MessageDetail> patientBeans, MessagePanDuan2 consultation) {
		if (patientBeans != null && patientBeans.size() > 0) {
			for (MessageDetail patientBean : patientBeans) {
				save(patientBean, consultation);
			}
		}
	}

	public void deleteAll() {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE, new Object[]{});
		}
	}

	/**
	 * Removes every row whose consulationId matches, that is, all stored messages of one
	 * consultation.
	 */
	public void deleteByMessageDetailId(Integer consilationId) {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE + " where consulationId=?", new Integer[]{consilationId});
		}
	}

	public void deleteByMesageId(Integer messageId, Integer consilationId) {
		synchronized (mDBLock) {
			sdb.execSQL("delete from " + TABLE + " where Id=? and consulationId=?",
					new Integer[]{messageId, consilationId});
		}
	}

	/**
	 * Rebuilds the bean from the jsonstr column alone; the other columns are ignored here.
	 */
	private MessageDetail cursorToBean(Cursor cursor) {
		MessageDetail messageDetail = JsonUtils.getBean(cursor.getString(cursor.getColumnIndex("jsonstr")),
				MessageDetail.class);
		return messageDetail;
	}

	public ArrayList<MessageDetail> getMessageDetails(int consulationId) {
		ArrayList<MessageDetail> messageDetails = new ArrayList<MessageDetail>();
		synchronized (mDBLock) {
			Cursor cursor = sdb.rawQuery("select * from " + TABLE + " where consulationId=? order by  Id ASC",
					new String[]{consulationId + ""});
			// An empty result returns the empty list created above, so callers never get null.
			if (cursor == null || cursor.getCount() == 0) {
				// 游标为空
				if (cursor != null) {
					cursor.close();
				}
				return messageDetails;
			}
			cursor.moveToFirst();

			// Walks from the first row until isLast; the empty check above is what keeps this loop
			// from reading a cursor with no rows. With three rows, it reads, calls moveToNext
			// twice, and breaks after the third read.
			for (; ; ) {
				MessageDetail messageDetail = cursorToBean(cursor);
				messageDetails.add(messageDetail);

				if (cursor.isLast()) {
					break;
					// 如果到了最后就跳出
				} else {
					cursor.moveToNext();
				}
			}
			cursor.close();
			return messageDetails;
		}
	}

	public int getMessageSize(int consulationId) {
		synchronized (mDBLock) {
			int messageSize = 0;
			// Counts the matching rows by fetching them all and reading getCount; the order by has
			// no effect on the result.
			Cursor cursor = sdb.rawQuery("select * from " + TABLE + " where consulationId=? order by  Id ASC",
					new String[]{consulationId + ""});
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

	public MessageDetail getMessageDetailById(int id, int consulationId) {
		synchronized (mDBLock) {
			Cursor cursor = sdb.rawQuery("select * from " + TABLE + " where Id=? and consulationId=?",
					new String[]{"" + id, "" + consulationId});
			MessageDetail consultation = null;
			// Id and consulationId together select at most one row when rows come through save,
			// which deletes that pair before inserting; the result is null when no row matches.
			if (cursor.moveToNext()) {
				consultation = cursorToBean(cursor);
			}
			cursor.close();
			return consultation;
		}
	}

}
