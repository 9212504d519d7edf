/*
 * Drives the resource monitor screen through three self-rescheduling message loops on one Handler.
 * Code 2 refreshes network traffic, addresses and SIM details every second, code 1 refreshes
 * storage and memory every ten seconds, and code 0 refreshes CPU usage, temperature and per-core
 * rows every ten seconds. Each branch writes into the fragment's shared detailItems list by fixed
 * index and then notifies detailAdapter, so the list must already hold the rows that branch
 * expects. Once a loop is started, it keeps running until its pending messages are removed from
 * fragment.handler.
 */
package com.taltedex.speedtest.fragment;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.CpuUtils;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.TelephonyUtils;
import com.taltedex.speedtest.utils.WifiUtils;

import java.math.BigDecimal;

class ResMonitorHandler extends Handler {
  final ResMonitorDetailsFragment fragment;

  ResMonitorHandler(ResMonitorDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    // The message code selects the loop. Each case posts its own code again at the end, so one
    // initial message starts a repeating refresh.
    switch(message.what) {
      case 2:
      double txBytes = TrafficStats.getTotalTxBytes();
      double rxBytes = TrafficStats.getTotalRxBytes();
      // The deltas are bytes moved since the previous tick. Because the tick is one second apart,
      // they are shown as a per-second rate. For example, a total going from 1,000,000 to
      // 1,250,000 shows 250,000 bytes per second.
      double rxDelta = rxBytes - fragment.totalRxBytes;
      double txDelta = txBytes - fragment.totalTxBytes;
      // The new totals become the baseline for the next tick.
      fragment.totalRxBytes = rxBytes;
      fragment.totalTxBytes = txBytes;
      NetworkInfo info = fragment.connectivityManager.getActiveNetworkInfo();
      // Fields that a branch never fills keep "-" as their display value.
      String operators2 = "-";
      String linkSpeed = "-";
      String ipAddress = "-";
      String ssid = "-";
      String bssid = "-";
      if (info != null && info.isConnected()) {
        fragment.tvUploadSpeed.setText("上传"+" " + WifiUtils.formatBytes((long)txDelta) + "/s");
        fragment.tvDownloadSpeed.setText("下载"+" " + WifiUtils.formatBytes((long)rxDelta) + "/s");
        fragment.tvNetUsed.setText("可用");
        // A Wi-Fi connection shows the Wi-Fi details. Any other connected network is shown as
        // mobile, even while the Wi-Fi radio is on.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
          fragment.imgNetType.setBackgroundResource(R.drawable.img_net_wifi);
          WifiInfo wifiInfo = fragment.wifiManager.getConnectionInfo();
          fragment.tvNetBandwidth.setText("-");
          ipAddress = WifiUtils.intToIp(wifiInfo.getIpAddress());
          linkSpeed = wifiInfo.getLinkSpeed() + "Mbps";
          bssid = wifiInfo.getBSSID();
          // The SSID is reported wrapped in double quotes, which are stripped before display.
          ssid = wifiInfo.getSSID().replace("\"", "");
          wifiInfo.getMacAddress();
        } else {
          fragment.imgNetType.setBackgroundResource(R.drawable.img_net_mobile);
          fragment.tvNetBandwidth.setText("-");
          ipAddress = NetworkUtils.getLocalAddress().getHostAddress();
        }
      } else {
        fragment.imgNetType.setBackgroundResource(R.drawable.img_no_net);
        fragment.tvUploadSpeed.setText("0B/s");
        fragment.tvDownloadSpeed.setText("0B/s");
        fragment.tvNetUsed.setText("不可用");
        fragment.tvNetBandwidth.setText("-");
        ipAddress = "-";
        // With no connection, both the IP and the link speed show "-".
        linkSpeed = ipAddress;
      }
      String dns = NetworkUtils.getDnsAddress();
      String imeiOne = TelephonyUtils.getImeiBySlot(fragment.getActivity(), 0);
      String imeiTwo = TelephonyUtils.getImeiBySlot(fragment.getActivity(), 1);
      String operators1 = "-";
      String imsi1 = "-";
      String meid = "-";
      String imsi2 = "-";
      try {
        // Throws when the per-slot getDeviceId is missing; the SIM fields then stay "-"
        fragment.telephonyManager.getClass().getMethod("getDeviceId", new Class[] {Integer.TYPE});
        imsi1 = fragment.imsiOne;
        imsi2 = fragment.imsiTwo;
        meid = TelephonyUtils.getMeid();
        // An IMSI other than empty or "-" gives the operator from its code. Otherwise, the SIM
        // display name of slot 0 is used.
        if (!StringUtils.isEmpty(imsi1) && !imsi1.equals("-")) {
          operators1 = TelephonyUtils.getOperatorNameFromImsi(imsi1);
        } else {
          operators1 = TelephonyUtils.getSimDisplayName(0, fragment.getActivity());
        }
        operators1 = TelephonyUtils.normalizeOperatorName(operators1);
        Log.d("zxr", "operators1=" + operators1);
        Log.d("zxr", "phoneCount=" + fragment.phoneCount);
        // The second slot is queried only on multi-SIM devices. With one slot, operators2 stays
        // "-".
        if (fragment.phoneCount > 1) {
          if (!StringUtils.isEmpty(imsi2) && !imsi2.equals("-")) {
            operators2 = TelephonyUtils.getOperatorNameFromImsi(imsi2);
          } else {
            operators2 = TelephonyUtils.getSimDisplayName(1, fragment.getActivity());
          }
          Log.d("zxr", "operators2  vvvv="+operators2);
          operators2 = TelephonyUtils.normalizeOperatorName(operators2);
        }
        Log.d("zxr", "operators2="+operators2);
        // If the normalized name is still empty, the TelephonyManager's SIM operator name is used
        // as a last resort.
        if (StringUtils.isEmpty(operators1)) {
          operators1 = fragment.telephonyManager.getSimOperatorName();
        }
        if (fragment.phoneCount > 1 && StringUtils.isEmpty(operators2)) {
          operators2 = "-";
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      String nfcState = "关闭";
      if (TelephonyUtils.isNfcEnabled(fragment.getActivity()))
        nfcState = "开启";
      String gateway = NetworkUtils.getGatewayAddress();
      // Network mode expects at least 14 rows, in the order: IP, gateway, link speed, NFC, BSSID,
      // SSID, DNS, two IMEIs, two IMSIs, MEID and two operators.
      fragment.detailItems.get(0).setValue(ipAddress);
      fragment.detailItems.get(1).setValue(gateway);
      fragment.detailItems.get(2).setValue(linkSpeed);
      fragment.detailItems.get(3).setValue(nfcState);
      fragment.detailItems.get(4).setValue(bssid);
      fragment.detailItems.get(5).setValue(ssid);
      fragment.detailItems.get(6).setValue(dns);
      fragment.detailItems.get(7).setValue(imeiOne);
      fragment.detailItems.get(8).setValue(imeiTwo);
      fragment.detailItems.get(9).setValue(imsi1);
      fragment.detailItems.get(10).setValue(imsi2);
      fragment.detailItems.get(11).setValue(meid);
      fragment.detailItems.get(12).setValue(operators1);
      fragment.detailItems.get(13).setValue(operators2);
      fragment.detailAdapter.notifyDataSetChanged();
      // This schedules the next network tick one second later, which keeps the per-second rate
      // above accurate.
      fragment.handler.sendEmptyMessageDelayed(2, 1000);
      return;
      case 1:
      long totalStorage = fragment.phoneInfoHelper.getTotalStorage();
      long availableStorage = fragment.phoneInfoHelper.getAvailableStorage();
      fragment.tvAllMemory.setText(fragment.phoneInfoHelper.formatSize(totalStorage, false));
      fragment.tvSurplusAllMemory.setText(fragment.phoneInfoHelper.formatSize(availableStorage, false));
      // Used storage is the total minus the available storage. For example, a total of 64 GB with
      // 16 GB free gives 48 GB used, or 75.0% once rounded to one decimal.
      long usedStorage = totalStorage - availableStorage;
      Log.d("zxr", "used==" + usedStorage + "   all=" + totalStorage);
      // A total of zero makes the float division NaN, and BigDecimal rejects NaN with a
      // NumberFormatException.
      double storagePercent = new BigDecimal((float)usedStorage / totalStorage * 100.0f).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
      fragment.storageWaveView.setProgressSync((float) storagePercent);
      fragment.barPercentView1.setPercentage((float) storagePercent);
      long totalMemory = fragment.phoneInfoHelper.getTotalMemory(fragment.getActivity());
      long availableMemory = fragment.phoneInfoHelper.getAvailableMemory(fragment.getActivity());
      fragment.tvRunMemory.setText(fragment.phoneInfoHelper.formatSize(totalMemory, false));
      fragment.tvSurplusMemory.setText(fragment.phoneInfoHelper.formatSize(availableMemory, false));
      long usedMemory = totalMemory - availableMemory;
      double memoryPercent = new BigDecimal((float)usedMemory / totalMemory * 100.0f).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
      fragment.detailItems.get(0).setValue(memoryPercent + "%");
      fragment.barPercentView.setPercentage((float) memoryPercent);
      fragment.detailItems.get(1).setValue(fragment.phoneInfoHelper.formatSize(usedMemory, false));
      // The free-memory row copies the text just formatted into tvSurplusMemory, so that view must
      // be set first.
      fragment.detailItems.get(2).setValue(fragment.tvSurplusMemory.getText().toString());
      fragment.detailAdapter.notifyDataSetChanged();
      // Storage and memory refresh every ten seconds.
      fragment.handler.sendEmptyMessageDelayed(1, 10000);
      return;
      case 0:
      int cpuUsage = (int)CpuUtils.getCpuUsage();
      // A usage reading of 0 is shown as 10.
      cpuUsage = cpuUsage == 0 ? 10 : cpuUsage;
      fragment.tvCpuUse.setText(cpuUsage + "%");
      fragment.cpuProgress.setCurrent(cpuUsage);
      String tp = CpuUtils.getTemperature();
      // With an unknown temperature the per-core list is hidden, and the usage is read again in
      // ten seconds.
      if (tp.equals("Unknow")){
        fragment.tvCpuTemperature.setText("- -");
        fragment.listView.setVisibility(View.GONE);
        fragment.handler.sendEmptyMessageDelayed(0, 10000);
        return;
      }
      fragment.tvCpuTemperature.setText(tp + "℃");
      fragment.listView.setVisibility(View.VISIBLE);
      // Items alternate per core: even rows hold the max frequency, odd rows the current load
      float cpu = 0;
      int freqCount = 0;
      for(int index=0;index<fragment.cpuCount*2;index++){
        if(index%2!=1){
          // freqCount counts the even rows already handled, so index minus freqCount is the core
          // number. Indexes 0 and 1 give core 0, and indexes 2 and 3 give core 1.
          int cur = index-freqCount;
          Log.d("zxr", "cur===" + cur);
          if(index==0){
            // Core 0's maximum frequency comes from fragment.progress rather than from CpuUtils.
            cpu=fragment.progress;
          }else{
            cpu=Float.parseFloat(CpuUtils.getMaxFreq(cur));
          }
          // The frequency is divided by 1,000,000 and rounded to three decimals. For example,
          // 2,000,000 becomes "2.0GHZ".
          String cpuStr = new BigDecimal(cpu/1000000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() + "GHZ";
          fragment.detailItems.get(index).setValue(cpuStr);
          freqCount+=1;
        }else{
          int cur = index-freqCount;
          Log.d("zxr", "cur11111===" + cur);
          float cpuUse0 = Float.parseFloat(CpuUtils.getCurrentFreq(cur));
          Log.d("zxr", "cpuUse0==" + cpuUse0);
          Log.d("zxr", "cpu==" + cpu);
          // The load compares this core's current frequency with the maximum frequency left in cpu
          // by the preceding even row. For example, 1,500,000 over 2,000,000 gives 75%. A zero on
          // either side shows "0%" and avoids dividing by zero.
          if(cpuUse0 != 0 && cpu != 0){
            int cpuUse = (int)(new BigDecimal(cpuUse0/cpu*100).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue());
            String strTop = cpuUse + "%";
            fragment.detailItems.get(index).setValue(strTop);
          }else{
            fragment.detailItems.get(index).setValue("0%");
          }
        }
      }

      fragment.detailAdapter.notifyDataSetChanged();
      // CPU rows refresh every ten seconds, the same interval as the unknown-temperature path.
      fragment.handler.sendEmptyMessageDelayed(0, 10000);
      break;
    }
  }
}
