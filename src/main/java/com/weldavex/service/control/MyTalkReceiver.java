/*
 * Receiver for JPush intents. It first parses the "cn.jpush.android.EXTRA" JSON into a StateBean,
 * rebroadcasting state 1 as "newOrder" and state 3 as "orderSure" with the order id. It then logs
 * according to the intent action. status keeps the parsed state for the notification-opened log
 * and stays 0 when the extra is empty or missing.
 */
package com.weldavex.service.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.weldavex.service.bean.StateBean;
import com.weldavex.service.utils.BroadcastManager;
import com.weldavex.service.utils.LogUtil;

public class MyTalkReceiver extends BroadcastReceiver {
    String TAG="jpush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Precondition: the intent carries extras, since bundle is dereferenced below without a
        // check.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());
        int status = 0;
        String  exta = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(exta)) {
            LogUtil.e("推送消息",exta);
            Gson gson=new Gson();
            StateBean stateBean=gson.fromJson(exta,StateBean.class);
            if (stateBean!=null){
                status=stateBean.getState();
                // States other than 1 and 3 are parsed and logged but trigger no broadcast.
                if (stateBean.getState()==1){
                    BroadcastManager.getInstance(context).sendBroadcast("newOrder");
                }else if (stateBean.getState()==3){
                    BroadcastManager.getInstance(context).sendBroadcast("orderSure",stateBean.getOrderId());
                }
            }
        }
        // Action checks run after the extra has been handled, so a state broadcast is sent
        // whatever the action is.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收 Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了自定义消息。消息内容是：" +
                    bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            Log.d(TAG, status+"");
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

}
