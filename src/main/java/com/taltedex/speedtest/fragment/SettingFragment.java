/*
 * Shows the settings page: a choice of speed unit (Mbps, MB/s or KB/s) plus rows for feedback,
 * rating, update check, the user agreement and the privacy policy. onCreateView inflates the
 * layout and binds it only the first time, and later calls reuse that view. onActivityCreated then
 * runs loadSettings, which creates the preference store, reads the saved unit and highlights it.
 * Clicking a unit saves it, updates the highlight and broadcasts a unit-change action. The other
 * rows open activities, the market page, web pages or an update check whose results go to
 * updateHandler.
 */
package com.taltedex.speedtest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.activity.FeedBackActivity;
import com.taltedex.speedtest.activity.WebViewActivity;
import com.taltedex.speedtest.entities.PrivacyConfig;
import com.taltedex.speedtest.settings.NetSpeedPreferences;
import com.taltedex.speedtest.utils.ConfigUtils;
import com.taltedex.speedtest.utils.DeviceHelper;

/**
 * 设置
 */
public class SettingFragment extends Fragment {

    /**
     * Kept across onCreateView calls, so the layout is inflated and bound only once per fragment
     * instance.
     */
    View rootView;
    @BindView(R.id.mbps_text)
    TextView mbpsText;
    @BindView(R.id.mb_text)
    TextView mbText;
    @BindView(R.id.kb_text)
    TextView kbText;
    @BindView(R.id.mbps_line)
    FrameLayout mbpsLine;
    @BindView(R.id.mb_line)
    FrameLayout mbLine;
    @BindView(R.id.kb_line)
    FrameLayout kbLine;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    NetSpeedPreferences unitSetting;
    /**
     * 0 is Mbps, 1 is MB/s and 2 is KB/s. A saved value matching none of these leaves the current
     * index, which starts at 2.
     */
    int unitIndex = 2;

    /**
     * Colors the chosen unit's text with C02_ST and shows only its underline, while the other two
     * get white text with no underline. Any index other than 0 to 2 leaves the views unchanged.
     */
    private void updateUnitView(int index) {
        if (index == 0) {
            mbpsText.setTextColor(getContext().getResources().getColor(R.color.C02_ST));
            mbText.setTextColor(getContext().getResources().getColor(R.color.white));
            kbText.setTextColor(getContext().getResources().getColor(R.color.white));
            mbpsLine.setVisibility(View.VISIBLE);
            mbLine.setVisibility(View.GONE);
            kbLine.setVisibility(View.GONE);
        } else if (index == 1) {
            mbpsText.setTextColor(getContext().getResources().getColor(R.color.white));
            mbText.setTextColor(getContext().getResources().getColor(R.color.C02_ST));
            kbText.setTextColor(getContext().getResources().getColor(R.color.white));
            mbpsLine.setVisibility(View.GONE);
            mbLine.setVisibility(View.VISIBLE);
            kbLine.setVisibility(View.GONE);

        } else if (index == 2) {
            mbpsText.setTextColor(getContext().getResources().getColor(R.color.white));
            mbText.setTextColor(getContext().getResources().getColor(R.color.white));
            kbText.setTextColor(getContext().getResources().getColor(R.color.C02_ST));
            mbpsLine.setVisibility(View.GONE);
            mbLine.setVisibility(View.GONE);
            kbLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after onCreateView, so the bound views exist when loadSettings highlights the unit.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadSettings();
    }

    /**
     * Creates unitSetting, which the unit click handlers write through, so those clicks depend on
     * this having run first.
     */
    private void loadSettings() {

        // 读取网速设置
        unitSetting = new NetSpeedPreferences(getContext());
        String speedUnit = unitSetting.getSpeedUnit();

        // The saved string must match these exact spellings, the same strings the click handlers
        // store.
        if (speedUnit.equals("Mbps")) {
            unitIndex = 0;
        } else if (speedUnit.equals("MB/s")) {
            unitIndex = 1;
        } else if (speedUnit.equals("KB/s")) {
            unitIndex = 2;
        }

        updateUnitView(unitIndex);

        String versionName = DeviceHelper.getAppVersionName(getActivity());
        tvVersion.setText("V"+versionName);

        ConfigUtils.loadConfig(getContext());


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 复用已创建的视图
        if (rootView != null) {
            // A View can have only one parent, so the cached root is detached from its old
            // container before being returned for reattachment.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(R.layout.my_layout, container, false);
        // Bound only on first inflation. Reused views keep their bindings because they are the
        // same objects.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Each unit case sets the index, saves the unit, refreshes the highlight and broadcasts the
     * change. The order of save and refresh differs in the MB/s case, but both happen before the
     * broadcast.
     */
    @OnClick({R.id.mbps_layout, R.id.kb_layout, R.id.mb_layout, R.id.relative_feedback, R.id.relative_comment, R.id.relative_check_update, R.id.relative_user_agreement, R.id.relative_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mbps_layout: {
                unitIndex = 0;
                unitSetting.setSpeedUnit("Mbps");
                updateUnitView(unitIndex);
                // Sent on every unit click, even when the chosen unit is already selected, so that
                // any listening components reload the unit.
                getContext().sendBroadcast(new Intent("com.taltedex.speedtest.action.speed.unit.change"));
            }
            break;
            case R.id.mb_layout: {
                unitIndex = 1;
                updateUnitView(unitIndex);
                unitSetting.setSpeedUnit("MB/s");
                getContext().sendBroadcast(new Intent("com.taltedex.speedtest.action.speed.unit.change"));
            }
            break;
            case R.id.kb_layout: {
                unitIndex = 2;
                unitSetting.setSpeedUnit("KB/s");
                updateUnitView(unitIndex);
                getContext().sendBroadcast(new Intent("com.taltedex.speedtest.action.speed.unit.change"));
            }
            break;
            case R.id.relative_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.relative_comment:
                DeviceHelper.goToMarket(getActivity());
                break;
            case R.id.relative_check_update:
                // updateHandler is passed along so the background task can post its results back
                // through SettingMessageCallback.
                DeviceHelper.startBackgroundTask("http://www.netspeed.example:8080/app/AppUpdate", getActivity(), updateHandler);
                break;
            case R.id.relative_user_agreement:
                WebViewActivity.startUrl(getActivity(), "http://www.netspeed.example/app/userAgreement.html");
                break;
            case R.id.relative_privacy_policy:
                String source = DeviceHelper.getMetaData(getActivity(), "BaiduMobAd_CHANNEL");
                // The channel value from the manifest meta-data is appended straight after
                // PrivacyConfig's base URL. That base must already end where a query parameter can
                // start.
                String url= PrivacyConfig.getPrivacyUrl()+"source="+source+"&aidx=34_";
                WebViewActivity.startUrl(getContext(),url);
                break;

        }


    }


    /**
     * Built at field initialization with no explicit Looper, so it uses the Looper of the thread
     * that constructs the fragment. Its messages are handled by a SettingMessageCallback that
     * holds this fragment.
     */
    private Handler updateHandler = new Handler(new SettingMessageCallback(this));

}
