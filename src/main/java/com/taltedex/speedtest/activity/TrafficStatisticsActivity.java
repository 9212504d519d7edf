/*
 * Shows mobile and Wi-Fi traffic as two TrafficFragment pages in a ViewPager with a tab header
 * above it. onCreate sets the status bar and layout, binds the views and then builds the pager.
 * The first page depends on whether the active network is Wi-Fi. Header clicks only change the
 * page; onPageSelected then restyles the header, keeping the tabs in step with swipes as well.
 * Views must be bound before initViewPager runs, since it uses them.
 */
package com.taltedex.speedtest.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.adapter.FragmentTabAdapter;
import com.taltedex.speedtest.fragment.TrafficFragment;
import com.taltedex.speedtest.utils.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class TrafficStatisticsActivity extends AppCompatActivity {

	@BindView(R.id.back_bt)
	ImageView backBt;
	@BindView(R.id.tv_mobile_traffic)
	TextView tvMobileTraffic;
	@BindView(R.id.tv_wifi_traffic)
	TextView tvWifiTraffic;
	@BindView(R.id.traffic_view_pager)
	ViewPager trafficViewPager;
	private List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceHelper.setStatusBarColor(this, 0);
		setContentView(R.layout.layout_traffic_statistics);
		// Binding has to come before initViewPager, which uses trafficViewPager and both tab
		// TextViews.
		ButterKnife.bind(this);

		this.initViewPager();

    }

	/**
	 * The tab cases only switch the page; the header style follows through the pager's
	 * onPageSelected listener.
	 */
	@OnClick({ R.id.back_bt, R.id.tv_mobile_traffic, R.id.tv_wifi_traffic})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.back_bt:
			finish();
			break;
		case R.id.tv_mobile_traffic:
			trafficViewPager.setCurrentItem(0);
			break;
		case R.id.tv_wifi_traffic:
			trafficViewPager.setCurrentItem(1);
			break;

		}
	}


	/**
	 * Gives the selected tab an underline drawable and colour tc4 and strips both from the other
	 * tab. setBounds is needed because setCompoundDrawables, unlike its WithIntrinsicBounds
	 * variant, does not size the drawable itself.
	 */
	void updateTabStyle(TextView selectedView, TextView unselectedView) {

		Resources resources = getResources();
		Drawable drawable = resources.getDrawable(R.drawable.text_down_bg1);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

		selectedView.setCompoundDrawables(null, null, null, drawable);
		unselectedView.setCompoundDrawables(null, null, null, null);
		selectedView.setTextColor(getResources().getColor(R.color.tc4));
		unselectedView.setTextColor(getResources().getColor(R.color.white));
	}


	/**
	 * 判断wifi是否连接
	 */
	private static boolean isWifiConnected(Context context) {
		// Only the active network counts, so no active network or a type other than Wi-Fi gives
		// false.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		return (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
	}

	private void initViewPager() {
		fragments = new ArrayList<>();
		// Insertion order fixes the page indices: 0 is mobile and 1 is Wi-Fi, which the click
		// handler and onPageSelected both assume.
		fragments.add(TrafficFragment.newInstance("moble"));
		fragments.add(TrafficFragment.newInstance("wifi"));
		trafficViewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
		// A limit of 2 keeps both fragments alive beside the current page, so switching tabs does
		// not recreate them.
		trafficViewPager.setOffscreenPageLimit(2);
		trafficViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Any index other than 0 is treated as the Wi-Fi tab.
				if (i == 0) {
					updateTabStyle(tvMobileTraffic, tvWifiTraffic);
				} else {
					updateTabStyle(tvWifiTraffic, tvMobileTraffic);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		// The style is applied directly because setCurrentItem(0) on a pager already at page 0
		// does not call onPageSelected.
		if (isWifiConnected(this)) {
			trafficViewPager.setCurrentItem(1);
			updateTabStyle(tvWifiTraffic, tvMobileTraffic);
		} else {
			trafficViewPager.setCurrentItem(0);
			updateTabStyle(tvMobileTraffic, tvWifiTraffic);
		}
	}
}
