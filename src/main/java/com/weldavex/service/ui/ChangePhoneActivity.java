/*
 * Lets a user replace the bound phone number in two SMS-verified stages, with the isYan flag
 * marking the stage. In stage one the get-code link asks the server for a type 5 code for the
 * stored phone, and the next button checks that code. A pass moves to stage two through
 * setNewPhoneShow, which keeps the old code and reveals the new-phone field. In stage two a type 6
 * code goes to the typed number, and once that code checks out, getCall posts both numbers and
 * both codes to updatePhone. On success the new number is saved locally and RESULT_OK is set for
 * the caller.
 */
package com.weldavex.service.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.google.gson.Gson;
import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.bean.BaseBean;
import com.weldavex.service.control.VirifyCountDownTimer;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;
import com.weldavex.service.utils.Const;
import com.weldavex.service.utils.MyUtils;
import com.weldavex.service.utils.SharedPreferenceUtils;

import java.util.HashMap;

public class ChangePhoneActivity extends MyBaseActivity {

    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_point_two)
    View viewPointTwo;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.view_point_three)
    View viewPointThree;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.tv_show_two)
    TextView tvShowTwo;
    @BindView(R.id.tv_show_three)
    TextView tvShowThree;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_phone_changephone)
    TextView tvPhoneChangephone;
    @BindView(R.id.edt_newphone_changephone)
    EditText edtNewphoneChangephone;
    @BindView(R.id.edt_code_changephone)
    EditText edtCodeChangephone;
    @BindView(R.id.btn_next_changephone)
    Button btnNextChangephone;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    /**
     * The verified code for the stored phone, kept from stage one so the final request can send it
     * again.
     */
    String oldsmsCode;
    @BindView(R.id.tv_changeover_changephone)
    TextView tvChangeoverChangephone;
    /**
     * The verified code for the new phone, set just before getCall reads it.
     */
    String smsCode;
    VirifyCountDownTimer virifyCountDownTimer;
    /**
     * The unmasked stored phone, used for stage-one requests while the screen shows a masked copy.
     */
    String phoneShow;
    /**
     * False during stage one and true once the old phone's code has been verified. Both click
     * branches and the check reply branch on it.
     */
    boolean isYan;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_changephone);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_changephone);
        // With the empty default, a user with no saved phone sends an empty number in stage one.
        String phone = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
        phoneShow = phone;
        tvPhoneChangephone.setText(StringUtils.hidePhoneNumber(phone));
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
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_next_changephone, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_changephone:
                // In stage two the phone comes from the editable field rather than from the stored
                // number.
                if (isYan) {//输入新手机号验证码
                    getCheckCall(edtNewphoneChangephone.getText().toString(), edtCodeChangephone.getText().toString());
                } else {
                    String codeText = edtCodeChangephone.getText().toString();
                    getCheckCall(phoneShow, codeText);
                }
                break;
            case R.id.tv_get_code:
                // A new timer is created on every tap, with 60000 and 1000 as its timing
                // arguments. It starts only after the server accepts the code request, so a failed
                // request leaves the link usable.
                virifyCountDownTimer = new VirifyCountDownTimer(tvGetCode, 60000, 1000);
                if (isYan) {
                    getCodeCall(edtNewphoneChangephone.getText().toString(), 6);
                } else {
                    getCodeCall(phoneShow, 5);
                }
                break;
        }
    }

    private void getCheckCall(String phone, String codeShow) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("smsCode", codeShow);
        HttpManager.getInstance().post(Api.CheckSmsCode, map, new MyObserver(this) {
            @Override
            public void success(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    // isYan is read when the reply arrives, not when the request was sent, so the
                    // branch follows whatever stage is current at response time.
                    if (isYan) {
                        smsCode = codeShow;
                        getCall(phone);
                    } else {
                        setNewPhoneShow(codeShow);
                    }
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    private void setNewPhoneShow(String oldsmsCode) {
        // Cancelling the timer and then calling onFinish resets the link at once, so a code for
        // the new number can be requested without waiting out the first countdown.
        if (virifyCountDownTimer != null) {
            virifyCountDownTimer.cancel();
            virifyCountDownTimer.onFinish();
            tvGetCode.setText(getString(R.string.tv_get_code));
        }
        this.oldsmsCode = oldsmsCode;
        edtNewphoneChangephone.setVisibility(View.VISIBLE);
        tvPhoneChangephone.setVisibility(View.GONE);
        // Clears the stage-one code so it is not resubmitted as the new phone's code.
        edtCodeChangephone.setText("");
        edtNewphoneChangephone.setFocusable(true);
        edtNewphoneChangephone.setFocusableInTouchMode(true);
        edtNewphoneChangephone.requestFocus();
        MyUtils.getInstans().showOrHahe(this);
        isYan = true;

        // Colours the first segment, second point, second segment and second label of the step
        // indicator to mark stage two.
        viewOne.setBackgroundResource(R.color.FFAB32);
        viewPointTwo.setBackgroundResource(R.drawable.view_round5_fab);
        viewTwo.setBackgroundResource(R.color.FFAB32);
        tvShowTwo.setTextColor(getResources().getColor(R.color.FFAB32));
    }



    private void getCall(String phone) {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // One request carries the old number with its code and the new number with its code. The
        // old values come from stage one.
        map.put("oldphone", phoneShow);
        map.put("oldsmsCode", oldsmsCode);
        map.put("phone", phone);
        map.put("smsCode", smsCode);
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.updatePhone, map, new MyObserver(this) {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() != Api.SUCCESS) {
                    showToast(baseBean.getMsg());
                    return;
                }
                if (virifyCountDownTimer != null) {
                    virifyCountDownTimer.onFinish();
                }
                tvChangeoverChangephone.setVisibility(View.VISIBLE);
                tvChangeoverChangephone.setText(StringUtils.hidePhoneNumber(phone) + "手机号已绑定成功");
                // Saved only after success, so anything reading the phone from preferences later
                // sees the new number.
                SharedPreferenceUtils.put(ChangePhoneActivity.this, Const.User.PHONE, phone);
                // RESULT_OK is set without finishing, so the screen stays open and shows the
                // confirmation text.
                setResult(Activity.RESULT_OK);

            }
        });
    }

    private void getCodeCall(String phone, int type) {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("type", String.valueOf(type));
        HttpManager.getInstance().post(Api.getSmsCode, map, new MyObserver(this) {
            @Override
            public void success(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // The server's message is shown on success and on failure alike.
                showToast(baseBean.getMsg());
                if (baseBean.getCode() == Api.SUCCESS) {
                    if (virifyCountDownTimer != null) {
                        virifyCountDownTimer.start();
                    }
                }
            }
        });
    }


}
