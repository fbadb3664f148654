/*
 * Base RxJava observer for HttpManager calls. On each response it dismisses the loading dialog of
 * its activity or fragment owner, then passes the body to success as text (mode 0) or as a decoded
 * Bitmap (mode 1). Failures are mapped to a code and a message and passed to onError(int, String),
 * which shows a toast unless the context is a Service or a subclass turns toasts off. The activity
 * and fragment constructors register the observer with that owner's disposables.
 */
package com.weldavex.service.netUtls;

import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.sinata.xldutils.activitys.BaseActivity;
import cn.sinata.xldutils.fragment.BaseFragment;
import cn.sinata.xldutils.net.utils.ResultException;
import cn.sinata.xldutils.utils.StringUtils;
import cn.sinata.xldutils.utils.Toast;
import cn.sinata.xldutils.utils.Utils;
import cn.sinata.xldutils.xldUtils;

import com.google.gson.JsonSyntaxException;
import com.weldavex.service.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class MyObserver implements Observer<ResponseBody>, Disposable {

    /**
     * Chooses how onNext reads the body: 0 reads a string, 1 decodes a bitmap, and any other value
     * reads nothing; only the int constructor sets it, and all others keep 0.
     */
    private int resultStatus = 0;
    /**
     * Weak references, so a pending request does not keep its activity or fragment reachable.
     */
    WeakReference<BaseActivity>activities;
    WeakReference<BaseFragment>fragments;
    Context context;

    /**
     * No owner is kept, so no dialog is dismissed and no disposable is registered.
     */
    public MyObserver(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * A Service context makes onError(int, String) return before any toast.
     */
    public MyObserver(Service context) {
        this.context = context;
    }

    public MyObserver(BaseActivity activity) {
        activities=new WeakReference<>(activity);
        if (activity != null) {
            this.context = activity;
            activity.compositeSubscription.add(this);
        }
    }

    public MyObserver(BaseFragment fragment) {
        fragments=new WeakReference<>(fragment);
        // A detached fragment is neither used as context nor registered, but its dialog is still
        // dismissed through the weak reference.
        if (fragment != null && !fragment.isDetached()) {
            this.context = fragment.getContext();
            fragment.addDisposable(this);
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull ResponseBody body) {
        // The dialog is dismissed before the body is read, so it also closes when reading fails.
        dismissDialog();
        try {
            switch (resultStatus) {
                case 0:
                    // string() reads the whole body at once; an empty result is reported as error
                    // -1 with the parse-error message, and success is not called.
                    String responseString = body.string();
                    LogUtil.e("responseString","**"+responseString);
                    if (StringUtils.isEmpty(responseString)) {
                        onError(-1, "数据解析出错！");
                        return;
                    }
                    success(responseString);
                    break;
                case 1:
                    // decodeStream returns null for data that is not an image, and the default
                    // success(Bitmap) does nothing, so mode-1 users must override it.
                    success(BitmapFactory.decodeStream(body.byteStream()));
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException while reading goes through the same mapping as a network failure.
            onError(e);
        }

    }

    private void dismissDialog() {
        if (activities != null) {
            BaseActivity activity = activities.get();
            if (activity != null) {
                activity.dismissDialog();
            }
        }
        if (fragments != null) {
            BaseFragment fragment = fragments.get();
            if (fragment != null) {
                fragment.dismissDialog();
            }
        }
    }

    public abstract void success(String result);

    public void success(Bitmap bitmap){
    }

    /**
     * 将请求异常转换为错误码和提示信息
     * @param e
     */
    @Override
    public void onError(@NonNull Throwable e) {
        dismissDialog();
        if (xldUtils.DEBUG)
            e.printStackTrace();
        Utils.systemErr(e);
        // Starts from code -1 and a generic message. JSON, number and state errors get the parse
        // message, HttpException gets the server message, and connect and timeout errors get the
        // network message. ResultException keeps its own code and message; e.g. a
        // SocketTimeoutException becomes (-1, network message).
        int errorStatus = -1;
        Log.e("responseString","responseString get  "+e.toString());
        String errorMessage = "请求出错！";
        if (e instanceof JsonSyntaxException ||e instanceof NumberFormatException
                || e instanceof IllegalStateException) {
            errorMessage = "数据解析出错！";
        } else if (e instanceof HttpException) {
            errorMessage = "服务器异常，请稍后重试！";
        } else if (e instanceof ConnectException) {
            errorMessage = "网络异常，请检查您的网络状态！";
        }else if(e instanceof SocketTimeoutException){
            errorMessage = "网络异常，请检查您的网络状态！";
        }else if(e instanceof ResultException){
            errorStatus=((ResultException) e).getCode();
            errorMessage=e.getMessage();
        }
        // Exceptions from an overriding onError are caught and printed, so they do not escape this
        // callback.
        try {
            onError(errorStatus,errorMessage);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public void onComplete() {
    }


    protected void onError(int errorStatus, String errorMessage) {
        // Service-owned requests return here, so they never reach the toast check.
        if (context instanceof Service) {
            return;
        }
        if (!shouldShowErrorToast()){
            return;
        }
        showToast(errorMessage);
    }

    protected void showToast(String msg) {
        Toast.create(context).show(msg);
    }



    /**
     * 是否以Toast提示错误信息，默认提示
     * @return
     */
    protected boolean shouldShowErrorToast(){
        // Subclasses return false to receive onError without a toast.
        return true;
    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isDisposed() {
        return false;
    }
}
