/*
 * Looks up where a mobile number is registered. The user types digits and taps query; the activity
 * then checks the input and the network, shows a loading dialog, and sends the number as a
 * "phone=" parameter through HttpPostTask. The reply goes to PhoneLocationResultHandler, created
 * with this activity and the queried number.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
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

public class PhoneLocationActivity extends Activity {
	@BindView(R.id.edit)
	EditText editPhoneNum;
	@BindView(R.id.phone_text)
	TextView phoneText;
	@BindView(R.id.result_text)
	TextView resultText;
	Dialog loadingDialog;

	/**
	 * Invoked through the binding's debouncing listeners. A query first hides the soft keyboard
	 * tied to the input field, then runs the lookup.
	 */
	@OnClick({ R.id.back_bt, R.id.query_bt })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_bt:
			finish();
			break;

		case R.id.query_bt:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editPhoneNum.getWindowToken(), 0);
			queryPhoneLocation();
			break;
		}
	}

	/**
	 * 查询手机号归属地
	 */
	private void queryPhoneLocation() {
		// The checks stop at the first failure and show a toast: empty input first, then any
		// length other than 11, then no network connection.
		String phoneNum = editPhoneNum.getText().toString();
		if (StringUtils.isEmpty(phoneNum)) {
			ToastUtils.showLongToast(this, "手机号码不能为空");
			return;
		} else if (phoneNum.length() != 11) {
			ToastUtils.showLongToast(this, "请输入正确的手机号码");
			return;
		} else if (!NetworkUtils.isNetworkConnected(this)) {
			ToastUtils.showLongToast(this, getString(R.string.no_network));
			return;
		}

		// The loading dialog is built once and reused across queries, and show is skipped while it
		// is already up, so repeated queries don't stack dialogs.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogs.createLoadingDialog(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// Clears the previous result before the new request starts.
		resultText.setText("");
		String url = "http://apis.juhe.cn/mobile/get?key=YOUR_JUHE_API_KEY&";
		String param = "phone=" + phoneNum;
		// Each query runs on a newly created cached thread pool, with the URL and the phone
		// parameter passed as the task's arguments.
		new HttpPostTask(this, new PhoneLocationResultHandler(this, phoneNum),
				false)
				.executeOnExecutor(Executors.newCachedThreadPool(), url, param);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceHelper.setStatusBarColor(this, 0);
		this.setContentView(R.layout.layout_phone_location);
		ButterKnife.bind(this);
		initPhoneInput();
	}

	private void initPhoneInput() {
		// Only the digits 0-9 can be typed, so the length check in queryPhoneLocation counts
		// digits only.
		editPhoneNum.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
	}
}
