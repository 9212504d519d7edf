/*
 * Handles the reply of the IP location HTTP POST. The loading dialog is dismissed on every
 * outcome. On success, the body is parsed as JSON whose "result" field is itself a JSON string
 * holding Country, Province, City and Isp, and these are joined into one line shown in the
 * activity's result text. An empty body, a missing or empty result, a parse error or an absent key
 * all fall through to the same failure toast as onFailure.
 */
package com.taltedex.speedtest.activity;

import org.json.JSONObject;

import com.taltedex.speedtest.entities.HttpPostTask;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.ToastUtils;

class IpLocationCallback implements HttpPostTask.HttpPostCallback {

    final IPLocationActivity activity;
    IpLocationCallback(IPLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

        activity.loadingDialog.dismiss();
        ToastUtils.showLongToast(activity, "获取数据失败");
    }

    @Override
    public void onSuccess(String s) {

        activity.loadingDialog.dismiss();
        try {
            if (!StringUtils.isEmpty(s)) {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("result") && !StringUtils.isEmpty(jsonObject.getString("result"))) {
                    // The result value arrives as a string, so it is parsed a second time as its
                    // own object; getString throws if a key is missing, which lands in the catch
                    // below.
                    JSONObject resultOb = new JSONObject(jsonObject.getString("result"));
                    String country = resultOb.getString("Country");
                    String province = resultOb.getString("Province");
                    String city = resultOb.getString("City");
                    // Empty parts are skipped. For Country "A", Province "B", City "C" and Isp
                    // "D", the text reads "A B C    D", with four spaces before the carrier.
                    if (!StringUtils.isEmpty(province)) {
                        country = country + " " + province;
                    }
                    if (!StringUtils.isEmpty(city)) {
                        country = country + " " + city;
                    }
                    if (!StringUtils.isEmpty(resultOb.getString("Isp"))) {
                        country = country + "    " + resultOb.getString("Isp");
                    }
                    activity.resultText.setText(country);
                    // Returning here skips the failure toast, which every other path reaches.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.showLongToast(activity, "获取数据失败");
    }
}
