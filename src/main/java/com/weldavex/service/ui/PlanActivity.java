/*
 * Shows the current user's orders in a list and on a map as one driving route from the device's
 * location through every order point. onCreate prepares the map and its location listener, creates
 * the route search, builds the list, then fetches the orders. The order list and the first
 * location fix arrive independently, and whichever comes second starts the route query through
 * setLocationShow. The route callback draws the first returned path or offers a retry dialog.
 * Tapping an order opens its detail screen with the order number.
 */
package com.weldavex.service.ui;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.service.R;
import com.weldavex.service.adapter.PlanRecyclerAdapter;
import com.weldavex.service.amap.DrivingRouteOverLay;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.bean.PlanBean;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.netUtls.HttpManager;
import com.weldavex.service.netUtls.MyObserver;
import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.Const;
import com.weldavex.service.utils.LogUtil;
import com.weldavex.service.utils.MapUtils;
import com.weldavex.service.view.MyDialog;
import com.weldavex.service.view.MyLocationDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlanActivity extends MyBaseActivity {

    @BindView(R.id.mRecyclerView_plan)
    RecyclerView mRecyclerViewPlan;
    @BindView(R.id.pb_mapview_plan)
    ProgressBar pb_mapview_plan;
    @BindView(R.id.mapview_plan)
    MapView mapviewPlan;

    PlanRecyclerAdapter planRecyclerAdapter;
    /**
     * startLatLon is the latest device fix and stays null until the first one; endLatLon is the
     * last order's point; latLonPoints holds every order point, the last included, used as
     * waypoints and passed to the overlay.
     */
    LatLonPoint startLatLon, endLatLon;
    List<LatLonPoint> latLonPoints;

    MyLocationStyle myLocationStyle;
    private UiSettings mUiSettings;
    AMap aMap;
    RouteSearch routeSearch;
    private DriveRouteResult mDriveRouteResult;//drivePath规划路线

    MyDialog myDialog;
    MyLocationDialog myLocationDialog;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_paln);
    }

    @Override
    public void initData() {
        latLonPoints = new ArrayList<>();
    }

    @Override
    public void initView() {

    }

    @Override
    public void setOnclick() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The MapView must get onCreate before getMap is used in setLocation, and the later
        // onResume, onPause and onDestroy calls keep it in step with the activity.
        mapviewPlan.onCreate(savedInstanceState);
        setTitleText(R.string.title_plan);
        setLocation();
        initLocationShow();
        setRightImg(ContextCompat.getDrawable(this, R.drawable.nav_code));

        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.getActivityCollector().toOtherActivity(ScanActivity.class);
            }
        });
        // The adapter and route search must exist before getCall, since its reply goes to setData,
        // which fills the adapter and may start a route query.
        setReycler();
        getCall();
    }

    private void getCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // Only uid is sent; a success code hands the order list to setData, anything else shows
        // the server's message.
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.SendOrderJW, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                PlanBean planBean = new Gson().fromJson(s, PlanBean.class);
                if (planBean.getCode() == Api.SUCCESS) {
                    setData(planBean.getData());
                } else {
                    showToast(planBean.getMsg());
                }
            }
        });
    }

    private void setData(List<PlanBean.DataBean> data) {
        // A null or empty list returns early, leaving the previous list, points and route as they
        // were.
        int size = data == null ? 0 : data.size();
        if (size == 0) {
            return;
        }
        planRecyclerAdapter.setNewData(data);
        // loadMoreEnd(true) marks the list as complete with the end footer hidden.
        planRecyclerAdapter.loadMoreEnd(true);
        latLonPoints.clear();
        // Each order becomes a point with getWd as latitude and getJd as longitude; for orders A,
        // B, C the end is C and the waypoints are [A, B, C].
        for (int i = 0; i < data.size(); i++) {
            if (i == data.size() - 1) {
                endLatLon = new LatLonPoint(data.get(i).getWd(), data.get(i).getJd());
            }
            latLonPoints.add(new LatLonPoint(data.get(i).getWd(), data.get(i).getJd()));

        }
        LogUtil.e("msg", latLonPoints.toString());
        // Before the first fix there is no start point; that fix plans the route.
        if (startLatLon != null) {
            setLocationShow();
        }
    }

    /**
     * 规划从当前位置经过所有途径点到终点的驾车路线
     */
    private void setLocationShow() {
        // The query uses the current start, end and full waypoint list; the answer arrives
        // asynchronously in onDriveRouteSearched.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLon, endLatLon);//设置开始终点
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, latLonPoints, null, "");
        routeSearch.calculateDriveRouteAsyn(query);

    }

    private void initLocationShow() {
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int errorCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // Overlays are cleared on every answer, failures included, so an old route never
                // stays beside a new result.
                aMap.clear();// 清理地图上的所有覆盖物
                // Only error code 1000 draws a route; any other code opens the retry dialog and
                // leaves the progress bar as it was.
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            mDriveRouteResult = result;
                            // Only the first path is drawn, with node markers hidden and a single
                            // line colour; zoomToSpan then fits the camera to the route.
                            final DrivePath drivePath = mDriveRouteResult.getPaths()
                                    .get(0);
                            DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                                    mContext, aMap, drivePath,
                                    mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos(), latLonPoints);
                            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                            drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                            drivingRouteOverlay.addToMap();
                            drivingRouteOverlay.zoomToSpan();
                        } else if (result != null && result.getPaths() == null) {
                            showToast("对不起，没有搜索到相关数据！");
                        }

                    } else {
                        showToast("对不起，没有搜索到相关数据！");
                    }
                    if (pb_mapview_plan.getVisibility() == View.VISIBLE) {
                        pb_mapview_plan.setVisibility(View.GONE);
                    }
                } else {
                    showMyDialog();
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {

            }
        });
    }

    private void showMyDialog() {
        // Any dialog still open is dismissed before a new one is made, so only one shows; retry
        // repeats the query with the current start, end and waypoints.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = new MyDialog(PlanActivity.this);
        myDialog.show();
        myDialog.setHintText("线路规划失败，请重试");
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                setLocationShow();
            }
        });
    }

    private void setLocation() {
        if (aMap == null) {
            aMap = mapviewPlan.getMap();
        }
        // Zoom and my-location buttons are hidden and the camera starts at zoom level 16 before
        // the location layer is switched on.
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(16);
        aMap.moveCamera(cameraUpdate);
        myLocationStyle = new MyLocationStyle();
        // Location updates are requested at an interval of 2000; each update reaches the change
        // listener below.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    LogUtil.e("123", "定位成功-》" + location.toString());
                    // first is computed before startLatLon is overwritten; later fixes only move
                    // the start point and do not recompute the route.
                    boolean first = startLatLon == null;
                    startLatLon = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    // The orders came before this first fix, so their route waits for it.
                    if (first && endLatLon != null) {
                        setLocationShow();
                    }
                }
            }
        });

        myLocationStyle.myLocationType(6);
        myLocationStyle.showMyLocation(true);
    }

    private void setReycler() {
        planRecyclerAdapter = new PlanRecyclerAdapter(R.layout.item_plan);
        mRecyclerViewPlan.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewPlan.setAdapter(planRecyclerAdapter);
        // An item tap opens SureActivity with the order number under the key "id".
        planRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlanBean.DataBean item = (PlanBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getOrderNum());
                ActivityCollector.getActivityCollector().toOtherActivity(SureActivity.class, bundle);

            }
        });

    }

    private void showMyLocationDialog(PlanBean.DataBean data) {
        if (myLocationDialog != null && myLocationDialog.isShowing()) {
            myLocationDialog.dismiss();
        }
        myLocationDialog = new MyLocationDialog(this);
        myLocationDialog.show();
        myLocationDialog.setGaodeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myLocationDialog.dismiss();
                MapUtils.getInstans().gaodeMap(PlanActivity.this, data.getWd(), data.getJd());
            }
        });
        myLocationDialog.setBaiduButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myLocationDialog.dismiss();
                MapUtils.LngLat lngLat = new MapUtils.LngLat(data.getWd(), data.getJd());
                MapUtils.LngLat bd_lngLat = MapUtils.getInstans().bd_encrypt(lngLat);
                MapUtils.getInstans().baiduMap(PlanActivity.this, bd_lngLat.getLantitude(), bd_lngLat.getLongitude());
            }
        });
    }

    @Override
    public void setResume() {
        // The MapView is resumed on every resume; the order list is refetched only while
        // Const.homeoverCanRefalsh is set.
        mapviewPlan.onResume();
        if (Const.homeoverCanRefalsh) {
            getCall();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapviewPlan.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed after the activity's own teardown, releasing the map's
        // resources.
        mapviewPlan.onDestroy();
    }

}
