/*
 * Wires ChangePassActivity to its layout for ButterKnife. The constructor looks up the two
 * password fields, the find-password link and the confirm button, stores them on the activity, and
 * routes both clickable views to onViewClicked. unbind undoes all of this and may run only once
 * per binding.
 */
package com.weldavex.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.service.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View viewFindLoginpass;

  private View viewSureLoginpass;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // Without an explicit root, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    target.edtOldpassLoginpass = Utils.findRequiredViewAsType(source, R.id.edt_oldpass_loginpass, "field 'edtOldpassLoginpass'", EditText.class);
    target.edtNewpassLoginpass = Utils.findRequiredViewAsType(source, R.id.edt_newpass_loginpass, "field 'edtNewpassLoginpass'", EditText.class);
    // Found as a plain View first so the same reference can be cast into the field and also kept
    // for unbind. A missing id throws, and the description string names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_find_loginpass, "field 'tvFindLoginpass' and method 'onViewClicked'");
    target.tvFindLoginpass = Utils.castView(view, R.id.tv_find_loginpass, "field 'tvFindLoginpass'", TextView.class);
    viewFindLoginpass = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_loginpass, "field 'btnSureLoginpass' and method 'onViewClicked'");
    target.btnSureLoginpass = Utils.castView(view, R.id.btn_sure_loginpass, "field 'btnSureLoginpass'", Button.class);
    viewSureLoginpass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOldpassLoginpass = null;
    target.edtNewpassLoginpass = null;
    target.tvFindLoginpass = null;
    target.btnSureLoginpass = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    viewFindLoginpass.setOnClickListener(null);
    viewFindLoginpass = null;
    viewSureLoginpass.setOnClickListener(null);
    viewSureLoginpass = null;
  }
}
