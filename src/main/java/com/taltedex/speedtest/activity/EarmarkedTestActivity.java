/*
 * Lets the user pick apps for one link type and hand them to a speed test. onCreate reads the
 * title and link type from the launching intent, wires a four-column grid to the items list, hides
 * the grid and buttons, and posts an encrypted "linkType=..." request whose reply goes to
 * EarmarkedDataCallback. The select-all label flips every item's selected flag. The start button
 * collects the selected items and opens EarmarkedTestDetailsActivity with them and the current
 * title.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.adapter.EarmarkedAdapter;
import com.taltedex.speedtest.entities.EarmarkedItem;
import com.taltedex.speedtest.entities.EncryptedPostTask;
import com.taltedex.speedtest.entities.ServerUrls;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EarmarkedTestActivity extends Activity {

    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.start_test)
    TextView startTest;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Built in initRecyclerView around the items list; onViewClicked calls it to redraw the grid
     * after changing selections.
     */
    EarmarkedAdapter adapter;
    /**
     * The same list instance is given to the adapter; select-all and start-test walk it and read
     * each item's selected flag.
     */
    List<EarmarkedItem> items = new ArrayList<>();

    /**
     * 全选标记
     */
    boolean allSelected = false;

    /**
     * 专线的类型
     */
    String linkType = "";
    /**
     * Screen title from the "name" extra, shown in titleText, whose text is later sent on as the
     * details title.
     */
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setStatusBarColor(this, 0);
        setContentView(R.layout.earmarked_test_layout);
        // Binding must follow setContentView, and initRecyclerView and initViews both use the
        // bound views, so this order is fixed.
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        linkType = getIntent().getStringExtra("linkType");
        initRecyclerView();
        initViews();
    }

    @OnClick(R.id.tv_select_all)
    public void onViewClicked() {
        // The flag is flipped first and then applied to every item, so it ignores picks made by
        // hand: if every item was ticked by hand, the first tap leaves them all selected and only
        // the second tap clears them.
        allSelected = !allSelected;
        for (int i = 0; i < items.size(); i++) {
            EarmarkedItem item = items.get(i);
            if (allSelected) {
                if (!item.isSelected()) {
                    item.setSelected(true);
                }
            } else {
                if (item.isSelected()) {
                    item.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
        Drawable drawable = allSelected
                ? getResources().getDrawable(R.drawable.img_all_check)
                : getResources().getDrawable(R.drawable.img_not_check);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is set
        // first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSelectAll.setCompoundDrawables(drawable, null, null, null);
        startTest.setClickable(true);

    }


    @OnClick({R.id.back_bt, R.id.start_test})
    protected void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.start_test:
                // With no network only a toast is shown and no details screen is opened.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showLongToast(this, getString(R.string.no_network));
                }else {
                    List<EarmarkedItem> earmarkedItems = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        EarmarkedItem item = items.get(i);
                        if (item.isSelected()) {
                            earmarkedItems.add(item);
                        }
                    }
                    // An empty selection is refused here, so the details screen is only opened
                    // with at least one item.
                    if(earmarkedItems.size() == 0) {
                        ToastUtils.showLongToast(this,"请选择要测速的应用");
                    }else {
                        Intent intent = new Intent(EarmarkedTestActivity.this, EarmarkedTestDetailsActivity.class);
                        // earmarkedItems is an ArrayList, which is Serializable, so the cast
                        // succeeds; each item in it must also be serializable for the extra to be
                        // written.
                        intent.putExtra("selectedItems", (Serializable) earmarkedItems);
                        intent.putExtra("titleText",titleText.getText().toString());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    private void initRecyclerView() {
        adapter = new EarmarkedAdapter(EarmarkedTestActivity.this, items);
        // Four items per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusableInTouchMode(false);
        adapter.setListener(new EarmarkedItemSelectListener(this));
    }

    private void initViews() {
        titleText.setText(name);
        // The grid, start button and select-all stay hidden here; fetchLinkApps only makes the
        // progress layout visible.
        mRecyclerView.setVisibility(View.GONE);
        startTest.setVisibility(View.GONE);
        tvSelectAll.setVisibility(View.GONE);
        fetchLinkApps();
    }


    /**
     * 获取application站点。
     */
    private void fetchLinkApps() {
        // With no link type no request is sent and the progress layout stays hidden.
        if (StringUtils.isEmpty(linkType))
            return;
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.hide_enter);
        progressBar.startAnimation(animation);
        progressLayout.setVisibility(View.VISIBLE);
        String url = ServerUrls.TOOL_LINKS_URL;
        // The form body is built as plain text and passed with the URL to EncryptedPostTask; with
        // linkType "2" it is "linkType=2".
        String valueToEncrypt = "linkType=" + linkType;
        EncryptedPostTask task = new EncryptedPostTask(this, new EarmarkedDataCallback(this));
        task.execute(url, valueToEncrypt);
    }


}
