/*
 * Connects the four TextView fields of WifiTrafficDetailsAdapter.ViewHolder to views in a row
 * layout and can release them again. ButterKnife.bind finds this class by the nested holder's
 * name.
 */
package com.taltedex.speedtest.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class WifiTrafficDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WifiTrafficDetailsAdapter.ViewHolder holder;

  public WifiTrafficDetailsAdapter$ViewHolder_ViewBinding(WifiTrafficDetailsAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, if the view is missing or is not a TextView, so the
    // row layout must contain all four ids.
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvAllTraffic = Utils.findRequiredViewAsType(source, R.id.tv_all_traffic, "field 'tvAllTraffic'", TextView.class);
    holder.tvDownloadTraffic = Utils.findRequiredViewAsType(source, R.id.tv_download_traffic, "field 'tvDownloadTraffic'", TextView.class);
    holder.tvUploadTraffic = Utils.findRequiredViewAsType(source, R.id.tv_upload_traffic, "field 'tvUploadTraffic'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiTrafficDetailsAdapter.ViewHolder holder = this.holder;
    // unbind may run only once per binding; a second call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTime = null;
    holder.tvAllTraffic = null;
    holder.tvDownloadTraffic = null;
    holder.tvUploadTraffic = null;
  }
}
