/*
 * Builds a standalone panel of three tappable entries: two people from a group and a hospital
 * introduction. The constructor inflates the layout and wires all three panels to onClick. setData
 * must then get a list of at least three people before any tap, because onClick reads the people
 * it stores. Callers put the public view field into their own layout.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.ZhuanjiaDetailActivity2;
import com.soldenia.patient.domain.GetGroupPerson;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.view.RoundImageViewByXfermode;
import com.zxing.activity.GuideDetialActivity;

import java.util.ArrayList;
import java.util.List;

public class SpecialAndDocList implements View.OnClickListener {
	public View view;
	RoundImageViewByXfermode img_head;
	TextView tv_Title,tv_DisplayName;
	
	RoundImageViewByXfermode img_head2;
	TextView tv_Title2,tv_DisplayName2;
	
	RoundImageViewByXfermode img_head3;
	TextView tv_Title3,tv_DisplayName3;
	Context context;
	private final View jzzjView;
	private final View zzysView;
	private final View yyjsView;
	private List<GetGroupPerson> personList = new ArrayList<GetGroupPerson>();
	private GetGroupPerson getGroupPerson;
	private GetGroupPerson getGroupPerson2;
	private GetGroupPerson getGroupPerson3;
	
	public SpecialAndDocList(Context context) {
		this.context = context;
		view = LayoutInflater.from(this.context).inflate(R.layout.specialistprofilelist2, null);
		jzzjView = view.findViewById(R.id.ll_view1);
		zzysView = view.findViewById(R.id.ll_view2);
		yyjsView = view.findViewById(R.id.ll_view3);
		// All three panels share this listener, and onClick tells them apart by view id.
		jzzjView.setOnClickListener(this);
		zzysView.setOnClickListener(this);
		yyjsView.setOnClickListener(this);
		
		img_head = (RoundImageViewByXfermode) view.findViewById(R.id.img_head);
		tv_Title = (TextView) view.findViewById(R.id.tv_Title);
		tv_DisplayName = (TextView) view.findViewById(R.id.tv_DisplayName);
		
		img_head2 = (RoundImageViewByXfermode) view.findViewById(R.id.img_head2);
		tv_Title2 = (TextView) view.findViewById(R.id.tv_Title2);
		tv_DisplayName2 = (TextView) view.findViewById(R.id.tv_DisplayName2);
		
		img_head3 = (RoundImageViewByXfermode) view.findViewById(R.id.img_head3);
		tv_Title3 = (TextView) view.findViewById(R.id.tv_Title3);
		tv_DisplayName3 = (TextView) view.findViewById(R.id.tv_DisplayName3);
	}
	
	/**
	 * Needs at least three entries, or list.get throws; any entries after the third are ignored.
	 */
	public void setData(List<GetGroupPerson> list) {
		getGroupPerson = list.get(0);
		getGroupPerson2 = list.get(1);
		getGroupPerson3 = list.get(2);
		tv_DisplayName.setText(getGroupPerson.getDisplayName());
		tv_DisplayName2.setText(getGroupPerson2.getDisplayName());
		// The third entry's name and title are fixed texts, and only its picture comes from the
		// list.
		tv_DisplayName3.setText("医院介绍");
		GlobalApplication.getImageLoader().displayImage(getGroupPerson.getProfilePicture(), img_head, GlobalApplication.getLoaderOptionsFace());
		GlobalApplication.getImageLoader().displayImage(getGroupPerson2.getProfilePicture(), img_head2, GlobalApplication.getLoaderOptionsFace());
		GlobalApplication.getImageLoader().displayImage(getGroupPerson3.getProfilePicture(), img_head3, GlobalApplication.getLoaderOptionsFace());
		tv_Title.setText("接诊专家");
		tv_Title2.setText("主治医师");
		tv_Title3.setText("示例医院");
	}

	/**
	 * The first two panels open the detail screen with the stored person's id, so setData must
	 * have run before a tap.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_view1:
			Intent intent = new Intent(context ,ZhuanjiaDetailActivity2.class);
			intent.putExtra("i1", getGroupPerson.getId());
			intent.putExtra("i6", "ZhuanjiaActivity");
			context.startActivity(intent);
			break;

		case R.id.ll_view2:
			Intent intent2 = new Intent(context ,ZhuanjiaDetailActivity2.class);
			intent2.putExtra("i1", getGroupPerson2.getId());
			intent2.putExtra("i6", "ZhuanjiaActivity");
			context.startActivity(intent2);
			break;
			
		// The third panel opens the guide screen with a fixed page address and title; the third
		// person is not used here.
		case R.id.ll_view3:
			Intent intent3 = new Intent(context ,GuideDetialActivity.class);
			intent3.putExtra("i1", "http://guide.hospital.example:9000/AppApI3/CooHospitalGuide/sample/HospitalInfo.html");
			intent3.putExtra("i9", "医院简介");
			context.startActivity(intent3);
			break;

		default:
			break;
		}
	}

}
