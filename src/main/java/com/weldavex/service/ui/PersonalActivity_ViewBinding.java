/*
 * Connects PersonalActivity's three view fields to the views in its layout and routes clicks on
 * the avatar and name views to onViewClicked. The constructor looks each view up by id in the
 * given root, and unbind undoes both the field assignments and the click listeners.
 */
package com.weldavex.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.service.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View ivHeaderPersonalView;
  private View tvNamePersonalView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message; the
    // View is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_header_personal, "field 'ivHeaderPersonal' and method 'onViewClicked'");
    target.ivHeaderPersonal = Utils.castView(view, R.id.iv_header_personal, "field 'ivHeaderPersonal'", SimpleDraweeView.class);
    ivHeaderPersonalView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_personal, "field 'tvNamePersonal' and method 'onViewClicked'");
    target.tvNamePersonal = Utils.castView(view, R.id.tv_name_personal, "field 'tvNamePersonal'", TextView.class);
    tvNamePersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtNicknamePersonal = Utils.findRequiredViewAsType(source, R.id.edt_nickname_personal, "field 'edtNicknamePersonal'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderPersonal = null;
    target.tvNamePersonal = null;
    target.edtNicknamePersonal = null;

    ivHeaderPersonalView.setOnClickListener(null);
    ivHeaderPersonalView = null;
    tvNamePersonalView.setOnClickListener(null);
    tvNamePersonalView = null;
  }
}
