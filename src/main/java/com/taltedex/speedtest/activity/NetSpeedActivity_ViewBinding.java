/*
 * Binds the main screen's container, collects its four tab views into one list and gives each tab
 * its own listener that calls onViewClicked. Unbind detaches these listeners.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

/**
 * Binds the main screen's page container and tabs, and the tab clicks.
 */
public class NetSpeedActivity_ViewBinding implements Unbinder {
  private NetSpeedActivity target;

  public NetSpeedActivity_ViewBinding(NetSpeedActivity target, View source) {
    this.target = target;

    target.pageContainer = Utils.findRequiredViewAsType(source, R.id.page_container, "field 'pageContainer'", FrameLayout.class);
    // Each lookup is required and throws when its view is missing, so the null filter never drops
    // a tab. The list keeps the order speed, history, tool, setting.
    target.tabs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tab_speed, "field 'tabs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_history, "field 'tabs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_tool, "field 'tabs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_setting, "field 'tabs'", TextView.class));
    for (TextView tab : target.tabs) {
      tab.setOnClickListener(new NetSpeedTabClickListener(this, target));
    }
  }

  @Override
  public void unbind() {
    NetSpeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are detached while tabs is still set, because nulling the list first would
    // lose the views.
    for (TextView tab : target.tabs) {
      tab.setOnClickListener(null);
    }
    target.pageContainer = null;
    target.tabs = null;
  }
}
