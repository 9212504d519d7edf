/*
 * Asks a remote server whether a newer app version exists and reports the outcome to a Handler as
 * an empty message. run posts a form with the package name and current version code to url, parses
 * highVersion from the JSON reply, and sends 55 when it exceeds the installed version code, 50
 * otherwise, and 45 on a non-200 reply or any exception. It does blocking network I/O, so it has
 * to run off the main thread; there Android throws NetworkOnMainThreadException, which the catch
 * reports as 45.
 */
package com.taltedex.speedtest.utils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

final class VersionCheckTask implements Runnable {

    final String url;
    final Activity activity;
    final Handler handler;

    VersionCheckTask(String url, Activity activity, Handler handler) {
        this.url = url;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {        // 请求版本检查服务器
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(30 * 1000);

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Charset", "utf-8");
            //获取当前版本Code
            int currentAppCode = DeviceHelper.getAppVersionCode(activity);
            // The body is built by plain concatenation, without URL encoding.
            String content = "aidx=" + 34 + "_" + "&apkname=" + activity.getPackageName() + "&currentversion=" + currentAppCode;
            // Content-Length counts chars, which matches the bytes sent because writeBytes writes
            // one low-order byte per char.
            connection.setRequestProperty("Content-Length", String.valueOf(content.length()));
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.connect();
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes(content);
            outputStream.flush();
            outputStream.close();
            int responseCode = connection.getResponseCode();
            Log.d("zxr", "responseCode==" + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                byte[] b = new byte[1024];
                StringBuilder sb = new StringBuilder();
                int len;
                // The whole reply is buffered in memory before it is parsed.
                while ((len = is.read(b)) != -1) {
                    sb.append(new String(b, 0, len));
                }
                Log.d("zxr", "str==" + sb.toString());
                is.close();
                //解析JSON，获取高版本号，
                JSONObject object = new JSONObject(sb.toString());
                // optInt gives 0 when highVersion is missing or not numeric, which leads to
                // message 50 for any positive installed version code.
                int highVersion = object.optInt("highVersion");
                //获取当前版本Code
                int oldVersionCode = DeviceHelper.getAppVersionCode(activity);
                if (highVersion > oldVersionCode) {
                    //需要更新
                    handler.sendEmptyMessage(55);
                } else {
                    //已是最新
                    handler.sendEmptyMessage(50);
                }
            } else {
                // 检测新版本服务器返回错误
                handler.sendEmptyMessage(45);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(45);
            e.printStackTrace();
        } finally {
            // Also releases the socket when reading the reply failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
