/*
 * Binds TrafficDetailsActivity's views: the constructor assigns each required view from source to
 * the activity's fields and attaches a debounced back-button listener, and unbind clears all of
 * them.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

/**
 * Binds one app's traffic screen and its back click.
 */
public class TrafficDetailsActivity_ViewBinding implements Unbinder {
  private TrafficDetailsActivity target;

  private View backButtonView;

  public TrafficDetailsActivity_ViewBinding(TrafficDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type; the quoted text names
    // the field in that error.
    target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvAllTraffic = Utils.findRequiredViewAsType(source, R.id.tv_all_traffic, "field 'tvAllTraffic'", TextView.class);
    target.spinnerTypeChoose = Utils.findRequiredViewAsType(source, R.id.spinner_type_choose, "field 'spinnerTypeChoose'", Spinner.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // The back view is kept in a field so that unbind can detach its listener later.
    backButtonView = Utils.findRequiredView(source, R.id.back_bt, "method 'onViewClicked'");
    backButtonView.setOnClickListener(new TrafficDetailsBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    TrafficDetailsActivity target = this.target;
    // target is cleared just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAppIcon = null;
    target.tvAppName = null;
    target.tvAllTraffic = null;
    target.spinnerTypeChoose = null;
    target.listView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
