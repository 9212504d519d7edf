/*
 * Runs on the view's handler thread after the upload phase ends. It shows the final upload speed,
 * hides the live widgets and shows the retest and detail buttons, then builds a NetTestRecord from
 * values other callbacks left on the view: download parts from DownSpeedUiUpdater, delay text and
 * shake from the ping result, and the IP and operator from NetworkSpeedHandler. The record is
 * inserted only when a test was started, and the first stored record then becomes latestRecord.
 */
package com.taltedex.speedtest.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.entities.LocationManager;
import com.taltedex.speedtest.entities.NetTestRecord;
import com.taltedex.speedtest.format.SpeedFormatter;
import com.taltedex.speedtest.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 上传完成后更新界面并保存测速记录
 */

class TestRecordSaver implements Runnable {
    private final UploadResultThread resultThread;

    TestRecordSaver(UploadResultThread resultThread) {
        this.resultThread = resultThread;
    }

    @SuppressLint("SimpleDateFormat")
    public void run() {

        final NetworkSpeedView networkSpeedView = resultThread.listener.view;
        networkSpeedView.setSpeedView(0);
        // Unlike the download path there is no null or length check: speeds needs two entries and
        // index 0 must parse as a float.
        String[] uploadSpeed = resultThread.speeds;
        networkSpeedView.uploadValue = uploadSpeed[0];
        networkSpeedView.uploadUnit = uploadSpeed[1];
        networkSpeedView.upSpeedValue.setText(SpeedFormatter.formatSpeed(networkSpeedView.getContext(), Float.valueOf(networkSpeedView.uploadValue), networkSpeedView.uploadUnit));
        networkSpeedView.upSpeedValue.setVisibility(View.VISIBLE);
        // Zeroed so the next upload phase tracks its own peak.
        networkSpeedView.peakUploadSpeed = 0;
        networkSpeedView.upSpeedView.setVisibility(View.GONE);
        networkSpeedView.upSpeedView.reset();
        networkSpeedView.speedChangeText.setText("");
        networkSpeedView.testingText.clearAnimation();
        networkSpeedView.testingText.setVisibility(View.GONE);
        networkSpeedView.speedChangeText.setVisibility(View.GONE);
        networkSpeedView.unitText.setText("");
        networkSpeedView.unitText.setVisibility(View.GONE);
        networkSpeedView.againTestText.setVisibility(View.VISIBLE);
        networkSpeedView.detailBt.setVisibility(View.VISIBLE);
        // The button area takes the background for the finished state, replacing the one
        // PingResultPoster set.
        networkSpeedView.againDetailLayout.setBackground(networkSpeedView.getContext().getResources().getDrawable(R.drawable.again_info_bt_bg));
        NetTestRecord record = new NetTestRecord();
        record.setNetType(networkSpeedView.networkType);
        record.setNetName(networkSpeedView.networkName);
        record.setSignal(networkSpeedView.signalStrength);
        record.setInsideIp(networkSpeedView.ipAddress);
        record.setIp(networkSpeedView.ipText);
        record.setDeviceName(Build.MODEL);
        record.setDownload(networkSpeedView.downloadValue);
        record.setUpload(networkSpeedView.uploadValue);
        // Ping is taken from the shown text, so it is the truncated delay such as 23 or the
        // timeout text.
        record.setPing(networkSpeedView.delayText.getText().toString());
        // downloadTraffic and uploadTraffic total the download and upload samples from
        // SpeedTestListener. They are saved as traffic, then zeroed for the next test.
        String[] down = SpeedFormatter.toReadableSpeed(networkSpeedView.downloadTraffic);
        // Value and unit are joined with no space between them.
        record.setDownLoadUseTraffic(down[0] + down[1]);
        String[] up = SpeedFormatter.toReadableSpeed(networkSpeedView.uploadTraffic);
        record.setUpLoadUseTraffic(up[0] + up[1]);
        networkSpeedView.uploadTraffic = 0;
        networkSpeedView.downloadTraffic = 0;
        record.setShake(networkSpeedView.shake);
        record.setBroadband(networkSpeedView.ispName);
        // Minute precision; RecordDetailClickListener compares this string to confirm the stored
        // record is the same one.
        record.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        // locationInfos must have at least three entries, read as latitude, longitude and address.
        // Empty entries leave those fields unset.
        LocationManager.getInstance().startLocation(networkSpeedView.context);
        networkSpeedView.locationInfos = LocationManager.getInstance().getLocationInfos();
        if (!StringUtils.isEmpty(networkSpeedView.locationInfos[0])) {
            record.setLatitude("纬度:" + networkSpeedView.locationInfos[0]);
        }
        if (!StringUtils.isEmpty(networkSpeedView.locationInfos[1])) {
            record.setLongitude("经度:" + networkSpeedView.locationInfos[1]);
        }
        if (!StringUtils.isEmpty(networkSpeedView.locationInfos[2])) {
            record.setAddress(networkSpeedView.locationInfos[2]);
        }
        record.setUpSpeedUnit(networkSpeedView.uploadUnit);
        record.setDownSpeedUnit(networkSpeedView.downloadUnit);

        // testStarted makes this insert happen at most once per started test; clearing it first
        // means a repeated post does not save a second copy.
        if (networkSpeedView.testStarted) {
            networkSpeedView.testStarted = false;
            networkSpeedView.speedDao.insert(record);
        }
        networkSpeedView.records = networkSpeedView.speedDao.getAll();
        // getAll must return at least one record, or get(0) throws.
        networkSpeedView.latestRecord = networkSpeedView.records.get(0);
        // When the formatted upload reads 0.00, the stored uploadValue is shown in its place,
        // without the unit formatting.
        if (networkSpeedView.upSpeedValue.getText().toString().trim().equals("0.00")) {
            networkSpeedView.upSpeedValue.setText(record.getUpload());
        }
    }
}
