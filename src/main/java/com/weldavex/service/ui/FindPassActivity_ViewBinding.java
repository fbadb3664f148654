/*
 * Connects FindPassActivity's view fields to the views under a root view and routes clicks on the
 * next, get-code and confirm views to its onViewClicked, passing the clicked view so it can switch
 * on the id. Each lookup is required, so a missing or wrongly typed view fails at bind time with
 * the quoted field name in the error. unbind clears every field and listener and may run only
 * once.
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

public class FindPassActivity_ViewBinding implements Unbinder {
  private FindPassActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewBtnNextFindpass;
  private View viewTvGetCode;
  private View viewBtnSureFindpass;

  @UiThread
  public FindPassActivity_ViewBinding(FindPassActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassActivity_ViewBinding(final FindPassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next_findpass, "field 'btnNextFindpass' and method 'onViewClicked'");
    target.btnNextFindpass = Utils.castView(view, R.id.btn_next_findpass, "field 'btnNextFindpass'", Button.class);
    viewBtnNextFindpass = view;
    // The debouncing wrapper keeps a rapid double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType finds and casts in one step, for views that need no click listener.
    target.llFindFindpass = Utils.findRequiredViewAsType(source, R.id.ll_find_findpass, "field 'llFindFindpass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtCodeFindpass = Utils.findRequiredViewAsType(source, R.id.edt_code_findpass, "field 'edtCodeFindpass'", EditText.class);
    target.edtNewpassFindpass = Utils.findRequiredViewAsType(source, R.id.edt_newpass_findpass, "field 'edtNewpassFindpass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_findpass, "field 'btnSureFindpass' and method 'onViewClicked'");
    target.btnSureFindpass = Utils.castView(view, R.id.btn_sure_findpass, "field 'btnSureFindpass'", Button.class);
    viewBtnSureFindpass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtPhoneFindpass = Utils.findRequiredViewAsType(source, R.id.edt_phone_findpass, "field 'edtPhoneFindpass'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPassActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity.
    this.target = null;

    target.btnNextFindpass = null;
    target.llFindFindpass = null;
    target.tvGetCode = null;
    target.edtCodeFindpass = null;
    target.edtNewpassFindpass = null;
    target.btnSureFindpass = null;
    target.edtPhoneFindpass = null;

    // The listeners are removed through the kept views because the activity fields pointing at
    // them are already null.
    viewBtnNextFindpass.setOnClickListener(null);
    viewBtnNextFindpass = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnSureFindpass.setOnClickListener(null);
    viewBtnSureFindpass = null;
  }
}
