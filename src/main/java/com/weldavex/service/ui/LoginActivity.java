/*
 * Login screen: the login button runs the annotated field rules, and only when they all pass are
 * the phone number and the MD5 of the password posted. On a success code the returned user data is
 * saved to shared preferences, a push alias is set from the user id, and the app moves to
 * MainActivity while closing this screen; on any other code the server's message is shown. The
 * forgotten-password link opens FindPassActivity. The IsPhoneNumber rule is registered in
 * initView, before any validate call.
 */
package com.weldavex.service.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sinata.xldutils.utils.Md5;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.bean.LoginBean;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;
import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.Const;
import com.weldavex.service.utils.SharedPreferenceUtils;
import com.weldavex.service.utils.spripaar.IsPhoneNumber;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 登录页面
 */

public class LoginActivity extends MyBaseActivity {


    @BindView(R.id.iv_back_login)
    TextView ivBackLogin;
    /**
     * Sequence 1 then 2 makes the empty check run before the phone-format rule on this field, and
     * Order(1) puts the phone ahead of the password.
     */
    @NotEmpty(messageResId =R.string.hint_phone_login,sequence = 1)
    @Order(1)
    @IsPhoneNumber(sequence = 2)
    @BindView(R.id.edt_phone_login)
    EditText edtPhoneLogin;
    /**
     * The password must be non-empty and match the alphabetic scheme, with its failure message
     * taken from a string resource.
     */
    @NotEmpty(message = "请输入密码")
    @Order(2)
    @Password(messageResId = R.string.hint_psdall_register,scheme = Password.Scheme.ALPHA)
    @BindView(R.id.edt_pass_login)
    EditText edtPassLogin;
    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;
    @BindView(R.id.tv_forget_login)
    TextView tvForgetLogin;
  Validator validator;
    /**
     * Shows one toast per invalid field, each with only the first failed rule's message.
     */
    Validator.ValidationListener validationListener=new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {
            getCall();
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            for (ValidationError error : errors) {
                View view = error.getView();
                String message = error.getFailedRules().get(0).getMessage(LoginActivity.this);
                showToast(message);

            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        showHeader(false);
        showTitle(false);
        validator = new Validator(this);
        // The custom annotation is registered here so validate() can apply the IsPhoneNumber rule
        // to the phone field.
        Validator.registerAnnotation(IsPhoneNumber.class);
        validator.setValidationListener(validationListener);

    }

    @Override
    public void initData() {

    }



    private void getCall() {
        showDialog();
        String phone = edtPhoneLogin.getText().toString();
        String password = edtPassLogin.getText().toString();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        // Only the MD5 value of the password is sent, the same form the reset screen stores after
        // a reset.
        map.put("password", Md5.getMd5Value(password));
        HttpManager.getInstance().post(Api.userLogin, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    //保存用户信息
                    initUser(bean.getData());
                    showToast("登录成功");
                    //跳转
                    ActivityCollector.getActivityCollector().toOtherActivity(MainActivity.class);
                    ActivityCollector.getActivityCollector().finishActivity();

                } else {
                    showToast( bean.getMsg());
                }
            }
        });
    }

    private void initUser(LoginBean.DataBean dataBean) {
        // The id is stored as a string under "id", which the launcher tests for emptiness.
        SharedPreferenceUtils.put(this,"id",String.valueOf(dataBean.getId()));
        SharedPreferenceUtils.put(this,"cityCode",dataBean.getCityCode());
        SharedPreferenceUtils.put(this,"mark",dataBean.getMark());
        SharedPreferenceUtils.put(this, Const.User.NAME,dataBean.getName());
        SharedPreferenceUtils.put(this, Const.User.PHONE,dataBean.getPhone());
        SharedPreferenceUtils.put(this, Const.User.STATE,dataBean.getState());
        SharedPreferenceUtils.put(this, Const.User.TYPE,dataBean.getType());
        SharedPreferenceUtils.put(this, Const.User.IMG,dataBean.getImg());

        // The alias is "b" followed by the user id, so id 42 gives "b42"; the 0 is the call's
        // sequence argument.
        JPushInterface.setAlias(this,0,"b"+dataBean.getId());

    }

    @Override
    public void setOnclick() {
        // Only this link is wired by hand; the login button reaches onViewClicked through
        // @OnClick.
        tvForgetLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.getActivityCollector().toOtherActivity(FindPassActivity.class);
            }
        });

    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Binds the annotated fields and the @OnClick handler to this activity's views.
       ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_login_login)
    public void onViewClicked() {
        validator.validate();
    }
}
