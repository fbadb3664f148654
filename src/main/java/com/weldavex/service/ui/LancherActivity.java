/*
 * Launch screen that asks for location and storage permissions as soon as its view is set up,
 * then, if they are granted, waits two seconds through a Handler message before choosing the next
 * screen. A stored user id leads to MainActivity and an empty one to LoginActivity, and the
 * launcher finishes in both cases. A refusal shows a toast and finishes without moving on, and
 * onDestroy drops any pending delayed message.
 */
package com.weldavex.service.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.sinata.xldutils.utils.StringUtils;

import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.SharedPreferenceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * 利用消息机制进行
 *
 * @Description 启动页
 */

public class LancherActivity extends MyBaseActivity   {

    /**
     * Created only after the permissions are granted, so it stays null on refusal; onDestroy
     * checks for that.
     */
    MyHandler myHandler;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_lancher);
    }

    @Override
    public void initView() {
        showTitle(false);
        setRxpermiss();
    }

    /*******************运行时权限*****************/
    private void setRxpermiss() {
        RxPermissions rxPermissions = new RxPermissions(this);

        // The consumer receives one Boolean that is true only when all three permissions are
        // granted.
        rxPermissions.request(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean grant) throws Exception {
                        if (grant) {
                            //获取权限成功,执行操作
                            myHandler = new MyHandler(LancherActivity.this);
                            // Message 0 arrives after 2000 ms on the main thread, where
                            // handleMessage maps it to toNextActivity.
                            myHandler.sendEmptyMessageDelayed(0, 2000);

                        } else {
                            //用户拒绝, 给出提示,建议用户手动开启权限
                            showToast("请在应用权限页面开启定位及数据获取权限");
                            ActivityCollector.getActivityCollector().finishActivity();
                        }
                    }
                });
    }




    class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;
        MyHandler(Activity activity) {
            mActivityReference= new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    toNextActivity();
                    break;
            }
        }
    }




    private void toNextActivity() {
        // "id" is the key the login screen writes for the user id; the empty default means no
        // saved login.
        if (StringUtils.isEmpty((String) SharedPreferenceUtils.get(this, "id", ""))) {
            ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class);
            ActivityCollector.getActivityCollector().finishActivity();
        } else {
            ActivityCollector.getActivityCollector().toOtherActivity(MainActivity.class);
            ActivityCollector.getActivityCollector().finishActivity();
        }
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
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            // Passing null removes every pending message, so the screen switch cannot fire after
            // the launcher is destroyed.
            myHandler.removeCallbacksAndMessages(null);
        }
    }

}
