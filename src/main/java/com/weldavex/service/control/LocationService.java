/*
 * Background service that starts AMap location updates when it is created. For each successful
 * fix, while a non-blank "id" preference exists, it posts the latitude, longitude and that id to
 * Api.updatePosition. It passes itself to MyObserver as a Service context, so failed uploads never
 * show a toast. onDestroy stops the location client, destroys it and disposes the composite.
 */
package com.weldavex.service.control;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;
import com.weldavex.service.utils.LogUtil;
import com.weldavex.service.utils.SharedPreferenceUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LocationService extends Service implements Disposable{
    private AMapLocationClient mLocationClient = null;
    private CompositeDisposable compositeSubscription;

    public LocationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        compositeSubscription=new CompositeDisposable(this);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtil.e("LocationService","-aMapLocation->"+aMapLocation);
                // Null fixes are ignored; error code 0 means success, and any other code is only
                // logged with its error info.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        String id = (String) SharedPreferenceUtils.get(getApplicationContext(), "id", "");
                        // Uploads need a stored user id; a missing, empty or whitespace-only id
                        // skips the fix entirely.
                        if (id!=null&&!id.trim().isEmpty()){
                            // Coordinates go out as decimal strings, latitude as wd and longitude
                            // as jd.
                            putData(aMapLocation.getLatitude()+"",aMapLocation.getLongitude()+"",id);
                        }
                    } else {
                        LogUtil.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        if (mLocationClient!=null){
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption().setInterval(10*1000);
            mLocationOption.setMockEnable(true);
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);//定位场景为出行
            mLocationOption.setNeedAddress(false);//不返回地址信息
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no binder, so clients can only start and stop this service.
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is stopped before it is destroyed, and the composite is disposed
        // only if it is not disposed yet.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        if(!compositeSubscription.isDisposed())
            compositeSubscription.dispose();
    }

    private void putData(String wd, String jd, String sendId) {
        // getMap clears and returns HttpManager's single shared map, so these fields must be
        // filled and posted before any other caller uses getMap.
        HashMap<String, String> params = HttpManager.getInstance().getMap();
        params.put("wd", wd);
        params.put("jd", jd);
        params.put("sendId",sendId);
        compositeSubscription.add(this);
        // The response body is ignored; failures reach MyObserver.onError, which returns early for
        // a Service context.
        HttpManager.getInstance().post(Api.updatePosition, params, new MyObserver(this) {
            @Override
            public void success(String json) {

            }
        });
    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isDisposed() {
        return false;
    }
}
