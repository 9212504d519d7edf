/*
 * Hosts two SingalTestFragment pages, created with 0 and 1, in a ViewPager under a pair of tab
 * labels, mobile on the left and Wi-Fi on the right. initTabs opens the Wi-Fi page when
 * NetworkUtils reports a Wi-Fi connection and the mobile page otherwise, styles the tabs to match,
 * and then attaches a SignalPageChangeListener. Tab clicks only change the current page.
 */
package com.taltedex.speedtest.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.adapter.FragmentTabAdapter;
import com.taltedex.speedtest.fragment.SingalTestFragment;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class SignalTestActivity extends AppCompatActivity {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setupWindow(this, 0);
        setContentView(R.layout.layout_signal_choose);
        ButterKnife.bind(this);
        this.initTabs();
    }

    /**
     * v1 gets the underline and the selected colour, and v2 loses both. The bounds must be set for
     * setCompoundDrawables to draw the underline.
     */
    void switchTab(TextView v1, TextView v2){
        Drawable drawable = getResources().getDrawable(R.drawable.text_down_bg1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v1.setCompoundDrawables(null, null, null, drawable);
        v2.setCompoundDrawables(null, null, null, null);
        v1.setTextColor(getResources().getColor(R.color.tc4));
        v2.setTextColor(getResources().getColor(R.color.white));
    }

    private void initTabs() {

        fragments = new ArrayList<Fragment>();
        fragments.add(SingalTestFragment.newInstance(0));
        fragments.add(SingalTestFragment.newInstance(1));
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 covers both pages, so both stay loaded while switching between them.
        viewPager.setOffscreenPageLimit(2);
        // Page 1 is Wi-Fi and page 0 is mobile, matching the indices used by the tab clicks.
        if (NetworkUtils.isWifiConnected(this)) {
            viewPager.setCurrentItem(1);
            switchTab(tvWifi, tvMobile);
            tvMobile.setBackground(getResources().getDrawable(R.drawable.img_left_no_select));
            tvWifi.setBackground(getResources().getDrawable(R.drawable.img_right_select));
        } else {
            viewPager.setCurrentItem(0);
            switchTab(tvMobile, tvWifi);
            tvMobile.setBackground(getResources().getDrawable(R.drawable.img_left_select));
            tvWifi.setBackground(getResources().getDrawable(R.drawable.img_right_no_select));
        }
        // Added after setCurrentItem, so the initial selection is not reported to this listener.
        viewPager.addOnPageChangeListener(new SignalPageChangeListener(this));
    }

    /**
     * Clicks only set the page; the tabs' appearance is not changed here.
     */
    @OnClick({R.id.back_bt, R.id.tv_mobile, R.id.tv_wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.tv_mobile:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_wifi:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
