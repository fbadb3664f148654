/*
 * Registers every screen with ActivityCollector for its whole life, so navigation helpers can
 * reach the newest one. It also splits the lifecycle into five hooks; setResume runs on each
 * onResume, including the first one after initView.
 */
package com.weldavex.service.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.sinata.xldutils.activitys.BaseActivity;

import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.SharedPreferenceUtils;

/**
 * Base of every screen. onCreate sets the layout, reads userToken and runs initData; initView and
 * setOnclick run from onPostCreate, after the subclass's onCreate has bound its views.
 */
public abstract class MyBaseActivity extends BaseActivity {
    public String userToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getActivityCollector().addActivity(this);
        // Runs before initData and initView, so the layout exists when either of them looks up
        // views.
        setContentView();
        // The stored "id" value, or "" when none is saved. It is read before initData so
        // subclasses can use it there.
        userToken = (String) SharedPreferenceUtils.get(this, "id", "");
        initData();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        setOnclick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setResume();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy. A screen already taken out by finishActivity is simply
        // not found again.
        ActivityCollector.getActivityCollector().removeActivity(this);
        super.onDestroy();
    }

    public abstract void setContentView();

    public abstract void initData();

    public abstract void initView();

    public abstract void setOnclick();

    public abstract void setResume();
}
