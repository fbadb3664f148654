/*
 * Countdown that shows the remaining whole seconds on a TextView and keeps it unclickable until
 * the end, then makes it clickable and shows the resend text.
 */
package com.weldavex.service.control;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.weldavex.service.R;

/**
 * 倒计时
 */
public class VirifyCountDownTimer extends CountDownTimer {
    private TextView tvCountDown;

    public VirifyCountDownTimer(TextView tvCountDown, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.tvCountDown=tvCountDown;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvCountDown.setClickable(false);
        // Integer division floors the value, e.g. 59400 ms shows "59 S".
        tvCountDown.setText(millisUntilFinished / 1000+" S");
    }

    @Override
    public void onFinish() {
        tvCountDown.setClickable(true);
        tvCountDown.setText(R.string.tv_getagain_code);
    }
}
