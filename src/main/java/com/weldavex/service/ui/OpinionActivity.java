/*
 * Collects feedback text of up to 100 characters with a live count and posts it when the title
 * bar's right button is tapped. The text watcher caps the input and updates the counter. getCall
 * checks the text, then sends it to Api.opinion with the user token and a fixed role value. A
 * success code reveals the completion text, changes the right button's label and hides the
 * keyboard; any other code shows the server's message.
 */
package com.weldavex.service.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sinata.xldutils.utils.StringUtils;

import com.google.gson.Gson;
import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.bean.BaseBean;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;
import com.weldavex.service.utils.MyUtils;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class OpinionActivity extends MyBaseActivity {


    @BindView(R.id.edt_opinion)
    EditText edtOpinion;
    @BindView(R.id.tv_hai_opinion)
    TextView tvHaiOpinion;
    @BindView(R.id.tv_over_opinion)
    TextView tvOverOpinion;

    int left;

    @Override
    public void initData() {
        left = 100;
    }

    @Override
    public void setResume() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_opinion);
    }

    @Override
    public void initView() {
        setTitleText(R.string.tv_opinion_system);
        setRightText(R.string.tv_submit);
        // The submit action is attached to the base title bar's right button, not to a view in
        // this layout.
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCall();
            }
        });
        edtOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On overflow the text is cut to its first 100 characters and the cursor goes to its
                // end. setText fires this callback again with length 100, and that second pass
                // updates the counter.
                String content = edtOpinion.getText().toString();
                int length = content.length();
                if (length <= 100) {
                    // For example, 37 characters shows "37/100".
                    tvHaiOpinion.setText(length + "/100");
                } else if (length > 100) {
                    content = content.substring(0, 100);
                    edtOpinion.setText(content);
                    edtOpinion.setSelection(content.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setOnclick() {

    }


    private void getCall() {
        String content = edtOpinion.getText().toString();
        // Empty input is rejected with a toast before the loading dialog or any request starts.
        if (StringUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        // uid carries the base class's userToken, and role is always sent as the string "3".
        map.put("uid", userToken);
        map.put("content", content);
        map.put("role", "3");
        HttpManager.getInstance().post(Api.opinion, map, new MyObserver(this) {

            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    showToast("反馈成功");
                    tvOverOpinion.setVisibility(View.VISIBLE);
                    // After a successful send, the right button's submit label is replaced by the
                    // tv_nothing text.
                    setRightText(R.string.tv_nothing);
                    MyUtils.getInstans().hideKeyboard(edtOpinion);
                } else
                    showToast(baseBean.getMsg());
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
