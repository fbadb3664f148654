/*
 * Looks up PlanActivity's list, progress bar and map view by id in the given root and assigns them
 * to its fields; unbind sets them back to null.
 */
package com.weldavex.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.weldavex.service.R;

public class PlanActivity_ViewBinding implements Unbinder {
  private PlanActivity target;

  @UiThread
  public PlanActivity_ViewBinding(PlanActivity target) {
    // The decor view is the search root, so binding needs the layout already set;
    // findRequiredViewAsType throws if an id is missing or the view has another type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanActivity_ViewBinding(PlanActivity target, View source) {
    this.target = target;

    target.mRecyclerViewPlan = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_plan, "field 'mRecyclerViewPlan'", RecyclerView.class);
    target.pb_mapview_plan = Utils.findRequiredViewAsType(source, R.id.pb_mapview_plan, "field 'pb_mapview_plan'", ProgressBar.class);
    target.mapviewPlan = Utils.findRequiredViewAsType(source, R.id.mapview_plan, "field 'mapviewPlan'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewPlan = null;
    target.pb_mapview_plan = null;
    target.mapviewPlan = null;
  }
}
