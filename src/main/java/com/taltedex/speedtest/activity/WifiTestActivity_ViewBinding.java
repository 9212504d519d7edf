/*
 * Wires WifiTestActivity's layout into its fields and click listeners, and later undoes that
 * wiring. The constructor looks up each required view in the source hierarchy, casts it to the
 * field's type and assigns it on the target. Three of the views also get a click listener, and
 * this binding remembers them. unbind may run only once after construction: it clears every target
 * field, detaches the three listeners and drops its own references.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.view.BarPercentView;
import com.taltedex.speedtest.view.SpotView;

public class WifiTestActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private WifiTestActivity target;

  /**
   * This field and the next two keep the clickable views so that unbind can remove the listeners
   * attached to them.
   */
  private View backBtView;

  private View diagnosisAgainView;

  private View openWifiView;

  public WifiTestActivity_ViewBinding(final WifiTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the description string, when the id is
    // absent from the layout, so a removed view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not an ImageView, rather than
    // leaving a wrongly typed field.
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backBtView = view;
    // The listener keeps this binding and the target, and unbind removes it again.
    view.setOnClickListener(new WifiTestBackClickListener(this, target));
    // findRequiredViewAsType combines the lookup and the cast; it is used for views that need no
    // listener.
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tvDiagnosis'", TextView.class);
    target.linearNet = Utils.findRequiredViewAsType(source, R.id.linear_net, "field 'linearNet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_diagnosis_again, "field 'tvDiagnosisAgain' and method 'onViewClicked'");
    target.tvDiagnosisAgain = Utils.castView(view, R.id.tv_diagnosis_again, "field 'tvDiagnosisAgain'", TextView.class);
    diagnosisAgainView = view;
    view.setOnClickListener(new WifiTestAgainClickListener(this, target));
    target.wifiListView = Utils.findRequiredViewAsType(source, R.id.wifi_list_view, "field 'wifiListView'", ListView.class);
    target.connectWifiName = Utils.findRequiredViewAsType(source, R.id.connect_wifi_name, "field 'connectWifiName'", TextView.class);
    target.tvWifiFrequency = Utils.findRequiredViewAsType(source, R.id.tv_wifi_frequency, "field 'tvWifiFrequency'", TextView.class);
    target.tvWifiSignal = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal, "field 'tvWifiSignal'", TextView.class);
    target.linearWifiConnect = Utils.findRequiredViewAsType(source, R.id.linear_wifi_connect, "field 'linearWifiConnect'", LinearLayout.class);
    target.tvFujin = Utils.findRequiredViewAsType(source, R.id.tv_fujin, "field 'tvFujin'", TextView.class);
    target.imgNetStatus = Utils.findRequiredViewAsType(source, R.id.img_net_status, "field 'imgNetStatus'", ImageView.class);
    target.tvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWifiStatus'", TextView.class);
    target.barPercentView = Utils.findRequiredViewAsType(source, R.id.barPercentView, "field 'barPercentView'", BarPercentView.class);
    target.imgWater = Utils.findRequiredViewAsType(source, R.id.img_water, "field 'imgWater'", ImageView.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
    target.linearScan = Utils.findRequiredViewAsType(source, R.id.linear_scan, "field 'linearScan'", LinearLayout.class);
    target.imgWater1 = Utils.findRequiredViewAsType(source, R.id.img_water1, "field 'imgWater1'", ImageView.class);
    target.imgWater2 = Utils.findRequiredViewAsType(source, R.id.img_water2, "field 'imgWater2'", ImageView.class);
    target.spotView = Utils.findRequiredViewAsType(source, R.id.spotView, "field 'spotView'", SpotView.class);
    target.tvNetStatus = Utils.findRequiredViewAsType(source, R.id.tv_net_status, "field 'tvNetStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_wifi, "field 'tvOpenWifi' and method 'onViewClicked'");
    target.tvOpenWifi = Utils.castView(view, R.id.tv_open_wifi, "field 'tvOpenWifi'", TextView.class);
    openWifiView = view;
    view.setOnClickListener(new WifiTestOpenWifiClickListener(this, target));
  }

  @Override
  public void unbind() {
    WifiTestActivity target = this.target;
    // A repeated call fails at once instead of touching an activity whose bindings are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the view hierarchy after unbind.
    target.backBt = null;
    target.tvDiagnosis = null;
    target.linearNet = null;
    target.tvDiagnosisAgain = null;
    target.wifiListView = null;
    target.connectWifiName = null;
    target.tvWifiFrequency = null;
    target.tvWifiSignal = null;
    target.linearWifiConnect = null;
    target.tvFujin = null;
    target.imgNetStatus = null;
    target.tvWifiStatus = null;
    target.barPercentView = null;
    target.imgWater = null;
    target.imgScan = null;
    target.linearScan = null;
    target.imgWater1 = null;
    target.imgWater2 = null;
    target.spotView = null;
    target.tvNetStatus = null;
    target.tvOpenWifi = null;

    // The listeners are detached so the views no longer reference this binding or the activity
    // through them.
    backBtView.setOnClickListener(null);
    backBtView = null;
    diagnosisAgainView.setOnClickListener(null);
    diagnosisAgainView = null;
    openWifiView.setOnClickListener(null);
    openWifiView = null;
  }
}
