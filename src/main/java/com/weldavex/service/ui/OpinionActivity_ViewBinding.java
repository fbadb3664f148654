/*
 * Binds OpinionActivity's three view fields to views under a root view, which defaults to the
 * activity's decor view. It adds no click listeners, because submission goes through the title
 * bar. unbind clears the fields; a second call throws IllegalStateException.
 */
package com.weldavex.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavex.service.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view has
    // another type.
    target.edtOpinion = Utils.findRequiredViewAsType(source, R.id.edt_opinion, "field 'edtOpinion'", EditText.class);
    target.tvHaiOpinion = Utils.findRequiredViewAsType(source, R.id.tv_hai_opinion, "field 'tvHaiOpinion'", TextView.class);
    target.tvOverOpinion = Utils.findRequiredViewAsType(source, R.id.tv_over_opinion, "field 'tvOverOpinion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOpinion = null;
    target.tvHaiOpinion = null;
    target.tvOverOpinion = null;
  }
}
