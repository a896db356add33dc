/*
 * Inflates a specialist profile card and fills it from a ConversationUser. setData keeps the user,
 * starts loading the profile picture through the app's ImageLoader and sets the name, department,
 * title and hospital text.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ConversationUser;
import com.soldenia.patient.utils.ImageLoader;

public class SpecialistProfileView {
	Context context;
	public View view;
	private ImageView imgProfile;
	private TextView txtName;
	private TextView txtDepartment;
	private TextView txtTitle;
	private TextView txtHospitalName;

	/**
	 * The last user passed to setData, or null until the first call.
	 */
	ConversationUser user;

	public SpecialistProfileView(Context context) {
		super();
		this.context = context;
		this.view = LayoutInflater.from(this.context).inflate(R.layout.specialistprofile, null);
		imgProfile = (ImageView) this.view.findViewById(R.id.imageview);
		txtName = (TextView) this.view.findViewById(R.id.txtDisplayName);
		txtDepartment = (TextView) this.view.findViewById(R.id.txtDepartment);
		txtTitle = (TextView) this.view.findViewById(R.id.txtTitle);
		txtHospitalName = (TextView) this.view.findViewById(R.id.txtHospitalName);
	}

	/**
	 * profile must be non-null. Calling this again overwrites every field with the new user's
	 * values.
	 */
	public void setData(ConversationUser profile) {
		this.user = profile;
		ImageLoader.getInstance().loadImage(profile.getProfilePicture(), this.imgProfile, true);

		this.txtName.setText(profile.getDisplayName());
		this.txtDepartment.setText(profile.getDepartmentName());
		this.txtTitle.setText(profile.getTitle());
		this.txtHospitalName.setText(profile.getHospitalName());
	}

}
