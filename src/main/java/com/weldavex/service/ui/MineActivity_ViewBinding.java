/*
 * Connects MineActivity's seven view fields and its click handler to views under a root view,
 * which defaults to the activity's decor view. Six of the seven views are clickable. Each gets a
 * debouncing listener that forwards to onViewClicked, and each is also stored in a private field
 * here so unbind can detach its listener. The phone text view is bound as a field only and has no
 * listener. unbind nulls the activity's fields, removes every listener and clears the stored
 * views.
 */
package com.weldavex.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.service.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View ivHeaderPersonalView;

  private View tvNamePersonalView;

  private View rlPhoneMineView;

  private View rlPassMineView;

  private View rlSystemMineView;

  private View rlServiceMineView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup raises an error naming the field and method when the id is missing.
   * castView raises one when the view has another type. Either way, a layout change shows up when
   * the activity is created rather than at first use.
   */
  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_personal, "field 'ivHeaderPersonal' and method 'onViewClicked'");
    // This is the view that MineActivity.initShow later hands to ImageUtils.loadUri along with the
    // cached avatar value.
    target.ivHeaderPersonal = Utils.castView(view, R.id.iv_header_personal, "field 'ivHeaderPersonal'", SimpleDraweeView.class);
    ivHeaderPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_personal, "field 'tvNamePersonal' and method 'onViewClicked'");
    target.tvNamePersonal = Utils.castView(view, R.id.tv_name_personal, "field 'tvNamePersonal'", TextView.class);
    tvNamePersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPhoneMine only displays the masked number, so it is looked up by type and gets no click
    // listener.
    target.tvPhoneMine = Utils.findRequiredViewAsType(source, R.id.tv_phone_mine, "field 'tvPhoneMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone_mine, "field 'rlPhoneMine' and method 'onViewClicked'");
    target.rlPhoneMine = Utils.castView(view, R.id.rl_phone_mine, "field 'rlPhoneMine'", RelativeLayout.class);
    rlPhoneMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pass_mine, "field 'rlPassMine' and method 'onViewClicked'");
    target.rlPassMine = Utils.castView(view, R.id.rl_pass_mine, "field 'rlPassMine'", RelativeLayout.class);
    rlPassMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_mine, "field 'rlSystemMine' and method 'onViewClicked'");
    target.rlSystemMine = Utils.castView(view, R.id.rl_system_mine, "field 'rlSystemMine'", RelativeLayout.class);
    rlSystemMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_mine, "field 'rlServiceMine' and method 'onViewClicked'");
    target.rlServiceMine = Utils.castView(view, R.id.rl_service_mine, "field 'rlServiceMine'", RelativeLayout.class);
    rlServiceMineView = view;
    // Taps on the service row reach getPhoneCall through onViewClicked. Debouncing stops a double
    // tap within the same frame from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Each listener is an anonymous class holding the activity. Clearing them along with the fields
   * leaves the views with no reference back to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // A second call finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderPersonal = null;
    target.tvNamePersonal = null;
    target.tvPhoneMine = null;
    target.rlPhoneMine = null;
    target.rlPassMine = null;
    target.rlSystemMine = null;
    target.rlServiceMine = null;

    ivHeaderPersonalView.setOnClickListener(null);
    ivHeaderPersonalView = null;
    tvNamePersonalView.setOnClickListener(null);
    tvNamePersonalView = null;
    rlPhoneMineView.setOnClickListener(null);
    rlPhoneMineView = null;
    rlPassMineView.setOnClickListener(null);
    rlPassMineView = null;
    rlSystemMineView.setOnClickListener(null);
    rlSystemMineView = null;
    rlServiceMineView.setOnClickListener(null);
    rlServiceMineView = null;
  }
}
