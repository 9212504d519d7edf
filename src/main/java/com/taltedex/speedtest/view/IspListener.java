/*
 * Reads the operator name from an HTTP reply and hands it to the view's handler as message 11,
 * which NetworkSpeedHandler stores in ispName and shows. The reply's result field is itself a JSON
 * string, so it is parsed a second time.
 */
package com.taltedex.speedtest.view;

import android.os.Message;

import com.taltedex.speedtest.entities.HttpPostTask;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.ToastUtils;

import org.json.JSONObject;

class IspListener implements HttpPostTask.HttpPostCallback {

    final NetworkSpeedView view;

    IspListener(NetworkSpeedView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        try {
            if (StringUtils.isEmpty(data)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("result")) {
                String result = jsonObject.getString("result");
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                JSONObject resultObj = new JSONObject(result);
                // getString throws when Isp is absent, and the catch below swallows that, so no
                // message is sent.
                if (!StringUtils.isEmpty(resultObj.getString("Isp"))) {
                    String isp = resultObj.getString("Isp");
                    Message message = new Message();
                    message.what = 11;
                    message.obj = isp;
                    view.handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        // Only a failed request shows the toast; empty or malformed data is dropped silently.
        ToastUtils.showLongToast(view.context, "获取数据失败");
    }

}
