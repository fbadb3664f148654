/*
 * Connects SureActivity's thirteen view fields to their layout ids and sends clicks on the phone
 * text and the confirm text to its onViewClicked, which tells them apart by view id. Each lookup
 * names the field or method it serves, so a missing or wrongly typed view fails with a descriptive
 * IllegalStateException. unbind clears every field and both listeners, and a second call throws.
 */
package com.weldavex.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.service.R;

public class SureActivity_ViewBinding implements Unbinder {
  private SureActivity target;

  private View tvPhoneSureView;

  private View tvSureSureView;

  @UiThread
  public SureActivity_ViewBinding(SureActivity target) {
    // The one-argument form searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureActivity_ViewBinding(final SureActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameSure = Utils.findRequiredViewAsType(source, R.id.tv_name_sure, "field 'tvNameSure'", TextView.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.tv_phone_sure, "field 'tvPhoneSure' and method 'onViewClicked'");
    target.tvPhoneSure = Utils.castView(view, R.id.tv_phone_sure, "field 'tvPhoneSure'", TextView.class);
    // Kept so that unbind can remove the listener after the field itself has been cleared.
    tvPhoneSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressSure = Utils.findRequiredViewAsType(source, R.id.tv_address_sure, "field 'tvAddressSure'", TextView.class);
    target.tvNumSure = Utils.findRequiredViewAsType(source, R.id.tv_num_sure, "field 'tvNumSure'", TextView.class);
    target.tvMarkSure = Utils.findRequiredViewAsType(source, R.id.tv_mark_sure, "field 'tvMarkSure'", TextView.class);
    target.mRecyclerViewSure = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_sure, "field 'mRecyclerViewSure'", RecyclerView.class);
    target.tvPriceSure = Utils.findRequiredViewAsType(source, R.id.tv_price_sure, "field 'tvPriceSure'", TextView.class);
    target.tvPaymenSure = Utils.findRequiredViewAsType(source, R.id.tv_paymen_sure, "field 'tvPaymenSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_sure, "field 'tvSureSure' and method 'onViewClicked'");
    target.tvSureSure = Utils.castView(view, R.id.tv_sure_sure, "field 'tvSureSure'", TextView.class);
    tvSureSureView = view;
    // The debounced listener drops rapid repeat taps, so a burst of taps on the confirm text opens
    // one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShowSure = Utils.findRequiredViewAsType(source, R.id.ll_show_sure, "field 'llShowSure'", LinearLayout.class);
    target.llDownSure = Utils.findRequiredViewAsType(source, R.id.ll_down_sure, "field 'llDownSure'", LinearLayout.class);
    target.tvSendshowSure = Utils.findRequiredViewAsType(source, R.id.tv_sendshow_sure, "field 'tvSendshowSure'", TextView.class);
    target.rlSendshowSure = Utils.findRequiredViewAsType(source, R.id.rl_sendshow_sure, "field 'rlSendshowSure'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureActivity target = this.target;
    // Clearing target on the next line makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameSure = null;
    target.tvPhoneSure = null;
    target.tvAddressSure = null;
    target.tvNumSure = null;
    target.tvMarkSure = null;
    target.mRecyclerViewSure = null;
    target.tvPriceSure = null;
    target.tvPaymenSure = null;
    target.tvSureSure = null;
    target.llShowSure = null;
    target.llDownSure = null;
    target.tvSendshowSure = null;
    target.rlSendshowSure = null;

    // Listeners are detached last, through the saved views, because the target fields were already
    // nulled above.
    tvPhoneSureView.setOnClickListener(null);
    tvPhoneSureView = null;
    tvSureSureView.setOnClickListener(null);
    tvSureSureView = null;
  }
}
