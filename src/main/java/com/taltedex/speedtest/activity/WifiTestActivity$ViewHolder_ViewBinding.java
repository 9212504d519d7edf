/*
 * Looks up nine views of a WifiTestActivity.ViewHolder under a source view and later clears them.
 * The constructor stores the holder and assigns each field by id, and unbind empties the same
 * fields. Utils.findRequiredViewAsType throws if an id is missing or its view has another type, so
 * the layout passed as source must contain every one of these ids.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class WifiTestActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null on the first unbind, which marks this
   * binding as cleared.
   */
  private WifiTestActivity.ViewHolder target;

  public WifiTestActivity$ViewHolder_ViewBinding(WifiTestActivity.ViewHolder target, View source) {
    this.target = target;

    target.tvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWifiStatus'", TextView.class);
    target.connectWifiName = Utils.findRequiredViewAsType(source, R.id.connect_wifi_name, "field 'connectWifiName'", TextView.class);
    target.connectRouterName = Utils.findRequiredViewAsType(source, R.id.connect_router_name, "field 'connectRouterName'", TextView.class);
    target.connectWifiHertz = Utils.findRequiredViewAsType(source, R.id.connect_wifi_hertz, "field 'connectWifiHertz'", TextView.class);
    target.tvWifiFrequency = Utils.findRequiredViewAsType(source, R.id.tv_wifi_frequency, "field 'tvWifiFrequency'", TextView.class);
    target.tvWifiSignal = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal, "field 'tvWifiSignal'", TextView.class);
    target.popGridItem = Utils.findRequiredViewAsType(source, R.id.pop_grid_item, "field 'popGridItem'", GridView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.imgNetStatus = Utils.findRequiredViewAsType(source, R.id.img_net_status, "field 'imgNetStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    WifiTestActivity.ViewHolder target = this.target;
    // Only the first unbind succeeds; a second call finds target already null and throws instead
    // of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWifiStatus = null;
    target.connectWifiName = null;
    target.connectRouterName = null;
    target.connectWifiHertz = null;
    target.tvWifiFrequency = null;
    target.tvWifiSignal = null;
    target.popGridItem = null;
    target.tvClose = null;
    target.imgNetStatus = null;
  }
}
