/*
 * Parses the tool-item response into ToolFragment.testItems, refreshes the grid adapter and shows
 * the live-test layout. A response counts as successful when "status" is absent or 200 and "code"
 * is 0. Other statuses, except 401, show the response's "message" as a toast.
 */
package com.taltedex.speedtest.fragment;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.taltedex.speedtest.entities.EncryptedPostTask;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.ToastUtils;

class ToolDataCallback implements EncryptedPostTask.EncryptedPostCallback {

    final ToolFragment toolFragment;

    ToolDataCallback(ToolFragment toolFragment) {
        this.toolFragment = toolFragment;
    }

    /**
     * A failed request leaves the current items and the layout visibility unchanged.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String data) {
        System.out.println("@@@@@ data is " + data);
        if (StringUtils.isEmpty(data))
            return;
        try {
            JSONObject object = new JSONObject(data);
            // A missing status is treated as success. For example, {"code":0,"data":[]} clears the
            // items, and {"status":500,"message":"x"} shows a toast reading "x".
            if(!object.has("status") || object.optInt("status") == 200) {
                if (object.has("code") && object.getInt("code") == 0) {
                    // getJSONArray throws JSONException if "data" is missing or is not an array;
                    // the catch below handles that, so the item list is left untouched.
                    JSONArray array = object.getJSONArray("data");
                    if (array != null) {
                        // The old items are cleared only after the array is obtained. If an
                        // element is not an object, the loop stops with the items added so far and
                        // the adapter is not notified.
                        toolFragment.testItems.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObject = array.getJSONObject(i);
                            ToolFragment.ToolItem item = new ToolFragment.ToolItem();
                            // The fields map as follows: name goes to title, id to tag and icon to
                            // summary. optString gives an empty string for missing keys.
                            item.title = itemObject.optString("name");
                            item.tag = itemObject.optString("id");
                            item.summary = itemObject.optString("icon");
                            toolFragment.testItems.add(item);
                        }
                        toolFragment.gridAdapter.notifyDataSetChanged();
                        toolFragment.liveTestLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A 401 status is ignored and shows no toast.
                if(object.optInt("status") == 401) {
                } else {
                    if (object.has("message")) {
                        if(!StringUtils.isEmpty(object.optString("message"))) {
                            String message = object.optString("message");
                            if (!StringUtils.isEmpty(message)) {
                                ToastUtils.showLongToast(toolFragment.getContext(), message);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
