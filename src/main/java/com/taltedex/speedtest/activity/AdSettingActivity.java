/*
 * Shows two on/off switches for ad settings, mirroring and flipping flags held by
 * AdSwitchSettings, and reports each change to a server. onCreate inflates the layout and binds
 * the views before initData reads the stored flags, so the ImageView fields exist when their
 * backgrounds are painted. Each tap on a switch inverts its flag, repaints the switch from the
 * value read back, then posts an encrypted request built by buildRequestParams on a background
 * executor.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.settings.AdSwitchSettings;
import com.taltedex.speedtest.entities.AdUrls;
import com.taltedex.speedtest.entities.HttpPostTask;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.RsaUtils;
import com.taltedex.speedtest.utils.TelephonyUtils;

import java.util.concurrent.Executors;

public class AdSettingActivity extends Activity {

    @BindView(R.id.switch_btn)
    ImageView switchBtn;
    @BindView(R.id.switch_btn1)
    ImageView switchBtn1;

    AdSwitchSettings switchSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setStatusBarColor(this, 0);
        setContentView(R.layout.ad_setting_layout);
        // Binding must follow setContentView, because it looks up switch_btn, switch_btn1 and
        // back_bt in the inflated layout; initData then relies on those fields being set.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        switchSettings = new AdSwitchSettings(AdSettingActivity.this);
        if (switchSettings.isAdSwitchOn()) {
            switchBtn.setBackgroundResource(R.drawable.task_switch_on);
        } else {
            switchBtn.setBackgroundResource(R.drawable.task_switch_off);
        }
        if(switchSettings.isAdSwitch1On()){
            switchBtn1.setBackgroundResource(R.drawable.task_switch_on);
        }else {
            switchBtn1.setBackgroundResource(R.drawable.task_switch_off);
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @OnClick({R.id.back_bt,R.id.switch_btn,R.id.switch_btn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                onBackPressed();
                break;
            case R.id.switch_btn:
                // The stored flag is written first and the background is chosen by reading it
                // back, so the icon shows whatever the settings object holds after the write.
                switchSettings.setAdSwitchOn(!switchSettings.isAdSwitchOn());
                if (switchSettings.isAdSwitchOn()) {
                    switchBtn.setBackgroundResource(R.drawable.task_switch_on);
                } else {
                    switchBtn.setBackgroundResource(R.drawable.task_switch_off);
                }
                // A request is sent after every toggle, but its body carries no switch state, only
                // device and app fields.
                sendHttpConfig();
                break;
            case R.id.switch_btn1:
                switchSettings.setAdSwitch1On(!switchSettings.isAdSwitch1On());
                if(switchSettings.isAdSwitch1On()){
                    switchBtn1.setBackgroundResource(R.drawable.task_switch_on);
                }else {
                    switchBtn1.setBackgroundResource(R.drawable.task_switch_off);
                }
                sendHttpConfig();
                break;
        }
    }

    private void sendHttpConfig() {
        // Both callbacks are empty, so the result of the post never changes the switch already
        // flipped locally; a new cached thread pool is created for each send.
        new HttpPostTask(AdSettingActivity.this, new HttpPostTask.HttpPostCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure() {

            }
        }, true).executeOnExecutor(Executors
                .newCachedThreadPool(), AdUrls.getAdConfigUrl(), buildRequestParams(this, 0, 0));
    }

    /**
     * n and type are not read. The fields are joined into one string, passed through
     * RsaUtils.encryptLong, and sent as a single "data" parameter.
     */
    private static String buildRequestParams(Context context, int n, int type) {
        int verCode = DeviceHelper.getAppVersionCode(context);
        String appChannel = DeviceHelper.getMetaData(context, "BaiduMobAd_CHANNEL");
        String imei = TelephonyUtils.getImeiBySlot(context, 0);
        String apkName = context.getPackageName();
        String mac = DeviceHelper.getMacAddress();
        // Values are joined as they are, so a null returned by any helper appears in the string as
        // the text null.
        String params = "aidx=" + 34 + "_" +
                "&source=" + appChannel +
                "&currentversion=" + verCode +
                "&imei=" + imei +
                "&apkname=" + apkName +
                "&mac=" + mac;
        String encoded = RsaUtils.encryptLong(params);
        return "data=" + encoded;
    }

}
