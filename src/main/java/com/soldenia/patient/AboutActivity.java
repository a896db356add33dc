/*
 * Shows contact information: a logo and two phone numbers, and tapping either number opens a
 * confirmation dialog. A network result with what == 1 is parsed as ContactUs, which loads the
 * logo and replaces the first number. Any other result shows its error as a toast. Before
 * dialling, the shown number is regrouped by splitPhoneNum, and the dialog's confirm button hands
 * that dashed string to a dial listener.
 */
package com.soldenia.patient;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.ContactUs;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

public class AboutActivity extends BaseNetWorkActivity implements View.OnClickListener {
	private ImageView logo;
	private TextView phoneView1;
	private TextView phoneView2;
	private TextView num;
	private TextView num02;
	/**
	 * Assigned only in networkCallBack, so it stays null until a successful result arrives.
	 */
	private ContactUs contactUs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_abount);
		
		initUI();
	}

	private void initUI() {

		initTitleBarWithImgBtn(getString(R.string.lxkx), null);

		logo = (ImageView) findViewById(R.id.patientmg_code_img);
		phoneView1 = (TextView)findViewById(R.id.num);
		phoneView2 = (TextView)findViewById(R.id.num02);
		phoneView1.setOnClickListener(this);
		phoneView2.setOnClickListener(this);
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		if(message.what == 1){
			contactUs = JsonUtils.getBean(message.result, ContactUs.class);
			// Loads the logo through the shared image loader with the application's image options.
			// Only the first number is replaced; the second keeps the text from the layout.
			GlobalApplication.getImageLoader().displayImage(contactUs.getLogo(), logo, GlobalApplication.getLoaderOptionsImage());
			phoneView1.setText(contactUs.getContactPhone());
		}else{
			ToastUtil.showToastLong(message.error);
		}
	}
	private void servicehotline1(){
		// The dialog message shows the raw text, while the confirm listener gets the dashed form.
		// For example, 4001234567 becomes 40-0123-4567.
		final String num = splitPhoneNum(phoneView1.getText().toString());
		AlertDialog.Builder builder=new AlertDialog.Builder(new ContextThemeWrapper(AboutActivity.this, R.style.common_dialog2));
		builder.setTitle("提示框")
		.setIcon(R.drawable.ic_launcher)
		.setCancelable(false)
		.setMessage("拨打客服电话:" + phoneView1.getText().toString())
		.setPositiveButton(R.string.af_ok, new DialPhoneOneListener(AboutActivity.this,num))
		.setNegativeButton(R.string.af_cancel, new AboutDialogClickListener(this));
		AlertDialog alertDialog=builder.create();
		alertDialog.show();
	}
	private void servicehotline2(){
		final String num = splitPhoneNum(phoneView2.getText().toString());
		AlertDialog.Builder builder=new AlertDialog.Builder(new ContextThemeWrapper(AboutActivity.this, R.style.common_dialog2));
		builder.setTitle("提示框")
		.setIcon(R.drawable.ic_launcher)
		.setCancelable(false)
		.setMessage("拨打客服电话:" + phoneView2.getText().toString())
		.setPositiveButton(R.string.af_ok, new DialPhoneTwoListener(AboutActivity.this,num))
		.setNegativeButton(R.string.af_cancel, new AboutDialogDismissListener(this));
		AlertDialog alertDialog=builder.create();
		alertDialog.show();
	}
	// Groups the digits in blocks of four, counted from the end
	private String splitPhoneNum(String telephone) {
		StringBuilder stringBuilder = new StringBuilder(telephone)
				.reverse();
		int length = stringBuilder.length();
		// Working on the reversed string lets groups be counted from the end. The k-th dash (i =
		// 4k) goes after 4k digits plus the k-1 dashes already inserted, hence index i + i/4 - 1.
		// For 4001234567, reversed to 7654321004 (length 10), i=4 inserts at 4 and i=8 at 9,
		// giving 7654-3210-04, which reverses to 40-0123-4567. The bound is the original length,
		// so no leading dash appears when the length is a multiple of four.
		for (int i = 4; i < length; i += 4) {
			stringBuilder.insert(i + i / 4 - 1, '-');
		}

		return stringBuilder.reverse().toString();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.num:
			servicehotline1();
			break;
		case R.id.num02:
			servicehotline2();
		default:
			break;
		}
	}
}
