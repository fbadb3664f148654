/*
 * Sends a local file to the upload endpoint and reports back through a callback. Success requires
 * both a reply parsed with code equal to Api.SUCCESS and the reply's data string; a server error
 * code and a transport error both end in onFial.
 */
package com.weldavex.service.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.weldavex.service.bean.BaseBean;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;

import java.io.File;

/**
 * Uploads a picture through the app's upload call (Api.updateImg); the reply's "data" is its address.
 */
public class OSSUtil {
    public OSSUtil(Context context) {
    }

    public void uploadSingle(String path, final OSSUploadCallBack callBack) {
        // Wraps the path in a File without checking it first.
        HttpManager.getInstance().post(Api.updateImg, new File(path), new MyObserver(0) {
            @Override
            public void success(String result) {
                ImgBean bean = new Gson().fromJson(result, ImgBean.class);
                // A reply that parses with any other code reports the server's msg.
                if (bean.getCode() == Api.SUCCESS) {
                    callBack.onFinish(bean.data);
                } else {
                    callBack.onFial(bean.getMsg());
                }
            }

            @Override
            protected void onError(int errorStatus, String errorMessage) {
                // Network or HTTP failures pass the observer's error message on unchanged.
                callBack.onFial(errorMessage);
            }
        });
    }

    private static class ImgBean extends BaseBean {
        /**
         * Gson also fills code and msg from the BaseBean superclass fields.
         */
        String data;
    }

    /**
     * A class with empty methods, so callers override only the outcome they need.
     */
    public static class OSSUploadCallBack {
        public void onFinish(String url) {
        }

        public void onFial(String msg) {
        }
    }
}
