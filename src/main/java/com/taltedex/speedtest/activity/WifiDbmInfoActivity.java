/*
 * Shows a help screen that explains signal strength readings for either a mobile network or Wi-Fi,
 * depending on the "type" extra of the launching intent. onCreate sets up the window, inflates the
 * layout and binds the views, then showSignalInfo fills the header icon, the title and the text
 * lines. Each line is then recolored so that its opening characters stand out. Only the back
 * button takes input, and it closes the screen.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.DeviceHelper;

public class WifiDbmInfoActivity extends Activity {

    @BindView(R.id.back_bt)
    ImageView backBt;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;

    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.relative_5)
    RelativeLayout relative5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setStatusBarColor(this, Color.TRANSPARENT);
        setContentView(R.layout.layout_wifi_dbm_info);
        // Binding must follow setContentView so the views exist, and must precede showSignalInfo,
        // which dereferences every bound field.
        ButterKnife.bind(this);
        //0--移动 其他--wifi
        showSignalInfo();
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }


    private void showSignalInfo() {
        Intent intent=getIntent();
        // A missing extra defaults to 0, so the mobile layout is shown. Any other value, or a null
        // intent, shows the Wi-Fi layout.
        if (intent != null && getIntent().getIntExtra("type", 0) == 0) {
            imgType.setBackgroundResource(R.drawable.mobile_icon);
            tvType.setText("移动信号强度");
            relative5.setVisibility(View.VISIBLE);
            tv1.setText(R.string.mobile_dbm_info);
            tv2.setText(R.string.mobile_dbm_info1);
            tv3.setText(R.string.mobile_dbm_info2);
            tv4.setText(R.string.mobile_dbm_info3);
            tv5.setText(R.string.mobile_dbm_info4);
            // The text is read back from the view after the string resource is set, and the span
            // version then replaces it. For example, 12 colors the first 15 characters.
            highlightPrefix(tv1.getText().toString(), 12, tv1);
            highlightPrefix(tv2.getText().toString(), 14, tv2);
            highlightPrefix(tv3.getText().toString(), 14, tv3);
            highlightPrefix(tv4.getText().toString(), 15, tv4);
            highlightPrefix(tv5.getText().toString(), 10, tv5);
        } else {
            imgType.setBackgroundResource(R.drawable.wifi_icon);
            tvType.setText("Wi-Fi信号强度");
            // The Wi-Fi variant has only four lines, so the fifth row is hidden and tv5 keeps its
            // layout text.
            relative5.setVisibility(View.GONE);
            tv1.setText(R.string.wifi_dbm_info1);
            tv2.setText(R.string.wifi_dbm_info2);
            tv3.setText(R.string.wifi_dbm_info3);
            tv4.setText(R.string.wifi_dbm_info4);
            // With 9, characters 0 to 11 are colored, which is 12 in total.
            highlightPrefix(tv1.getText().toString(), 9, tv1);
            highlightPrefix(tv2.getText().toString(), 20, tv2);
            highlightPrefix(tv3.getText().toString(), 20, tv3);
            highlightPrefix(tv4.getText().toString(), 12, tv4);
        }
    }

    /**
     * 给字符串开头的 length + 3 个字符着色
     * @param text 源字符串文本
     * @param length 着色长度（另加 3 个字符）
     * @param target 要显示的控件
     */
    private void highlightPrefix(String text, int length, TextView target) {
        // The text must have at least length + 3 characters, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tc4)), 0, length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(sb);
    }
}
