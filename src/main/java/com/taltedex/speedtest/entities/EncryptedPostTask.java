/*
 * Sends one encrypted form POST on a background thread and hands the decrypted reply to a callback
 * on the UI thread. doInBackground takes a URL and a parameter string. It encrypts the parameters
 * with AESSecureUtils under a random 16-character key from RandomUtils, encrypts that key with
 * RsaUtils.encryptLong, and posts both as form fields. It unwraps the reply by decrypting its key
 * field with RsaUtils, reading the value field of the JSON that results, and decrypting the data
 * field with that value. Any failure yields null, which onPostExecute turns into onFailure; a
 * non-null result goes to onSuccess.
 */
package com.taltedex.speedtest.entities;

import android.content.Context;
import android.os.AsyncTask;

import com.taltedex.speedtest.utils.AESSecureUtils;
import com.taltedex.speedtest.utils.RandomUtils;
import com.taltedex.speedtest.utils.RsaUtils;
import com.taltedex.speedtest.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class EncryptedPostTask extends AsyncTask<Object, Void, String> {

	private final static MediaType FORM_MEDIA_TYPE = MediaType
			.parse("application/x-www-form-urlencoded; charset=utf-8");


	private Context context;
	private EncryptedPostCallback callback;

	public EncryptedPostTask(Context context,
	                         EncryptedPostCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
	}


	/**
	 * The two values are joined exactly as given, with no URL encoding applied here.
	 */
	private String buildBody(String key, String paramd) {
		return "key=" + key + "&paramd=" + paramd;
	}

	@Override
	protected final void onPostExecute(String result) {

		// Null covers every failure path in doInBackground: an exception, a non-2xx status, an
		// empty body, or a reply missing ret, data or key.
		if (null == result) {
			if (null != callback) {
				callback.onFailure();
			}
		} else {
			if (null != callback) {
				callback.onSuccess(result);
			}
		}

		super.onPostExecute(result);
	}


	@Override
	protected final String doInBackground(Object... params) {

		try {

			// params must hold two Strings, the URL at index 0 and the plain parameters at index
			// 1. A missing or non-String entry throws, is caught below, and gives null.
			String url = (String) params[0];
			String postParam = (String) params[1];

			System.out.println("@@@@ url is " + url + "   " + postParam);

			// 随机 AES 密钥加密参数，RSA 加密该密钥
			String key = RandomUtils.randomString(16);

			String paramd = AESSecureUtils.encrypt(postParam, key);

			String keyd = RsaUtils.encryptLong(key);

			// A new client is built for each call, with 10-second connect and read timeouts and 30
			// seconds for writing the body.
			OkHttpClient.Builder builder = new OkHttpClient.Builder();

			builder.connectTimeout(10, TimeUnit.SECONDS);
			builder.readTimeout(10, TimeUnit.SECONDS);
			builder.writeTimeout(30, TimeUnit.SECONDS);

			OkHttpClient client = builder.build();

			Request postRequest = null;

			RequestBody formBody = RequestBody.create(FORM_MEDIA_TYPE,
					buildBody(keyd, paramd));

			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(url);
			reqBuilder.post(formBody);

			postRequest = reqBuilder.build();

			Response response = client.newCall(postRequest).execute();

			// Only 2xx responses are read; other statuses are logged and closed, and the method
			// then falls through to return null.
			if (response.isSuccessful()) {
				String res = response.body().string();

				System.out.println("@@@ res is " + res);

				if (!StringUtils.isEmpty(res)) {

					// 去掉 BOM 头
					if (null != res && res.startsWith("\uFEFF")) {
						res = res.substring(1);

					}

					// Text that is not a JSON object makes this throw, and the outer catch turns
					// that into null.
					JSONObject respJso = new JSONObject(res);

					// All three keys must be present; ret is checked only for presence, never for
					// its value.
					if (respJso.has("ret") &&
							respJso.has("data") &&
							respJso.has("key")) {

						String resData = respJso.getString("data");
						// The decrypted key field must itself be JSON text, whose value field
						// holds the key used for the data field.
						String decryptKey = RsaUtils.decrypt(respJso.getString("key"));

						JSONObject keyJson = new JSONObject(decryptKey);

						String dataKey = "";

						if (keyJson.has("value")) {
							dataKey = keyJson.getString("value");
						}

						String decryptData = AESSecureUtils.decrypt(resData, dataKey);

						return decryptData;

					}

				}
			} else {
				System.out.println("@@@@ response.code() is  " + response.code());
				response.close();
			}


		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * Both methods run on the UI thread from onPostExecute. One of them is called per task, and
	 * neither is called if callback is null.
	 */
	public interface EncryptedPostCallback {

		public void onSuccess(String res);

		public void onFailure();

	}

}
