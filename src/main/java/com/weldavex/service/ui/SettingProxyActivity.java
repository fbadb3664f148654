/*
 * Lets the user view and replace the API base address. initView fills the text box with the
 * current Api.BASE_URL, and the submit button writes the text back to that static field and closes
 * the screen.
 */
package com.weldavex.service.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.netUtls.Api;

public class SettingProxyActivity extends MyBaseActivity {

    @BindView(R.id.et_proxy)
    EditText et_proxy;

    @Override
    public void initData() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_setting_proxy);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        setTitleText("设置代理");
        et_proxy.setText(Api.BASE_URL);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                String proxyUrl = et_proxy.getText().toString();
                // An empty box leaves the address unchanged, and the screen finishes either way.
                // The value is held only in the static field, so it lasts for the running process.
                if (!proxyUrl.isEmpty()) {
                    Api.BASE_URL = proxyUrl;
                }
                finish();
                break;
        }
    }
}
