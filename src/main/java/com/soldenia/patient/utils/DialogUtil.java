/*
 * Builds and shows the app's modal dialogs, and turns phone numbers and second-based timestamps
 * into display strings. Most show methods follow the same steps. They inflate a layout through
 * getView, look up views by fixed ids, fill in the texts and attach listener objects built from
 * the caller's callback and arguments, then call setContentView and show. Every Dialog-based
 * method stores its dialog in the shared static mDialog, replacing any earlier one. The two
 * AlertDialog.Builder methods keep no reference to their dialog. The phone and date helpers only
 * build strings; the date helpers also read the clock and string resources.
 */
package com.soldenia.patient.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.model.IAlertDialogButtonListener;
import com.soldenia.patient.model.IAlertDialogButtonListener3;
import com.soldenia.patient.model.IAlertDialogButtonListenerMsg;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.model.IAlertDialogButtonListenerTz;
import com.soldenia.patient.model.IAlertWarnButtonListener;

import java.util.Date;

public class DialogUtil {

	public static final int OK=1;
	public static final int CANCEL=0;
	
	/**
	 * Holds the dialog made by the latest Dialog-based call. Each such call overwrites it without
	 * dismissing the previous dialog, so only the newest one can be reached through this field.
	 */
	static Dialog mDialog;
	
	/**
	 * Inflates with a null parent, so layout_* attributes on the layout's root are not applied;
	 * callers pass the result to Dialog.setContentView.
	 */
	public static View getView(Context context,int layout){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(layout, null);
		return view;
	}
	
	public static void showDialog0(Context context, int id) {
		mDialog = new Dialog(context);
		getView(context,id);
	}

	/**
	 * Shows an editable dialog prefilled with message. The confirm listener is given the EditText
	 * itself, plus id0 and the context, rather than a copy of its text at construction time.
	 */
	public static void showDialog(final Context context, final int id0, String message,final IAlertDialogButtonListener targetFragment) {

		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_view);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		// An alpha of 215 out of 255 leaves the panel about 84% opaque; every other method here
		// that sets the alpha uses 255.
		ll.getBackground().setAlpha(215);
		Button btOk=(Button) view.findViewById(R.id.btn_ok);
		Button btCancel=(Button) view.findViewById(R.id.btn_cancel);
		final EditText editText=(EditText) view.findViewById(R.id.txt_dailog_message);
		editText.setText(message);
		// Places the cursor after the prefilled text, so typing appends to it instead of starting
		// at the front.
		editText.setSelection(editText.getText().length());
		// Asks for the soft keyboard whenever the window gains focus; it is set before show() so
		// it applies to the first display.
		mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		btOk.setOnClickListener(new EditTextConfirmClickListener(targetFragment, id0, editText, context));
		btCancel.setOnClickListener(new ContextEditTextDismissClickListener(context, editText));
		mDialog.setContentView(view);
		mDialog.show();
	}

	/**
	 * Shows nothing: it forwards warnInfo straight to the callback, does nothing when the callback
	 * is null, and never uses context.
	 */
	public static void requestWarn(Context context, String warnInfo, IAlertWarnButtonListener targetFragment) {
		if (targetFragment != null) {
			targetFragment.WarnOnClick(warnInfo);
		}
	}

	/**
	 * Platform AlertDialog that is not kept in mDialog. With setCancelable(false) back-press
	 * cannot close it, and a button press dismisses it after that button's listener runs. The
	 * message appends the raw, ungrouped number to the tip string.
	 */
	public static void showDialogTelephone(Context context, String telephone, IAlertDialogButtonListenerTel targetFragment) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.common_dialog2));
		builder.setTitle(context.getResources().getString(R.string.dialog_tips)).setCancelable(false).setMessage(context.getResources().getString(R.string.dialog_tipss) + telephone)
		.setPositiveButton(R.string.af_confirm, new TelDialogClickListener(targetFragment, telephone)).setNegativeButton(R.string.af_cancel, new DismissDialogClickListener());

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shows the number grouped by splitPhoneNum (13812345678 appears as 138-1234-5678) but gives
	 * both listeners the raw telephone. There is no setCancelable call, so the Dialog default of
	 * cancelable applies.
	 */
	public static void showDialogTelephone2(final Context context, final int index, final String telephone, final IAlertDialogButtonListenerTel2 targetFragment) {
		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_viewtel);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		Button btOk=(Button) view.findViewById(R.id.btn_ok);
		Button btCancel=(Button) view.findViewById(R.id.btn_cancel);

		TextView et=(TextView) view.findViewById(R.id.tv_msg);
		et.setText(context.getResources().getString(R.string.dialog_tipss) + splitPhoneNum(telephone));
		btOk.setOnClickListener(new Tel2CallClickListener(targetFragment, index, btOk, telephone));
		btCancel.setOnClickListener(new TelButtonClickListener(targetFragment, index, btCancel, telephone));
		mDialog.setContentView(view);
		mDialog.show();
	}

	public static void showDialogTz(Context context,String leftTitle, String msg, String okText, String cancelText, IAlertDialogButtonListenerTz targetFragment) {
		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_viewtel);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		Button btOk=(Button) view.findViewById(R.id.btn_ok);
		Button btCancel=(Button) view.findViewById(R.id.btn_cancel);
		// A null or empty label falls back to the platform OK text; the cancel button below
		// follows the same rule with the platform Cancel text.
		if (okText != null && okText.length() > 0) {
			btOk.setText(okText);
		} else {
			btOk.setText(context.getResources().getString(android.R.string.ok));
		}
		if (cancelText != null && cancelText.length() > 0) {
			btCancel.setText(cancelText);
		} else {
			btCancel.setText(context.getResources().getString(android.R.string.cancel));
		}
		TextView et=(TextView) view.findViewById(R.id.tv_msg);
		et.setText(msg);
		TextView corres=(TextView) view.findViewById(R.id.tv_title);
		corres.setText(leftTitle);

		btOk.setOnClickListener(new DialogPositiveClickListener(targetFragment));
		btCancel.setOnClickListener(new DialogNegativeClickListener(targetFragment));
		mDialog.setContentView(view);
		// Cancelable, unlike showDialog_yqsstip, which inflates the same layout but wires
		// different listener classes.
		mDialog.setCancelable(true);
		mDialog.show();
	}

	/**
	 * Same layout and label fallback as showDialogTz, but back-press cannot close it, and the
	 * buttons use DialogConfirmClickListener and TzButtonClickListener instead.
	 */
	public static void showDialog_yqsstip(Context context,String leftTitle, String msg, String okText, String cancelText, IAlertDialogButtonListenerTz targetFragment) {
		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_viewtel);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		Button btOk=(Button) view.findViewById(R.id.btn_ok);
		Button btCancel=(Button) view.findViewById(R.id.btn_cancel);
		if (okText != null && okText.length() > 0) {
			btOk.setText(okText);
		} else {
			btOk.setText(context.getResources().getString(android.R.string.ok));
		}
		if (cancelText != null && cancelText.length() > 0) {
			btCancel.setText(cancelText);
		} else {
			btCancel.setText(context.getResources().getString(android.R.string.cancel));
		}
		TextView et=(TextView) view.findViewById(R.id.tv_msg);
		et.setText(msg);
		TextView corres=(TextView) view.findViewById(R.id.tv_title);
		corres.setText(leftTitle);

		btOk.setOnClickListener(new DialogConfirmClickListener(targetFragment));
		btCancel.setOnClickListener(new TzButtonClickListener(targetFragment));
		mDialog.setContentView(view);
		mDialog.setCancelable(false);
		mDialog.show();
	}

	/**
	 * Button labels come straight from sVerificationType and btname, with no fallback for null or
	 * empty values. The title view shows edtvalue, and both listeners receive index and msg.
	 */
	public static void showDialogZidingyi(final Context context, final int index, final String msg,
			final String sVerificationType,final String btname,
			final String edtvalue, final IAlertDialogButtonListenerTel2 targetFragment) {
		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_zdy);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		Button btOk=(Button) view.findViewById(R.id.btn_ok);
		btOk.setText(sVerificationType);
		Button btCancel=(Button) view.findViewById(R.id.btn_cancel);
		btCancel.setText(btname);
		TextView et=(TextView) view.findViewById(R.id.tv_msg);
		et.setText(msg);
		TextView corres=(TextView) view.findViewById(R.id.tv_title);
		corres.setText(edtvalue);
		btOk.setOnClickListener(new Tel2ConfirmClickListener(targetFragment, index, btOk, msg));
		btCancel.setOnClickListener(new TelButtonTextClickListener(targetFragment, index, btCancel, msg));
		mDialog.setContentView(view);
		mDialog.setCancelable(true);
		mDialog.show();
	}

	/**
	 * Fills this layout's message and title, then passes id0, the button and message to both
	 * listeners. Yqss, Yqss2, yqOtherDoctor and Smzl repeat this pattern with their own layouts
	 * and listener classes.
	 */
	public static void showDialogXqtzjwz(final Context context, final int id0, String message,final String corres, final IAlertDialogButtonListenerTel2 targetFragment) {
		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_xqtzjwz);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		Button btOk=(Button) view.findViewById(R.id.btn_ok);
		Button btCancel=(Button) view.findViewById(R.id.btn_cancel);
		TextView et=(TextView) view.findViewById(R.id.tv_msg);
		et.setText(message);
		TextView corres1=(TextView) view.findViewById(R.id.tv_title);
		corres1.setText(corres);
		btOk.setOnClickListener(new Tel2DialClickListener(targetFragment, id0, btOk, message));
		btCancel.setOnClickListener(new Tel2SmsClickListener(targetFragment, id0, btCancel, message));
		mDialog.setContentView(view);
		mDialog.setCancelable(true);
		mDialog.show();
	}

	/**
	 * Same pattern as showDialogXqtzjwz, using the yqss layout and the share/save listener pair.
	 */
	public static void showDialogYqss(Context context, int id0, String message,final String corres, final IAlertDialogButtonListenerTel2 targetFragment) {
		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_yqss);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		Button btOk=(Button) view.findViewById(R.id.btn_ok);
		Button btCancel=(Button) view.findViewById(R.id.btn_cancel);
		TextView et=(TextView) view.findViewById(R.id.tv_msg);
		et.setText(message);
		TextView corres1=(TextView) view.findViewById(R.id.tv_title);
		corres1.setText(corres);
		btOk.setOnClickListener(new Tel2ShareClickListener(targetFragment, id0, btOk, message));
		btCancel.setOnClickListener(new Tel2SaveClickListener(targetFragment, id0, btCancel, message));
		mDialog.setContentView(view);
		mDialog.setCancelable(true);
		mDialog.show();
	}

	/**
	 * Same pattern again, using the yqss2 layout and the submit/select listener pair.
	 */
	public static void showDialogYqss2(Context context, int id0, String message,final String corres, final IAlertDialogButtonListenerTel2 targetFragment) {
		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_yqss2);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		Button btOk=(Button) view.findViewById(R.id.btn_ok);
		Button btCancel=(Button) view.findViewById(R.id.btn_cancel);
		TextView et=(TextView) view.findViewById(R.id.tv_msg);
		et.setText(message);
		TextView corres1=(TextView) view.findViewById(R.id.tv_title);
		corres1.setText(corres);
		btOk.setOnClickListener(new Tel2SubmitClickListener(targetFragment, id0, btOk, message));
		btCancel.setOnClickListener(new Tel2SelectClickListener(targetFragment, id0, btCancel, message));
		mDialog.setContentView(view);
		mDialog.setCancelable(true);
		mDialog.show();
	}

	public static void showDialogyqOtherDoctor(Context context, int id0, String message,final String corres, final IAlertDialogButtonListenerTel2 targetFragment) {
		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_yq_doctor);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		// This layout's buttons use the ids btn_shi and btn_fou, not btn_ok and btn_cancel. An id
		// missing from the layout makes findViewById return null, and setOnClickListener then
		// throws.
		Button btOk=(Button) view.findViewById(R.id.btn_shi);
		Button btCancel=(Button) view.findViewById(R.id.btn_fou);
		TextView et=(TextView) view.findViewById(R.id.tv_msg);
		et.setText(message);
		TextView corres1=(TextView) view.findViewById(R.id.tv_title);
		corres1.setText(corres);
		btOk.setOnClickListener(new Tel2ChooseClickListener(targetFragment, id0, btOk, message));
		btCancel.setOnClickListener(new Tel2OpenClickListener(targetFragment, id0, btCancel, message));
		mDialog.setContentView(view);
		mDialog.setCancelable(true);
		mDialog.show();
	}

	public static void showDialogSmzl(Context context, int id0, String message,final String corres, final IAlertDialogButtonListenerTel2 targetFragment) {
		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_smzl);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		Button btOk=(Button) view.findViewById(R.id.btn_ok);
		Button btCancel=(Button) view.findViewById(R.id.btn_cancel);
		TextView et=(TextView) view.findViewById(R.id.tv_msg);
		et.setText(message);
		TextView corres1=(TextView) view.findViewById(R.id.tv_title);
		corres1.setText(corres);
		btOk.setOnClickListener(new Tel2CancelClickListener(targetFragment, id0, btOk, message));
		btCancel.setOnClickListener(new Tel2RetryClickListener(targetFragment, id0, btCancel, message));
		mDialog.setContentView(view);
		// Not cancelable, so back-press does not close this dialog; only the button handlers can
		// act on it.
		mDialog.setCancelable(false);
		mDialog.show();
	}

	public static void showDialogTelephone2AddNum(final Context context, final int index,final String telephone,final String corres,
			final IAlertDialogButtonListenerTel2 targetFragment) {
		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_viewtel2);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		Button btOk=(Button) view.findViewById(R.id.btn_ok);
		Button btCancel=(Button) view.findViewById(R.id.btn_cancel);
		TextView et=(TextView) view.findViewById(R.id.tv_msg);
		// Unlike showDialogTelephone2, the number is shown as given, without grouping, and corres
		// fills the title.
		et.setText(telephone);
		TextView corres1=(TextView) view.findViewById(R.id.tv_title);
		corres1.setText(corres);
		btOk.setOnClickListener(new Tel2ApplyClickListener(targetFragment, index, btOk, telephone));
		btCancel.setOnClickListener(new Tel2ResetClickListener(targetFragment,index,btCancel,telephone));
		mDialog.setContentView(view);
		mDialog.setCancelable(true);
		mDialog.show();
	}

	/*
	 * 退出登录
	 */
	public static void showDialogLogOut(final Context context, final int index,final String telephone,final String corres,
			final IAlertDialogButtonListenerTel2 targetFragment) {
		mDialog = new Dialog(context,R.style.Theme_Transparent);
		View view= getView(context, R.layout.activity_af_dialog_viewtel_logout);
		LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		Button btOk=(Button) view.findViewById(R.id.btn_ok);// 确定
		Button btCancel=(Button) view.findViewById(R.id.btn_cancel);//取消
		TextView et=(TextView) view.findViewById(R.id.tv_msg);
		// The telephone argument is used as the message text and is also what both listeners
		// receive.
		et.setText(telephone);
		TextView corres1=(TextView) view.findViewById(R.id.tv_title);
		corres1.setText(corres);
		btOk.setOnClickListener(new Tel2ActionClickListener(targetFragment, index, btOk, telephone));
		btCancel.setOnClickListener(new Tel2ReplyClickListener(targetFragment, index, btCancel, telephone));
		mDialog.setContentView(view);
		mDialog.setCancelable(false); // 设置false，表示不可以用返回按钮取消
		mDialog.show();
	}

	/**
	 * Another builder dialog that is not kept in mDialog. The confirm listener gets index and msg,
	 * and either button closes the dialog after its listener runs.
	 */
	public static void showDialogMsg(Context context, int index, String msg, IAlertDialogButtonListenerMsg listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.common_dialog2));
		builder.setTitle(context.getResources().getString(R.string.dialog_tips)).setCancelable(false).setMessage(msg)
				.setPositiveButton(R.string.af_confirm, new MsgButtonClickListener(listener, index, msg))
				.setNegativeButton(R.string.af_cancel, new ConfirmDismissClickListener());
		builder.create().show();
	}
	
	/**
	 * Three-entry action menu: the edit and delete entries each get the callback, index, tag and
	 * their own TextView, while the dismiss entry gets no arguments. The background alpha is not
	 * changed and setCancelable is not called, so the Dialog default applies.
	 */
	public static void showDialog3(Context context, int index, String tag, IAlertDialogButtonListener3 listener) {
		mDialog = new Dialog(context, R.style.Theme_Transparent);
		View view = getView(context, R.layout.activity_af_dialog_view3);
		TextView tv_bianji = (TextView) view.findViewById(R.id.tv_bianji);
		TextView tv_del = (TextView) view.findViewById(R.id.tv_del);
		TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);

		tv_bianji.setOnClickListener(new TextViewClickListener(listener, index, tag, tv_bianji));
		tv_del.setOnClickListener(new DialogIndexedTextClickListener(listener, index, tag, tv_del));
		tv_quxiao.setOnClickListener(new DialogDismissClickListener());
		mDialog.setContentView(view);
		mDialog.show();
	}

	/**
	 * 处理电话号码，从末尾起每4位用-分隔
	 */
	public static String splitPhoneNum(String num) {
		// Reversing first means dashes placed every four characters from the left land every four
		// characters from the right of the original. An empty input returns an empty string; a
		// null input throws from the StringBuilder constructor.
		StringBuilder str = new StringBuilder(num);
		str.reverse();
		int sum = str.length();
		// The k-th dash (i = 4k) goes at index 4k + (k - 1) because k - 1 dashes are already in
		// the buffer. sum stays the original length, so no dash ends up at either end. For
		// 13812345678, the reversed text is 87654321831; i=4 inserts at 4 and i=8 inserts at 9,
		// giving 8765-4321-831, which reverses to 138-1234-5678.
		for(int i=4;i<sum;i=i+4) {
			str.insert(i + i / 4 - 1, '-');
		}
		str.reverse();
		return str.toString();
	}
	public static String splitPhoneNumRe(String num) {
		// Removes every hyphen and keeps all other characters, undoing splitPhoneNum:
		// 138-1234-5678 becomes 13812345678.
		String va = num.replace("-", "");
		return va.toString();

		}
	
	/**
	 * 今天显示HH:mm，昨天/前天加前缀，往年显示yyyy/MM/dd HH:mm，今年其余显示MM/dd HH:mm
	 */
	public static String getDateString(Context context,long time) {
		// time is in seconds and is multiplied by 1000 for Date. Both dates are formatted to
		// yyyy-MM-dd and parsed back, which drops the time of day so the two can be compared as
		// whole days.
		String strCurDate = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
		String hisDate = DateUtil.format(new Date(time*1000), "yyyy-MM-dd");
		Date curDateD = DateUtil.parse(strCurDate,"yyyy-MM-dd");
		Date held = DateUtil.parse(hisDate,"yyyy-MM-dd");
		int curYear = DateUtil.year();
		String strYear = DateUtil.format(new Date(time*1000), "yyyy");
		if (curDateD.getTime() == held.getTime()) {
			return DateUtil.format(new Date(time*1000), "HH:mm");
		} else if ((held.getTime()+24*3600*1000) == (curDateD.getTime())) {
			return context.getString(R.string.zt)+""+DateUtil.format(new Date(time*1000), "HH:mm");
		} else if ((held.getTime()+2*24*3600*1000) == (curDateD.getTime())) {
			return context.getString(R.string.qt)+""+DateUtil.format(new Date(time*1000), "HH:mm");
		} else if (Integer.valueOf(strYear).intValue() < curYear) {
			return DateUtil.format(new Date(time*1000), "yyyy/MM/dd HH:mm");
		} else {
			return DateUtil.format(new Date(time*1000), "MM/dd")+" "+DateUtil.format(new Date(time*1000), "HH:mm");
		}
	}

	/**
	 * Same day logic as getDateString; only the earlier-year branch differs, returning yyyy-MM-dd
	 * with no time.
	 */
	public static String getDateString2(Context context,long time) {
		String strCurDate = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
		String hisDate = DateUtil.format(new Date(time*1000), "yyyy-MM-dd");
		Date curDateD = DateUtil.parse(strCurDate,"yyyy-MM-dd");
		Date held = DateUtil.parse(hisDate,"yyyy-MM-dd");
		int curYear = DateUtil.year();
		String strYear = DateUtil.format(new Date(time*1000), "yyyy");
		if (curDateD.getTime() == held.getTime()) {
			return DateUtil.format(new Date(time*1000), "HH:mm");
		} else if ((held.getTime()+24*3600*1000) == (curDateD.getTime())) {
			return context.getString(R.string.zt)+""+DateUtil.format(new Date(time*1000), "HH:mm");
		} else if ((held.getTime()+2*24*3600*1000) == (curDateD.getTime())) {
			return context.getString(R.string.qt)+""+DateUtil.format(new Date(time*1000), "HH:mm");
		} else if (Integer.valueOf(strYear).intValue() < curYear) {
			return DateUtil.format(new Date(time*1000), "yyyy-MM-dd");
		} else {
			return DateUtil.format(new Date(time*1000), "MM/dd")+" "+DateUtil.format(new Date(time*1000), "HH:mm");
		}
	}

	/**
	 * Uses the same day-start comparison. Today gives HH:mm, while yesterday and two days back
	 * give only a label (R.string.zt, then R.string.stq rather than qt) with no time. Every other
	 * timestamp, including earlier dates this year and future ones, gets the full yyyy年MM月dd日
	 * date.
	 */
	public static String getDateStringOld(Context context,long time){
		String strCurDate = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
		String hisDate = DateUtil.format(new Date(time*1000), "yyyy-MM-dd");
		Date curDateD = DateUtil.parse(strCurDate,"yyyy-MM-dd");
		Date held = DateUtil.parse(hisDate,"yyyy-MM-dd");

		if (curDateD.getTime() == held.getTime()) {
			return DateUtil.format(new Date(time*1000), "HH:mm");
		} else if ((held.getTime()+24*3600*1000) == (curDateD.getTime())) {
			return context.getString(R.string.zt);
		} else if ((held.getTime()+2*24*3600*1000) == (curDateD.getTime())) {
			return context.getString(R.string.stq);
		} else {
			return DateUtil.format(new Date(time*1000), "yyyy年MM月dd日");
		}
	}
	/**
	 * Always gives the full date followed by HH:mm, with no relative labels; time is in seconds.
	 */
	public static String getDateStringOld1(Context context,long time){
		return DateUtil.format(new Date(time*1000), "yyyy年MM月dd日")+" "+DateUtil.format(new Date(time*1000), "HH:mm");

	}
	
	/**
	 * Mirrors showDialog but with the view1 layout, a fully opaque background, and the
	 * InputDialogConfirmListener and InputMethodHideClickListener pair.
	 */
	public static void showDialog1(Context context, int id0, String message, IAlertDialogButtonListener targetFragment) {

		mDialog = new Dialog(context, R.style.Theme_Transparent);
		View view = getView(context, R.layout.activity_af_dialog_view1);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_dialog);
		ll.getBackground().setAlpha(255);
		Button btOk = (Button) view.findViewById(R.id.btn_ok);
		Button btCancel = (Button) view.findViewById(R.id.btn_cancel);
		EditText editText = (EditText) view.findViewById(R.id.txt_dailog_message);
		editText.setText(message);
		editText.setSelection(editText.getText().length());
		mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		btOk.setOnClickListener(new InputDialogConfirmListener(targetFragment, id0, editText, context));

		btCancel.setOnClickListener(new InputMethodHideClickListener(context, editText));

		mDialog.setContentView(view);
		mDialog.show();
	}

	/**
	 * 选择支付方式：支付宝/银联/微信
	 */
	public static void showDialogPay(Context context, int index, String tag, IAlertDialogButtonListener3 targetFragment) {
		// Each payment entry gets the same callback, index and tag plus its own TextView. There is
		// no cancel entry, and setCancelable is not called, so back-press closes the dialog under
		// the Dialog default.
		mDialog = new Dialog(context, R.style.Theme_Transparent);
		View view = getView(context, R.layout.activity_af_dialog_viewpay);
		TextView tv_zfb = (TextView) view.findViewById(R.id.tv_zfb);
		TextView tv_yl = (TextView) view.findViewById(R.id.tv_yl);
		TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);

		tv_zfb.setOnClickListener(new DialogTextItemClickListener(targetFragment, index, tag, tv_zfb));
		tv_yl.setOnClickListener(new DialogTextSelectListener(targetFragment, index, tag, tv_yl));
		tv_wx.setOnClickListener(new DialogTextActionListener(targetFragment, index, tag, tv_wx));
		mDialog.setContentView(view);
		mDialog.show();
	}
}
