/*
 * Takes an address typed by the user, checks it, and sends a lookup request in the background
 * while a loading dialog shows. IpLocationCallback handles the reply. The query button first hides
 * the soft keyboard and then runs the checks, so nothing is sent for empty, malformed or offline
 * input.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.entities.HttpPostTask;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.LoadingDialogs;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.ToastUtils;

import java.util.concurrent.Executors;

/**
 * Looks up where an IP address is and who runs it, over HTTP.
 */
public class IPLocationActivity extends Activity {
	@BindView(R.id.edit)
	EditText editIp;
	@BindView(R.id.result_text)
	TextView resultText;
	Dialog loadingDialog;

	@OnClick({ R.id.back_bt, R.id.query_bt })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_bt:
			finish();
			break;

		case R.id.query_bt:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// The input field's window token picks the window whose keyboard is closed.
			imm.hideSoftInputFromWindow(editIp.getWindowToken(), 0);
			queryIpLocation();
			break;
		}
	}

	/**
	 * 查询IP归属地
	 */
	private void queryIpLocation() {
		String ip = editIp.getText().toString().trim();
		// The checks run in order: empty, not an IPv4 address, then no network.
		if (StringUtils.isEmpty(ip)) {
			ToastUtils.showLongToast(this, "IP地址不能为空");
			return;
		} else if (!NetworkUtils.isIpAddress(ip)) {
			ToastUtils.showLongToast(this, "请输入正确的IP地址");
			return;
		} else if (!NetworkUtils.isNetworkConnected(this)) {
			ToastUtils.showLongToast(this, getString(R.string.no_network));
			return;
		}

		// The dialog is created once and reused, and show is skipped while it is already up, so
		// quick repeat queries don't stack it.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogs.createLoadingDialog(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// Cleared before sending, so a previous answer isn't shown during the new request.
		resultText.setText("");
		String url = "http://apis.juhe.cn/ip/ipNew?key=YOUR_JUHE_API_KEY&";
		String param = "ip=" + ip;
		new HttpPostTask(this, new IpLocationCallback(this), false)
				.executeOnExecutor(Executors.newCachedThreadPool(), url, param);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceHelper.setStatusBarColor(this, 0);
		this.setContentView(R.layout.layout_ip_location);
		// Bound after setContentView, so editIp and resultText exist before any click.
		ButterKnife.bind(this);
	}
}
