/*
 * Opens the app's SQLite database through one lazily created SQLiteOpenHelper that is bound to the
 * application context, and defines the schema. onCreate creates every table with IF NOT EXISTS.
 * onUpgrade drops a set of tables and then reruns onCreate, so after a version change those tables
 * exist again but empty. The DAOs get their writable database from getInstance, and setNull closes
 * the helper so that the next getInstance builds a new one.
 */
package com.soldenia.patient.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.MyLogUtil;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Public and static, so other code can read it directly; here only getInstance and setNull
	 * assign it.
	 */
	public static DBHelper mInstance ;
	
	/**
	 * Creates the helper lazily. The database file is not opened until a caller asks for a
	 * readable or writable database.
	 */
	public static DBHelper getInstance() {
		if (mInstance == null) {
			mInstance = new DBHelper();  
		}
		return mInstance;
	}
	
	/**
	 * This closes the open database and drops the reference. The next getInstance
	 * builds a new helper.
	 */
	public static void setNull(){
		if (mInstance != null) {
			mInstance.close();
		}
		mInstance = null;
	}

	public DBHelper() {
		// GlobalApplication.mContext must be set before the first getInstance. With version 17,
		// SQLiteOpenHelper calls onCreate on a new file and onUpgrade when the stored version is
		// lower.
		super(GlobalApplication.mContext, "kangxinpatient_e.db", null, 17);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		MyLogUtil.d("DBOpenHelper--->onCreate");
		database.execSQL("CREATE TABLE IF NOT EXISTS user (Token varchar(500), Id integer,  ProfilePicture varchar(100),  MobileNumber varchar(100),  DisplayName varchar(100))");
		database.execSQL("CREATE TABLE IF NOT EXISTS pro (Role integer, Id integer,  ProfilePicture varchar(100),  MobileNumber varchar(100),  DisplayName varchar(100))");
		database.execSQL("CREATE TABLE IF NOT EXISTS Consultations2 (Id integer, jsonstr varchar(255))");
		database.execSQL("CREATE TABLE IF NOT EXISTS MessageDetail2 (Id integer, jsonstr varchar(255), consulationId integer ,sendtime long)");
		database.execSQL("CREATE TABLE IF NOT EXISTS MessageDetailHuizhen (Id integer, jsonstr varchar(255), groupConId integer ,sendtime long)");

		database.execSQL("CREATE TABLE IF NOT EXISTS contacts (String varchar(100), Id integer, Notes varchar(100), LastUpdateTime long, Gender integer, Region varchar(100), Age integer, ProfilePicture varchar(100), MobileNumber varchar(100), DisplayName varchar(100))");

		database.execSQL("CREATE TABLE IF NOT EXISTS currentSpecialist (Id integer, Notes varchar(100), LastUpdateTime long, Gender integer, Region varchar(100), Age integer, ProfilePicture varchar(100), MobileNumber varchar(100), DisplayName varchar(100))");

		database.execSQL("CREATE TABLE IF NOT EXISTS patient (String varchar(100), Id integer, Notes varchar(100), LastUpdateTime long, Gender integer, Region varchar(100), Age Notes varchar(100), ProfilePicture varchar(100), MobileNumber varchar(100), DisplayName varchar(100))");
		// The autoincrement _id never reuses a value, and HistryDao orders by it to list the
		// newest entries first.
		database.execSQL("CREATE TABLE IF NOT EXISTS histryBean (_id integer PRIMARY KEY AUTOINCREMENT, content varchar(100), time long )");

		database.execSQL("CREATE TABLE IF NOT EXISTS jiahaoBean ( "
				+ "ID integer primary key autoincrement," + "CaseName varchar, "
				+ "Age integer, " + "Sex integer, " + "FirstVisit integer, "
				+ "Desc varchar, " + "PatientName varchar, "
				+ "PatientId integer, " + "Hospital varchar, "
				+ "Area varchar, " + "Phone varchar, " + "IDNumber varchar )");
		database.execSQL("Create table IF NOT EXISTS  patientimgBean ( ID integer primary key autoincrement,patientid  integer ,imgpath varchar,imgbitmap BLOB ) ");

		database.execSQL("Create table IF NOT EXISTS  Messages (Id integer primary key autoincrement,MsgId integer,"
				+ "Content varchar(1024), Length integer,"
				+ "Sender varchar(50), MimeType varchar(50),DisplayName varchar(50),ProfilePicture varchar(100),"
				+ "SendTime long,IsSend integer ,localPath varchar(255),URL varchar(255), ConversationId integer)");
		database.execSQL("Create table IF NOT EXISTS  TuwenMessages (Id integer primary key autoincrement,MsgId integer,"
				+ "Content varchar(1024), Sender integer, MimeType varchar(50),HeadUrl varchar(100),"
				+ "SendTime long,Receiver integer ,localPath varchar(255),Path varchar(255), ConversationId integer)");

		database.execSQL("CREATE TABLE IF NOT EXISTS Consultations2 (Id integer, jsonstr varchar(255))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		MyLogUtil.d("DBOpenHelper--->onUpgrade");

		database.execSQL("DROP TABLE IF EXISTS user");
		database.execSQL("DROP TABLE IF EXISTS Consultations2");
		database.execSQL("DROP TABLE IF EXISTS MessageDetail2");

		database.execSQL("DROP TABLE IF EXISTS MessageDetailHuizhen");

		database.execSQL("DROP TABLE IF EXISTS contacts");

		database.execSQL("DROP TABLE IF EXISTS patient");
		database.execSQL("DROP TABLE IF EXISTS histryBean");
		database.execSQL("DROP TABLE IF EXISTS jiahaoBean");
		database.execSQL("DROP TABLE IF EXISTS patientimgBean");

		database.execSQL("DROP TABLE IF EXISTS Messages");
		database.execSQL("DROP TABLE IF EXISTS TuwenMessages");

		database.execSQL("DROP TABLE IF EXISTS Consultations2");

		onCreate(database);
	}

}
