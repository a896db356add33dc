package com.soldenia.patient.module;

import android.content.Context;

import com.soldenia.patient.dao.ConstactsDao;
import com.soldenia.patient.domain.Contacts;
import com.soldenia.patient.domain.FromUser;

/**
 * 咨询 helpers shared by the screens that start a consultation.
 */
public class ConsultModule {

	/**
	 * Keeps the doctor of a newly started conversation among the local contacts. Notes holds the
	 * conversation id; LastUpdateTime is now, in seconds like the server times.
	 */
	public static void addContact(Context context, int conversationId, FromUser user) {
		Contacts contact = new Contacts();
		contact.setId(user.getId());
		contact.setDisplayName(user.getDisplayName());
		contact.setGender(user.getGender());
		contact.setProfilePicture(user.getProfilePicture());
		contact.setNotes(String.valueOf(conversationId));
		contact.setLastUpdateTime(System.currentTimeMillis() / 1000);
		ConstactsDao.getInstance().save(contact);
	}
}
