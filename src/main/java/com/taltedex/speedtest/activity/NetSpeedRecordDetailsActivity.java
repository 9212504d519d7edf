/*
 * Shows one stored speed test record in detail and lets the user delete it. onCreate sets the
 * layout and binds the views through ButterKnife, then loadRecordDetails reads every record from
 * NetTestDao. It picks one record by the "position" intent extra and fills the labels, hiding rows
 * whose data is empty. Clicks on the back and delete views reach onViewClicked through the binding
 * class. Delete opens a modal confirmation dialog whose buttons are handled by separate listener
 * classes, each given this activity and the dialog.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.dao.NetTestDao;
import com.taltedex.speedtest.entities.NetTestRecord;
import com.taltedex.speedtest.format.SpeedFormatter;
import com.taltedex.speedtest.settings.NetSpeedPreferences;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NetSpeedRecordDetailsActivity extends Activity {

    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_upload_num)
    TextView tvUploadNum;
    @BindView(R.id.tv_download_num)
    TextView tvDownloadNum;
    @BindView(R.id.tv_ping_time)
    TextView tvPingTime;
    @BindView(R.id.tv_shake_time)
    TextView tvShakeTime;
    @BindView(R.id.tv_signal_value)
    TextView tvSignalValue;
    @BindView(R.id.tv_net_name)
    TextView tvNetName;
    @BindView(R.id.tv_router_operators)
    TextView tvRouterOperators;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.tv_inside_ip)
    TextView tvInsideIp;
    @BindView(R.id.tv_ip)
    TextView tvIp;
    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_lat_lng)
    TextView tvLatLng;
    @BindView(R.id.tv_use_traffic_num1)
    TextView tvUseTrafficNum1;

    @BindView(R.id.relative_location)
    RelativeLayout relativeLocation;
    @BindView(R.id.relative_lat)
    RelativeLayout relativeLat;
    @BindView(R.id.relative_server)
    RelativeLayout relativeServer;

    @BindView(R.id.tv4_layout)
    RelativeLayout tv4Layout;
    @BindView(R.id.relative_operators)   // 路由器运营商
    RelativeLayout relativeOperators;

    @BindView(R.id.linear_broadband_speed)
    LinearLayout linearBroadbandSpeed;
    @BindView(R.id.tv_speed_tip)
    TextView tvSpeedTip;
    /**
     * All records loaded from the DAO; replaced by an empty list when the DAO returns null, so the
     * size check in loadRecordDetails still works.
     */
    private List<NetTestRecord> records = null;
    /**
     * Index taken from the intent's "position" extra; -1 stands for the first record.
     */
    private int position;

    NetTestDao recordDao;
    NetTestRecord currentRecord;

    /**
     * Created lazily in loadRecordDetails and kept for later loads.
     */
    NetSpeedPreferences unitHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before
        // loadRecordDetails, which writes to the bound views.
        DeviceHelper.setStatusBarColor(this, 0);
        this.setContentView(R.layout.layout_net_speed_record_details);
        ButterKnife.bind(this);
        // 加载记录
        loadRecordDetails();

    }


    /**
     * Reached through the debouncing listeners set up in the ViewBinding class; an id other than
     * back or delete matches no case and does nothing.
     */
    @OnClick({R.id.back_bt, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;

            case R.id.img_delete:
                showDeleteDialog(this);
                break;
        }

    }

    /*
     * 根据下载速度判断运营商带宽，0-5M, 5-10M, 10-20M, 20-50M, 50-100M
     * */

    private String toBroadbandRange(String speed) {
        // The stored download value is formatted in KB/s and divided by 128, since 128 KB make one
        // megabit, giving Mbit/s. For example 1920 KB/s / 128 = 15, which falls in the 10-20M
        // bucket. A result of 100 or more matches no branch and returns an empty string, which
        // makes loadRecordDetails hide the bandwidth row.
        String speedUnit = "KB/s";
        // 第一步 按 KB/s 格式化速度
        String correctSpeed = SpeedFormatter.formatSpeed(this, Float.valueOf(speed), speedUnit);
        // 第二步 除以 128
        float currentSpeed = Float.valueOf(correctSpeed) / 128;

        Log.d("dbg", "broad==" + currentSpeed);

        String broadbandSpeed = "";

        // Each lower bound is inclusive, so exactly 5 gives "5-10M" and exactly 50 gives
        // "50-100M".
        if (currentSpeed < 5) {
            broadbandSpeed = "0-5M";

        } else if (currentSpeed >= 5 && currentSpeed < 10) {
            broadbandSpeed = "5-10M";

        } else if (currentSpeed >= 10 && currentSpeed < 20) {
            broadbandSpeed = "10-20M";

        } else if (currentSpeed >= 20 && currentSpeed < 50) {
            broadbandSpeed = "20-50M";

        } else if (currentSpeed >= 50 && currentSpeed < 100) {
            broadbandSpeed = "50-100M";

        }

        Log.d("dbg", "broadbandSpeed==" + broadbandSpeed);
        return broadbandSpeed;
    }

    /**
     * 加载记录
     */
    private void loadRecordDetails() {

        // A new DAO is created on each load, and the record list is read from it fresh.
        recordDao = new NetTestDao(this);
        records = recordDao.getAll();
        if (records == null) {
            records = new ArrayList<>();
        }

        // Without a "position" extra nothing below runs, and the layout keeps its default
        // contents.
        if (getIntent() != null && getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 0);

            // -1 selects the newest-listed record at index 0, or a blank NetTestRecord when the
            // list is empty; any other value must be a valid index into records.
            if (position == -1) {
                if (records.size() <= 0) {
                    currentRecord = new NetTestRecord();
                } else {
                    currentRecord = records.get(0);
                }
            } else {
                currentRecord = records.get(position);
            }

            tvTime.setText(currentRecord.getTime());
            tvPhoneName.setText(currentRecord.getDeviceName());
            tvNetName.setText(currentRecord.getNetName());

            // The coordinates row is shown only when a latitude is stored, and it prints longitude
            // before latitude.
            if (!StringUtils.isEmpty(currentRecord.getLatitude())) {
                //  经纬度
                relativeLat.setVisibility(View.VISIBLE);
                tvLatLng.setText(currentRecord.getLongitude() + " " + currentRecord.getLatitude());
            } else {
                relativeLat.setVisibility(View.GONE);
            }

            // 位置: shown for a stored address, or for coordinates that give one below
            if (!StringUtils.isEmpty(currentRecord.getAddress()) || !StringUtils.isEmpty(currentRecord.getLatitude())) {
                // The location row and the tip are switched on only if they are currently GONE.
                if (relativeLocation.getVisibility() == View.GONE) {
                    relativeLocation.setVisibility(View.VISIBLE);
                }
                if (tvSpeedTip.getVisibility() == View.GONE) {
                    tvSpeedTip.setVisibility(View.VISIBLE);
                }

                // 没有地址时根据经纬度获取地址
                if (StringUtils.isEmpty(currentRecord.getAddress()) && !StringUtils.isEmpty(currentRecord.getLatitude())) {
                    // Stored coordinates carry text labels, which are stripped here so the rest
                    // can be parsed as doubles and looked up as an address.
                    String lat = currentRecord.getLatitude().replace("纬度:", "");
                    String lng = currentRecord.getLongitude().replace("经度:", "");
                    String address = DeviceHelper.getAddressFromLocation(this, Double.parseDouble(lat), Double.parseDouble(lng));
                    tvAdress.setText(address);
                } else {
                    tvAdress.setText(currentRecord.getAddress());
                }
            } else {
                relativeLocation.setVisibility(View.GONE);
                tvSpeedTip.setVisibility(View.GONE);
            }

            tvIp.setText(currentRecord.getIp());
            tvInsideIp.setText(currentRecord.getInsideIp());

            // A net type of 1 hides tv4Layout; every other value shows it.
            if (currentRecord.getNetType() == 1) {
                tv4Layout.setVisibility(View.GONE);
            } else {
                tv4Layout.setVisibility(View.VISIBLE);
            }

            //路由器运营商
            if (StringUtils.isEmpty(currentRecord.getBroadband())) {
                relativeOperators.setVisibility(View.GONE);
            } else {
                relativeOperators.setVisibility(View.VISIBLE);
                tvRouterOperators.setText(currentRecord.getBroadband());
            }

            // 上传下载速度
            String downSpeed = SpeedFormatter.formatSpeed(this, Float.valueOf(currentRecord.getDownload()), currentRecord.getDownSpeedUnit());
            String upSpeed = SpeedFormatter.formatSpeed(this, Float.valueOf(currentRecord.getUpload()), currentRecord.getUpSpeedUnit());

            // Each speed is converted from the unit stored on its record into the current unit
            // preference, which labels it. The helper is created once and reused.
            if (unitHelper == null) {
                unitHelper = new NetSpeedPreferences(this);
            }
            String netSpeedUnit = unitHelper.getSpeedUnit();

            tvDownloadNum.setText(downSpeed + "/" + netSpeedUnit);
            tvUploadNum.setText(upSpeed + "/" + netSpeedUnit);
            // Stored traffic values lose their "/s" ending here, so they read as amounts rather
            // than rates.
            tvUseTrafficNum1.setText("下载:" + currentRecord.getDownLoadUseTraffic().replace("/s", "") + " 上传:" + currentRecord.getUpLoadUseTraffic().replace("/s", ""));

            // Both the "/ms" and "/s" endings are removed, so "35/ms" shows as "35".
            tvPingTime.setText(currentRecord.getPing().replace("/ms", "").replace("/s", ""));
            tvShakeTime.setText(currentRecord.getShake());

            // 运营商带宽
            String broadbandSpeed = toBroadbandRange(currentRecord.getDownload());
            // An empty bucket from toBroadbandRange hides the whole bandwidth row instead of
            // showing a blank label.
            if (!StringUtils.isEmpty(broadbandSpeed)) {
                tvSpeed.setText(broadbandSpeed);

            } else {
                linearBroadbandSpeed.setVisibility(View.GONE);
            }


            // Appending "" turns the signal into a String, so the CharSequence form of setText is
            // called.
            tvSignalValue.setText(currentRecord.getSignal() + "");

            // The server row and its text are hidden for every record.
            tvServer.setVisibility(View.GONE);
            relativeServer.setVisibility(View.GONE);

        }
    }


    /**
     * 删除确认对话框
     */
    private void showDeleteDialog(Context context) {
        // The dialog cannot be cancelled by the back key or by an outside touch, so closing it is
        // left to the two button listeners.
        final Dialog dialog = new Dialog(context, R.style.customAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View deleteView = inflater.inflate(R.layout.delete_dialog_layout, null);
        dialog.setContentView(deleteView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView positiveButton = deleteView
                .findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new NetSpeedRecordDeleteConfirmListener(this, dialog));

        // 取消
        TextView negativeButton = deleteView.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(
                new NetSpeedRecordDismissListener(this, dialog));

        dialog.show();
    }

}
