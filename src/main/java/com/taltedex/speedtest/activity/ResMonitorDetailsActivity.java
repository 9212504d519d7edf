/*
 * Shows CPU, memory, network and battery details as four pages of a ViewPager, with four text tabs
 * above it. onCreate sets the window and layout, binds the views and then builds the pager,
 * opening on the page whose index comes from the "id" intent extra (0 when absent). A tab tap
 * moves the pager through onViewClicked. selectTab switches the tab highlight, and a
 * ResMonitorDetailsPageListener is registered on the pager with this activity.
 */
package com.taltedex.speedtest.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.adapter.FragmentTabAdapter;
import com.taltedex.speedtest.fragment.ResMonitorDetailsFragment;
import com.taltedex.speedtest.utils.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class ResMonitorDetailsActivity extends FragmentActivity {

    @BindView(R.id.tv_cpu)
    TextView tvCpu;
    @BindView(R.id.tv_memory)
    TextView tvMemory;
    @BindView(R.id.tv_net)
    TextView tvNet;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.res_view_pager)
    ViewPager resViewPager;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setupWindow(this,0);
        setContentView(R.layout.layout_res_monitor_details);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates, and it has to precede initPager, which uses resViewPager.
        ButterKnife.bind(this);
        initPager();
    }
    @OnClick({R.id.back_bt,R.id.tv_cpu,R.id.tv_memory,R.id.tv_net,R.id.tv_battery})
    public void onViewClicked(View view) {
        // Tab indexes 0 to 3 match the order in which initPager adds the fragments: CPU, memory,
        // net, battery.
        switch (view.getId()){
            case R.id.back_bt:
                finish();
                break;
            case R.id.tv_cpu:
                resViewPager.setCurrentItem(0);
                break;
            case R.id.tv_memory:
                resViewPager.setCurrentItem(1);
                break;
            case R.id.tv_net:
                resViewPager.setCurrentItem(2);
                break;
            case R.id.tv_battery:
                resViewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Gives every other tab the unselected background and the given tab the selected one. textView
     * must not be null; selectTab never passes null, because its default case falls back to the
     * CPU tab.
     */
    private void highlightTab(TextView textView){
        if (tvBattery != textView){
            tvBattery.setBackground(getResources().getDrawable(R.drawable.img_res_no_select));
        }
        if (tvCpu != textView){
            tvCpu.setBackground(getResources().getDrawable(R.drawable.img_res_no_select));
        }
        if (tvMemory != textView){
            tvMemory.setBackground(getResources().getDrawable(R.drawable.img_res_no_select));
        }
        if (tvNet != textView){
            tvNet.setBackground(getResources().getDrawable(R.drawable.img_res_no_select));
        }
        textView.setBackground(getResources().getDrawable(R.drawable.img_res_select));
    }

    /**
     * Maps a page position to its tab. Any position outside 0 to 3, for example 5 or -1,
     * highlights the CPU tab.
     */
    final void selectTab(int position){
        TextView selTab = null;
        switch (position){
            case 0:
                selTab = tvCpu;
                break;
            case 1:
                selTab = tvMemory;
                break;
            case 2:
                selTab = tvNet;
                break;
            case 3:
                selTab = tvBattery;
                break;
            default:
                selTab = tvCpu;
                break;
        }
        highlightTab(selTab);
    }

    private void initPager() {
        // The extra picks the starting page; with no extra the screen opens on CPU, page 0.
        int id = getIntent().getIntExtra("id",0);
        Log.d("zxr","id==="+id);
        fragments = new ArrayList<>();
        fragments.add(ResMonitorDetailsFragment.newInstance(0));
        fragments.add(ResMonitorDetailsFragment.newInstance(1));
        fragments.add(ResMonitorDetailsFragment.newInstance(2));
        fragments.add(ResMonitorDetailsFragment.newInstance(3));
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        resViewPager.setAdapter(fragmentTabAdapter);
        // A limit of 4 is more than the 3 neighbours a 4-page pager can have, so all four
        // fragments stay alive while the user swipes.
        resViewPager.setOffscreenPageLimit(4);
        resViewPager.setCurrentItem(id);
        // The page listener is added only after the starting page is set, so the first highlight
        // is done here by a direct call.
        selectTab(id);
        resViewPager.addOnPageChangeListener(new ResMonitorDetailsPageListener(this));
    }
}
