/*
 * Lets the user edit a nickname and avatar and save them to the server. initView fills the form
 * from SharedPreferences and wires the title-bar save button to getCall. Tapping the avatar or
 * name view asks for camera permission, then leads to a photo picker (request 1001) and then to
 * cropping (request 1002). The cropped file is uploaded, and its URL replaces img. getCall sends
 * whatever name and img hold at that moment, and only a successful save writes both back to
 * preferences.
 */
package com.weldavex.service.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.bean.BaseBean;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;
import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.Const;
import com.weldavex.service.utils.ImageUtils;
import com.weldavex.service.utils.LogUtil;
import com.weldavex.service.utils.OSSUtil;
import com.weldavex.service.utils.SharedPreferenceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class PersonalActivity extends MyBaseActivity {
    @BindView(R.id.iv_header_personal)
    SimpleDraweeView ivHeaderPersonal;
    @BindView(R.id.tv_name_personal)
    TextView tvNamePersonal;
    @BindView(R.id.edt_nickname_personal)
    EditText edtNicknamePersonal;

    /**
     * img keeps the stored URL until an upload finishes, so saving without a new photo resends the
     * stored one.
     */
    String name, phone, img;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_personal);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleText(R.string.title_peronal);
        setRightText(R.string.tv_save);
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCall();
            }
        });
        initShow();
    }

    private void getCall() {
        // The dialog opens before validation, so the blank-name branch must dismiss it itself; a
        // blank nickname never reaches the server.
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        name = edtNicknamePersonal.getText().toString();
        if (StringUtils.isEmpty(name)) {
            dismissDialog();
            showToast("请输入昵称");
            return;
        }
        map.put("uid", userToken);
        map.put("img", img);
        map.put("name", name);
        HttpManager.getInstance().post(Api.updateUserShow, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                // On a success code the same name and img are stored so initShow shows them next
                // time, RESULT_OK tells the caller and the screen closes; otherwise the server's
                // message is shown and the form stays open.
                if (baseBean.getCode() == Api.SUCCESS) {
                    showToast("修改成功");
                    SharedPreferenceUtils.put(PersonalActivity.this, Const.User.NAME,name);
                    SharedPreferenceUtils.put(PersonalActivity.this,Const.User.IMG,img);
                    setResult(RESULT_OK);
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    private void initShow() {
        // Missing values fall back to an empty string, so a first visit shows an empty nickname
        // and an empty avatar URI.
        name = (String) SharedPreferenceUtils.get(this, Const.User.NAME, "");
        phone = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
        img = (String) SharedPreferenceUtils.get(this, Const.User.IMG, "");
        edtNicknamePersonal.setText(name);
        ImageUtils.loadUri(ivHeaderPersonal, img);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and a null intent are ignored; 1001 brings the picked file path, 1002
        // the cropped one.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == 1001) {
                //选择照片返回
                cropImage(data.getStringExtra("path"));
            } else if (data != null && requestCode == 1002) {
                updateImgCall(data.getStringExtra("path"));
            }
        }
    }

    private void cropImage(String data) {
        Intent intent = new Intent(this, MyCropImageActivity.class);
        // The picked path travels under the extra "uri" with mode 1; the crop screen answers with
        // a "path" extra under request 1002.
        intent.putExtra("uri", data);
        intent.putExtra("mode", 1);
        startActivityForResult(intent, 1002);
    }

    private void updateImgCall(String data) {
        showDialog();
        OSSUtil ossUtil = new OSSUtil(PersonalActivity.this);
        // A finished upload shows the new URL at once, but it is stored only on save; a failure
        // keeps the previous img.
        ossUtil.uploadSingle(data, new OSSUtil.OSSUploadCallBack() {
            @Override
            public void onFinish(String url) {
                super.onFinish(url);
                LogUtil.e(TAG, "onFinish: " + url);
                dismissDialog();
                img = url;
                ImageUtils.loadUri(ivHeaderPersonal, img);
            }

            @Override
            public void onFial(String msg) {
                super.onFial(msg);
                LogUtil.e(TAG, "onFial: " + msg);
                dismissDialog();
                showToast("上传失败");
            }
        });
    }

    @Override
    public void setResume() {

    }

    @Override
    public void setOnclick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_header_personal, R.id.tv_name_personal})
    public void onViewClicked(View view) {
        // Both the avatar and the name view open the same photo selection.
        switch (view.getId()) {
            case R.id.iv_header_personal:
                openSelectPhoto();
                break;
            case R.id.tv_name_personal:
                openSelectPhoto();
                break;
        }
    }

    private void openSelectPhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The picker opens only once the camera permission is granted; a denial just shows a toast
        // pointing to the app permission settings.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    ActivityCollector.getActivityCollector().toOtherActivity(SelectPhotoActivity.class, 1001);
                } else {
                    showToast("请在应用权限页面开启相机权限");
                }
            }
        });

    }

}
