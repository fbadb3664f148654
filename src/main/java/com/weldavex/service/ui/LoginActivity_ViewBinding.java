/*
 * Connects LoginActivity's annotated fields to the views under a root view and sends login-button
 * clicks to its no-argument onViewClicked. Every lookup is required, so a missing or mistyped view
 * fails at bind time with the field named in the error. unbind clears all five fields and the one
 * listener, and a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Only the login button has a listener, so it is the only view kept for unbind.
   */
  private View viewBtnLoginLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackLogin = Utils.findRequiredViewAsType(source, R.id.iv_back_login, "field 'ivBackLogin'", TextView.class);
    target.edtPhoneLogin = Utils.findRequiredViewAsType(source, R.id.edt_phone_login, "field 'edtPhoneLogin'", EditText.class);
    target.edtPassLogin = Utils.findRequiredViewAsType(source, R.id.edt_pass_login, "field 'edtPassLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onViewClicked'");
    target.btnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    viewBtnLoginLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on because this handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.tvForgetLogin = Utils.findRequiredViewAsType(source, R.id.tv_forget_login, "field 'tvForgetLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag; once it is nulled, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackLogin = null;
    target.edtPhoneLogin = null;
    target.edtPassLogin = null;
    target.btnLoginLogin = null;
    target.tvForgetLogin = null;

    viewBtnLoginLogin.setOnClickListener(null);
    viewBtnLoginLogin = null;
  }
}
