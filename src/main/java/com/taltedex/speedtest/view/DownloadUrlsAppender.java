/*
 * Handles the reply that lists download test URLs, adding each one to the view's downloadUrls.
 * Malformed JSON, a status other than 200 or a code other than 0 leave the list unchanged, and a
 * failed request does nothing.
 */
package com.taltedex.speedtest.view;

import com.taltedex.speedtest.entities.EncryptedPostTask;
import com.taltedex.speedtest.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据回调
 */

class DownloadUrlsAppender implements EncryptedPostTask.EncryptedPostCallback {

    final NetworkSpeedView view;

    DownloadUrlsAppender(NetworkSpeedView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        System.out.println("@@@@ data is " + data);
        if (!StringUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                // optInt gives 0 for a status that is not a number, so that case returns here too.
                if (json.has("status") && json.optInt("status") != 200) {
                    return;
                }
                // Entries are appended and the list is never cleared first, so a second reply adds
                // to the earlier URLs; {"code":0,"data":["a","b"]} adds two.
                if (json.has("code") && json.getInt("code") == 0) {
                    JSONArray dataArray = json.getJSONArray("data");
                    if (dataArray != null) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            view.downloadUrls.add(dataArray.getString(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure() {

    }

}
