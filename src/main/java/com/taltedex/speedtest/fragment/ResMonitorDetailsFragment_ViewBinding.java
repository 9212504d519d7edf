/*
 * Links ResMonitorDetailsFragment's view fields to the inflated layout and releases them later.
 * The constructor looks up each view by resource id, checks its type and stores it in the matching
 * fragment field. unbind sets the same fields back to null and can be called only once per
 * binding.
 */
package com.taltedex.speedtest.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.view.BarPercentView;
import com.taltedex.speedtest.view.CPUProgressView;
import com.taltedex.speedtest.view.CompletedView;
import com.taltedex.speedtest.view.WaterWaveView;

public class ResMonitorDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment and is cleared by unbind. A null value marks this binding as already
   * released.
   */
  private ResMonitorDetailsFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType. A missing id or a view of the wrong
   * class throws IllegalStateException, and the quoted field text is used in that message. So
   * every listed id must exist in the layout passed as source.
   */
  @UiThread
  public ResMonitorDetailsFragment_ViewBinding(ResMonitorDetailsFragment target, View source) {
    this.target = target;

    // Views are assigned straight to the fragment's package-visible fields. That is why those
    // fields cannot be private and this class sits in the same package.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.tvCpuUse = Utils.findRequiredViewAsType(source, R.id.tv_cpu_use, "field 'tvCpuUse'", TextView.class);
    target.tvCpuName = Utils.findRequiredViewAsType(source, R.id.tv_cpu_name, "field 'tvCpuName'", TextView.class);
    target.tvCpuKernelsNum = Utils.findRequiredViewAsType(source, R.id.tv_cpu_kernels_num, "field 'tvCpuKernelsNum'", TextView.class);
    target.tvCpuFrequency = Utils.findRequiredViewAsType(source, R.id.tv_cpu_frequency, "field 'tvCpuFrequency'", TextView.class);
    target.tvCpuTemperature = Utils.findRequiredViewAsType(source, R.id.tv_cpu_temperature, "field 'tvCpuTemperature'", TextView.class);
    target.linearCpu = Utils.findRequiredViewAsType(source, R.id.linear_cpu, "field 'linearCpu'", LinearLayout.class);
    target.tvMemoryUse = Utils.findRequiredViewAsType(source, R.id.tv_memory_use, "field 'tvMemoryUse'", TextView.class);
    target.tvRunMemory = Utils.findRequiredViewAsType(source, R.id.tv_run_memory, "field 'tvRunMemory'", TextView.class);
    target.barPercentView = Utils.findRequiredViewAsType(source, R.id.barPercentView, "field 'barPercentView'", BarPercentView.class);
    target.tvSurplusMemory = Utils.findRequiredViewAsType(source, R.id.tv_surplus_memory, "field 'tvSurplusMemory'", TextView.class);
    target.tvAllMemory = Utils.findRequiredViewAsType(source, R.id.tv_all_memory, "field 'tvAllMemory'", TextView.class);
    target.barPercentView1 = Utils.findRequiredViewAsType(source, R.id.barPercentView1, "field 'barPercentView1'", BarPercentView.class);
    target.tvSurplusAllMemory = Utils.findRequiredViewAsType(source, R.id.tv_surplus_all_memory, "field 'tvSurplusAllMemory'", TextView.class);
    target.linearMemory = Utils.findRequiredViewAsType(source, R.id.linear_memory, "field 'linearMemory'", LinearLayout.class);
    target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tvDownloadSpeed'", TextView.class);
    target.tvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'tvUploadSpeed'", TextView.class);
    target.tvNetBandwidth = Utils.findRequiredViewAsType(source, R.id.tv_net_bandwidth, "field 'tvNetBandwidth'", TextView.class);
    target.tvNetUsed = Utils.findRequiredViewAsType(source, R.id.tv_net_used, "field 'tvNetUsed'", TextView.class);
    target.linearNet = Utils.findRequiredViewAsType(source, R.id.linear_net, "field 'linearNet'", LinearLayout.class);
    target.tvBatteryCapacity = Utils.findRequiredViewAsType(source, R.id.tv_battery_capacity, "field 'tvBatteryCapacity'", TextView.class);
    target.barPercentView2 = Utils.findRequiredViewAsType(source, R.id.barPercentView2, "field 'barPercentView2'", BarPercentView.class);
    target.tvSurplusCapacity = Utils.findRequiredViewAsType(source, R.id.tv_surplus_capacity, "field 'tvSurplusCapacity'", TextView.class);
    target.tvBatteryTemperature = Utils.findRequiredViewAsType(source, R.id.tv_battery_temperature, "field 'tvBatteryTemperature'", TextView.class);
    target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tv_battery_status, "field 'tvBatteryStatus'", TextView.class);
    target.linearBattery = Utils.findRequiredViewAsType(source, R.id.linear_battery, "field 'linearBattery'", LinearLayout.class);
    target.storageWaveView = Utils.findRequiredViewAsType(source, R.id.storage_waveView, "field 'storageWaveView'", WaterWaveView.class);
    target.cpuProgress = Utils.findRequiredViewAsType(source, R.id.cpu_progress, "field 'cpuProgress'", CPUProgressView.class);
    target.imgNetType = Utils.findRequiredViewAsType(source, R.id.img_net_type, "field 'imgNetType'", ImageView.class);
    target.tasksView = Utils.findRequiredViewAsType(source, R.id.tasks_view, "field 'tasksView'", CompletedView.class);
  }

  /**
   * The fragment shown above never keeps this Unbinder from ButterKnife.bind, so nothing shown
   * calls this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResMonitorDetailsFragment target = this.target;
    // A second call fails fast instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding holds on to nothing
    // afterward.
    this.target = null;

    // Clears the same fields the constructor set, so the views can be garbage-collected with the
    // layout.
    target.listView = null;
    target.tvCpuUse = null;
    target.tvCpuName = null;
    target.tvCpuKernelsNum = null;
    target.tvCpuFrequency = null;
    target.tvCpuTemperature = null;
    target.linearCpu = null;
    target.tvMemoryUse = null;
    target.tvRunMemory = null;
    target.barPercentView = null;
    target.tvSurplusMemory = null;
    target.tvAllMemory = null;
    target.barPercentView1 = null;
    target.tvSurplusAllMemory = null;
    target.linearMemory = null;
    target.tvDownloadSpeed = null;
    target.tvUploadSpeed = null;
    target.tvNetBandwidth = null;
    target.tvNetUsed = null;
    target.linearNet = null;
    target.tvBatteryCapacity = null;
    target.barPercentView2 = null;
    target.tvSurplusCapacity = null;
    target.tvBatteryTemperature = null;
    target.tvBatteryStatus = null;
    target.linearBattery = null;
    target.storageWaveView = null;
    target.cpuProgress = null;
    target.imgNetType = null;
    target.tasksView = null;
  }
}
