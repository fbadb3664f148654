/*
 * Lets a signed-in user change the login password: a confirm tap runs Saripaar validation over the
 * two password fields, and only when every rule passes does getCall send the request. The old and
 * new passwords both go to the server as MD5 hashes, with userToken as the uid. A successful reply
 * stores the new hash locally and closes the screen, and any other code is shown as a toast. The
 * validator must exist before the first tap, so initView creates it and attaches the listener.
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

import cn.sinata.xldutils.utils.Md5;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.bean.BaseBean;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;
import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.Const;
import com.weldavex.service.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;

public class ChangePassActivity extends MyBaseActivity {

    @BindView(R.id.tv_find_loginpass)
    TextView tvFindLoginpass;
    @BindView(R.id.btn_sure_loginpass)
    Button btnSureLoginpass;
    @NotEmpty(sequence = 1, message = "请输入原密码")
    @Order(1)
    @Password(messageResId = R.string.hint_psdall_register, scheme = Password.Scheme.ALPHA)
    @BindView(R.id.edt_oldpass_loginpass)
    EditText edtOldpassLoginpass;
    /**
     * Checked second, with the same emptiness and password rules as the old password.
     */
    @NotEmpty(message = "请输入新密码")
    @Order(2)
    @Password(messageResId = R.string.hint_psdall_register, scheme = Password.Scheme.ALPHA)
    @BindView(R.id.edt_newpass_loginpass)
    EditText edtNewpassLoginpass;
    /**
     * Created in initView, where it reads its rules from the annotations on this activity's
     * fields.
     */
    Validator validator;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_changepass);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_loginpass);
        validator = new Validator(this);
        validator.setValidationListener(validationListener);
    }


    Validator.ValidationListener validationListener = new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {
            getCall();
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            // Each failing field yields one toast with the message of its first failed rule, so
            // two bad fields produce two toasts, one after the other.
            for (ValidationError error : errors) {
                View view = error.getView();
                String message = ((Rule) error.getFailedRules().get(0)).getMessage(ChangePassActivity.this);
                showToast(message);
            }
        }


    };

    private void getCall() {
        showDialog();
        String phone = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
        String oldPsd = edtOldpassLoginpass.getText().toString();
        String newPsd = edtNewpassLoginpass.getText().toString();
        // Starts from HttpManager's shared parameter map before the request-specific keys are
        // added.
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        // Both passwords are sent only as MD5 hashes, never as the typed text.
        map.put("oldpassword", Md5.getMd5Value(oldPsd));
        map.put("password", Md5.getMd5Value(newPsd));
        HttpManager.getInstance().post(Api.updatePassword, map, new MyObserver(this) {
            @Override
            public void success(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    // The saved password is replaced with the new hash only after the server
                    // confirms, so a rejected change leaves the stored value untouched.
                    SharedPreferenceUtils.put(ChangePassActivity.this, Const.User.PASSWORD, Md5.getMd5Value(newPsd));
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }


    @Override
    public void initData() {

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
        // Binds the annotated fields and the click handler after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_sure_loginpass, R.id.tv_find_loginpass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure_loginpass:
                // Results come back through validationListener rather than as a return value, so
                // the request starts from onValidationSucceeded.
                validator.validate();
                break;
            case R.id.tv_find_loginpass:
                // The find-password link opens FindPassActivity through ActivityCollector.
                ActivityCollector.getActivityCollector().toOtherActivity(FindPassActivity.class);
                break;
        }
    }
}
