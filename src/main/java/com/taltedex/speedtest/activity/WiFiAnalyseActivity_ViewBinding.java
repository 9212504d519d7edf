/*
 * Connects WiFiAnalyseActivity's annotated fields and click handlers to the views under a given
 * root view. The constructor looks up each required view by id, stores it in the activity's field
 * and gives the clickable ones listener objects built with this binding and the activity; those
 * clickable views are also kept here. unbind must follow the constructor and run only once: it
 * nulls the activity's view fields, removes the listeners and drops the stored views.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.view.TableView;

public class WiFiAnalyseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private WiFiAnalyseActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener; these fields are read
   * nowhere else.
   */
  private View viewBack;

  private View viewChoose1;

  private View viewChoose2;

  private View viewChoose3;

  private View viewOpenWifi;

  private View viewWifiSignal;

  /**
   * The description strings name the field or method being bound and go into the exception
   * ButterKnife's Utils throws when a required id is missing or has the wrong type, so a layout
   * lacking any of these ids fails at bind time.
   */
  public WiFiAnalyseActivity_ViewBinding(final WiFiAnalyseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.tvWifiUnit = Utils.findRequiredViewAsType(source, R.id.tv_wifi_unit, "field 'tvWifiUnit'", TextView.class);
    target.tvWifiIp = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ip, "field 'tvWifiIp'", TextView.class);
    target.tvWifiGateway = Utils.findRequiredViewAsType(source, R.id.tv_wifi_gateway, "field 'tvWifiGateway'", TextView.class);
    target.tvWifiMac = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mac, "field 'tvWifiMac'", TextView.class);
    target.tvWifiDns = Utils.findRequiredViewAsType(source, R.id.tv_wifi_dns, "field 'tvWifiDns'", TextView.class);
    // tv_choose1 serves both as a field and as a click source, so one findRequiredView lookup
    // feeds both the cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_choose1, "field 'tv24' and method 'onViewClicked'");
    target.tv24 = Utils.castView(view, R.id.tv_choose1, "field 'tv24'", TextView.class);
    viewChoose1 = view;
    view.setOnClickListener(new WiFiAnalyseBand24ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_choose2, "field 'tv52' and method 'onViewClicked'");
    target.tv52 = Utils.castView(view, R.id.tv_choose2, "field 'tv52'", TextView.class);
    viewChoose2 = view;
    view.setOnClickListener(new WiFiAnalyseBand52ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_choose3, "field 'tv58' and method 'onViewClicked'");
    target.tv58 = Utils.castView(view, R.id.tv_choose3, "field 'tv58'", TextView.class);
    viewChoose3 = view;
    view.setOnClickListener(new WiFiAnalyseBand58ClickListener(this, target));
    target.tvSginal = Utils.findRequiredViewAsType(source, R.id.tv_sginal, "field 'tvSginal'", TextView.class);
    target.tvSginalTip = Utils.findRequiredViewAsType(source, R.id.tv_sginal_tip, "field 'tvSginalTip'", TextView.class);
    target.tvChannelAnalyse = Utils.findRequiredViewAsType(source, R.id.tv_channel_analyse, "field 'tvChannelAnalyse'", TextView.class);
    target.tvWifiInterfere = Utils.findRequiredViewAsType(source, R.id.tv_wifi_interfere, "field 'tvWifiInterfere'", TextView.class);
    target.tvOnlineDevice = Utils.findRequiredViewAsType(source, R.id.tv_online_device, "field 'tvOnlineDevice'", TextView.class);
    target.tableview = Utils.findRequiredViewAsType(source, R.id.tableview, "field 'tableview'", TableView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.linearNetTip = Utils.findRequiredViewAsType(source, R.id.linear_net, "field 'linearNetTip'", LinearLayout.class);
    // back_bt, tv_open_wifi and tv_wifi_signal only get listeners; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new WiFiAnalyseBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_open_wifi, "method 'onClick'");
    viewOpenWifi = view;
    view.setOnClickListener(new WiFiAnalyseOpenWifiClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_wifi_signal, "method 'onViewClicked'");
    viewWifiSignal = view;
    view.setOnClickListener(new WiFiAnalyseSignalClickListener(this, target));
  }

  @Override
  public void unbind() {
    WiFiAnalyseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvWifiName = null;
    target.tvWifiUnit = null;
    target.tvWifiIp = null;
    target.tvWifiGateway = null;
    target.tvWifiMac = null;
    target.tvWifiDns = null;
    target.tv24 = null;
    target.tv52 = null;
    target.tv58 = null;
    target.tvSginal = null;
    target.tvSginalTip = null;
    target.tvChannelAnalyse = null;
    target.tvWifiInterfere = null;
    target.tvOnlineDevice = null;
    target.tableview = null;
    target.scrollView = null;
    target.linearNetTip = null;

    // Removing each listener drops the references the views hold to the listener objects built
    // with this binding and the activity.
    viewChoose1.setOnClickListener(null);
    viewChoose1 = null;
    viewChoose2.setOnClickListener(null);
    viewChoose2 = null;
    viewChoose3.setOnClickListener(null);
    viewChoose3 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOpenWifi.setOnClickListener(null);
    viewOpenWifi = null;
    viewWifiSignal.setOnClickListener(null);
    viewWifiSignal = null;
  }
}
