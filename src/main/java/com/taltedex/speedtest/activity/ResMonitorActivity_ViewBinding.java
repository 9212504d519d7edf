/*
 * Binds the resource monitor screen's views to ResMonitorActivity's fields and sends clicks on the
 * back button and on the CPU, memory, network and battery panels to its onViewClicked. The
 * constructor looks up each view in the inflated source view and writes it into the target.
 * Clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * later. unbind must run at most once: it clears the target's fields, removes the listeners and
 * drops every reference, and a second call throws.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.view.BarPercentView;
import com.taltedex.speedtest.view.CPUProgressView;
import com.taltedex.speedtest.view.CompletedView;
import com.taltedex.speedtest.view.WaterWaveView;

public class ResMonitorActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; set to null by the first unbind, which is how
   * a second call is detected.
   */
  private ResMonitorActivity target;

  /**
   * The five View fields below are kept only for unbind, because the panels have no matching field
   * on the activity that could be used to remove their listeners.
   */
  private View viewBackBt;

  private View viewRelativeCpu;

  private View viewRelativeMemory;

  private View viewRelativeNet;

  private View viewRelativeBattery;

  public ResMonitorActivity_ViewBinding(final ResMonitorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout has no
    // back_bt, so a missing view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    // The same view is cast once for the field and reused for the listener; a view that is not an
    // ImageView makes castView throw here.
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    viewBackBt = view;
    // The debouncing base class turns a burst of taps into one onViewClicked call, which keeps a
    // quick double tap on back from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each findRequiredViewAsType call finds the view and checks its class in one step; a missing
    // id or a wrong type stops binding with an IllegalStateException.
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvCpuUse = Utils.findRequiredViewAsType(source, R.id.tv_cpu_use, "field 'tvCpuUse'", TextView.class);
    target.tvCpuName = Utils.findRequiredViewAsType(source, R.id.tv_cpu_name, "field 'tvCpuName'", TextView.class);
    target.tvCpuKernelsNum = Utils.findRequiredViewAsType(source, R.id.tv_cpu_kernels_num, "field 'tvCpuKernelsNum'", TextView.class);
    target.tvCpuFrequency = Utils.findRequiredViewAsType(source, R.id.tv_cpu_frequency, "field 'tvCpuFrequency'", TextView.class);
    target.tvCpuTemperature = Utils.findRequiredViewAsType(source, R.id.tv_cpu_temperature, "field 'tvCpuTemperature'", TextView.class);
    target.tvMemoryUse = Utils.findRequiredViewAsType(source, R.id.tv_memory_use, "field 'tvMemoryUse'", TextView.class);
    target.tvRunMemory = Utils.findRequiredViewAsType(source, R.id.tv_run_memory, "field 'tvRunMemory'", TextView.class);
    target.barPercentView = Utils.findRequiredViewAsType(source, R.id.barPercentView, "field 'barPercentView'", BarPercentView.class);
    target.tvSurplusMemory = Utils.findRequiredViewAsType(source, R.id.tv_surplus_memory, "field 'tvSurplusMemory'", TextView.class);
    target.tvAllMemory = Utils.findRequiredViewAsType(source, R.id.tv_all_memory, "field 'tvAllMemory'", TextView.class);
    target.barPercentView1 = Utils.findRequiredViewAsType(source, R.id.barPercentView1, "field 'barPercentView1'", BarPercentView.class);
    target.tvSurplusAllMemory = Utils.findRequiredViewAsType(source, R.id.tv_surplus_all_memory, "field 'tvSurplusAllMemory'", TextView.class);
    target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tvDownloadSpeed'", TextView.class);
    target.tvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'tvUploadSpeed'", TextView.class);
    target.tvNetBandwidth = Utils.findRequiredViewAsType(source, R.id.tv_net_bandwidth, "field 'tvNetBandwidth'", TextView.class);
    target.tvNetUsed = Utils.findRequiredViewAsType(source, R.id.tv_net_used, "field 'tvNetUsed'", TextView.class);
    target.tvBatteryCapacity = Utils.findRequiredViewAsType(source, R.id.tv_battery_capacity, "field 'tvBatteryCapacity'", TextView.class);
    target.barPercentView2 = Utils.findRequiredViewAsType(source, R.id.barPercentView2, "field 'barPercentView2'", BarPercentView.class);
    target.tvSurplusCapacity = Utils.findRequiredViewAsType(source, R.id.tv_surplus_capacity, "field 'tvSurplusCapacity'", TextView.class);
    target.tvBatteryTemperature = Utils.findRequiredViewAsType(source, R.id.tv_battery_temperature, "field 'tvBatteryTemperature'", TextView.class);
    target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tv_battery_status, "field 'tvBatteryStatus'", TextView.class);
    target.imgNetType = Utils.findRequiredViewAsType(source, R.id.img_net_type, "field 'imgNetType'", ImageView.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.tasks_view, "field 'batteryView'", CompletedView.class);
    target.mWaterWaveView = Utils.findRequiredViewAsType(source, R.id.storage_waveView, "field 'mWaterWaveView'", WaterWaveView.class);
    target.cpuProgress = Utils.findRequiredViewAsType(source, R.id.cpu_progress, "field 'cpuProgress'", CPUProgressView.class);
    // The four panels get listeners but no field on the activity, and all of them call the same
    // onViewClicked, so that method has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.relative_cpu, "method 'onViewClicked'");
    viewRelativeCpu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_memory, "method 'onViewClicked'");
    viewRelativeMemory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_net, "method 'onViewClicked'");
    viewRelativeNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_battery, "method 'onViewClicked'");
    viewRelativeBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResMonitorActivity target = this.target;
    // A second unbind, or one after the bindings were cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so this object no longer points at the
    // activity even if a later step fails.
    this.target = null;

    // Setting every bound field to null lets the activity drop its views once its layout is gone.
    target.backBt = null;
    target.tvPhoneName = null;
    target.tvDownload = null;
    target.tvUpload = null;
    target.tvCpuUse = null;
    target.tvCpuName = null;
    target.tvCpuKernelsNum = null;
    target.tvCpuFrequency = null;
    target.tvCpuTemperature = null;
    target.tvMemoryUse = null;
    target.tvRunMemory = null;
    target.barPercentView = null;
    target.tvSurplusMemory = null;
    target.tvAllMemory = null;
    target.barPercentView1 = null;
    target.tvSurplusAllMemory = null;
    target.tvDownloadSpeed = null;
    target.tvUploadSpeed = null;
    target.tvNetBandwidth = null;
    target.tvNetUsed = null;
    target.tvBatteryCapacity = null;
    target.barPercentView2 = null;
    target.tvSurplusCapacity = null;
    target.tvBatteryTemperature = null;
    target.tvBatteryStatus = null;
    target.imgNetType = null;
    target.batteryView = null;
    target.mWaterWaveView = null;
    target.cpuProgress = null;

    // Removing each listener breaks the link from the view to its listener, which holds the
    // activity; the stored reference is then cleared too.
    viewBackBt.setOnClickListener(null);
    viewBackBt = null;
    viewRelativeCpu.setOnClickListener(null);
    viewRelativeCpu = null;
    viewRelativeMemory.setOnClickListener(null);
    viewRelativeMemory = null;
    viewRelativeNet.setOnClickListener(null);
    viewRelativeNet = null;
    viewRelativeBattery.setOnClickListener(null);
    viewRelativeBattery = null;
  }
}
