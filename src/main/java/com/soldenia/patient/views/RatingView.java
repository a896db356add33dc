/*
 * Builds the specialist rating form from an inflated layout and starts loading both the
 * specialist's details and the available impression tags through SpecialistApi as soon as it is
 * constructed. Tapping impression tags toggles them, and the selection is kept as comma-terminated
 * strings of tag text and view ids. The confirm button validates the form, then sends one
 * AddRatingReq. The support-number dialog is shown on the public activity field, which nothing
 * here assigns, so the caller sets it.
 */
package com.soldenia.patient.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.SpecialistApi;
import com.soldenia.patient.domain.AddRatingReq;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.ToastUtil;

/**
 * 
 * 评价类
 * 
 * 
 */
public class RatingView implements OnClickListener {
	public Activity activity;
	public Runnable operateAfterRating;
	public View view;
	Context context;
	TextView txtTitle;
	TextView txtDepartment;
	TextView txtHospitalName;
	TextView tvNav;
	ImageView imgView;

	private EditText pingjia_content; // 评论内容
	private EditText pingjia_tel; // 患者电话
	private EditText pingjia_name; // 患者姓名
	private TextView kefu_num; // 客服电话
	private RatingBar ratingBar; // 评分
	Button btn_sure; // 确定
	private EditText ed_en;

	/**
	 * Text of the selected tags, each followed by a comma; for example, two taps give "A,B,". The
	 * value is mirrored into ed_en.
	 */
	private String selectedTags = "";
	/**
	 * View ids of the selected tags, comma-terminated in the same order as the text, such as
	 * "3,7,". doRating strips the final comma.
	 */
	private String selectedTagIds = "";

	SpecialistApi specialistApi;

	private int specialistId;
	private String conversationId;

	public RatingView(Context context, int specialistId, String conversationId) {
		this.context = context;
		this.conversationId = conversationId;
		this.specialistApi = new SpecialistApi(this.context);
		this.specialistId = specialistId;

		view = LayoutInflater.from(context).inflate(R.layout.activity_evaluation, null);

		txtTitle = (TextView) view.findViewById(R.id.title);
		txtDepartment = (TextView) view.findViewById(R.id.keshi);
		txtHospitalName = (TextView) view.findViewById(R.id.address);
		imgView = (ImageView) view.findViewById(R.id.imageview);

		kefu_num = (TextView) view.findViewById(R.id.kefu_num);
		kefu_num.setOnClickListener(this);
		// 评价
		pingjia_content = (EditText) view.findViewById(R.id.pingjia_content);
		pingjia_tel = (EditText) view.findViewById(R.id.pingjia_tel);
		pingjia_name = (EditText) view.findViewById(R.id.pingjia_name);
		ed_en = (EditText) this.view.findViewById(R.id.ed_en);
		ratingBar = (RatingBar) view.findViewById(R.id.rm_ratingbar);
		ratingBar.setProgress(10);
		ratingBar.setOnRatingBarChangeListener(new RatingBarChangeListener(this,context));
		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(this);

		// Both requests start at construction, and each callback is handed this instance.
		getSpecialistDetail();
		getImpressions();
	}

	

	

	

	/**
	 * Disables the confirm button before anything else so that repeated taps cannot send duplicate
	 * ratings. It then copies the form into the request, truncating the rating to an int and
	 * giving the time in Unix seconds.
	 */
	private void doRating() {

		btn_sure.setEnabled(false);
		AddRatingReq ratingReq = new AddRatingReq();

		ratingReq.setSpeciallistId(specialistId);
		ratingReq.setConversationId(conversationId);
		ratingReq.setRate((int) ratingBar.getRating());
		ratingReq.setContent(pingjia_content.getText().toString());
		ratingReq.setTime(System.currentTimeMillis() / 1000);
		ratingReq.setTel(pingjia_tel.getText().toString());
		ratingReq.setName(pingjia_name.getText().toString());
		ratingReq.setRateType(0);
		// Drops the trailing comma, so "3,7," becomes "3,7"; an empty or null value becomes empty.
		if (selectedTagIds != null) {
			if (selectedTagIds.equals("")) {
				selectedTagIds = "";
			} else {
				selectedTagIds = selectedTagIds.substring(0, selectedTagIds.length() - 1);
			}
		} else {
			selectedTagIds = "";
		}
		ratingReq.setImpressionIds(selectedTagIds);

		this.specialistApi.addRating(ratingReq, new RatingSubmitCallback(this));
	}

	
	

	/**
	 * Only the comment text is required. When it is empty, a short toast is shown and false is
	 * returned, so onClick never calls doRating.
	 */
	private boolean validateData() {
		boolean isLegal = true;
		if (this.pingjia_content.getText().length() > 0) {
			isLegal &= true;
		} else {
			ToastUtil.showToastShort(this.context.getResources().getString(R.string.pjnrbnwk));
			isLegal &= false;
		}

		return isLegal;
	}

	public void getImpressions() {
		specialistApi.getImpressions(new RatingTagsCallback(this));
	}

	

	public void getSpecialistDetail() {
		specialistApi.getSpecialistDetail(specialistId, new SpecialistDetailCallback(this));
	}

	

	/**
	 * Toggles one impression tag. The view's tag must already hold a Boolean selection flag,
	 * because unboxing a null tag throws.
	 */
	final class ImpressionTagListener implements OnClickListener {
		private TextView tagView;

		public ImpressionTagListener(TextView tagView) {
			super();
			this.tagView = tagView;
		}

		@Override
		public void onClick(View v) {
			if (!(boolean) tagView.getTag()) {
				tagView.setBackgroundResource(R.anim.flag_0444);
				tagView.setTextColor(context.getResources().getColor(R.color.red2));
				tagView.setTag(true);
				selectedTags += tagView.getText().toString() + ",";
				ed_en.setText(selectedTags);
				selectedTagIds += tagView.getId() + ",";

			} else {
				tagView.setBackgroundResource(R.anim.flag_022);
				tagView.setTextColor(context.getResources().getColor(R.color.gray));
				tagView.setTag(false);
				// Deselecting removes every occurrence of "text," from the text list, and the id
				// is removed from selectedTagIds the same way.
				selectedTags = selectedTags.replace(tagView.getText().toString() + ",", "");
				ed_en.setText(selectedTags);
				selectedTagIds = selectedTagIds.replace(tagView.getId() + ",", "");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 客户电话弹框
		case R.id.kefu_num:
			// The trimmed support number is appended to the dialog message and also passed to
			// KefuCallDialogListener.
			final String kefuNum = kefu_num.getText().toString().trim();
			DialogUtil.showDialogTz(activity, context.getResources().getString(R.string.dialog_tips), context.getResources()
					.getString(R.string.dialog_tipss)
					+ kefuNum, context.getResources().getString(R.string.dialog_kssm), context.getResources().getString(
					R.string.dialog_yysm), new KefuCallDialogListener(this,kefuNum));
			break;
		case R.id.btn_sure:
			if (validateData()) {
				doRating();
			}
			break;
		
		default:
			break;
		}

	}
}
