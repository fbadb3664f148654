/*
 * Hosts the home screen: three HomeFragment pages, one per title string, in a ViewPager with tabs
 * from a SlidingTabLayout, plus buttons for the profile screen, a camera scan and a server-address
 * screen. initData must run before initView, because setFrag builds one fragment for each entry in
 * titles. The fragments call back into the activity through two listener objects. posNumber
 * updates the tab badge counts, and toGetList switches the pager back to the first page. initData
 * also starts LocationService.
 */
package com.weldavex.service.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.weldavex.service.R;
import com.weldavex.service.adapter.FragPagerAdapter;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.control.LocationService;
import com.weldavex.service.ui.fragment.HomeFragment;
import com.weldavex.service.utils.ActivityCollector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 主页
 */
public class MainActivity extends MyBaseActivity {



    @BindView(R.id.iv_mine_home)
    ImageView ivMineHome;
    @BindView(R.id.tablayout_coupon)
    SlidingTabLayout tablayoutCoupon;
    @BindView(R.id.viewpager_home)
    ViewPager viewpagerHome;
    /**
     * Parallel lists: index i of titles is the tab label for fragments.get(i). titles is filled in
     * initData and fragments in setFrag.
     */
    ArrayList<Fragment> fragments;
    ArrayList<String> titles;
    @BindView(R.id.iv_ercode_home)
    ImageView ivErcodeHome;

    FragPagerAdapter fragPagerAdapter;
    HomeFragment homeFragment;

    //从空订单列表中中调用去抢单列表
    HomeFragment.ToGetList toGetList = new HomeFragment.ToGetList() {
        @Override
        public void showGetList() {
            viewpagerHome.setCurrentItem(0);
        }
    };

    /**
     * Shared by all three fragments. Badges are drawn only for positions 0 and 1, so a call with
     * position 2 or higher does nothing. Before each update the badge is resized to 10 by 10 with
     * 10f text. Then a num above zero shows the count, and zero or below hides it. For example,
     * posNumber(1, 3) shows 3 on the second tab and posNumber(1, 0) hides that badge.
     */
    HomeFragment.ShowPosNumber posNumber = new HomeFragment.ShowPosNumber() {
        @Override
        public void posNumber(int position, int num) {
            if (position < 2) {
                MsgView rtv = tablayoutCoupon.getMsgView(position);
                rtv.setTextSize(10f);
                ViewGroup.LayoutParams params = rtv.getLayoutParams();
                params.height = 10;
                params.width = 10;
                rtv.setLayoutParams(params);
                if (num > 0)
                    tablayoutCoupon.showMsg(position, num);
                else tablayoutCoupon.hideMsg(position);
                tablayoutCoupon.setMsgMargin(position, 35, 5);
            }
        }
    };


    @Override
    public void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add(getString(R.string.tv_neworder_main));
        titles.add(getString(R.string.tv_tosend_main));
        titles.add(getString(R.string.tv_over_main));
        // Runs each time initData runs. Starting an already-running service delivers a new start
        // command to it rather than creating a second instance.
        startService(new Intent(this, LocationService.class));
    }

    @Override
    public void setResume() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        showTitle(false);
        setFrag();
    }

    @Override
    public void setOnclick() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Creates one HomeFragment per title and passes its index (0, 1 or 2) as the "state" argument.
     * The homeFragment field is left pointing at the last fragment created.
     */
    private void setFrag() {
        for (int i = 0; i < titles.size(); i++) {
            homeFragment = new HomeFragment();
            Bundle bundle = new Bundle();
            homeFragment.setShowPosNumber(posNumber);
            if (i == 1)
                homeFragment.setToGetList(toGetList);
            bundle.putInt("state", i);
            homeFragment.setArguments(bundle);
            fragments.add(homeFragment);
        }
        // The adapter is given both lists before it is attached. setViewPager comes after
        // setAdapter because the tab layout reads its tab titles from the pager's adapter.
        fragPagerAdapter = new FragPagerAdapter(getSupportFragmentManager());
        fragPagerAdapter.setList_title(titles);
        fragPagerAdapter.setList_fragment(fragments);
        viewpagerHome.setAdapter(fragPagerAdapter);
        fragPagerAdapter.notifyDataSetChanged();
        tablayoutCoupon.setViewPager(viewpagerHome);
        // With three pages, a limit of 2 keeps every page alive while the user switches tabs, so
        // their fragments are not destroyed and rebuilt.
        viewpagerHome.setOffscreenPageLimit(2);
        viewpagerHome.setCurrentItem(0);
    }

    /**
     * Time of the last back press that only showed the exit hint. It is 0 until the first press,
     * so the first press never exits.
     */
    private long clickTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms exit. For example, a press at t=5000 sets clickTime. A second
        // press at t=5600 gives 600 < 1000 and finishes through the default back handling. A
        // second press at t=6200 gives 1200 instead, so the hint shows again and the window
        // restarts.
        if (System.currentTimeMillis() - clickTime < 1000)
            super.onBackPressed();
        else {
            showToast(getString(R.string.app_name) + "：" + getString(R.string.hint_exit));
            clickTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler against this activity's window.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_setting_proxy_title, R.id.iv_mine_home, R.id.iv_ercode_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_home://个人中心
                ActivityCollector.getActivityCollector().toOtherActivity(MineActivity.class);
                break;
            case R.id.iv_ercode_home://扫码
                openErcode();
                break;
            case R.id.tv_setting_proxy_title://服务器地址
                ActivityCollector.getActivityCollector().toOtherActivity(SettingProxyActivity.class);
                break;
        }
    }

    /**
     * Asks for camera permission on every tap. The scan screen opens only when permission is
     * granted; otherwise a toast asks the user to turn on the camera permission in the app's
     * permission settings.
     */
    private void openErcode() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //扫码
                    ActivityCollector.getActivityCollector().toOtherActivity(ScanActivity.class);
                } else
                    showToast("请在应用权限页面开启相机权限");
            }
        });
    }
}
