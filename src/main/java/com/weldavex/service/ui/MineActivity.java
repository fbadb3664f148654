/*
 * Shows the signed-in user's name, avatar and masked phone number from SharedPreferences and
 * routes taps to profile-editing screens or a customer-service dialog. initShow reads the three
 * cached values and fills the views. It runs from initView and again when a request-code-1 screen
 * returns RESULT_OK. Tapping the service row posts to Api.getPhone, and a success code opens
 * MyServiceDialog with the returned data.
 */
package com.weldavex.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.bean.PhoneBean;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;
import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.Const;
import com.weldavex.service.utils.ImageUtils;
import com.weldavex.service.utils.SharedPreferenceUtils;
import com.weldavex.service.view.MyServiceDialog;

import java.util.HashMap;

/**
 * 个人中心
 */
public class MineActivity extends MyBaseActivity {


    @BindView(R.id.iv_header_personal)
    SimpleDraweeView ivHeaderPersonal;
    @BindView(R.id.tv_name_personal)
    TextView tvNamePersonal;
    @BindView(R.id.tv_phone_mine)
    TextView tvPhoneMine;
    @BindView(R.id.rl_phone_mine)
    RelativeLayout rlPhoneMine;
    @BindView(R.id.rl_pass_mine)
    RelativeLayout rlPassMine;
    @BindView(R.id.rl_system_mine)
    RelativeLayout rlSystemMine;
    @BindView(R.id.rl_service_mine)
    RelativeLayout rlServiceMine;

    /**
     * Copies of the values read by the last initShow call. Each falls back to the empty string
     * when its preference is unset.
     */
    String name;
    String phone;
    String img;

    @Override
    public void initData() {

    }

    @Override
    public void setResume() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_mine);
        initShow();
    }

    private void initShow() {
        name = (String) SharedPreferenceUtils.get(this, Const.User.NAME, "");
        phone = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
        img = (String) SharedPreferenceUtils.get(this, Const.User.IMG, "");
        tvNamePersonal.setText(name);
        ImageUtils.loadUri(ivHeaderPersonal, img);
        // The phone number is shown through StringUtils.hidePhoneNumber, not in full.
        tvPhoneMine.setText(StringUtils.hidePhoneNumber(phone));
    }

    @Override
    public void setOnclick() {


    }


    @OnClick({R.id.iv_header_personal, R.id.tv_name_personal, R.id.rl_phone_mine, R.id.rl_pass_mine, R.id.rl_system_mine, R.id.rl_service_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_personal://编辑头像
                // The avatar and the name both open PersonalActivity with request code 1, the code
                // that onActivityResult checks before reloading the profile.
                ActivityCollector.getActivityCollector().toOtherActivity(PersonalActivity.class, 1);
                break;
            case R.id.tv_name_personal://编辑头像
                ActivityCollector.getActivityCollector().toOtherActivity(PersonalActivity.class, 1);

                break;
            case R.id.rl_phone_mine://修改手机号
                ActivityCollector.getActivityCollector().toOtherActivity(ChangePhoneActivity.class);

                break;
            case R.id.rl_pass_mine://修改密码
                ActivityCollector.getActivityCollector().toOtherActivity(ChangePassActivity.class);

                break;
            case R.id.rl_system_mine://系统设置
                ActivityCollector.getActivityCollector().toOtherActivity(SystemActivity.class);
                break;
            case R.id.rl_service_mine://联系客服
                getPhoneCall();
                break;
        }
    }


    /**
     * Shows the loading dialog, then posts the base parameter map from HttpManager. Only a
     * response whose code equals Api.SUCCESS opens the service dialog; any other code shows
     * nothing here.
     */
    private void getPhoneCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        HttpManager.getInstance().post(Api.getPhone, map, new MyObserver(MineActivity.this) {

            @Override
            public void success(String json) {
                PhoneBean bean = new Gson().fromJson(json, PhoneBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    // The 0 is passed through as the dialog's img argument.
                    showServiceDialog(bean.getData(), 0);
                }
            }
        });
    }

    MyServiceDialog myServiceDialog;
    String servicePhone;

    /**
     * Keeps at most one service dialog open from this method: a dialog that is still showing is
     * dismissed before a new one replaces the field.
     */
    private void showServiceDialog(PhoneBean.DataBean dataBean, final int img) {
        if (myServiceDialog != null && myServiceDialog.isShowing())
            myServiceDialog.dismiss();
        myServiceDialog = new MyServiceDialog(this, dataBean, img);
        myServiceDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler against this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request-code-1 screens reloads the cached profile.
        if (requestCode == 1 && resultCode == RESULT_OK)
            initShow();
    }
}
