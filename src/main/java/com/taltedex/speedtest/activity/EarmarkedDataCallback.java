/*
 * Handles the reply to the encrypted request that lists earmarked apps for EarmarkedTestActivity.
 * On either outcome it first stops the progress animation and hides the progress layout. A
 * successful body is parsed as JSON. A status other than 200 ends the handling. Otherwise a code
 * of 0 replaces the activity's item list with the entries of the data array, refreshes the
 * adapter, and reveals the test controls when the list is not empty.
 */
package com.taltedex.speedtest.activity;

import android.view.View;

import com.taltedex.speedtest.entities.EarmarkedItem;
import com.taltedex.speedtest.entities.EncryptedPostTask;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EarmarkedDataCallback implements EncryptedPostTask.EncryptedPostCallback {
    final EarmarkedTestActivity activity;

    EarmarkedDataCallback(EarmarkedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.progressBar.clearAnimation();
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String data) {
        activity.progressBar.clearAnimation();
        activity.progressLayout.setVisibility(View.GONE);
        System.out.println("@@@@@ data is " + data);
        if (!StringUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // A missing status counts as success. A status of 500 with the message "busy"
                // shows a long toast of "busy" and returns, while a status of 401 returns without
                // a toast.
                if (jsonObject.has("status")
                        && jsonObject.optInt("status") != 200) {
                    if (jsonObject.optInt("status") != 401
                            && jsonObject.has("message")
                            && !StringUtils.isEmpty(jsonObject
                            .optString("message"))) {
                        String message = jsonObject.optString("message");
                        if (!StringUtils.isEmpty(message)) {
                            ToastUtils.showLongToast(activity, message);
                        }
                    }
                    return;
                }

                if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                    // Items are rebuilt from scratch. optString yields an empty string for any
                    // missing key, and every item starts unselected.
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    if (dataArray != null) {
                        activity.items.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataObj = dataArray.getJSONObject(i);
                            EarmarkedItem item = new EarmarkedItem();
                            item.setId(dataObj.optString("id"));
                            item.setLinkType(dataObj
                                    .optString("linkType"));
                            item.setAppName(dataObj.optString("name"));
                            item.setAppLogo(dataObj.optString("icon"));
                            item.setUrl(dataObj.optString("link"));
                            item.setSelected(false);
                            activity.items.add(item);
                        }
                        activity.adapter.notifyDataSetChanged();
                        // With an empty array the controls are not touched, so they keep whatever
                        // visibility they already had.
                        if (activity.items != null
                                && activity.items.size() > 0) {
                            activity.startTest.setVisibility(View.VISIBLE);
                            activity.mRecyclerView.setVisibility(View.VISIBLE);
                            activity.tvSelectAll.setVisibility(View.VISIBLE);
                        }
                    }

                }
            } catch (JSONException e) {
                // A body that is not JSON, or a code that cannot be read as an int, lands here and
                // is only printed.
                e.printStackTrace();
            }


        }
    }
}
