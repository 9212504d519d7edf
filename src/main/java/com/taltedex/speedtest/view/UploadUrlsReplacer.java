/*
 * Handles the reply that lists upload test URLs, replacing the view's uploadUrls with the new
 * list. A status other than 200, a code other than 0 or malformed JSON leave the list as it was,
 * and a failed request does nothing.
 */
package com.taltedex.speedtest.view;

import com.taltedex.speedtest.entities.EncryptedPostTask;
import com.taltedex.speedtest.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadUrlsReplacer implements EncryptedPostTask.EncryptedPostCallback {
    final NetworkSpeedView view;

    UploadUrlsReplacer(NetworkSpeedView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String data) {
        System.out.println("@@@@ data is " + data);
        if (!StringUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.has("status") && json.optInt("status") != 200) {
                    return;
                }
                if (json.has("code") && json.getInt("code") == 0) {
                    JSONArray dataArray = json.getJSONArray("data");
                    if (dataArray != null) {
                        // The list is cleared only after the data array is read, so a reply
                        // without one keeps the old URLs; a bad entry mid-loop leaves the list
                        // partly filled.
                        view.uploadUrls.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            view.uploadUrls.add(dataArray.getString(i));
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
