/*
 * Binds the daily traffic details activity to its layout. The constructor looks up each required
 * view in source, stores it in the activity's field and attaches click listeners to five views,
 * keeping those five so they can be detached later. unbind nulls the activity's fields, removes
 * the listeners and may run only once. The layout must already be in place when this is built,
 * because every lookup is required.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class TrafficEveryDayDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private TrafficEveryDayDetailsActivity target;

  /**
   * Clicked views are held separately because relative_last and relative_next have no activity
   * field, yet their listeners still have to be removed in unbind.
   */
  private View viewBackBt;

  private View viewTvMobile;

  private View viewTvWifi;

  private View viewRelativeLast;

  private View viewRelativeNext;

  public TrafficEveryDayDetailsActivity_ViewBinding(final TrafficEveryDayDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails, citing the given description, when the id is absent from source.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // One lookup serves both purposes: the view is cast for the field and also kept in viewBackBt
    // for its listener.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    viewBackBt = view;
    view.setOnClickListener(new TrafficEveryDayBackClickListener(this,target));
    target.imgLast = Utils.findRequiredViewAsType(source, R.id.img_last, "field 'imgLast'", ImageView.class);
    target.tvShowDate = Utils.findRequiredViewAsType(source, R.id.tv_show_date, "field 'tvShowDate'", TextView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onViewClicked'");
    target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    viewTvMobile = view;
    view.setOnClickListener(new TrafficEveryDayMobileClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_wifi, "field 'tvWifi' and method 'onViewClicked'");
    target.tvWifi = Utils.castView(view, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    viewTvWifi = view;
    view.setOnClickListener(new TrafficEveryDayWifiClickListener(this,target));
    // This container is bound only for its click, with no activity field; imgLast and imgNext
    // above have fields but no listeners.
    view = Utils.findRequiredView(source, R.id.relative_last, "method 'onViewClicked'");
    viewRelativeLast = view;
    view.setOnClickListener(new TrafficEveryDayLastMonthClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.relative_next, "method 'onViewClicked'");
    viewRelativeNext = view;
    view.setOnClickListener(new TrafficEveryDayNextMonthClickListener(this,target));
  }

  @Override
  public void unbind() {
    TrafficEveryDayDetailsActivity target = this.target;
    // A second unbind lands here, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the rest makes any later call hit the guard above.
    this.target = null;

    target.listView = null;
    target.backBt = null;
    target.imgLast = null;
    target.tvShowDate = null;
    target.imgNext = null;
    target.tvMobile = null;
    target.tvWifi = null;

    // The listeners were built with this binding and the activity, so removing them stops the
    // views from holding either.
    viewBackBt.setOnClickListener(null);
    viewBackBt = null;
    viewTvMobile.setOnClickListener(null);
    viewTvMobile = null;
    viewTvWifi.setOnClickListener(null);
    viewTvWifi = null;
    viewRelativeLast.setOnClickListener(null);
    viewRelativeLast = null;
    viewRelativeNext.setOnClickListener(null);
    viewRelativeNext = null;
  }
}
