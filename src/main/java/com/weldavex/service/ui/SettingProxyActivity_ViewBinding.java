/*
 * Binds SettingProxyActivity's et_proxy field and routes clicks on R.id.bt_submit to its
 * onViewClicked. The button is kept in btSubmitView so that unbind can detach its listener. unbind
 * also clears et_proxy and the target, and a second call throws IllegalStateException.
 */
package com.weldavex.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.service.R;

public class SettingProxyActivity_ViewBinding implements Unbinder {
  private SettingProxyActivity target;

  private View btSubmitView;

  @UiThread
  public SettingProxyActivity_ViewBinding(SettingProxyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingProxyActivity_ViewBinding(final SettingProxyActivity target, View source) {
    this.target = target;

    View view;
    target.et_proxy = Utils.findRequiredViewAsType(source, R.id.et_proxy, "field 'et_proxy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    btSubmitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // submits once and finish is not run twice.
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
    SettingProxyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_proxy = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
