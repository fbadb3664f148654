/*
 * Base fragment that leaves view creation to subclasses. Once the view exists, it loads the stored
 * "id" and "cityCode" preferences into userToken and cityCode, then calls initView and then
 * setOnclick. onResume calls setResume, and updateUserToken reads both preferences again.
 */
package com.weldavex.service.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sinata.xldutils.fragment.BaseFragment;

import com.weldavex.service.utils.SharedPreferenceUtils;

public abstract class MyBaseFragment extends BaseFragment {
    public String userToken;
    public String cityCode;
    /**
     * Paging values shared with subclasses; nothing in this class changes page.
     */
    public final int PAGE_SIZE=20;
    public int page=1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater,container, savedInstanceState);
    }
    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads happen here rather than at construction because getContext() needs an attached
        // fragment; a missing key yields the empty string.
        userToken = (String) SharedPreferenceUtils.get(getContext(), "id", "");
        cityCode = (String) SharedPreferenceUtils.get(getContext(), "cityCode", "");
        initView();
        setOnclick();
    }

    @Override
    protected int getContentViewLayoutID() {
        // No layout ID is given because the view always comes from createView through
        // onCreateView.
        return 0;
    }

    @Override
    protected void onFirstVisibleToUser() {

    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }
    public abstract void initView();
    public abstract void setOnclick();
    @Override
    public void onResume() {
        super.onResume();
        setResume();
    }

    public abstract void setResume();

    /**
     * Call this after the stored preferences change so later requests use the new values.
     */
    public  void updateUserToken(){
        userToken = (String) SharedPreferenceUtils.get(getContext(), "id", "");
        cityCode = (String) SharedPreferenceUtils.get(getContext(), "cityCode", "");
    }
}
