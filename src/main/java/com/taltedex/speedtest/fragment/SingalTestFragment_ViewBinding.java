/*
 * Binds SingalTestFragment's labels, layouts and image from its inflated layout. Two of those
 * views, the dBm label and the connect text, are also click targets; they are kept here so unbind
 * can remove their listeners. unbind nulls every bound field and may run only once.
 */
package com.taltedex.speedtest.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class SingalTestFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private SingalTestFragment target;

  private View signalDbmView;

  private View connectWifiView;

  public SingalTestFragment_ViewBinding(final SingalTestFragment target, View source) {
    this.target = target;

    View view;
    target.tvNetStatus = Utils.findRequiredViewAsType(source, R.id.tv_net_status, "field 'tvNetStatus'", TextView.class);
    target.linearNet = Utils.findRequiredViewAsType(source, R.id.linear_net, "field 'linearNet'", LinearLayout.class);
    target.linearWifiTip = Utils.findRequiredViewAsType(source, R.id.linear_wifi_tip, "field 'linearWifiTip'", LinearLayout.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.tvWifiSignalLevel = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal_level, "field 'tvWifiSignalLevel'", TextView.class);
    target.tvWifiSignalDesc = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal_desc, "field 'tvWifiSignalDesc'", TextView.class);
    // Looked up once as a plain View and then cast, so the same instance serves as both the
    // fragment's field and the click target. A wrong view type throws with the field description
    // in the message.
    view = Utils.findRequiredView(source, R.id.tv_wifi_signal_dbm, "field 'tvWifiSignalDbm' and method 'onViewClicked'");
    target.tvWifiSignalDbm = Utils.castView(view, R.id.tv_wifi_signal_dbm, "field 'tvWifiSignalDbm'", TextView.class);
    signalDbmView = view;
    // The listener is built from this binding and the target.
    view.setOnClickListener(new DbmInfoClickListener(this, target));
    target.linearData = Utils.findRequiredViewAsType(source, R.id.linear_data, "field 'linearData'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvWifiSignal = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal, "field 'tvWifiSignal'", TextView.class);
    // Same pattern as the dBm label: one lookup, then a cast into the field, then a listener.
    view = Utils.findRequiredView(source, R.id.tv_connect_wifi, "field 'tvConnectWifi' and method 'onViewClicked'");
    target.tvConnectWifi = Utils.castView(view, R.id.tv_connect_wifi, "field 'tvConnectWifi'", TextView.class);
    connectWifiView = view;
    view.setOnClickListener(new ConnectWifiClickListener(this, target));
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
  }

  @Override
  public void unbind() {
    SingalTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that reads these fields after unbind gets null.
    target.tvNetStatus = null;
    target.linearNet = null;
    target.linearWifiTip = null;
    target.tvWifiName = null;
    target.tvWifiSignalLevel = null;
    target.tvWifiSignalDesc = null;
    target.tvWifiSignalDbm = null;
    target.linearData = null;
    target.tvTip = null;
    target.tvWifiSignal = null;
    target.tvConnectWifi = null;
    target.imgType = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // this binding or the fragment.
    signalDbmView.setOnClickListener(null);
    signalDbmView = null;
    connectWifiView.setOnClickListener(null);
    connectWifiView = null;
  }
}
