/*
 * Connects MainActivity's annotated fields and its click handler to views found under a root view.
 * The one-argument constructor uses the activity window's decor view as that root. Each of the
 * three clickable views gets a debouncing listener that forwards to onViewClicked. The
 * setting-proxy title view has no activity field and is kept here only so unbind can detach it.
 * unbind clears the fields, detaches the listeners and drops the stored views.
 */
package com.weldavex.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.weldavex.service.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ivMineHomeView;

  private View ivErcodeHomeView;

  private View settingProxyTitleView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups fail fast: a missing id raises an error naming the field or method that needed it, so
   * a layout mismatch surfaces when the activity is created.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_mine_home, "field 'ivMineHome' and method 'onViewClicked'");
    target.ivMineHome = Utils.castView(view, R.id.iv_mine_home, "field 'ivMineHome'", ImageView.class);
    ivMineHomeView = view;
    // The debouncing listener drops further clicks until the current one has been handled and the
    // main thread has run again, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayoutCoupon = Utils.findRequiredViewAsType(source, R.id.tablayout_coupon, "field 'tablayoutCoupon'", SlidingTabLayout.class);
    target.viewpagerHome = Utils.findRequiredViewAsType(source, R.id.viewpager_home, "field 'viewpagerHome'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_ercode_home, "field 'ivErcodeHome' and method 'onViewClicked'");
    target.ivErcodeHome = Utils.castView(view, R.id.iv_ercode_home, "field 'ivErcodeHome'", ImageView.class);
    ivErcodeHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_proxy_title, "method 'onViewClicked'");
    settingProxyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineHome = null;
    target.tablayoutCoupon = null;
    target.viewpagerHome = null;
    target.ivErcodeHome = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    ivMineHomeView.setOnClickListener(null);
    ivMineHomeView = null;
    ivErcodeHomeView.setOnClickListener(null);
    ivErcodeHomeView = null;
    settingProxyTitleView.setOnClickListener(null);
    settingProxyTitleView = null;
  }
}
