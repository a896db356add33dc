/*
 * Handles a picker selection by looking up the chosen contact and handing it to the order
 * activity's fillWithContact.
 */
package com.soldenia.patient.activity;

import com.bigkoo.pickerview.OptionsPickerView;
import com.soldenia.patient.domain.UserContactInfo;

class ContactPickerListener implements OptionsPickerView.OnOptionsSelectListener {
	final VedioOrderLastActivity activity;
	
	ContactPickerListener(VedioOrderLastActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
		// Only the first-level index is used, and it must be a valid index into contactList or get
		// throws.
		UserContactInfo contactInfo = activity.contactList.get(options1);
        // 返回的分别是三个级别的选中位置
		activity.fillWithContact(contactInfo);
    }
    
}
