/*
 * Connects the activity's annotated fields to views found in a source view, and routes back button
 * clicks to onViewClicked. The constructor does all lookups at once. unbind reverses them by
 * nulling the fields and detaching the listener, and may be called only once per binding.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class WifiDbmInfoActivity_ViewBinding implements Unbinder {
  private WifiDbmInfoActivity target;

  private View backBtView;

  public WifiDbmInfoActivity_ViewBinding(final WifiDbmInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    // The view is kept so that unbind can remove the click listener later.
    backBtView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);

    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);

    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);

    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);

    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);

    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);

    target.relative5 = Utils.findRequiredViewAsType(source, R.id.relative_5, "field 'relative5'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WifiDbmInfoActivity target = this.target;
    // A second unbind finds target null and fails instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.imgType = null;
    target.tvType = null;
    target.relative5 = null;

    // Detaching the listener stops the view from calling back into the released activity.
    backBtView.setOnClickListener(null);
    backBtView = null;
  }
}
