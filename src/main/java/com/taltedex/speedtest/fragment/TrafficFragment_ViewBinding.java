/*
 * ButterKnife binding for TrafficFragment: the constructor finds each bound view in the given root
 * and writes it into the fragment's fields. It also installs a TrafficFragmentClickListener on the
 * every-day traffic row, the view the fragment's @OnClick method is declared for. unbind nulls
 * every bound field and detaches that listener, and it can run only once per binding.
 */
package com.taltedex.speedtest.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class TrafficFragment_ViewBinding implements Unbinder {
  private TrafficFragment target;

  /**
   * Kept apart from the fragment's field because unbind nulls that field first and still needs the
   * view afterwards to remove its click listener.
   */
  private View linearEveryDayTrafficView;

  public TrafficFragment_ViewBinding(final TrafficFragment target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or any view of the wrong class, throws here with the field
    // named in the message, so the layout and the fields have to change together.
    target.tvMonthAllTraffic = Utils.findRequiredViewAsType(source, R.id.tv_month_all_traffic, "field 'tvMonthAllTraffic'", TextView.class);
    target.tvTodayAllTraffic = Utils.findRequiredViewAsType(source, R.id.tv_today_all_traffic, "field 'tvTodayAllTraffic'", TextView.class);
    target.tvTodayDownloadTraffic = Utils.findRequiredViewAsType(source, R.id.tv_today_download_traffic, "field 'tvTodayDownloadTraffic'", TextView.class);
    target.tvTodayUploadTraffic = Utils.findRequiredViewAsType(source, R.id.tv_today_upload_traffic, "field 'tvTodayUploadTraffic'", TextView.class);
    // The row is fetched first as a plain View and then cast for the field, because the same view
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.linear_everyDay_traffic, "field 'linearEveryDayTraffic' and method 'onViewClicked'");
    target.linearEveryDayTraffic = Utils.castView(view, R.id.linear_everyDay_traffic, "field 'linearEveryDayTraffic'", LinearLayout.class);
    linearEveryDayTrafficView = view;
    // The listener is given both this binding and the fragment.
    view.setOnClickListener(new TrafficFragmentClickListener(this,target));
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.relativeChangeType = Utils.findRequiredViewAsType(source, R.id.relative_change_type, "field 'relativeChangeType'", RelativeLayout.class);
    target.spinnerTypeChoose = Utils.findRequiredViewAsType(source, R.id.spinner_type_choose, "field 'spinnerTypeChoose'", Spinner.class);
    target.tvTodayAllTrafficUnit = Utils.findRequiredViewAsType(source, R.id.tv_today_all_traffic_unit, "field 'tvTodayAllTrafficUnit'", TextView.class);
    target.tvTodayUploadTrafficUnit = Utils.findRequiredViewAsType(source, R.id.tv_today_upload_traffic_unit, "field 'tvTodayUploadTrafficUnit'", TextView.class);
    target.tvTodayDownloadTrafficUnit = Utils.findRequiredViewAsType(source, R.id.tv_today_download_traffic_unit, "field 'tvTodayDownloadTrafficUnit'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrafficFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthAllTraffic = null;
    target.tvTodayAllTraffic = null;
    target.tvTodayDownloadTraffic = null;
    target.tvTodayUploadTraffic = null;
    target.linearEveryDayTraffic = null;
    target.tv = null;
    target.relativeChangeType = null;
    target.spinnerTypeChoose = null;
    target.tvTodayAllTrafficUnit = null;
    target.tvTodayUploadTrafficUnit = null;
    target.tvTodayDownloadTrafficUnit = null;
    target.recyclerView = null;

    // Detaches the listener installed in the constructor, then drops the view.
    linearEveryDayTrafficView.setOnClickListener(null);
    linearEveryDayTrafficView = null;
  }
}
