/*
 * Supplies HomePage's view flipper with one inflated card per entry in homePage.list. Each card
 * shows a remote-consult summary line, the entry's advice message and its profile picture.
 * getCount and getView both read the same list, so positions stay valid only while the list keeps
 * its size between the flipper's calls.
 */
package com.zennelor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.HomePageFlipper;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.MyViewFlipper;

class HomePageFlipperAdapter implements MyViewFlipper.Adapter{
	
	final HomePage homePage;
	
	HomePageFlipperAdapter(HomePage homePage)
	{
		this.homePage = homePage;
	}

	@Override
	public View getView(int position) {
		
		// A new layout is inflated on every call, with no view reuse.
		View layout = View.inflate(homePage, R.layout.activity_homepage_flipper, null);
		ImageView iconImage = (ImageView) layout.findViewById(R.id.icon_flipper);
		TextView detailsText = (TextView)layout.findViewById(R.id.tv_details);
		TextView adviceText = (TextView)layout.findViewById(R.id.tv_advice);
        
        HomePageFlipper flipper = homePage.list.get(position);
        String hospitalName = flipper.getHospitalName();
        String department = flipper.getTitle();
        String patientName = flipper.getPatientName();
        String doctorName = flipper.getSpecialistName();
        String suggest = flipper.getMessage();
        
        // Joins hospital, department and doctor with dots before the fixed Chinese text and the
        // patient name. For example, hospital A, department B, doctor C and patient D give
        // "A.B.C远程接诊了D"; a null part appears as "null".
        String text1  = hospitalName+"."+department+"."+doctorName+"远程接诊了"+patientName;
        String text2 = suggest;
        
        detailsText.setText(text1);
        adviceText.setText(text2);
		
		// Loads the entry's profile picture into the icon using the app-wide loader and its
		// face-picture display options.
		GlobalApplication.getImageLoader().displayImage
		((homePage.list.get(position).getProfilePicture()),iconImage,GlobalApplication.getLoaderOptionsFace());
		
		return layout;
	}

	@Override
	public int getCount() {
		return homePage.list.size();
	}
	
}
