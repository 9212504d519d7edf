/*
 * Reacts to a battery status broadcast by filling the resource-monitor activity's battery views.
 * It reads the extras from the intent, starts a BatteryProgressRunnable thread with the charge
 * level, and then sets the temperature and charging-state labels directly. The capacity figures
 * come from the platform's internal PowerProfile class, reached by reflection. If any reflective
 * step fails, the exception is printed and the capacity labels and the percentage bar keep their
 * previous values.
 */
package com.taltedex.speedtest.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigDecimal;

class BatteryInfoReceiver extends BroadcastReceiver {

    final ResMonitorActivity activity;

    BatteryInfoReceiver(ResMonitorActivity resMonitorActivity) {
        activity = resMonitorActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any extra missing from the intent falls back to the default given here, so a missing
        // level reads as 0.
        int level = intent.getIntExtra("level", 0);// 获得当前电量
        int scale = intent.getIntExtra("scale", 100);// 获得手机总电量
        int status = intent.getIntExtra("status", 0);// 充电状态
        int health = intent.getIntExtra("health", 0);// 健康
        boolean present = intent.getBooleanExtra("present", false);// 是否有电池
        int icon_small = intent.getIntExtra("icon-small", 0);
        int plugged = intent.getIntExtra("plugged", 0);// 充电方式
        int voltage = intent.getIntExtra("voltage", 0);// 电池电压
        int temperature = intent.getIntExtra("temperature", 0);// 电池温度
        String technology = intent.getStringExtra("technology");// 电池技术
        new Thread(new BatteryProgressRunnable(this, level)).start();
        // The temperature extra is in tenths of a degree, so 325 becomes 32.5 and is shown as
        // 32.5℃.
        double doubleTemperature = temperature / 10.0;
        // 四舍五入保留两位小数
        double round = new BigDecimal(doubleTemperature).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        activity.tvBatteryTemperature.setText(round + "℃");
        // Only the charging status shows as charging; every other value shows as not charging.
        activity.tvBatteryStatus.setText(status == BatteryManager.BATTERY_STATUS_CHARGING ? "充电中" : "未充电");
        try {
            // 获取类
            Class<?> powerProfile = Class.forName("com.android.internal.os.PowerProfile");
            // 获取目标构造器
            Constructor<?> constructor = powerProfile.getConstructor(Context.class);
            Object newInstance = constructor.newInstance(context);
            Class<?> clazz = Class.forName("com.android.internal.os.PowerProfile");
            // 获取方法
            Method getBatteryCapacity = clazz.getMethod("getBatteryCapacity");
            // 执行目标方法
            double batteryCapacity = (Double) getBatteryCapacity.invoke(newInstance);
            activity.tvBatteryCapacity.setText(batteryCapacity + "mAh");
            float batteryCapacityPer = level;
            // Level is taken as a percentage: 56 gives 0.56, and with a capacity of 3000.0 the
            // remaining figure below comes to 1680.0 mAh.
            double levelFraction = new BigDecimal(batteryCapacityPer / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // 四舍五入计算保留一位小数剩余电量
            double remainingCapacity = new BigDecimal(batteryCapacity * levelFraction).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            activity.tvSurplusCapacity.setText("剩余" + remainingCapacity + "mAh");
            // The bar update sits inside the try, so it is skipped whenever the reflective
            // capacity lookup throws.
            activity.barPercentView2.setPercentage(batteryCapacityPer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
