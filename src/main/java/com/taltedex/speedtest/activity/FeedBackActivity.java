/*
 * Lets the user type feedback, capped at 300 characters by a watcher that also updates a counter,
 * and posts it in the background. The post's callback turns the reply into a message for handler,
 * and handler's callback shows the outcome. Views are bound in onCreate, so they stay null until
 * then.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.entities.HttpPostTask;
import com.taltedex.speedtest.entities.ServerUrls;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.MaxLengthTextWatcher;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.ToastUtils;

import java.util.concurrent.Executors;

/**
 * 意见反馈：最多300字，提交到服务器，结果由FeedBackMessageCallback显示
 */
public class FeedBackActivity extends Activity {

    @BindView(R.id.content_one)
    EditText contentOne;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and may touch views.
     */
    Handler handler = new Handler(new FeedBackMessageCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setStatusBarColor(this, 0);
        setContentView(R.layout.layout_feedback);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout. It must also come before the watcher is added, which needs contentOne.
        ButterKnife.bind(this);
        contentOne.addTextChangedListener(new MaxLengthTextWatcher(this, contentOne, 300, tvCount));
    }

    @OnClick({R.id.back_bt, R.id.submit_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.submit_bt:
                submit();
                break;
        }
    }

    private void submit() {
        String content = contentOne.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showLongToast(this, "请输入反馈内容");
            return;
        }
        // Only the content is encoded, so a body of "a&b=c" goes out as "a%26b%3Dc" and cannot
        // split into extra fields.
        String params = "aidx=34_&apkname=" + getPackageName() + "&content=" + Uri.encode(content);
        new HttpPostTask(this, new FeedBackPostCallback(this), true)
                .executeOnExecutor(Executors.newCachedThreadPool(), ServerUrls.getDoWhatUrl(), params);
    }
}
