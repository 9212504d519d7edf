/*
 * Turns each battery broadcast into the fragment's battery display: voltage, level, technology and
 * health go into detailItems rows 0 to 3, while temperature, charging state, capacity and
 * remaining charge go into their own views. The level is also handed to TasksProgressRunnable on a
 * new thread for the tasksView progress. Capacity is read by reflection, and the remaining-charge
 * text and bar update only if that lookup succeeds.
 */
package com.taltedex.speedtest.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

import java.math.BigDecimal;

class BatteryReceiver extends BroadcastReceiver {
  final ResMonitorDetailsFragment fragment;

  BatteryReceiver(ResMonitorDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Every extra has a default, so a broadcast missing a field shows 0, or null for technology,
    // instead of failing.
    int level = intent.getIntExtra("level", 0);
    intent.getIntExtra("scale", 100);
    int status = intent.getIntExtra("status", 0);
    int health = intent.getIntExtra("health", 0);
    intent.getBooleanExtra("present", false);
    intent.getIntExtra("icon-small", 0);
    intent.getIntExtra("plugged", 0);
    int voltage = intent.getIntExtra("voltage", 0);
    int temperature = intent.getIntExtra("temperature", 0);
    String technology = intent.getStringExtra("technology");
    String healthStr = null;
    Thread thread = new Thread(new TasksProgressRunnable(this, level));
    thread.start();
    // Each BATTERY_HEALTH code maps to a label. Any other value leaves healthStr null.
    if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
      healthStr = "健康状态未知";
    } else if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
      healthStr = "健康";
    } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
      healthStr = "过热";
    } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
      healthStr = "没电";
    } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
      healthStr = "过电压";
    } else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
      healthStr = "未定义错误";
    } else if (health == BatteryManager.BATTERY_HEALTH_COLD) {
      healthStr = "冷却";
    }
    // The voltage extra is in millivolts. For example, 4123 becomes 4.123 and rounds half-up to
    // 4.12, shown as "4.12V".
    double d = voltage/1000.0;
    BigDecimal b = new BigDecimal(d);
    d = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    // The row order of detailItems is fixed: voltage, level, technology, health. The adapter is
    // told only after all four are set.
    fragment.detailItems.get(0).setValue(d+"V");
    fragment.detailItems.get(1).setValue(level+"%");
    fragment.detailItems.get(2).setValue(technology);
    fragment.detailItems.get(3).setValue(healthStr);
    fragment.detailAdapter.notifyDataSetChanged();
    // The temperature extra is in tenths of a degree, so 312 becomes 31.2.
    d = temperature/10.0;
    b = new BigDecimal(d);
    d = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    fragment.tvBatteryTemperature.setText(d+"℃");
    // Only BATTERY_STATUS_CHARGING gets the first label. Full, discharging and unknown all show
    // the second.
    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
      fragment.tvBatteryStatus.setText("充电中");
    } else
      fragment.tvBatteryStatus.setText("未充电");
    try {
      // Battery capacity is only exposed through the hidden PowerProfile class
      Object power = Class.forName("com.android.internal.os.PowerProfile")
        .getConstructor(Context.class).newInstance(context);
      double capacity = (Double) Class
        .forName("com.android.internal.os.PowerProfile")
        .getMethod("getBatteryCapacity")
        .invoke(power);
      fragment.tvBatteryCapacity.setText(capacity + "mAh");
      // The level is used directly as a percent. For example, level 57 gives 0.57, and with a
      // capacity of 3000 mAh the remaining charge is 1710.0.
      double battery = new BigDecimal((float)level/100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
      Log.d("zxr", "battery==" + battery);
      double currentCapacity = battery * capacity;
      currentCapacity = new BigDecimal(currentCapacity).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
      Log.d("zxr", "currentCapacity==" + currentCapacity);
      fragment.tvSurplusCapacity.setText("剩余"+currentCapacity + "mAh");
      fragment.barPercentView2.setPercentage(level);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
