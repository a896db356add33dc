/*
 * Fragment with three image toggles and a submit button whose enabled state follows three
 * description strings. Each toggle gets its own listener holding this fragment, and setSubmitState
 * recomputes the button from the strings. A successful network response returns RESULT_OK to the
 * hosting JhFuwucenterActivity and goes back; a failed one shows its error as a toast.
 */
package com.soldenia.patient.jiahao;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Consultation;
import com.soldenia.patient.ui.base.BaseNetWorkFragment;
import com.soldenia.patient.utils.StringUtil;
import com.soldenia.patient.utils.ToastUtil;

public class FragmentWenzhenfw extends BaseNetWorkFragment {
    private Button submit;
    private Consultation consultation;

    String timedesString="";
    String zhuandeString="";
    String answerdeString="";


    ImageView timeBox;
    ImageView zhuanyeBox;
    ImageView answerBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_kefu_fragment2, container, false);
        initUI();
        onAction();
        return view ;
    }

    private void initUI() {
        submit= (Button) view.findViewById(R.id.btn_add);
        timeBox = (ImageView) view.findViewById(R.id.setting_time_ck);
        zhuanyeBox= (ImageView) view.findViewById(R.id.setting_zhunaye_ck);
        answerBox = (ImageView) view.findViewById(R.id.setting_jeda_ck);


        // The time string starts out filled, so setSubmitState enables the button at once unless
        // that resource text is blank.
        timedesString = getString(R.string.mysj);
        setSubmitState();

    }

    private void onAction() {
        timeBox.setOnClickListener(new TimeToggleListener(this));
        zhuanyeBox.setOnClickListener(new ZhuanyeClickListener(this));
        answerBox.setOnClickListener(new AnswerToggleListener(this));

    }

    /**
     * The button is enabled only when the three strings joined together are not blank. For
     * example, "" + "" + "" keeps it disabled, while any one non-blank part enables it. This must
     * be called again after any of the strings changes, because nothing else updates the button.
     */
    final void setSubmitState() {
        final String text = timedesString +zhuandeString +answerdeString;
        if (StringUtil.isBlank(text)) {
            submit.setEnabled(false);
        } else {
            submit.setEnabled(true);
        }
    }

    @Override
    protected void networkCallBack(final AsyncTaskMessage message) {
        // The requestCode is not checked, so any successful response closes the screen, whatever
        // request it answers.
        if (message.what == 1) {
            getActivity().setResult(Activity.RESULT_OK);
            JhFuwucenterActivity activity = (JhFuwucenterActivity) getActivity();
            activity.onBackPressed();
        } else {
                ToastUtil.showToastLong(message.error);
        }
    }

}
