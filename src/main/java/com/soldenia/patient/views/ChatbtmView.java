/*
 * Inflates the chat bottom bar with its four option labels and keeps it hidden; callers reach the
 * bar through the public view field.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.R;

public class ChatbtmView {
	public View view;
	private Context context;
	private TextView txtEmergency;
	private TextView txtFaceDia;
	private TextView txtTel;
	private TextView txtVideo;

	public ChatbtmView(Context context) {
		this.view = LayoutInflater.from(context).inflate(R.layout.chatbtmview,
				null);

		txtEmergency = (TextView) this.view.findViewById(R.id.tvEmergency);
		txtFaceDia = (TextView) this.view.findViewById(R.id.tvFaceDia);
		txtTel = (TextView) this.view.findViewById(R.id.tvTel);
		txtVideo = (TextView) this.view.findViewById(R.id.tvVideo);

		// Starts as GONE, so the bar takes no layout space until a caller shows it.
		this.view.setVisibility(View.GONE);

	}
}
