/*
 * Builds the toolbox screen from three grids: a fixed tool grid, a fixed network-analysis grid,
 * and a test grid whose adapter wraps testItems, which starts empty. The view is inflated once and
 * reused. Once the activity exists, initGrids builds the first two lists from the parallel name
 * and icon arrays and attaches adapters and click listeners. fetchData then hides the live-test
 * section and posts an encrypted request to the tool link types URL with a ToolDataCallback bound
 * to this fragment.
 */
package com.taltedex.speedtest.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.adapter.MainGirdAdapter;
import com.taltedex.speedtest.entities.EncryptedPostTask;
import com.taltedex.speedtest.entities.ServerUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具箱
 */
public class ToolFragment extends Fragment {

    /**
     * Cached across view recreation, so ButterKnife binds only on the first inflate and the bound
     * fields keep pointing at this one view tree.
     */
    View rootView;
    private List<ToolItem> toolItems;
    private List<ToolItem> netItems;


    @BindView(R.id.grid_view)
    GridView gridView;
    MainGirdAdapter gridAdapter;
    /**
     * Backing list for gridAdapter, passed by reference, so items added to it show once the
     * adapter is notified.
     */
    List<ToolItem> testItems = new ArrayList<>();
    @BindView(R.id.network_analysis_gridview)
    GridView netAnalysisGridview;
    @BindView(R.id.subjec_tests_gridview)
    GridView testsGridview;
    @BindView(R.id.live_test_layout)
    LinearLayout liveTestLayout;

    /**
     * Each names array is paired by index with the icon array below it, so both must keep the same
     * length and order; the loops index the icons by the names length.
     */
    String[] toolNames = new String[]{"PING测试", "IP查询", "电话归属地", "流量统计", "资源监控", "网络诊断"};
    String[] netNames = new String[]{"WIFI信号检测", "信号探测仪", "WIFI分析", "信号检测"};
    String[] testNames = new String[]{"直播测速", "游戏测速", "电商测速", "购票测速", "资讯测速", "搜索测速", "视频测速", "抢红包测速"};
    int[] toolIcons = new int[]{R.drawable.tool_ping_icon, R.drawable.tool_ip_icon, R.drawable.tool_phone_icon, R.drawable.tool_flow_icon, R.drawable.tool_res_icon, R.drawable.tool_net_icon};
    int[] netIcons = new int[]{R.drawable.tool_signal_test_icon, R.drawable.tool_detector_icon, R.drawable.tool_wifi_icon, R.drawable.tool_phone_signal};
    int[] testIcons = new int[]{R.drawable.tool_live_icon, R.drawable.tool_game_icon, R.drawable.tool_shopping_icon, R.drawable.tool_buy_tickets_icon, R.drawable.tool_information_icon, R.drawable.tool_search_icon, R.drawable.tool_voide_icon, R.drawable.tool_hb_icon};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.tool_layout, container, false);
            ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    private void fetchData() {

        liveTestLayout.setVisibility(View.GONE);
        EncryptedPostTask postTask = new EncryptedPostTask(getContext(), new ToolDataCallback(this));
        postTask.execute(ServerUrls.TOOL_LINK_TYPES_URL, "");
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs on every activity creation, so the lists, adapters and request are rebuilt each
        // time even when rootView is reused.
        initGrids();
    }

    private void initGrids() {

        toolItems = new ArrayList<>();
        // VERSION_CODES.M is API 23, Android 6.0.
        boolean isHightVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        for (int index = 0; index < toolNames.length; ++index) {
            ToolItem item = new ToolItem();
            item.title = toolNames[index];
            item.iconRes = toolIcons[index];
            // Only the last tool is gated: on API 22 the loop adds the first five of the six tools
            // and drops the sixth, whose ToolItem was already built.
            if (index == toolNames.length - 1 && !isHightVersion) {
                // 低于6.0 不显示
                continue;
            }
            toolItems.add(item);
        }
        netItems = new ArrayList<>();
        for (int index = 0; index < netNames.length; ++index) {
            ToolItem item = new ToolItem();
            item.title = netNames[index];
            item.iconRes = netIcons[index];
            netItems.add(item);
        }

        gridView.setAdapter(new MainGirdAdapter(toolItems, getContext(), false));
        gridView.setOnItemClickListener(new ToolGridItemClickListener(this));
        netAnalysisGridview.setAdapter(new MainGirdAdapter(netItems, getContext(), false));
        netAnalysisGridview.setOnItemClickListener(new NetItemClickListener(this));

        // Unlike the other two grids, this adapter is kept in a field, is built with the true
        // flag, and wraps the shared testItems list rather than a fresh one.
        gridAdapter = new MainGirdAdapter(testItems, getContext(), true);
        testsGridview.setAdapter(gridAdapter);
        testsGridview.setOnItemClickListener(new TestItemClickListener(this));
        fetchData();
    }

    /**
     * Plain data holder for one grid cell; initGrids sets only title and iconRes, leaving summary
     * and tag null.
     */
    public static class ToolItem {
        public String title;
        public String summary;
        public String tag;
        public int iconRes;
    }
}
