/*
 * Fragment that shows a list of Assistant entries through ReferralAdaptor, with a submit button
 * that starts disabled. Network responses arrive in networkCallBack and are handled by request
 * code. Code 1 reloads the list and can enable the button. Code 2 returns RESULT_OK to the hosting
 * JhFuwucenterActivity and goes back. A failure under either code is shown as a long toast with
 * the message's error text.
 */
package com.soldenia.patient.jiahao;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.Assistant;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.Consultation;
import com.soldenia.patient.ui.base.BaseNetWorkFragment;
import com.soldenia.patient.ui.view.adapter.ReferralAdaptor;
import com.soldenia.patient.ui.view.dialog.MaterialProgressDialog;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentJiahaofw extends BaseNetWorkFragment {
    private ListView listView;
    private Button submit;
    protected MaterialProgressDialog mProgressDialog;
    private ReferralAdaptor adaptor ;

    private List<Assistant> assistants ;
    private Consultation consultation;
    private String desString="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view field must be set before initUI runs, because initUI finds its
        // children through it.
        view = inflater.inflate(R.layout.activity_assitent_fragment2, container, false);
        initUI();
        onAction();
        return view ;
    }

    private void initUI() {
        listView = (ListView) view.findViewById(R.id.hide_list);
        submit= (Button) view.findViewById(R.id.btn_add);
        // Stays disabled until a code 1 response brings at least one assistant.
        submit.setEnabled(false);
        adaptor = new ReferralAdaptor(mContext);
        listView.setAdapter(adaptor);
    }

    private void onAction() {
    }


    private void doNetWork() {
        try {
            JsonObject requestBody = new JsonObject();
            JsonObject params = new JsonObject();
            requestBody.add("body", params);
            requestBody.add("header", MainActivity.headerString);
            requestPostAsyncRequest(1,
                    getString(R.string.progress_loading), "https://dev-api.example:9000/AppApI3/api/System/GetAdvertisements",
                    requestBody.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void networkCallBack(final AsyncTaskMessage message) {
        // The dialog is dismissed only if one has been assigned; otherwise this step does nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        switch (message.requestCode)
        {
            case 1:
            {
                // 仅更新 所有专家信息列表 Assistant
                assistants=new ArrayList<Assistant>();
                if (message.what==1) {
                    assistants.addAll(JsonUtils.getBeanList(message.result, "Assistants", Assistant.class));
                    adaptor.setAssistant(assistants);
                    // Nothing here disables the button again, so once it is enabled it stays
                    // enabled even if a later response has no assistants.
                    if(assistants.size()>0){
                        submit.setEnabled(true);
                    }
                }else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
            }
            case 2:
            {
                if (message.what==1) {
                    // The result is set before the back press so it is already in place if that
                    // press finishes the activity. The cast requires the host to be a
                    // JhFuwucenterActivity, or it throws ClassCastException.
                    getActivity().setResult(Activity.RESULT_OK);
                    JhFuwucenterActivity activity = (JhFuwucenterActivity) getActivity();
                    activity.onBackPressed();
                }else {
                    ToastUtil.showToastLong(message.error);
                }
                break;
            }
        }
    }


}
