/*
 * Runs the speed test for the apps chosen on EarmarkedTestActivity and shows its progress.
 * onCreate takes the title and the serialized selection from the intent. It then sets up a
 * spinning circle, a pulsing background and a list adapter over the selection. startProgress
 * launches EarmarkedPingAllRunnable on a new thread with a progress step per item. The refresh
 * button is refused while testing is true. Otherwise it resets the percentage and each item's
 * result fields, slides the circle and info panels back in, and starts the same run again.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.adapter.EarmarkedDetailAdapter;
import com.taltedex.speedtest.entities.EarmarkedItem;
import com.taltedex.speedtest.format.SpeedFormatter;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.ToastUtils;
import com.taltedex.speedtest.view.RaiseNumberAnimTextView;

import java.util.ArrayList;
import java.util.List;

public class EarmarkedTestDetailsActivity extends Activity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.circleview_layout)
    RelativeLayout circleviewLayout;
    @BindView(R.id.circle_progress)
    ImageView circleProgress;
    @BindView(R.id.circle_progress_bg)
    ImageView circleProgressBg;
    @BindView(R.id.progress_text)
    RaiseNumberAnimTextView progressText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * 选择的目标App
     */
    List<EarmarkedItem> selectedItems = new ArrayList<>();

    EarmarkedDetailAdapter adapter;
    /**
     * Rotation for the circle, loaded in initViews and run with a linear interpolator so the spin
     * speed stays even.
     */
    Animation rotateAnimation;
    /**
     * Alpha pulses for the circle background: 0.2 to 1.0 and back again, 800 ms each, and each has
     * its own end listener.
     */
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    float screenDensity;

    /**
     * 测试中
     */
    boolean testing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setStatusBarColor(this, 0);
        setContentView(R.layout.earmarked_test_detail_layout);
        ButterKnife.bind(this);
        // The title extra is optional; the layout's own title stays when StringUtils reports the
        // extra as empty.
        String name = getIntent().getStringExtra("titleText");
        if (!StringUtils.isEmpty(name)) {
            title.setText(name);
        }
        // Cast of the list sent by EarmarkedTestActivity; it is null if the extra is absent, and
        // then startProgress starts no thread.
        selectedItems = (List<EarmarkedItem>) getIntent().getSerializableExtra("selectedItems");
        initViews();
        startProgress();
    }

    /**
     * 开始进度动画
     */
    private void startProgress() {
        if (selectedItems != null) {
            // The share of 100 taken by each item, from SpeedFormatter.divide with the item count
            // and 0 as the last argument, then cast to int; with four items the quotient is 25.
            int progressStep = (int) SpeedFormatter.divide(100.0, selectedItems.size(), 0);
            // 每个应用所占的百分比
            Thread pingThread = new Thread(new EarmarkedPingAllRunnable(EarmarkedTestDetailsActivity.this, progressStep));
            // Pinging runs off the main thread, and a new thread is made on every call, including
            // each refresh.
            pingThread.start();
        }
        progressText.setAnimEndListener(new EarmarkedRaiseEndListener(this));
    }

    private void initViews() {
        rotateAnimation = AnimationUtils.loadAnimation(EarmarkedTestDetailsActivity.this, R.anim.rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        circleProgress.clearAnimation();
        circleProgress.startAnimation(rotateAnimation);
        screenDensity = DeviceHelper.getScreenDensity(this);

        adapter = new EarmarkedDetailAdapter(this, selectedItems);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(new EarmarkedAdapterListener(this));

        fadeInAnimation = new AlphaAnimation(0.2f, 1.0f);
        fadeInAnimation.setDuration(800);

        fadeInAnimation.setAnimationListener(new CircleBgFadeInEndListener(this));

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.2f);
        fadeOutAnimation.setDuration(800);
        fadeOutAnimation.setAnimationListener(new CircleBgFadeOutEndListener(this));
        // The pulse only starts when the background is visible; the fade listeners receive the end
        // of each animation.
        if (circleProgressBg.getVisibility() == View.VISIBLE) {
            circleProgressBg.clearAnimation();
            circleProgressBg.startAnimation(fadeInAnimation);
        }
    }

    @OnClick({R.id.back_bt, R.id.again_refresh})
    protected void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.again_refresh:
                // While testing is true, a refresh is refused with a wait message.
                if (testing) {
                    ToastUtils.showLongToast(EarmarkedTestDetailsActivity.this, "正在测试，请稍后再试");
                } else {
                    // 归零
                    progressText.setText("0%");
                    circleviewLayout.setVisibility(View.VISIBLE);
                    // Slides from 210 dp above into place over 600 ms; the same animation object
                    // runs on both layouts, so they move together.
                    TranslateAnimation animation = new TranslateAnimation(0, 0, -DeviceHelper.dpToPx(210), 0);
                    animation.setDuration(600);
                    circleviewLayout.startAnimation(animation);
                    infoLayout.startAnimation(animation);
                    animation.setAnimationListener(new TranslateEndListener(this));
                    // Clears the delay, overtime and finish flags on every item, so the list shows
                    // them as untested again before the new run.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        EarmarkedItem item = selectedItems.get(i);
                        item.setDelay("");
                        item.setOvertime(false);
                        item.setTestFinish(false);
                    }
                    adapter.notifyDataSetChanged();
                    startProgress();
                }
                break;
        }
    }

}
