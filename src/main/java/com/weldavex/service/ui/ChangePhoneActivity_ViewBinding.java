/*
 * Wires ChangePhoneActivity to its layout for ButterKnife. The constructor resolves every
 * step-indicator view, label, input field and layout the activity declares, stores each on the
 * activity, and routes the get-code link and the next button to onViewClicked. unbind nulls those
 * fields and detaches both click listeners, and it may run only once per binding.
 */
package com.weldavex.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.service.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View viewGetCode;

  private View viewNextChangephone;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // The activity's decor view serves as the search root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // The step-indicator views are bound as plain View, so no cast check applies. A missing id
    // still throws, with the field name in the message.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewPointTwo = Utils.findRequiredView(source, R.id.view_point_two, "field 'viewPointTwo'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewPointThree = Utils.findRequiredView(source, R.id.view_point_three, "field 'viewPointThree'");
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvShowTwo = Utils.findRequiredViewAsType(source, R.id.tv_show_two, "field 'tvShowTwo'", TextView.class);
    target.tvShowThree = Utils.findRequiredViewAsType(source, R.id.tv_show_three, "field 'tvShowThree'", TextView.class);
    // Found as a plain View and then cast, so the same instance can be kept in viewGetCode for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing wrapper drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are only looked up and cast into their fields.
    target.tvPhoneChangephone = Utils.findRequiredViewAsType(source, R.id.tv_phone_changephone, "field 'tvPhoneChangephone'", TextView.class);
    target.edtNewphoneChangephone = Utils.findRequiredViewAsType(source, R.id.edt_newphone_changephone, "field 'edtNewphoneChangephone'", EditText.class);
    target.edtCodeChangephone = Utils.findRequiredViewAsType(source, R.id.edt_code_changephone, "field 'edtCodeChangephone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_changephone, "field 'btnNextChangephone' and method 'onViewClicked'");
    target.btnNextChangephone = Utils.castView(view, R.id.btn_next_changephone, "field 'btnNextChangephone'", Button.class);
    viewNextChangephone = view;
    // The next button gets the same routing, and onViewClicked tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.tvChangeoverChangephone = Utils.findRequiredViewAsType(source, R.id.tv_changeover_changephone, "field 'tvChangeoverChangephone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was cleared on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views through them.
    target.viewOne = null;
    target.viewPointTwo = null;
    target.viewTwo = null;
    target.viewThree = null;
    target.viewPointThree = null;
    target.llView = null;
    target.tvShowTwo = null;
    target.tvShowThree = null;
    target.tvGetCode = null;
    target.tvPhoneChangephone = null;
    target.edtNewphoneChangephone = null;
    target.edtCodeChangephone = null;
    target.btnNextChangephone = null;
    target.layoutPhone = null;
    target.tvChangeoverChangephone = null;

    // Detaching the listeners removes the anonymous classes that still refer to the activity from
    // the views.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNextChangephone.setOnClickListener(null);
    viewNextChangephone = null;
  }
}
