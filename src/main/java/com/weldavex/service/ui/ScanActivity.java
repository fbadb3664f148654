/*
 * Scans QR codes with the camera and routes each decoded text by its prefix. initView sets the
 * ZXingView to QR style, limits recognition to two-dimension codes and installs the delegate.
 * onStart opens the camera and starts spotting, onStop closes the camera and onDestroy destroys
 * the view. A code starting with Const.bucketName or Const.bindName opens SureActivity with the
 * rest of the text as "id", the bind prefix also adding "type" true, and then this screen
 * finishes. Any other text shows a toast and resumes spotting after a delay.
 */
package com.weldavex.service.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.Const;
import com.weldavex.service.utils.LogUtil;

/**
 * 扫描界面
 */
public class ScanActivity extends MyBaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate; every lifecycle method and the delegate below use
     * it.
     */
    @BindView(R.id.zxingview)
    ZXingView zxingview;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_scan);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        zxingview.changeToScanQRCodeStyle();
        zxingview.setType(BarcodeType.TWO_DIMENSION, null);//选择二维码
        zxingview.setDelegate(delegate);
    }


    @Override
    public void setOnclick() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        zxingview.startCamera();// 打开后置摄像头开始预览，但是并未开始识别
        zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();  // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    QRCodeView.Delegate delegate = new QRCodeView.Delegate() {
        @Override
        public void onScanQRCodeSuccess(String result) {
            LogUtil.e("二维码msg", result);
            vibrate();// 震动
            // The bucket prefix is tested first, so if one prefix began with the other, the bucket
            // branch would win. For text made of the prefix followed by 123, substring leaves id
            // 123.
            if (result.startsWith(Const.bucketName)) {
                String id = result.substring(Const.bucketName.length());
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                ActivityCollector.getActivityCollector()
                        .toOtherActivity(SureActivity.class, bundle);
                ActivityCollector.getActivityCollector().finishActivity();
            } else if (result.startsWith(Const.bindName)) {
                String id = result.substring(Const.bindName.length());
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // SureActivity reads this flag to choose its bind mode; the bucket branch leaves
                // it unset.
                bundle.putBoolean("type", true);
                ActivityCollector.getActivityCollector()
                        .toOtherActivity(SureActivity.class, bundle);
                ActivityCollector.getActivityCollector().finishActivity();
            } else {
                showToast("无效的二维码，请重新扫描");
                // Recognition restarts after 2000 ms, so the user can aim at another code without
                // reopening the screen.
                zxingview.startSpotDelay(2000);
            }
        }

        @Override
        public void onCameraAmbientBrightnessChanged(boolean isDark) {
            // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
            String tipText = zxingview.getScanBoxView().getTipText();
            String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
            // The contains check means the suffix is added at most once. With a tip of A, dark
            // light gives A plus the suffix; when light returns, cutting at indexOf gives back A.
            if (isDark) {
                if (!tipText.contains(ambientBrightnessTip)) {
                    zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
                }
            } else {
                if (tipText.contains(ambientBrightnessTip)) {
                    tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                    zxingview.getScanBoxView().setTipText(tipText);
                }
            }
        }

        @Override
        public void onScanQRCodeOpenCameraError() {
            Log.e(TAG, "打开相机出错");
        }
    };

    /**
     * Vibrates for 300 ms on every decoded code, valid or not.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }
}
