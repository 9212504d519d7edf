/*
 * Builds the main tabbed screen. onCreate calls setupSpeedView and then setupPages. setupSpeedView
 * registers NetSpeedReceiver and adds the speed view when the device is online and storage write
 * permission is granted. setupPages adds the three fragments hidden and shows page 0. A tab click
 * maps to a page index through the clicked view's position in tabs. A permission result with code
 * 91 adds the speed view, and onDestroy unregisters the receiver and releases the view.
 */
package com.taltedex.speedtest.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.fragment.HistoryFragment;
import com.taltedex.speedtest.fragment.SettingFragment;
import com.taltedex.speedtest.fragment.ToolFragment;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.ToastUtils;
import com.taltedex.speedtest.view.NetworkSpeedView;

import java.util.List;

/**
 * The main screen. Hosts NetworkSpeedView in the network_speed container as its first page, and
 * the other pages in page_container behind a bar of tabs. The view is created only when the
 * device is online and the permission check passes.
 */
public class NetSpeedActivity extends AppCompatActivity {

    /**
     * The network_speed frame that holds speedView. It is assigned in setupSpeedView, which must
     * run before setupPages because showPage reads it.
     */
    private FrameLayout container;
    /**
     * Null until addSpeedView runs. The receiver and onDestroy both check for null.
     */
    NetworkSpeedView speedView;

    @BindView(R.id.page_container)
    FrameLayout pageContainer;
    /**
     * The order matters: a tab's position in this list is its page index, from tab_speed at 0 to
     * tab_setting at 3.
     */
    @BindViews({R.id.tab_speed, R.id.tab_history, R.id.tab_tool, R.id.tab_setting})
    List<TextView> tabs;

    /**
     * The pages after the speed page, in the order of their tabs.
     */
    final Fragment[] pages = {new HistoryFragment(), new ToolFragment(), new SettingFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net);
        ButterKnife.bind(this);

        setupSpeedView();
        setupPages();

    }

    private void setupPages() {
        // All fragments are added and hidden in one transaction, so only showPage decides which
        // one is visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            transaction.add(R.id.page_container, page).hide(page);
        }
        transaction.commit();
        showPage(0);
    }

    /**
     * Page 0 is the speed test; page n is pages[n - 1].
     */
    void showPage(int index) {
        // Example: showPage(2) hides container, shows pageContainer, shows pages[1], hides the
        // other fragments and selects only tabs[2]. showPage(0) hides every fragment.
        container.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        pageContainer.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i + 1 == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
    }

    @OnClick({R.id.tab_speed, R.id.tab_history, R.id.tab_tool, R.id.tab_setting})
    public void onViewClicked(View view) {
        // indexOf finds the clicked view's position in tabs, which is also its page index.
        showPage(tabs.indexOf(view));
    }


    /**
     * 设置SpeedView
     */
    private void setupSpeedView() {

        // The receiver is registered whether or not the device is online, and its extra action
        // lets another screen bring back page 0.
        container = findViewById(R.id.network_speed);

        // 注册网络变化监听器
        receiver = new NetSpeedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // HistoryFragment's "go to test" asks for the speed page.
        intentFilter.addAction("com.taltedex.speedtest.action.goto.test.speed.view");
        this.registerReceiver(receiver, intentFilter);

        // 网络连接时添加测速视图
        if (NetworkUtils.isNetworkConnected(NetSpeedActivity.this)) {

            // 外置存储卡是否有读写权限
            int writeStoragePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Without the permission, the view is not added now. onRequestPermissionsResult adds
            // it if the user grants request 91.
            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(NetSpeedActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        91);
                Log.d("NetSpeedActivity", "申请权限");
            } else {
                addSpeedView();
            }
        } else {
            // On an offline start, speedView stays null, and the receiver only forwards changes to
            // a view that already exists.
            ToastUtils.showLongToast(this, "请检查网络状态");
        }

    }

    /**
     * 添加SpeedView
     */
    public void addSpeedView() {
        // Code 91 also answers the request NetworkSpeedView makes, when the view is already there.
        if (speedView == null) {
            speedView = new NetworkSpeedView(NetSpeedActivity.this);
            container.addView(speedView);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in setupSpeedView.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (speedView != null) {
            speedView.release();
        }
    }


    /**
     * 网络改变监听器(只用于管理网络状态的变化)
     */
    private NetSpeedReceiver receiver;

    public class NetSpeedReceiver extends BroadcastReceiver {
        @Override
        public synchronized void onReceive(Context context, Intent intent) {
            // The action string must match the one registered in setupSpeedView. Any other
            // broadcast is treated as a connectivity change.
            if ("com.taltedex.speedtest.action.goto.test.speed.view".equals(intent.getAction())) {
                showPage(0);
            } else if (speedView != null)
                speedView.onNetworkChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            // Only the first result is checked, which matches the single permission requested.
            case 91:
                // 请求被取消时结果为空，按拒绝处理
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // Permission Denied
                    ToastUtils.showLongToast(this, "手机缺少存储或者定位权限，请手动授予");
                } else {
                    // Permission Granted
                    addSpeedView();
                }
                break;
            default:
                break;
        }

    }
}
