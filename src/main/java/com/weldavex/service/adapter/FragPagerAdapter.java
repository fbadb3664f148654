/*
 * Feeds a ViewPager its pages from two lists that are set after construction: the fragment at each
 * position and the tab title at the same position.
 */
package com.weldavex.service.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragPagerAdapter extends FragmentPagerAdapter {
    private List<String> list_title;
    private List<Fragment> list_fragment;

    public FragPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList_title(List<String> list_title) {
        this.list_title = list_title;
    }

    public void setList_fragment(List<Fragment> list_fragment) {
        this.list_fragment = list_fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        // Reports zero pages until setList_fragment runs. The title list must have at least as
        // many entries as the fragment list, because getPageTitle indexes it by the same position.
        return list_fragment == null ? 0 : list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_title.get(position);
    }
}
