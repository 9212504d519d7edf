/*
 * Opens the detail screen for the latest test only if that record is still stored. It fetches the
 * row by latestRecord's id and compares its time with latestRecord's; a missing row or a different
 * time shows the deleted-record toast instead.
 */
package com.taltedex.speedtest.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.taltedex.speedtest.activity.NetSpeedRecordDetailsActivity;
import com.taltedex.speedtest.entities.NetTestRecord;
import com.taltedex.speedtest.utils.ToastUtils;

/**
 * 查看详情
 */

class RecordDetailClickListener implements View.OnClickListener {
    final NetworkSpeedView view;

    RecordDetailClickListener(NetworkSpeedView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int id = view.latestRecord.getId();
        Log.d("RecordDetail", "id===" + id);
        NetTestRecord netTestRecord = view.speedDao.getById(id);
        Log.d("RecordDetail", "currentRecord.time===" + view.latestRecord.getTime());
        if (netTestRecord!=null) {
            Log.d("RecordDetail", "netTestRecord.time===" + netTestRecord.getTime());
            // Times are saved at minute precision by TestRecordSaver, so two records from the same
            // minute compare equal here.
            if (netTestRecord.getTime().equals(view.latestRecord.getTime())) {
                view.getContext().startActivity(new Intent(view.getContext(), NetSpeedRecordDetailsActivity.class).putExtra("position", -1));
                StatService.onEvent(view.getContext(), "点击网速详情", "点击网速详情");
                return;
            }
        }
        ToastUtils.showLongToast(view.context, "列表记录已删除,请重新检测");
    }
}
