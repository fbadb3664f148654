/*
 * Resets a forgotten password in two steps: the user first confirms a phone number, which hides
 * the phone entry layout, then requests an SMS code and submits it with a new password. The phone
 * comes from shared preferences when an account phone is stored; otherwise it is taken from the
 * entry field once it passes the phone-number check. The confirm button runs the annotated
 * validator, whose success callback posts the code and the MD5 of the new password, and on a
 * success code replaces the stored password hash and finishes the screen. A countdown timer on the
 * get-code text is created on each tap and started only when the SMS request reports success.
 */
package com.weldavex.service.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.Md5;
import cn.sinata.xldutils.utils.StringUtils;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.bean.BaseBean;
import com.weldavex.service.control.VirifyCountDownTimer;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;
import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.Const;
import com.weldavex.service.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 找回密码
 */

public class FindPassActivity extends MyBaseActivity {

    @BindView(R.id.edt_phone_findpass)
    EditText edtPhoneFindpass;
    @BindView(R.id.btn_next_findpass)
    Button btnNextFindpass;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @NotEmpty(message = "请输入验证码")
    @Order(1)
    @BindView(R.id.edt_code_findpass)
    EditText edtCodeFindpass;
    /**
     * The new password must be non-empty and also pass the alphabetic Password scheme, whose
     * failure message comes from a string resource.
     */
    @NotEmpty(message = "请输入新密码")
    @Password(messageResId = R.string.hint_psdall_register, scheme = Password.Scheme.ALPHA)
    @Order(2)
    @BindView(R.id.edt_newpass_findpass)
    EditText edtNewpassFindpass;
    @BindView(R.id.btn_sure_findpass)
    Button btnSureFindpass;
    @BindView(R.id.ll_find_findpass)
    LinearLayout llFindFindpass;
    /**
     * Created on each get-code tap and null until the first one, which is why onDestroy tests it
     * before use.
     */
    VirifyCountDownTimer virifyCountDownTimer;
    /**
     * Phone number the reset is for; it stays empty when none was stored, until the next-step
     * click accepts a typed number.
     */
    String phone;
    Validator validator;
    Validator.ValidationListener validationListener = new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {
            getCall();
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            for (ValidationError error : errors) {
                View view = error.getView();
                String message = error.getFailedRules().get(0).getMessage(FindPassActivity.this);
                showToast(message);
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_findpass);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_findpass);
        // The "" default sends the next-step click into its empty-phone branch when no account
        // phone has been saved.
        phone = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
        validator = new Validator(this);
        // Without this listener validate() would run the rules but never reach getCall.
        validator.setValidationListener(validationListener);

    }

    @Override
    public void initData() {

    }


    /**
     * Runs only from the validator's success callback, so both fields are non-empty here; the new
     * password leaves the device only as its MD5 value.
     */
    private void getCall() {
        final String code = edtCodeFindpass.getText().toString();
        final String newPsd = edtNewpassFindpass.getText().toString();


        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("smsCode", code);
        map.put("password", Md5.getMd5Value(newPsd));
        HttpManager.getInstance().post(Api.forgetPaswd, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    // Saves the same MD5 value that was sent, so the stored credential matches the
                    // password the server now holds.
                    SharedPreferenceUtils.put(FindPassActivity.this,Const.User.PASSWORD,Md5.getMd5Value(newPsd));
                    showToast("密码重置成功");
                    ActivityCollector.getActivityCollector().finishActivity();

                } else {
                    // Any other code shows the server's message and leaves the form filled so the
                    // user can retry.
                    showToast( bean.getMsg());
                }
            }
        });
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when get-code was never tapped; the timer is cancelled first so no tick runs after
        // its onFinish is called directly.
        if (virifyCountDownTimer != null) {
            virifyCountDownTimer.cancel();
            virifyCountDownTimer.onFinish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_next_findpass, R.id.tv_get_code, R.id.btn_sure_findpass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_findpass:
                String phoneNum = edtPhoneFindpass.getText().toString();
                // With no stored phone, any number passing the format check becomes the target;
                // with a stored phone, only an exact string match hides the entry layout, and any
                // other input gets a toast asking for the current account's number.
                if (StringUtils.isEmpty(phone)) {
                    if (StringUtils.isPhoneNumberValid(phoneNum)) {
                        llFindFindpass.setVisibility(View.GONE);
                        phone = phoneNum;
                    } else {
                        showToast("请输入11位手机号");
                    }
                } else {
                    if (phoneNum.equals(phone)) {
                        llFindFindpass.setVisibility(View.GONE);
                    } else {
                        showToast( "请输入当前账号的手机号");
                    }
                }

                break;
            case R.id.tv_get_code:
                // 60000 ms in 1000 ms steps gives 60 ticks; the timer is built before the request
                // so the success callback can start it.
                virifyCountDownTimer = new VirifyCountDownTimer(tvGetCode, 60000, 1000);
                getCodeCall(phone);
                break;
            case R.id.btn_sure_findpass:
                // Runs the annotated rules; the listener alone decides whether the reset request
                // is sent.
                validator.validate();
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void getCodeCall(String phone) {

        // The request carries the phone and a fixed type value of 2.
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("type", String.valueOf(2));
        HttpManager.getInstance().post(Api.getSmsCode, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                // The server's message is shown whether or not the request succeeded.
                showToast( bean.getMsg());

                if (bean.getCode() == Api.SUCCESS) {
                    // The countdown starts only on success, so after a failed request the user can
                    // tap get-code again straight away.
                    if (virifyCountDownTimer != null) {
                        virifyCountDownTimer.start();
                    }
                }

            }
        });

    }
}
