/*
 * Binds the five view fields HomeFragment reads to views found by id under the given root, and
 * clears them again. The constructor resolves each id and casts the view to its field's type.
 * unbind nulls those fields and forgets the fragment, so a second unbind throws.
 */
package com.weldavex.service.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavex.service.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // A view that is missing or of another type makes binding fail, with an error naming the field
    // given in the quoted text.
    target.tvNewmessMain = Utils.findRequiredViewAsType(source, R.id.tv_newmess_main, "field 'tvNewmessMain'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.ivPathHome = Utils.findRequiredViewAsType(source, R.id.iv_path_home, "field 'ivPathHome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewmessMain = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvNodata = null;
    target.ivPathHome = null;
  }
}
