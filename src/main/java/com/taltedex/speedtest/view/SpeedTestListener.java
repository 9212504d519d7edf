/*
 * Receives progress and finish callbacks for the download and upload phases. Each progress call
 * updates the live text, chart and gauge, keeps the phase's peak and adds the sample to a running
 * traffic total; each finish call sets a done flag and passes the peak, in readable parts, to a
 * thread that posts the final UI update. DownSpeedUiUpdater and TestRecordSaver later read the
 * values stored on the view here.
 */
package com.taltedex.speedtest.view;

import android.view.View;

import com.taltedex.speedtest.callback.TransferListener;
import com.taltedex.speedtest.format.SpeedFormatter;

/**
 * 下载与上传的网速回调
 */

class SpeedTestListener implements TransferListener {
    final NetworkSpeedView view;

    SpeedTestListener(NetworkSpeedView view) {
        this.view = view;
    }

    /**
     * Treated as the end of the upload phase. It sets uploadDone so later onUploadProgress calls
     * are ignored, then posts peakUploadSpeed.
     */
    @Override
    public void onUploadFinish() {
        System.out.println("@@@@ uploadfinishSpeed");
        view.uploadDone = true;
        // TestRecordSaver reads two entries from this array without checks, so toReadableSpeed
        // must return a value and a unit.
        String[] uploadSpeed = SpeedFormatter.toReadableSpeed(view.peakUploadSpeed);
        new UploadResultThread(this, uploadSpeed).start();
    }

    @Override
    public void onUploadProgress(float percentage, long uploadSpeed) {
        if (view.uploadDone) {
            return;
        }
        // The speed argument is replaced by percentage times 1000, so 2.5 becomes 2500.
        uploadSpeed = (long) (percentage * 1000);
        if (view.peakUploadSpeed < uploadSpeed) {
            view.peakUploadSpeed = uploadSpeed;
        }
        // uploadTraffic totals every upload sample and is later saved with the record.
        view.uploadTraffic += uploadSpeed;
        String[] upload = SpeedFormatter.toReadableSpeed(uploadSpeed);
        if (upload != null && upload.length > 1) {
            view.upSpeedValue.setVisibility(View.GONE);
            view.uploadValue = upload[0];
            view.uploadUnit = upload[1];
            // uploadValue must parse as a float for Float.valueOf.
            view.speedChangeText.setText(SpeedFormatter.formatSpeed(view.getContext(), Float.valueOf(view.uploadValue), view.uploadUnit));
            view.speedChangeText.setVisibility(View.VISIBLE);
            view.unitText.setText(view.unitName);
            view.unitText.setVisibility(View.VISIBLE);
            // Integer division by 1024: 2500 gives a chart sample of 2.
            view.upSpeedView.addSample(uploadSpeed / 1024);
            view.upSpeedView.setVisibility(View.VISIBLE);
        }
        // The gauge is set for every accepted sample, even when formatting gave fewer than two
        // parts.
        view.setSpeedView(uploadSpeed);
    }

    @Override
    public void onDownloadProgress(float percentage, long downSpeed) {
        System.out.println("@@@@ downSpeed  " + percentage + "  " + view.downloadDone);
        if (view.downloadDone) {
            return;
        }
        // Here the speed is the percentage truncated, with no scaling: 812.9 becomes 812.
        downSpeed = (long) percentage;
        if (view.peakDownloadSpeed < downSpeed) {
            view.peakDownloadSpeed = downSpeed;
        }
        // downloadTraffic totals every download sample and is later saved with the record.
        view.downloadTraffic += downSpeed;
        String[] download = SpeedFormatter.toReadableSpeed(downSpeed);
        if (download != null) {
            if (download.length > 1) {
                view.downloadValue = download[0];
                view.downloadUnit = download[1];
                view.downSpeedValue.setText(SpeedFormatter.formatSpeed(view.getContext(), Float.valueOf(view.downloadValue), view.downloadUnit));
                view.downSpeedValue.setVisibility(View.GONE);
                // Same 1024 integer division as the upload chart.
                view.downSpeedView.addSample(downSpeed / 1024);
                view.downSpeedView.setVisibility(View.VISIBLE);
                view.speedChangeText.setVisibility(View.VISIBLE);
                view.speedChangeText.setText(SpeedFormatter.formatSpeed(view.getContext(), Float.valueOf(view.downloadValue), view.downloadUnit));
                view.unitText.setText(view.unitName);
                view.unitText.setVisibility(View.VISIBLE);
            } else {
                // A one-part result stores 0 KB but leaves the display as it was; a null result
                // changes nothing.
                view.downloadValue = "0";
                view.downloadUnit = "KB";
            }
        }
        view.setSpeedView(downSpeed);
    }

    /**
     * Ends the download phase, so later onDownloadProgress calls return early.
     * peakDownloadSpeed is posted as the final speed.
     */
    @Override
    public void onDownloadFinish() {
        System.out.println("@@@@ downfinishSpeed");
        view.downloadDone = true;
        String[] downloadSpeed = SpeedFormatter.toReadableSpeed(view.peakDownloadSpeed);
        new DownSpeedResultThread(this, downloadSpeed).start();
    }
}
