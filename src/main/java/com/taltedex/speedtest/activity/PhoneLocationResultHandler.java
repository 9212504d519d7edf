/*
 * Handles the reply to a phone-number location lookup for PhoneLocationActivity, dismissing the
 * loading dialog first in both outcomes. On failure it shows a failure toast. On success it reads
 * a nested "result" JSON string and fills in the number and location texts.
 */
package com.taltedex.speedtest.activity;

import com.taltedex.speedtest.entities.HttpPostTask;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 查询手机号码归属地回调结果
 */
class PhoneLocationResultHandler implements HttpPostTask.HttpPostCallback {

    /**
     * 手机号码
     */
    final String phoneNumber;

    /**
     * 外部类
     */
    final PhoneLocationActivity activity;

    PhoneLocationResultHandler(PhoneLocationActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onFailure() {
        activity.loadingDialog.dismiss();
        ToastUtils.showLongToast(activity, "获取数据失败");
    }

    @Override
    public void onSuccess(String json) {
        activity.loadingDialog.dismiss();
        try {
            // An empty reply only closes the dialog, with no toast.
            if (!StringUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                if (object.has("result") && !StringUtils.isEmpty(object.getString("result"))) {
                    // The "result" value is itself JSON text, so it is parsed again; a missing
                    // province, city or company key throws, and the catch below turns that into a
                    // failure toast.
                    JSONObject result = new JSONObject(object.getString("result"));
                    activity.phoneText.setText(phoneNumber);
                    // Shown as province and city joined, three spaces, then company, for example
                    // "GuangdongShenzhen   Mobile".
                    activity.resultText.setText(result.getString("province")
                            + result.getString("city") + "   " + result.getString("company"));
                } else {
                    ToastUtils.showLongToast(activity, "手机号码格式错误");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToast(activity, "获取数据失败");
        }
    }
}
